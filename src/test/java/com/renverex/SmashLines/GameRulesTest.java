/*
 * Checks the rules the game jobs rest on, through the same harness: the three checked blocks of
 * the save string, how MyNth and LoadMenu file a score into the best and last-ten lists, which
 * cells a drag may pick, and where a portrait burst starts.
 */
package com.renverex.SmashLines;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;

/** The rules the jobs rest on: the save string, the score tables, the pick rules and the burst. */
public class GameRulesTest extends GameHarness{
	@Test
	public void saveStringHoldsThreeKindsOfBlockEachWithAChecksumThatResetsOnlyItself() throws Exception{
		start();
		app.f_Set[3]=7;
		app.f_Badge[31]=true;
		app.f_Badge[33]=true;
		app.f_High[25]=9;
		app.f_High[59]=4;
		app.m_Save();
		String[] fields=saved();
		assertEquals(99,fields.length);
		assertEquals("7",fields[3]);
		// The Set check value sums index times value, here 3*7, 5*1, 10*64, 11*64 and 12*10.
		assertEquals(String.valueOf(3*7+5*1+10*64+11*64+12*10),fields[25]);
		assertEquals(String.valueOf(Integer.MIN_VALUE),fields[26]);
		assertEquals("2",fields[27]);
		assertEquals(String.valueOf(Integer.MIN_VALUE+2),fields[34]);
		assertEquals("9",fields[77+10]);
		assertEquals("4",fields[77+19]);
		// The High check weights each value: 9 for High[25] and 2+9+3=14 for High[59], giving
		// 81+56=137.
		assertEquals(String.valueOf(9*9+4*(2+9+3)),fields[97]);
		String[] spoiled=fields.clone();
		// Spoiling fields 25 and 34 resets Set and Badge to their defaults, while High keeps its
		// values.
		spoiled[25]="1";
		spoiled[34]="1";
		Files.write(bb_app.bb_app__stateFile,String.join("|",spoiled).getBytes());
		start();
		assertEquals(0,app.f_Set[3]);
		assertEquals(1,app.f_Set[5]);
		assertEquals(64,app.f_Set[10]);
		assertFalse(app.f_Badge[31]);
		assertFalse(app.f_Badge[33]);
		assertEquals(9,app.f_High[25]);
		assertEquals(4,app.f_High[59]);
	}

	@Test
	public void aNewBestGoesAboveTheFirstItBeatsAndTheLastTenAlwaysTakeItOnTop(){
		start();
		int[] best={100,90,80,70,60,50,40,30,20,10};
		System.arraycopy(best,0,app.f_High,0,10);
		app.f_GameType=1;
		app.f_Score=100;
		// A score equal to the top entry ranks 1st with the mark; 95 ranks 2nd and pushes 10 off
		// when filed.
		assertEquals("1st!",app.m_MyNth());
		app.f_Score=95;
		assertEquals("2nd",app.m_MyNth());
		app.m_LoadMenu();
		assertArrayEquals(new int[]{100,95,90,80,70,60,50,40,30,20},Arrays.copyOfRange(app.f_High,0,10));
		app.f_Score=20;
		assertEquals("10th",app.m_MyNth());
		app.m_LoadMenu();
		assertEquals(20,app.f_High[9]);
		assertEquals(30,app.f_High[8]);
		app.f_Score=5;
		assertEquals("",app.m_MyNth());
		app.m_LoadMenu();
		// Every score, ranked or not, goes on top of the last-ten list at High[30..39], newest
		// first.
		assertArrayEquals(new int[]{5,20,95,0,0,0,0,0,0,0},Arrays.copyOfRange(app.f_High,30,40));
		assertEquals(20,app.f_High[9]);
	}

	@Test
	public void aDragPicksOnlyNeighboursOfTheFirstTypeAndTwoPicksMakeNoMatch(){
		start();
		play(1);
		app.f_Grid[cell(0,5)]=2.0f;
		app.f_Grid[cell(1,4)]=2.0f;
		app.f_Grid[cell(1,5)]=3.0f;
		app.f_Grid[cell(0,4)]=2.0f;
		// Picking starts at cell(0,5); the diagonal cell(1,4) and the type-3 cell(1,5) are
		// refused, and cell(0,4) above, of the same type, joins.
		press(60,280);
		press(100,240);
		assertEquals(0.0f,app.f_Grid[cell(1,4)+6],0.0f);
		press(100,280);
		assertEquals(0.0f,app.f_Grid[cell(1,5)+6],0.0f);
		press(60,240);
		assertEquals(1.0f,app.f_Grid[cell(0,4)+6],0.0f);
		assertEquals(1.0f,app.f_Grid[cell(0,5)+6],0.0f);
		// Releasing with two picks clears the flags and marks nothing, so no combo starts.
		release();
		assertEquals(0.0f,app.f_Grid[cell(0,4)+6],0.0f);
		assertEquals(0.0f,app.f_Grid[cell(0,4)+7],0.0f);
		assertEquals(0,app.f_Combo);
	}

	@Test
	public void inPortraitABurstStartsAtTheBlockWhereItIsDrawn(){
		screen(320,480);
		start();
		click(96,312);
		settle();
		app.f_Grid[cell(7,1)+7]=1.0f;
		app.f_Combo=1;
		app.f_ComboTick=0.5f;
		frame();
		float[] particle=Arrays.copyOfRange(app.f_Part,1000,1010);
		// Fields 1 less 3 and 2 less 4 of the particle give its drawn cell: x 60+40*1=100, y
		// 80+40*7=360.
		assertEquals(60+40*1,particle[1]-particle[3],0.01f);
		assertEquals(80+40*7,particle[2]-particle[4],0.01f);
	}
}
