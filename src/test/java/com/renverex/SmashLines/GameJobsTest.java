/*
 * Drives a real bb__MyApp through GameHarness and checks the fields, the save file or the audio
 * channels its callbacks change. start() creates the app and runs 60 frames to get past the
 * loader, play(mode) clicks a landscape menu button and waits for the board to settle, and click,
 * drag and key feed input and then run frames. Board cells are read through cell(column,row),
 * whose 10 floats hold the block type at +0, a pick flag at +6 and a burst mark at +7. Tests often
 * set app fields directly to reach a state quickly.
 */
package com.renverex.SmashLines;

import static org.junit.Assert.*;

import org.junit.Test;

/** One test for each of the game's jobs, each through bb__MyApp's own callbacks. */
public class GameJobsTest extends GameHarness{
	@Test
	public void startLoadsOneAssetAFrameBehindTheWaitScreenThenShowsTheMenu(){
		create();
		// The loader takes one asset per frame, so after frame n J_Loader reads n+1, while sprt[0]
		// keeps one value throughout.
		for(int asset=1;asset<=22;asset++){
			frame();
			assertEquals(asset+1,app.f_J_Loader);
			assertEquals(-3716.0f,app.f_sprt[0],0.0f);
		}
		assertNotNull(app.f_img[1]);
		assertNotNull(app.f_sfx[8]);
		// One frame past the 22nd asset J_Loader drops to 0; the next frame opens menu mode 1 with
		// MenuIn at -31, which slides to 0 within 40 frames.
		frame();
		assertEquals(0,app.f_J_Loader);
		frame();
		assertEquals(1,app.f_GameMode);
		assertEquals(-31,app.f_MenuIn);
		frames(40);
		assertEquals(0,app.f_MenuIn);
	}

	@Test
	public void arrowKeysStepTheModeAndAnActionKeyStartsIt(){
		start();
		// In Monkey's codes, 40 is the down arrow, which moves the type to 3, and 90 is Z, which
		// starts play with TopBlock 5; type 1 gives 3.
		key(40);
		assertEquals(3,app.f_GameType);
		key(90);
		assertEquals(10,app.f_GameMode);
		assertEquals(5,app.f_TopBlock);
	}

	@Test
	public void aDragAcrossThreeMatchingBlocksMarksThemAndTheBurstScoresComboTimesCount(){
		start();
		play(1);
		assertEquals(3,app.f_TopBlock);
		// cell(0,5) is (5*50+0)*10=2500; drag presses at 60+40*column and 80+40*row, so this row
		// runs (60,280), (100,280), (140,280).
		int[] row={cell(0,5),cell(1,5),cell(2,5)};
		int[] column={cell(5,4),cell(5,3),cell(5,2)};
		for(int c:row){
			app.f_Grid[c]=2.0f;
		}
		for(int c:column){
			app.f_Grid[c]=1.0f;
		}
		drag(0,5,1,5,2,5);
		for(int c:row){
			assertEquals(1.0f,app.f_Grid[c+7],0.0f);
		}
		assertEquals(1,app.f_Combo);
		frames(20);
		drag(5,4,5,3,5,2);
		assertEquals(2,app.f_Combo);
		assertTrue("combo bar refilled",app.f_ComboTick>85.0f);
		until(()->app.f_Combo==0);
		// Six blocks at combo 2 score 2*6=12 once the combo runs out, and the cleared cells read
		// type 0.
		assertEquals(12,app.f_RoundScore);
		assertEquals(0.0f,app.f_Grid[row[0]],0.0f);
		int clock=app.f_RoundTick;
		// The frame after the burst starts the fall and the round clock stands still; it counts
		// down again only after the board settles.
		frame();
		assertEquals(1,app.f_Moving);
		assertEquals(clock,app.f_RoundTick);
		settle();
		frames(2);
		assertTrue(app.f_RoundTick<clock);
	}

	@Test
	public void aRoundThatReachesItsTargetStartsTheNextAndOneThatFallsShortEndsTheGame(){
		start();
		play(3);
		assertEquals(30,app.f_RoundTarget);
		app.f_RoundScore=30;
		app.f_RoundTick=0;
		until(()->app.f_Round==2);
		assertEquals(60,app.f_RoundTarget);
		assertEquals(30,app.f_Score);
		settle();
		app.f_RoundScore=59;
		app.f_RoundTick=0;
		// 59 is one short of the target of 60, so the game ends in round 2, but the 59 still joins
		// Score: 30+59=89.
		until(()->app.f_EndofGame==1);
		assertEquals(89,app.f_Score);
		assertEquals(2,app.f_Round);
	}

	@Test
	public void gameOverShowsTheRankThenFilesTheScoreInBothListsAndSaves() throws Exception{
		start();
		play(2);
		// High[10..19] is the best list for type 2, which play(2) chose; 35 ranks between 40 and
		// 30.
		int[] best={50,40,30,20,10,9,8,7,6,5};
		System.arraycopy(best,0,app.f_High,10,10);
		app.f_Score=35;
		app.f_EndofGame=1;
		frames(2);
		assertTrue(app.f_Ending>0);
		assertEquals("3rd",app.m_MyNth());
		until(()->app.f_GameMode==1);
		// Back in the menu, 35 sits third and 5 drops off the end.
		assertArrayEquals(new int[]{50,40,35,30,20,10,9,8,7,6},java.util.Arrays.copyOfRange(app.f_High,10,20));
		assertEquals(35,app.f_High[40]);
		assertEquals("35",saved()[60]);
	}

