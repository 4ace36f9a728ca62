// Stand-in for Monkey's random module: a linear congruential generator whose int seed each draw steps.
package com.renverex.SmashLines;

class bb_random{
	static int bb_random_Seed=1234;
	public static float bb_random_Rnd(){
		bb_random_Seed=bb_random_Seed*1103515245+12345;
		return (float)((bb_random_Seed>>>8)&0xffffff)/16777216.0f;
	}
	public static float bb_random_Rnd2(float t_low,float t_high){
		return t_low+(t_high-t_low)*bb_random_Rnd();
	}
	public static float bb_random_Rnd3(float t_range){
		return bb_random_Rnd2(0.0f,t_range);
	}
}
