/*
 * Holds start-up flags (all 0) and a 480 by 480 raw screen size as statics; bbMain builds a
 * bb__MyApp through g_new and returns 0.
 */
package com.renverex.SmashLines;

class bb_{
	static int bb__DebugMode=0;
	static int bb__HasMusic=0;
	static int bb__iCadeControls=0;
	static int bb__OnScreenControls=0;
	static int bb__AccelerometerControls=0;
	static int bb__rawscrw=480;
	static int bb__rawscrh=480;
	static float bb__jscrw;
	static float bb__jscrh;
	public static int bbMain(){
		(new bb__MyApp()).g_new();
		return 0;
	}
}