	@Test
	public void pausePanelResumesTogglesSoundAndQuitsToGameOver(){
		start();
		play(1);
		// Esc (27) pauses; the panel reaches 176 within 12 frames, and a click at (240,176)
		// resumes.
		key(27);
		assertEquals(1,app.f_Paused);
		frames(12);
		assertEquals(176,app.f_PausedIn);
		click(240,176);
		until(()->app.f_Paused==0);
		click(16,16);
		assertEquals(1,app.f_Paused);
		frames(12);
		// The right arrow (39) selects panel item 1, where each Enter flips Set[5] between 1 and
		// 0.
		key(39);
		assertEquals(1,app.f_PausedMenu);
		key(13);
		assertEquals(0,app.f_Set[5]);
		key(13);
		assertEquals(1,app.f_Set[5]);
		click(100,112);
		assertEquals(1,app.f_EndofGame);
		assertEquals(0,app.f_Paused);
	}

	@Test
	public void withEffectsTurnedOffNoSoundPlaysAndTheChoiceIsSaved() throws Exception{
		start();
		// Effects off in the menu leave every one of the 33 channels silent once a game starts.
		click(32,160);
		assertEquals(0,app.f_Set[5]);
		click(96,224);
		assertEquals(10,app.f_GameMode);
		for(boolean playing:bb_audio.bb_audio__playing){
			assertFalse(playing);
		}
		app.m_OnSuspend();
		assertEquals("0",saved()[5]);
	}

	@Test
	public void theLogoOpensTheCreditsAndAClickOrEscCloses(){
		start();
		click(410,280);
		assertEquals(1,app.f_CreditsOn);
		click(240,160);
		assertEquals(0,app.f_CreditsOn);
		click(410,280);
		key(27);
		assertEquals(0,app.f_CreditsOn);
		assertEquals(1,app.f_GameMode);
	}

	@Test
	public void escInTheMenuQuitsQuietly(){
		start();
		// Setting the key without key() leaves it down for the frame; the app then raises an error
		// with an empty message.
		bb_input.bb_input_SetKey(27,1);
		RuntimeException quit=assertThrows(RuntimeException.class,this::frame);
		assertEquals("",quit.getMessage());
	}

	@Test
	public void savedStateIsReadAtTheNextStartAndASpoiledBlockResetsAlone() throws Exception{
		start();
		app.f_Set[5]=0;
		app.f_Badge[40]=true;
		app.f_High[0]=700;
		app.f_High[10]=800;
		app.m_Save();
		String[] fields=saved();
		// Raising field 55 by one spoils only the block holding High[0]: at the next start it
		// alone reads 0, while Set, Badge and High[10] load as saved.
		fields[55]=String.valueOf(Integer.parseInt(fields[55])+1);
		java.nio.file.Files.write(bb_app.bb_app__stateFile,String.join("|",fields).getBytes());
		start();
		assertEquals(0,app.f_Set[5]);
		assertTrue(app.f_Badge[40]);
		assertEquals(0,app.f_High[0]);
		assertEquals(800,app.f_High[10]);
	}

	@Test
	public void leavingTheWindowDuringPlayPausesSlowsAndSaves() throws Exception{
		start();
		play(1);
		app.f_High[30]=5;
		// Suspending in play pauses with the panel at 160, drops the update rate to 5 and saves;
		// resuming restores 60 but leaves the game paused.
		app.m_OnSuspend();
		assertEquals(1,app.f_Paused);
		assertEquals(160,app.f_PausedIn);
		assertEquals(5,bb_app.bb_app__updateRate);
		assertEquals("5",saved()[36]);
		app.m_OnResume();
		assertEquals(60,bb_app.bb_app__updateRate);
		frame();
		assertEquals(1,app.f_Paused);
	}

	@Test
	public void portraitLaysOutMenuAndBoardAndALargeScreenReloadsHdAssets(){
		screen(320,480);
		start();
		assertEquals(0,app.f_Orientation);
		click(96,312);
		assertEquals(2,app.f_GameType);
		settle();
		// In portrait, column c is drawn at y=80+40*c and row r at x=60+40*r, so (60,440) is
		// column 9, row 0.
		press(60,440);
		assertEquals(1.0f,app.f_Grid[cell(9,0)+6],0.0f);
		release();
		// Growing the screen to 700 by 500 restarts the loader, which then picks J_Retina 2 and
		// loads 64-pixel frames for img[97].
		screen(700,500);
		frame();
		assertEquals(1,app.f_J_Loader);
		frames(30);
		assertEquals(2,app.f_J_Retina);
		assertEquals(64,app.f_img[97].f_frames[0].getWidth());
	}
}
