// Stand-in for the Mojo engine's input module. MonkeyGame's window (or a test) sets the keys by
// Monkey's codes and the mouse in device pixels; touch 0 is the mouse. There is no joypad and no
// accelerometer, so those read 0.
package com.renverex.SmashLines;

import java.util.ArrayDeque;

class bb_input{
	static boolean[] bb_input__keys=new boolean[256];
	static ArrayDeque<Integer> bb_input__chars=new ArrayDeque<Integer>();
	static int bb_input__mouseX;
	static int bb_input__mouseY;
	static int bb_input__mouseDown;
	static int bb_input__hits;
	static int bb_input__hitsSeen;
	/** Called by the host before each m_OnUpdate: the presses since the last update become MouseHit. */
	static int bb_input_BeginUpdate(){
		bb_input__hitsSeen=bb_input__hits;
		bb_input__hits=0;
		return 0;
	}
	static int bb_input_SetMouse(int t_x,int t_y,int t_down){
		bb_input__mouseX=t_x;
		bb_input__mouseY=t_y;
		if(t_down!=0 && bb_input__mouseDown==0){
			bb_input__hits+=1;
		}
		bb_input__mouseDown=t_down;
		return 0;
	}
	static int bb_input_SetKey(int t_key,int t_down){
		if(t_key<256){
			bb_input__keys[t_key]=t_down!=0;
		}
		return 0;
	}
	public static int bb_input_KeyDown(int t_key){
		return t_key<256 && bb_input__keys[t_key] ? 1 : 0;
	}
	public static int bb_input_GetChar(){
		Integer t_c=bb_input__chars.poll();
		return t_c==null ? 0 : t_c;
	}
	// A desktop keyboard is always there: showing or hiding a touch keyboard does nothing here.
	public static int bb_input_EnableKeyboard(){
		return 0;
	}
	public static int bb_input_DisableKeyboard(){
		return 0;
	}
	public static float bb_input_MouseX(){
		return (float)bb_input__mouseX;
	}
	public static float bb_input_MouseY(){
		return (float)bb_input__mouseY;
	}
	public static int bb_input_MouseDown(int t_button){
		return t_button==0 ? bb_input__mouseDown : 0;
	}
	public static int bb_input_MouseHit(int t_button){
		return t_button==0 ? bb_input__hitsSeen : 0;
	}
	public static int bb_input_TouchDown(int t_index){
		return t_index==0 ? bb_input__mouseDown : 0;
	}
	public static float bb_input_TouchX(int t_index){
		return t_index==0 ? (float)bb_input__mouseX : 0.0f;
	}
	public static float bb_input_TouchY(int t_index){
		return t_index==0 ? (float)bb_input__mouseY : 0.0f;
	}
	public static float bb_input_JoyX(int t_axis,int t_unit){
		return 0.0f;
	}
	public static float bb_input_JoyY(int t_axis,int t_unit){
		return 0.0f;
	}
	public static int bb_input_JoyDown(int t_button,int t_unit){
		return 0;
	}
	public static float bb_input_AccelX(){
		return 0.0f;
	}
	public static float bb_input_AccelY(){
		return 0.0f;
	}
}
