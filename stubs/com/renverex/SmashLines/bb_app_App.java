// Stand-in for the Mojo engine's App class (module app), written from bb__MyApp's calls.
// g_new registers the object as the running app for the host (MonkeyGame); the callbacks do nothing here.
package com.renverex.SmashLines;

class bb_app_App{
	public bb_app_App g_new(){
		bb_app.bb_app__app=this;
		return this;
	}
	public int m_OnCreate(){
		return 0;
	}
	public int m_OnUpdate(){
		return 0;
	}
	public int m_OnRender(){
		return 0;
	}
	public int m_OnSuspend(){
		return 0;
	}
	public int m_OnResume(){
		return 0;
	}
}
