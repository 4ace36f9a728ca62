// Stand-in for the music player module, which this build ships without (bb__HasMusic is 0).
// It plays nothing; stopping stops the channels it was given: the last t_voices of t_channels,
// above the 24 that the effects cycle over.
package com.renverex.SmashLines;

class bb_JMTrackr_JMPlayer{
	int f_firstChannel;
	int f_voices;
	public bb_JMTrackr_JMPlayer g_new(){
		return this;
	}
	public int m_JM_Init(int t_channels,int t_voices,int t_a,int t_b,int t_c){
		f_firstChannel=t_channels-t_voices;
		f_voices=t_voices;
		return 0;
	}
	public int m_JM_Alive_R(){
		return 0;
	}
	public int m_JM_Alive_U(int t_paused,int t_on){
		return 0;
	}
	public int m_JM_Stop(int t_fn){
		for(int t_i=0;t_i<f_voices;t_i++){
			bb_audio.bb_audio_StopChannel(f_firstChannel+t_i);
		}
		return 0;
	}
}
