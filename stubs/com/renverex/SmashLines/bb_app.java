// Stand-in for the Mojo engine's app module: the update rate the host runs at, a clock,
// and the saved state, kept in one file in the working directory so it outlives the run.
package com.renverex.SmashLines;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

class bb_app{
	static bb_app_App bb_app__app;
	static int bb_app__updateRate;
	static Path bb_app__stateFile=Paths.get("savestate.txt");
	static long bb_app__start=System.currentTimeMillis();
	public static int bb_app_SetUpdateRate(int t_hertz){
		bb_app__updateRate=t_hertz;
		return 0;
	}
	public static int bb_app_Millisecs(){
		return (int)(System.currentTimeMillis()-bb_app__start);
	}
	public static String bb_app_LoadState(){
		try{
			return new String(Files.readAllBytes(bb_app__stateFile),StandardCharsets.UTF_8);
		}catch(IOException t_e){
			return "";
		}
	}
	public static int bb_app_SaveState(String t_state){
		try{
			Files.write(bb_app__stateFile,t_state.getBytes(StandardCharsets.UTF_8));
		}catch(IOException t_e){
			bb_std_lang.debugLog("SaveState failed: "+t_e.getMessage());
		}
		return 0;
	}
}
