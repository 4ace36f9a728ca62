// Stand-in for Monkey's math module: the two Abs forms bb__MyApp calls.
package com.renverex.SmashLines;

class bb_math{
	public static int bb_math_Abs(int t_x){
		return t_x<0 ? -t_x : t_x;
	}
	public static float bb_math_Abs2(float t_x){
		return t_x<0.0f ? -t_x : t_x;
	}
}
