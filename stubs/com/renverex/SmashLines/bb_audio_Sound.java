// Stand-in for the Mojo engine's Sound class: a sound file found under data/.
package com.renverex.SmashLines;

class bb_audio_Sound{
	String f_path;
}
