// Stand-in for the Mojo engine's audio module. There is no sound device: nothing is heard, but
// each channel keeps its state (sound, playing, rate, volume, pan).
package com.renverex.SmashLines;

class bb_audio{
	static bb_audio_Sound[] bb_audio__sound=new bb_audio_Sound[33];
	static boolean[] bb_audio__playing=new boolean[33];
	static float[] bb_audio__rate=new float[33];
	static float[] bb_audio__volume=new float[33];
	static float[] bb_audio__pan=new float[33];
	public static bb_audio_Sound bb_audio_LoadSound(String t_path){
		if(bb_audio.class.getResource("/data/"+t_path)==null){
			return null;
		}
		bb_audio_Sound t_sound=new bb_audio_Sound();
		t_sound.f_path=t_path;
		return t_sound;
	}
	public static int bb_audio_PlaySound(bb_audio_Sound t_sound,int t_channel,int t_flags){
		// Flags are ignored, and a channel stays playing until stopped, unlike Mojo, where
		// unlooped sounds end.
		bb_audio__sound[t_channel]=t_sound;
		bb_audio__playing[t_channel]=true;
		return 0;
	}
	public static int bb_audio_StopChannel(int t_channel){
		bb_audio__playing[t_channel]=false;
		return 0;
	}
	public static int bb_audio_SetChannelRate(int t_channel,float t_rate){
		bb_audio__rate[t_channel]=t_rate;
		return 0;
	}
	public static int bb_audio_SetChannelVolume(int t_channel,float t_volume){
		bb_audio__volume[t_channel]=t_volume;
		return 0;
	}
	public static int bb_audio_SetChannelPan(int t_channel,float t_pan){
		bb_audio__pan[t_channel]=t_pan;
		return 0;
	}
}
