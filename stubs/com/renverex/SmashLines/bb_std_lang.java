// Stand-in for the parts of Monkey's language runtime that bb__MyApp calls: strings, arrays,
// the debug log and the error that ends the program (caught by MonkeyGame).
package com.renverex.SmashLines;

import java.util.regex.Pattern;

class bb_std_lang{
	static final float D2R=(float)(Math.PI/180.0);
	public static String[] split(String t_text,String t_separator){
		return t_text.split(Pattern.quote(t_separator),-1);
	}
	public static int arrayLength(Object[] t_array){
		return t_array==null ? 0 : t_array.length;
	}
	public static String slice(String t_text,int t_from){
		if(t_from<0){
			t_from=Math.max(0,t_text.length()+t_from);
		}
		return t_from>=t_text.length() ? "" : t_text.substring(t_from);
	}
	public static int debugLog(String t_text){
		System.out.println(t_text);
		return 0;
	}
	public static int error(String t_message){
		throw new RuntimeException(t_message);
	}
}
