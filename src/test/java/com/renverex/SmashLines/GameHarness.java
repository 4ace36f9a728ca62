package com.renverex.SmashLines;

import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Drives a real bb__MyApp the way MonkeyGame's window does, a frame at a time. */
abstract class GameHarness{
	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();
	bb__MyApp app;

	@Before
	public void resetDevice(){
		// Each test saves to its own temporary file, so no run reads another test's saved state.
		bb_app.bb_app__stateFile=tmp.getRoot().toPath().resolve("state.txt");
		// Input, channel and screen state are static and outlive a test, so they are reset before
		// each one.
		Arrays.fill(bb_input.bb_input__keys,false);
		bb_input.bb_input_SetMouse(0,0,0);
		Arrays.fill(bb_audio.bb_audio__playing,false);
		screen(480,320);
	}

	static void screen(int width,int height){
		bb_graphics.bb_graphics__width=width;
		bb_graphics.bb_graphics__height=height;
	}

	/** Starts the program as MonkeyGame does and steps until the loader is done and the menu is in. */
	void start(){
		create();
		frames(60);
	}

	void create(){
		bb_.bbMain();
		app=(bb__MyApp)bb_app.bb_app__app;
		app.m_OnCreate();
	}

	void frame(){
		// BeginUpdate turns the presses since the last frame into MouseHit, so it must come before
		// OnUpdate, as in MonkeyGame.
		bb_input.bb_input_BeginUpdate();
		app.m_OnUpdate();
		app.m_OnRender();
	}

	void frames(int count){
		for(int i=0;i<count;i++){
			frame();
		}
	}

	void press(float x,float y){
		bb_input.bb_input_SetMouse((int)x,(int)y,1);
		frame();
	}

	void release(){
		// Keeps the last position so the release lands where the press was.
		bb_input.bb_input_SetMouse(bb_input.bb_input__mouseX,bb_input.bb_input__mouseY,0);
		frame();
	}

	void click(float x,float y){
		press(x,y);
		release();
	}

	void key(int code){
		// Held for one frame and let go on the next, so the game sees a single press.
		bb_input.bb_input_SetKey(code,1);
		frame();
		bb_input.bb_input_SetKey(code,0);
		frame();
	}

	/** Steps until the condition holds, failing after a bound. */
	void until(java.util.function.BooleanSupplier condition){
		// 600 frames is ten seconds at 60 updates a second.
		for(int i=0;i<600 && !condition.getAsBoolean();i++){
			frame();
		}
		org.junit.Assert.assertTrue("state not reached",condition.getAsBoolean());
	}

	/** Clicks mode button 1 to 3 in the landscape menu, then waits for the board to settle. */
	void play(int mode){
		// Mode buttons sit 96 px apart at y 224: mode 2 is clicked at 192,224.
		click(96*mode,224);
		settle();
	}

	void settle(){
		until(()->app.f_Moving==0 && app.f_Moved==0);
	}

	static int cell(int column,int row){
		// The grid holds 10 floats per cell and 50 cells per row: cell(2,5) starts at (5*50+2)*10
		// = 2520.
		return (row*50+column)*10;
	}

	/** Drags across landscape board cells given as column,row pairs (40 px cells from 60,80), then lets go. */
	void drag(int... columnRow){
		for(int i=0;i<columnRow.length;i+=2){
			// Each cell is pressed in its own frame with the button kept down, so only the first
			// press is a hit. Column 2, row 5 is 140,280.
			press(60+40*columnRow[i],80+40*columnRow[i+1]);
		}
		release();
	}

	String[] saved() throws Exception{
		// The -1 keeps trailing empty fields, so the indices match the save layout.
		return new String(Files.readAllBytes(bb_app.bb_app__stateFile)).split("\\|",-1);
	}
}
