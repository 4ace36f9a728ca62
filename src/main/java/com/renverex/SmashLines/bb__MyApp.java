/*
 * Runs a whole tile-matching game on the app framework. m_OnCreate sets defaults and reads saved
 * data, m_OnUpdate reads mouse, touch, key and iCade input and then runs the screen chosen by
 * f_GameMode, and m_OnRender replays a float queue of draw commands built during the update. The
 * drawing helpers never draw directly: m_DrawImg, m_Rect, m_Oval and m_Text append 15-float
 * entries to f_sprt using the pen state set by m_SetSize, m_SetRot, m_SetCol and m_Alpha, and
 * m_CLS2D empties the queue. While f_J_Loader is positive, assets load one per update through
 * m_Loader, and settings, 256 badge flags and score tables persist as one pipe-separated string
 * with a checksum per block. Many methods share scratch fields such as loopIndex, f_x, f_y, f_b
 * and tableIndex, so call order matters: for example, m_GameOver reads loopIndex straight after
 * m_MyNth sets it.
 */
package com.renverex.SmashLines;

class bb__MyApp extends bb_app_App{
	@Override
	public bb__MyApp g_new(){
		super.g_new();
		return this;
	}
	/**
	 * Screen selector read by m_OnUpdate. 1 is the menu, 2 stores the finished score and returns
	 * to 1, 5 is the start screen, 10 is play, and 11 builds a new game and switches to 10.
	 * Suspend and resume treat values below 10 as out of play.
	 */
	int f_GameMode;
	int f_J_WW;
	int f_J_WH;
	bb_JMTrackr_JMPlayer f_MusicPlayer=(new bb_JMTrackr_JMPlayer()).g_new();
	float f_J_AX_Level;
	float f_J_AY_Level;
	float f_J_CLS_R;
	float f_J_CLS_G;
	float f_J_CLS_B;
	float f_J_CLS_A;
	/**
	 * Asset scale factor of 1, 2 or 4, chosen from the device size. f_J_RetinaD is its reciprocal,
	 * so larger art still draws at the same logical size in the render queue.
	 */
	int f_J_Retina;
	float f_J_RetinaD;
	/**
	 * Adds a size suffix for factor 2 or 4, loads the sheet with frame sizes multiplied by the
	 * factor, and stores the scaled width, height and frame count in three consecutive f_imgd
	 * slots. Example: id 97 at 32x32 with factor 2 loads "common/icons-hd.png" with 64x64 frames
	 * and writes 64, 64 and 16 into f_imgd[291..293].
	 */
	public int m_LoadImg(int t_fi,String t_file,int t_width,int t_height,int t_frames,int t_flags){
		if(f_J_Retina==2){
			t_file=t_file+"-hd";
		}
		if(f_J_Retina==4){
			t_file=t_file+"-hd2";
		}
		t_file=t_file+".png";
		f_img[t_fi]=null;
		f_img[t_fi]=bb_graphics.bb_graphics_LoadImage2(t_file,f_J_Retina*t_width,f_J_Retina*t_height,t_frames,t_flags);
		f_imgd[t_fi*3]=f_J_Retina*t_width;
		f_imgd[t_fi*3+1]=f_J_Retina*t_height;
		f_imgd[t_fi*3+2]=t_frames;
		return 0;
	}
	/**
	 * f_img holds up to 100 images by id. f_imgd keeps three ints per id (frame width, frame
	 * height, frame count), which m_Button uses for hit boxes and m_Text uses for glyph spacing.
	 */
	bb_graphics_Image[] f_img=new bb_graphics_Image[100];
	int[] f_imgd=new int[300];
	int f_J_Font;
	/**
	 * Always loads a 128-frame sheet of 16x16 cells, scaled by the factor. It records the glyph
	 * advance t_fw and line height t_fh in f_imgd rather than the cell size, so m_Text spaces
	 * characters by those values. It also makes this id the current font.
	 */
	public int m_LoadFont(int t_fi,String t_file,int t_fw,int t_fh){
		if(f_J_Retina==2){
			t_file=t_file+"-hd";
		}
		if(f_J_Retina==4){
			t_file=t_file+"-hd2";
		}
		t_file=t_file+".png";
		f_img[t_fi]=bb_graphics.bb_graphics_LoadImage2(t_file,f_J_Retina*16,f_J_Retina*16,128,1);
		f_imgd[t_fi*3]=t_fw;
		f_imgd[t_fi*3+1]=t_fh;
		f_imgd[t_fi*3+2]=128;
		f_J_Font=t_fi;
		return 0;
	}
	int f_J_Loader;
	/**
	 * Resets the clear colour to opaque black and picks the scale factor again. Above 630 on
	 * either side gives 2, and above 1230 gives 4 (the second test overrides the first). Example:
	 * 800x480 gives 2 and 0.5. It reloads the logo and font so the loading screen can draw, then
	 * sets f_J_Loader to 1 so m_Loader walks the full asset list again.
	 */
	public int m_Reload(){
		f_J_CLS_R=0.0f;
		f_J_CLS_G=0.0f;
		f_J_CLS_B=0.0f;
		f_J_CLS_A=1.0f;
		f_J_Retina=1;
		f_J_RetinaD=1.0f;
		if(bb_graphics.bb_graphics_DeviceWidth()>630 || bb_graphics.bb_graphics_DeviceHeight()>630){
			f_J_Retina=2;
			f_J_RetinaD=0.5f;
		}
		if(bb_graphics.bb_graphics_DeviceWidth()>1230 || bb_graphics.bb_graphics_DeviceHeight()>1230){
			f_J_Retina=4;
			f_J_RetinaD=0.25f;
		}
		m_LoadImg(93,"common/AGAWLogo",256,256,1,1);
		m_LoadFont(90,"fonts/editundo",7,10);
		f_J_Loader=1;
		return 0;
	}
	int f_GameType;
	int f_MenuIn;
	int f_ToSprites;
	int f_Paused;
	int f_PausedMove;
	int f_PausedIn;
	int loopIndex;
	/**
	 * f_BadgeGet holds the badge id shown in each notice slot, and f_BadgeTick holds that slot's
	 * animation counter; a tick of 0 means the slot is idle in m_ShowBadges.
	 */
	int[] f_BadgeGet=new int[15];
	int[] f_BadgeTick=new int[15];
	boolean[] f_Badge=new boolean[256];
	int[] f_but=new int[20];
	/**
	 * Reads the string written by m_Save: 25 settings plus a checksum, 8 badge words plus a
	 * checksum, then three score tables of 20 values plus a checksum each, 98 fields in all. A
	 * block is read only when enough fields remain; otherwise it keeps its current values.
	 * Integer.parseInt throws NumberFormatException on any field that is not a number.
	 */
	public int m_Load(){
		String t_out=bb_app.bb_app_LoadState();
		int t_sum=0;
		String[] t_bits=bb_std_lang.split(t_out,"|");
		// wordIndex is the read cursor. Each block moves it past its values and then past its
		// checksum.
		wordIndex=0;
		if(bb_.bb__DebugMode==1){
			bb_std_lang.debugLog(t_out);
		}
		// Each saved block is followed by a checksum; a mismatch resets that block
		if(bb_std_lang.arrayLength(t_bits)>24){
			loopIndex=0;
			while(loopIndex<=24){
				f_Set[loopIndex]=Integer.parseInt(t_bits[loopIndex].trim());
				// The settings checksum weights each value by its position, summing f_Set[i]*i, so
				// f_Set[0] never affects it. Example: only f_Set[5]=1 and f_Set[10]=64 give
				// 5+640=645.
				t_sum+=f_Set[loopIndex]*loopIndex;
				loopIndex=loopIndex+1;
			}
			wordIndex+=25;
			parsedValue=Integer.parseInt(t_bits[wordIndex].trim());
			wordIndex+=1;
			if(t_sum==parsedValue){
				bb_std_lang.debugLog("Settings Loaded");
			}
			if(t_sum!=parsedValue){
				bb_std_lang.debugLog("Settings Checksum Invalid");
				loopIndex=0;
				while(loopIndex<=24){
					f_Set[loopIndex]=0;
					loopIndex=loopIndex+1;
				}
				// After a bad checksum the settings match the m_OnCreate defaults: all zero except
				// sound mode 1.
				f_Set[5]=1;
			}
			parsedValue=0;
		}
		// These limits apply whether or not a settings block was read. The pad position values 10
		// and 11 become at least 64, and a pad size below 8 becomes 10, which m_OnUpdate turns
		// into a pad scale of 1.0.
		if(f_Set[10]<64){
			f_Set[10]=64;
		}
		if(f_Set[11]<64){
			f_Set[11]=64;
		}
		if(f_Set[12]<8){
			f_Set[12]=10;
		}
		// Eight 32-bit words hold 256 badge flags, bit j of word i being badge i*32+j. Their
		// checksum is a plain sum, compared in int arithmetic.
		if(bb_std_lang.arrayLength(t_bits)>wordIndex+8){
			t_sum=0;
			f_b=0;
			while(f_b<=7){
				parsedValue=Integer.parseInt(t_bits[wordIndex+f_b].trim());
				bitIndex=0;
				while(bitIndex<=31){
					// In Java, >> binds tighter than &, so this tests bit bitIndex of the word.
					// Example: word value 5 (binary 101) sets the first and third badge of that
					// word.
					f_Badge[bitIndex+f_b*32]=(parsedValue>>bitIndex&1)!=0;
					bitIndex=bitIndex+1;
				}
				t_sum+=parsedValue;
				f_b=f_b+1;
			}
			wordIndex+=8;
			parsedValue=Integer.parseInt(t_bits[wordIndex].trim());
			wordIndex+=1;
			if(t_sum==parsedValue){
				bb_std_lang.debugLog("Badges Loaded");
			}
			if(t_sum!=parsedValue){
				bb_std_lang.debugLog("Badge Checksum Invalid");
				bitIndex=0;
				while(bitIndex<=255){
					f_Badge[bitIndex]=false;
					bitIndex=bitIndex+1;
				}
			}
		}
		// Three tables, one per game type. Each table's 20 fields alternate a best-list entry
		// f_High[t*10+e] and a last-list entry f_High[t*10+e+30]. Best entries are weighted by e+4
		// and last entries by t+e+3. Example: table 1, entry 0, best 100 and last 50 adds
		// 100*4+50*4=600.
		tableIndex=0;
		while(tableIndex<=2){
			// Needs at least 21 fields past the cursor: 20 values and the checksum.
			if(bb_std_lang.arrayLength(t_bits)>wordIndex+20){
				t_sum=0;
				entryIndex=0;
				while(entryIndex<=9){
					f_High[tableIndex*10+entryIndex]=Integer.parseInt(t_bits[wordIndex+entryIndex*2].trim());
					t_sum+=f_High[tableIndex*10+entryIndex]*(entryIndex+4);
					f_High[tableIndex*10+entryIndex+30]=Integer.parseInt(t_bits[wordIndex+entryIndex*2+1].trim());
					t_sum+=f_High[tableIndex*10+entryIndex+30]*(tableIndex+entryIndex+3);
					entryIndex=entryIndex+1;
				}
				wordIndex+=20;
				parsedValue=Integer.parseInt(t_bits[wordIndex].trim());
				wordIndex+=1;
				if(t_sum==parsedValue){
					bb_std_lang.debugLog("Highscore "+String.valueOf(tableIndex)+" Loaded");
				}
				if(t_sum!=parsedValue){
					bb_std_lang.debugLog("Highscore "+String.valueOf(tableIndex)+" Checksum Invalid");
					entryIndex=0;
					while(entryIndex<=9){
						f_High[tableIndex*10+entryIndex]=0;
						f_High[tableIndex*10+entryIndex+30]=0;
						entryIndex=entryIndex+1;
					}
				}
			}
			tableIndex=tableIndex+1;
		}
		return 0;
	}
	int[] f_Set=new int[25];
	/**
	 * Load, save and scoring use indexes 0..59. Indexes 0..29 hold the three best lists and 30..59
	 * the three most-recent lists, ten entries per game type.
	 */
	int[] f_High=new int[150];
	/**
	 * Scratch cursors shared by several methods. m_Game also reuses wordIndex for the shared row
	 * of a selection and f_a for the shared column.
	 */
	int wordIndex;
	int parsedValue;
	int f_b;
	int bitIndex;
	int tableIndex;
	int entryIndex;
	@Override
	public int m_OnCreate(){
		// Defaults are set before m_Load so that any saved values overwrite them. m_Reload runs
		// first because it needs the device size and loads the logo and font used by the loading
		// screen.
		f_GameMode=1;
		bb_app.bb_app_SetUpdateRate(60);
		f_J_WW=bb_graphics.bb_graphics_DeviceWidth();
		f_J_WH=bb_graphics.bb_graphics_DeviceHeight();
		if(bb_.bb__HasMusic==1){
			f_MusicPlayer.m_JM_Init(32,4,3,3,4);
		}
		f_J_AX_Level=0.0f;
		f_J_AY_Level=0.0f;
		m_Reload();
		f_GameType=2;
		// The menu slides in from -32; m_Menu raises this by one per frame until it reaches 0.
		f_MenuIn=-32;
		f_ToSprites=50;
		f_Paused=0;
		f_PausedMove=-1;
		f_PausedIn=-64;
		loopIndex=0;
		while(loopIndex<=14){
			f_BadgeGet[loopIndex]=0;
			f_BadgeTick[loopIndex]=0;
			loopIndex=loopIndex+1;
		}
		loopIndex=0;
		while(loopIndex<=127){
			f_Badge[loopIndex]=false;
			loopIndex=loopIndex+1;
		}
		loopIndex=0;
		while(loopIndex<=19){
			f_but[loopIndex]=0;
			loopIndex=loopIndex+1;
		}
		loopIndex=0;
		while(loopIndex<=24){
			f_Set[loopIndex]=0;
			loopIndex=loopIndex+1;
		}
		// Sound mode 1 is the default. m_PlaySFX plays effects only in modes 1 and 2, and
		// m_OnUpdate asks for music only in modes 1 and 3, so 0 is silent.
		f_Set[5]=1;
		loopIndex=0;
		while(loopIndex<=30){
			f_High[loopIndex]=0;
			loopIndex=loopIndex+1;
		}
		m_Load();
		loopIndex=0;
		// Channel slots map one-to-one to mixer channels; m_PlaySFX cycles through the first 24.
		while(loopIndex<=32){
			f_chan[loopIndex]=loopIndex;
			loopIndex=loopIndex+1;
		}
		return 0;
	}
	int f_wlb;
	int f_y;
	int f_x;
	/**
	 * Draws frame f_wlb-1 of image 85, reads the 64x64 block back and packs it into f_WordBank
	 * from f_wlbyte on: 32 words per row over 64 rows, 2048 words per call. Each channel becomes
	 * (c+4)/8 in integer arithmetic before the float cast, so Math.floor gets a whole number.
	 * Example: channel 100 gives 104/8=13.
	 */
	public int m_Loader_WordList(){
		bb_graphics.bb_graphics_Cls(0.0f,0.0f,0.0f);
		int[] t_PixelArray=new int[4096];
		bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
		bb_std_lang.debugLog("Loading WordList "+String.valueOf(f_wlb));
		bb_graphics.bb_graphics_DrawImage(f_img[85],32.0f,32.0f,f_wlb-1);
		f_wlb+=1;
		// The pixels must be read after the draw on the line above, or the block would hold the
		// cleared screen.
		bb_graphics.bb_graphics_ReadPixels(t_PixelArray,0,0,64,64,0,0);
		// Two pixels pack six 5-bit colour channels into one word
		f_y=0;
		while(f_y<=63){
			f_x=0;
			while(f_x<=31){
				int t_ba=t_PixelArray[f_y*64+f_x*2];
				int t_bb=t_PixelArray[f_y*64+f_x*2+1];
				parsedValue=0;
				f_b=0;
				parsedValue=(int)(Math.floor((float)((((t_ba&255)>>0)+4)/8)));
				f_b+=parsedValue<<0;
				parsedValue=(int)(Math.floor((float)((((t_ba&65280)>>8)+4)/8)));
				f_b+=parsedValue<<5;
				parsedValue=(int)(Math.floor((float)((((t_ba&16711680)>>16)+4)/8)));
				f_b+=parsedValue<<10;
				parsedValue=(int)(Math.floor((float)((((t_bb&255)>>0)+4)/8)));
				f_b+=parsedValue<<15;
				parsedValue=(int)(Math.floor((float)((((t_bb&65280)>>8)+4)/8)));
				f_b+=parsedValue<<20;
				parsedValue=(int)(Math.floor((float)((((t_bb&16711680)>>16)+4)/8)));
				f_b+=parsedValue<<25;
				f_WordBank[f_wlbyte]=f_b;
				f_wlbyte+=1;
				f_x=f_x+1;
			}
			f_y=f_y+1;
		}
		bb_graphics.bb_graphics_Cls(0.0f,0.0f,0.0f);
		return 0;
	}
	int[] f_WordBank=new int[5];
	int f_wlbyte;
	/**
	 * Mode 1 turns on keyboard input and drains any pending characters, so earlier keystrokes are
	 * not read as iCade presses. Mode 0 turns it off and clears every f_but slot, so no button
	 * stays held.
	 */
	public int m_iCade(int t_fn){
		if(t_fn==1){
			bb_input.bb_input_EnableKeyboard();
			bb_.bb__iCadeControls=1;
			do{
				lastChar=bb_input.bb_input_GetChar();
			}while(!(lastChar==0));
		}
		if(t_fn==0){
			bb_input.bb_input_DisableKeyboard();
			bb_.bb__iCadeControls=0;
			loopIndex=0;
			while(loopIndex<=19){
				f_but[loopIndex]=0;
				loopIndex=loopIndex+1;
			}
		}
		return 0;
	}
	int f_DataGrab;
	int f_DataGrabImg;
	int f_a;
	int[] f_DataBuffer=new int[16384];
	/**
	 * Draws frame t_fframe-1 of an image at the origin over a filled background, reads 64x64
	 * pixels and stores each pixel's red, green and blue as 5-bit values in four-slot groups at
	 * (y*64+x)*4. 4096 pixels times 4 fills the whole 16384-slot buffer; the fourth slot of each
	 * group is not written.
	 */
	public int m_GrabImageData(int t_fimg,int t_fframe){
		bb_std_lang.debugLog("Loading Image Data "+String.valueOf(t_fimg)+":"+String.valueOf(t_fframe));
		bb_graphics.bb_graphics_Cls(1.0f,0.0f,0.0f);
		bb_graphics.bb_graphics_SetAlpha(1.0f);
		bb_graphics.bb_graphics_SetColor(1.0f,0.0f,0.0f);
		bb_graphics.bb_graphics_DrawRect(0.0f,0.0f,64.0f,64.0f);
		bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.bb_graphics_DrawImage(f_img[t_fimg],0.0f,0.0f,t_fframe-1);
		int[] t_PixelArray=new int[4096];
		bb_graphics.bb_graphics_ReadPixels(t_PixelArray,0,0,64,64,0,0);
		int t_x=0;
		while(t_x<=63){
			int t_y=0;
			while(t_y<=63){
				int t_argb=t_PixelArray[t_y*64+t_x];
				f_a=(int)(Math.floor((float)((((t_argb&16711680)>>16)+4)/8)));
				tableIndex=(int)(Math.floor((float)((((t_argb&65280)>>8)+4)/8)));
				bitIndex=(int)(Math.floor((float)(((t_argb&255)+4)/8)));
				f_DataBuffer[(t_y*64+t_x)*4]=f_a;
				f_DataBuffer[(t_y*64+t_x)*4+1]=tableIndex;
				f_DataBuffer[(t_y*64+t_x)*4+2]=bitIndex;
				t_y=t_y+1;
			}
			t_x=t_x+1;
		}
		bb_graphics.bb_graphics_Cls(1.0f,0.0f,0.0f);
		return 0;
	}
	@Override
	public int m_OnRender(){
		if(bb_.bb__HasMusic==1){
			f_MusicPlayer.m_JM_Alive_R();
		}
		// A grab is requested by setting f_DataGrab to a frame number and f_DataGrabImg to an
		// image id. It runs here in the render pass, and both are then cleared so it happens once.
		if(f_DataGrab>0){
			m_GrabImageData(f_DataGrabImg,f_DataGrab);
			f_DataGrab=0;
			f_DataGrabImg=0;
		}
		// Frames per second is 1000 divided by the elapsed milliseconds; example: 16 ms gives 62.
		// The >0 test avoids dividing by zero when two frames share a millisecond. The average
		// keeps 9 parts old to 1 part new.
		if(bb_app.bb_app_Millisecs()-f_lmsr>0){
			f_fpsr=1000/(bb_app.bb_app_Millisecs()-f_lmsr);
		}
		f_fpsra=(f_fpsra*9+f_fpsr)/10;
		f_lmsr=bb_app.bb_app_Millisecs();
		bb_graphics.bb_graphics_SetColor(f_J_CLS_R,f_J_CLS_G,f_J_CLS_B);
		bb_graphics.bb_graphics_SetAlpha(f_J_CLS_A);
		// Paints the clear colour over a rect one unit larger than the device on every side, so no
		// edge pixel is missed.
		bb_graphics.bb_graphics_DrawRect(-1.0f,-1.0f,(float)(bb_graphics.bb_graphics_DeviceWidth()+2),(float)(bb_graphics.bb_graphics_DeviceHeight()+2));
		bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.bb_graphics_SetAlpha(1.0f);
		if(f_J_WW!=bb_graphics.bb_graphics_DeviceWidth() || f_J_WH!=bb_graphics.bb_graphics_DeviceHeight()){
			f_J_Loader=1;
			f_J_WW=bb_graphics.bb_graphics_DeviceWidth();
			f_J_WH=bb_graphics.bb_graphics_DeviceHeight();
		}
		// Both ratios end up as the larger of the two, and the virtual size is the device size
		// divided by it. Example: device 1280x720 with raw 640x480 gives 2 and 1.5; scaleX is
		// larger, so f_a is 1, both become 2, and the virtual screen is 640x360.
		f_scaleX=(float)(bb_graphics.bb_graphics_DeviceWidth())/bb_.bb__rawscrw;
		f_scaleY=(float)(bb_graphics.bb_graphics_DeviceHeight())/bb_.bb__rawscrh;
		f_a=1;
		if(bb_math.bb_math_Abs2(f_scaleY-1.0f)<bb_math.bb_math_Abs2(f_scaleX-1.0f)){
			f_a=2;
		}
		if(f_scaleX>f_scaleY){
			f_a=1;
		}
		if(f_scaleY>f_scaleX){
			f_a=2;
		}
		if(f_a==2){
			f_scaleX=f_scaleY;
			bb_.bb__jscrw=(float)(bb_graphics.bb_graphics_DeviceWidth())/f_scaleX;
			bb_.bb__jscrh=(float)(bb_graphics.bb_graphics_DeviceHeight())/f_scaleX;
		}
		if(f_a==1){
			f_scaleY=f_scaleX;
			bb_.bb__jscrw=(float)(bb_graphics.bb_graphics_DeviceWidth())/f_scaleX;
			bb_.bb__jscrh=(float)(bb_graphics.bb_graphics_DeviceHeight())/f_scaleX;
		}
		// 1 when the virtual screen is at least as wide as it is tall, 0 when it is taller. Layout
		// code switches grids and buttons on this value.
		f_Orientation=1;
		if(bb_.bb__jscrh>bb_.bb__jscrw){
			f_Orientation=0;
		}
		// Each queued entry takes 15 floats; ids -3717, -3716 and -3715 mark a rect, an ellipse and a line
		if(f_sprtup>0){
			loopIndex=0;
			// Walks each complete 15-float entry. Slot 0 is the id, 1-2 the position, 3 the
			// rotation, 4-5 the scale or size, 6 the frame, 7 the alpha and 10-12 the colour. The
			// queue helpers do not write slots 8, 9, 13 or 14.
			while(loopIndex<=f_sprtup-15){
				bb_graphics.bb_graphics_SetAlpha(f_sprt[loopIndex+7]);
				bb_graphics.bb_graphics_SetColor(f_sprt[loopIndex+10],f_sprt[loopIndex+11],f_sprt[loopIndex+12]);
				float t_=f_sprt[loopIndex];
				if(t_==-3717.0f){
					// Shapes ignore the rotation slot; position and size are only multiplied by
					// the screen scale.
					bb_graphics.bb_graphics_DrawRect(f_sprt[loopIndex+1]*f_scaleX,f_sprt[loopIndex+2]*f_scaleY,f_sprt[loopIndex+4]*f_scaleX,f_sprt[loopIndex+5]*f_scaleY);
				}else{
					if(t_==-3716.0f){
						bb_graphics.bb_graphics_DrawEllipse(f_sprt[loopIndex+1]*f_scaleX,f_sprt[loopIndex+2]*f_scaleY,f_sprt[loopIndex+4]*f_scaleX,f_sprt[loopIndex+5]*f_scaleY);
					}else{
						if(t_==-3715.0f){
							bb_graphics.bb_graphics_DrawLine(f_sprt[loopIndex+1]*f_scaleX,f_sprt[loopIndex+2]*f_scaleY,f_sprt[loopIndex+4]*f_scaleX,f_sprt[loopIndex+5]*f_scaleY);
						}else{
							// Image entries also multiply scale by f_J_RetinaD, so a 64-pixel
							// frame at factor 2 draws 32 virtual units wide at scale 1. Ids whose
							// image slot is null are skipped.
							if(f_sprt[loopIndex]>-1.0f && f_img[(int)(f_sprt[loopIndex])]!=null){
								bb_graphics.bb_graphics_DrawImage2(f_img[(int)(f_sprt[loopIndex])],f_sprt[loopIndex+1]*f_scaleX,f_sprt[loopIndex+2]*f_scaleY,f_sprt[loopIndex+3],f_sprt[loopIndex+4]*f_scaleX*f_J_RetinaD,f_sprt[loopIndex+5]*f_scaleY*f_J_RetinaD,(int)(f_sprt[loopIndex+6]));
							}
						}
					}
				}
				loopIndex=loopIndex+15;
			}
		}
		bb_graphics.bb_graphics_SetAlpha(0.5f);
		bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	float f_scaleX;
	float f_scaleY;
	int f_Orientation;
	int f_sprtup;
	/**
	 * 2500 entries of 15 floats. The helpers add an entry only while f_sprtup is below 37485, so
	 * the last entry ends exactly at 37500; anything past that is dropped for the frame.
	 */
	float[] f_sprt=new float[37500];
	int lastChar;
	/**
	 * Writes the same layout m_Load reads, with each value and checksum followed by "|". Example:
	 * default settings start "0|0|0|0|0|1|0|..." and the settings checksum is 5, because only
	 * f_Set[5]*5 is non-zero.
	 */
	public int m_Save(){
		String t_out="";
		int t_sum=0;
		loopIndex=0;
		while(loopIndex<=24){
			t_out=t_out+String.valueOf(f_Set[loopIndex])+"|";
			t_sum+=f_Set[loopIndex]*loopIndex;
			loopIndex=loopIndex+1;
		}
		t_out=t_out+String.valueOf(t_sum)+"|";
		t_sum=0;
		f_b=0;
		while(f_b<=7){
			parsedValue=0;
			bitIndex=0;
			while(bitIndex<=31){
				// Bit 31 makes the word negative. Integer.parseInt reads it back unchanged, and
				// the int checksum wraps the same way on both sides.
				parsedValue+=(f_Badge[bitIndex+f_b*32] ? 1 : 0)<<bitIndex;
				bitIndex=bitIndex+1;
			}
			t_out=t_out+String.valueOf(parsedValue)+"|";
			t_sum+=parsedValue;
			f_b=f_b+1;
		}
		t_out=t_out+String.valueOf(t_sum)+"|";
		t_sum=0;
		tableIndex=0;
		while(tableIndex<=2){
			entryIndex=0;
			while(entryIndex<=9){
				t_out=t_out+String.valueOf(f_High[tableIndex*10+entryIndex])+"|";
				t_sum+=f_High[tableIndex*10+entryIndex]*(entryIndex+4);
				t_out=t_out+String.valueOf(f_High[tableIndex*10+entryIndex+30])+"|";
				t_sum+=f_High[tableIndex*10+entryIndex+30]*(tableIndex+entryIndex+3);
				entryIndex=entryIndex+1;
			}
			t_out=t_out+String.valueOf(t_sum)+"|";
			t_sum=0;
			tableIndex=tableIndex+1;
		}
		if(bb_.bb__DebugMode==1){
			bb_std_lang.debugLog(t_out);
		}
		bb_app.bb_app_SaveState(t_out);
		return 0;
	}
	@Override
	public int m_OnSuspend(){
		m_iCade(0);
		if(f_GameMode<10){
			f_Paused=0;
			f_PausedMove=0;
			f_PausedIn=0;
		}
		if(f_GameMode>9){
			f_Paused=1;
			f_PausedMove=1;
			f_PausedIn=(int)(bb_.bb__jscrh/2.0f);
		}
		bb_app.bb_app_SetUpdateRate(5);
		m_Save();
		return 0;
	}
	@Override
	public int m_OnResume(){
		// Sets up the same pause state as suspend, so a resumed game waits for the player, then
		// restores 60 updates per second.
		if(f_GameMode<10){
			f_Paused=0;
			f_PausedMove=0;
			f_PausedIn=0;
		}
		if(f_GameMode>9){
			f_Paused=1;
			f_PausedMove=1;
			f_PausedIn=(int)(bb_.bb__jscrh/2.0f);
		}
		bb_app.bb_app_SetUpdateRate(60);
		m_iCade(0);
		return 0;
	}
	/**
	 * Maps a control id to a 0 or 1 result. Ids 0 and 8 also accept the joystick Y axis below -0.4
	 * or above 0.4, ids 3 and 5 the X axis, and each id also accepts its f_but slot from the
	 * on-screen pad or iCade. Id 99 is true when f_but[16] or f_but[17] is set, for example after
	 * iCade letter O or L. In iCade mode the same ids check a shorter key list, and ids with no
	 * case return 0.
	 */
	public int m_PlayKey(int t_fn){
		int t_down=0;
		if(bb_.bb__iCadeControls==0){
			int t_=t_fn;
			if(t_==0){
				if(bb_input.bb_input_KeyDown(38)!=0 || bb_input.bb_input_KeyDown(87)!=0 || bb_input.bb_input_KeyDown(265)!=0 || bb_input.bb_input_JoyY(0,0)<-0.4f || f_but[0]!=0){
					t_down=1;
				}
				return t_down;
			}else{
				if(t_==3){
					if(bb_input.bb_input_KeyDown(37)!=0 || bb_input.bb_input_KeyDown(65)!=0 || bb_input.bb_input_KeyDown(264)!=0 || bb_input.bb_input_JoyX(0,0)<-0.4f || f_but[3]!=0){
						t_down=1;
					}
					return t_down;
				}else{
					if(t_==5){
						if(bb_input.bb_input_KeyDown(39)!=0 || bb_input.bb_input_KeyDown(68)!=0 || bb_input.bb_input_KeyDown(266)!=0 || bb_input.bb_input_JoyX(0,0)>0.4f || f_but[5]!=0){
							t_down=1;
						}
						return t_down;
					}else{
						if(t_==8){
							if(bb_input.bb_input_KeyDown(40)!=0 || bb_input.bb_input_KeyDown(83)!=0 || bb_input.bb_input_KeyDown(267)!=0 || bb_input.bb_input_JoyY(0,0)>0.4f || f_but[8]!=0){
								t_down=1;
							}
							return t_down;
						}else{
							if(t_==10){
								if(bb_input.bb_input_KeyDown(90)!=0 || bb_input.bb_input_KeyDown(74)!=0 || bb_input.bb_input_KeyDown(32)!=0 || bb_input.bb_input_KeyDown(13)!=0 || bb_input.bb_input_KeyDown(256)!=0 || f_but[10]!=0){
									t_down=1;
								}
								return t_down;
							}else{
								if(t_==11){
									if(bb_input.bb_input_KeyDown(88)!=0 || bb_input.bb_input_KeyDown(75)!=0 || bb_input.bb_input_KeyDown(17)!=0 || bb_input.bb_input_KeyDown(257)!=0 || f_but[11]!=0){
										t_down=1;
									}
									return t_down;
								}else{
									if(t_==12){
										if(bb_input.bb_input_KeyDown(67)!=0 || bb_input.bb_input_KeyDown(76)!=0 || bb_input.bb_input_KeyDown(16)!=0 || bb_input.bb_input_KeyDown(258)!=0 || f_but[12]!=0){
											t_down=1;
										}
										return t_down;
									}else{
										if(t_==13){
											if(bb_input.bb_input_KeyDown(86)!=0 || bb_input.bb_input_KeyDown(73)!=0 || bb_input.bb_input_KeyDown(259)!=0 || f_but[13]!=0){
												t_down=1;
											}
											return t_down;
										}else{
											if(t_==99){
												if(bb_input.bb_input_KeyDown(27)!=0 || bb_input.bb_input_KeyDown(46)!=0 || bb_input.bb_input_KeyDown(8)!=0 || bb_input.bb_input_JoyDown(7,0)!=0 || f_but[16]!=0 || f_but[17]!=0){
													t_down=1;
												}
												return t_down;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		if(bb_.bb__iCadeControls==1){
			int t_2=t_fn;
			if(t_2==0){
				if(bb_input.bb_input_KeyDown(38)!=0 || bb_input.bb_input_KeyDown(265)!=0 || bb_input.bb_input_JoyY(0,0)<-0.4f || f_but[0]!=0){
					t_down=1;
				}
			}else{
				if(t_2==3){
					if(bb_input.bb_input_KeyDown(37)!=0 || bb_input.bb_input_KeyDown(264)!=0 || bb_input.bb_input_JoyX(0,0)<-0.4f || f_but[3]!=0){
						t_down=1;
					}
				}else{
					if(t_2==5){
						if(bb_input.bb_input_KeyDown(39)!=0 || bb_input.bb_input_KeyDown(266)!=0 || bb_input.bb_input_JoyX(0,0)>0.4f || f_but[5]!=0){
							t_down=1;
						}
					}else{
						if(t_2==8){
							if(bb_input.bb_input_KeyDown(40)!=0 || bb_input.bb_input_KeyDown(267)!=0 || bb_input.bb_input_JoyY(0,0)>0.4f || f_but[8]!=0){
								t_down=1;
							}
						}else{
							if(t_2==10){
								if(bb_input.bb_input_KeyDown(32)!=0 || bb_input.bb_input_KeyDown(13)!=0 || bb_input.bb_input_KeyDown(256)!=0 || f_but[10]!=0){
									t_down=1;
								}
							}else{
								if(t_2==11){
									if(bb_input.bb_input_KeyDown(17)!=0 || bb_input.bb_input_KeyDown(257)!=0 || f_but[11]!=0){
										t_down=1;
									}
								}else{
									if(t_2==12){
										if(bb_input.bb_input_KeyDown(16)!=0 || bb_input.bb_input_KeyDown(258)!=0 || f_but[12]!=0){
											t_down=1;
										}
									}else{
										if(t_2==13){
											if(bb_input.bb_input_KeyDown(259)!=0 || f_but[13]!=0){
												t_down=1;
											}
										}else{
											if(t_2==99){
												if(bb_input.bb_input_KeyDown(27)!=0 || bb_input.bb_input_KeyDown(46)!=0 || bb_input.bb_input_KeyDown(8)!=0 || bb_input.bb_input_JoyDown(7,0)!=0 || f_but[16]!=0 || f_but[17]!=0){
													t_down=1;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return t_down;
	}
	/**
	 * Restores pen defaults (scale 1, no rotation, white, opaque) without touching the queue.
	 */
	public int m_ResetDraw(){
		f_J_Scale_X=1.0f;
		f_J_Scale_Y=1.0f;
		f_J_Rot=0.0f;
		f_J_R=255.0f;
		f_J_G=255.0f;
		f_J_B=255.0f;
		f_J_A=1.0f;
		return 0;
	}
	float f_J_Scale_X;
	float f_J_Scale_Y;
	float f_J_Rot;
	float f_J_R;
	float f_J_G;
	float f_J_B;
	float f_J_A;
	/**
	 * A red value of -3717 keeps the current clear colour. It always resets the pen and empties
	 * the queue, so screens call it before queueing their frame; anything queued earlier in the
	 * update is discarded.
	 */
	public int m_CLS2D(float t_fr,float t_fg,float t_fb,float t_fa){
		if(t_fr>-3717.0f){
			f_J_CLS_R=t_fr;
			f_J_CLS_G=t_fg;
			f_J_CLS_B=t_fb;
			f_J_CLS_A=t_fa;
		}
		m_ResetDraw();
		f_sprtup=0;
		return 0;
	}
	/**
	 * Picks one of eight background tints, with grey for any other value. m_Game passes f_Round%9,
	 * so round 9 gets grey and round 10 gets tint 1 again.
	 */
	public int m_CLSMe(int t_fn){
		int t_=t_fn;
		if(t_==1){
			m_CLS2D(100.0f,160.0f,240.0f,1.0f);
		}else{
			if(t_==2){
				m_CLS2D(100.0f,240.0f,160.0f,1.0f);
			}else{
				if(t_==3){
					m_CLS2D(240.0f,160.0f,100.0f,1.0f);
				}else{
					if(t_==4){
						m_CLS2D(240.0f,100.0f,160.0f,1.0f);
					}else{
						if(t_==5){
							m_CLS2D(240.0f,240.0f,100.0f,1.0f);
						}else{
							if(t_==6){
								m_CLS2D(100.0f,240.0f,240.0f,1.0f);
							}else{
								if(t_==7){
									m_CLS2D(240.0f,100.0f,100.0f,1.0f);
								}else{
									if(t_==8){
										m_CLS2D(240.0f,100.0f,240.0f,1.0f);
									}else{
										m_CLS2D(180.0f,180.0f,180.0f,1.0f);
									}
								}
							}
						}
					}
				}
			}
		}
		return 0;
	}
	/**
	 * A second argument of -3717 makes the scale uniform, using t_fx on both axes.
	 */
	public int m_SetSize(float t_fx,float t_fy){
		f_J_Scale_X=t_fx;
		f_J_Scale_Y=t_fx;
		if(t_fy>-3717.0f){
			f_J_Scale_Y=t_fy;
		}
		return 0;
	}
	public int m_Alpha(float t_fa){
		f_J_A=t_fa;
		return 0;
	}
	/**
	 * Records the current pen state in the entry, so later pen changes do not affect images
	 * already queued.
	 */
	public int m_DrawImg(int t_fi,float t_fx,float t_fy,float t_ff){
		if(f_sprtup<37485){
			f_sprt[f_sprtup]=(float)(t_fi);
			f_sprt[f_sprtup+1]=t_fx;
			f_sprt[f_sprtup+2]=t_fy;
			f_sprt[f_sprtup+6]=t_ff;
			f_sprt[f_sprtup+4]=f_J_Scale_X;
			f_sprt[f_sprtup+5]=f_J_Scale_Y;
			f_sprt[f_sprtup+3]=f_J_Rot;
			f_sprt[f_sprtup+7]=f_J_A;
			f_sprt[f_sprtup+10]=f_J_R;
			f_sprt[f_sprtup+11]=f_J_G;
			f_sprt[f_sprtup+12]=f_J_B;
			f_sprtup+=15;
		}
		return 0;
	}
	public int m_SetCol(float t_fr,float t_fg,float t_fb,float t_fa){
		f_J_R=t_fr;
		f_J_G=t_fg;
		f_J_B=t_fb;
		if(t_fa>-3717.0f){
			f_J_A=t_fa;
		}
		return 0;
	}
	/**
	 * Same entry layout with id -3717 and the width and height in the scale slots. At render time
	 * they are multiplied only by the screen scale, not the asset factor.
	 */
	public int m_Rect(float t_fx,float t_fy,float t_fw,float t_fh){
		if(f_sprtup<37485){
			f_sprt[f_sprtup]=-3717.0f;
			f_sprt[f_sprtup+1]=t_fx;
			f_sprt[f_sprtup+2]=t_fy;
			f_sprt[f_sprtup+6]=0.0f;
			f_sprt[f_sprtup+4]=t_fw;
			f_sprt[f_sprtup+5]=t_fh;
			f_sprt[f_sprtup+3]=f_J_Rot;
			f_sprt[f_sprtup+7]=f_J_A;
			f_sprt[f_sprtup+10]=f_J_R;
			f_sprt[f_sprtup+11]=f_J_G;
			f_sprt[f_sprtup+12]=f_J_B;
			f_sprtup+=15;
		}
		return 0;
	}
	/**
	 * Up to ten touch points in virtual coordinates, refilled each update. Points that are not
	 * down hold -3717, so no hit test matches them.
	 */
	int[] f_td=new int[10];
	int[] f_tx=new int[10];
	int[] f_ty=new int[10];
	int f_o;
	/**
	 * Queues the image and returns 1 if any touch point lies inside the image's scaled box while a
	 * press is active. Example: icon 97 at factor 2 and scale 2 has half-width 64*0.5*2*0.5=32, so
	 * touches within 32 of the centre on both axes count.
	 */
	public int m_Button(int t_fi,float t_fx,float t_fy,int t_ff){
		m_DrawImg(t_fi,t_fx,t_fy,(float)(t_ff));
		f_o=0;
		loopIndex=0;
		while(loopIndex<=9){
			if(f_tx[loopIndex]>t_fx-(float)(f_imgd[t_fi*3])*f_J_RetinaD*f_J_Scale_X*0.5f && f_tx[loopIndex]<(float)(f_imgd[t_fi*3])*f_J_RetinaD*f_J_Scale_X*0.5f+t_fx && f_ty[loopIndex]>t_fy-(float)(f_imgd[t_fi*3+1])*f_J_RetinaD*f_J_Scale_Y*0.5f && f_ty[loopIndex]<(float)(f_imgd[t_fi*3+1])*f_J_RetinaD*f_J_Scale_Y*0.5f+t_fy && f_mdAll>0){
				f_o=1;
			}
			loopIndex=loopIndex+1;
		}
		return f_o;
	}
	int[] f_chan=new int[33];
	int f_LChan;
	/**
	 * Uses the next of 24 channels in turn (after 23 comes 0), stopping whatever is still playing
	 * there before starting the new sound with the given rate, volume and pan. A 25th sound inside
	 * one cycle cuts off the first.
	 */
	public int m_PlaySFX(int t_fs,float t_fpitch,float t_fvol,float t_fpan){
		if(f_Set[5]==1 || f_Set[5]==2){
			f_LChan=(f_LChan+1)%24;
			if(f_LChan<0){
				f_LChan=0;
			}
			if(f_LChan>31){
				f_LChan=0;
			}
			bb_audio.bb_audio_StopChannel(f_chan[f_LChan]);
			bb_audio.bb_audio_PlaySound(f_sfx[t_fs],f_chan[f_LChan],0);
			bb_audio.bb_audio_SetChannelRate(f_chan[f_LChan],t_fpitch);
			bb_audio.bb_audio_SetChannelVolume(f_chan[f_LChan],t_fvol);
			bb_audio.bb_audio_SetChannelPan(f_chan[f_LChan],t_fpan);
		}
		return 0;
	}
	bb_audio_Sound[] f_sfx=new bb_audio_Sound[100];
	/**
	 * Pads a number to t_fd characters: it builds t_fd+1 copies of the filler, appends the number
	 * and keeps the last t_fd characters. Example: m_rstr(42,5,"0") gives "00042", and
	 * m_rstr(123456,5,"0") keeps "23456".
	 */
	public String m_rstr(int t_fn,int t_fd,String t_ftxt){
		String t_fout=t_ftxt;
		loopIndex=1;
		while(loopIndex<=t_fd){
			t_fout=t_fout+t_ftxt;
			loopIndex=loopIndex+1;
		}
		t_fout=t_fout+String.valueOf(t_fn);
		return bb_std_lang.slice(t_fout,-t_fd);
	}
	/**
	 * t_fc sets horizontal alignment and t_fcy vertical alignment, both along the rotated text
	 * axis. At rotation 0 the start x is x-advance*scaleX*(len-1)*t_fc/2, so 1 centres the glyph
	 * centres on x and 2 puts the last glyph on x. t_fcy of 1 leaves y alone, while 0 moves the
	 * text half a line down.
	 */
	public int m_Text(float t_fx,float t_fy,String t_ftxt,float t_fc,float t_fcy){
		int t_fl=0;
		float t_fsx=t_fx+(float)(Math.sin((-f_J_Rot-90.0f)*bb_std_lang.D2R))*(float)(f_imgd[f_J_Font*3])*f_J_Scale_X*(float)((t_ftxt.length()-1))*(t_fc/2.0f);
		float t_fsy=t_fy-(float)(Math.cos((-f_J_Rot-90.0f)*bb_std_lang.D2R))*(float)(f_imgd[f_J_Font*3])*f_J_Scale_X*(float)((t_ftxt.length()-1))*(t_fc/2.0f);
		t_fsx+=(float)(Math.sin(-f_J_Rot*bb_std_lang.D2R))*(float)(f_imgd[f_J_Font*3+1])*f_J_Scale_Y*((t_fcy-1.0f)/2.0f);
		t_fsy-=(float)(Math.cos(-f_J_Rot*bb_std_lang.D2R))*(float)(f_imgd[f_J_Font*3+1])*f_J_Scale_Y*((t_fcy-1.0f)/2.0f);
		t_fx=t_fsx;
		t_fy=t_fsy;
		int t_fn=0;
		while(t_fn<=t_ftxt.length()-1){
			// The glyph frame is the character code minus 32. A space gives 0, so nothing is drawn
			// but the pen still advances, and codes of 160 or more are not drawn either.
			int t_fv=(int)(t_ftxt.charAt(t_fn))-32;
			// A literal backslash followed by 'n' starts a new line
			if(t_ftxt.charAt(t_fn)==(int)'\\' && t_ftxt.charAt(t_fn+1)==(int)'n'){
				t_fn+=1;
				// -32 marks the two-character pair as used: no glyph and no advance. The pen moves
				// to the start of line t_fl along the rotated downward axis.
				t_fv=-32;
				t_fl+=1;
				t_fx=t_fsx+(float)(Math.sin((-f_J_Rot+180.0f)*bb_std_lang.D2R))*(float)(f_imgd[f_J_Font*3+1])*f_J_Scale_Y*(float)(t_fl);
				t_fy=t_fsy-(float)(Math.cos((-f_J_Rot+180.0f)*bb_std_lang.D2R))*(float)(f_imgd[f_J_Font*3+1])*f_J_Scale_Y*(float)(t_fl);
			}
			if(t_fv>0 && t_fv<128){
				m_DrawImg(f_J_Font,t_fx,t_fy,(float)(t_fv));
			}
			if(t_fv>-32){
				t_fx+=(float)(Math.sin((-f_J_Rot+90.0f)*bb_std_lang.D2R))*(float)(f_imgd[f_J_Font*3])*f_J_Scale_X;
				t_fy-=(float)(Math.cos((-f_J_Rot+90.0f)*bb_std_lang.D2R))*(float)(f_imgd[f_J_Font*3])*f_J_Scale_X;
			}
			t_fn=t_fn+1;
		}
		return 0;
	}
	float f_J_AX;
	float f_J_AY;
	float f_J_AXU;
	float f_J_AYU;
	float f_BarWide;
	int f_n;
	int rowIndex;
	int f_c;
	public int m_Menu(){
		m_CLSMe(f_Round);
		// The cast truncates toward zero, so -32+0.25 becomes -31. Each frame therefore adds 1,
		// and the slide-in ends after 32 menu frames.
		if(f_MenuIn<0){
			f_MenuIn=(int)((float)(f_MenuIn)+0.25f);
		}
		f_BarWide=140.0f;
		// The latches stop a back press carried over from another screen from triggering here on
		// its first frame.
		if(f_kdis==0 && f_mdis==0 && m_PlayKey(99)!=0){
			bb_std_lang.error("");
		}
		m_ResetDraw();
		m_SetSize(3.0f,-3717.0f);
		m_Alpha(0.75f);
		m_DrawImg(99,bb_.bb__jscrw/2.0f,bb_.bb__jscrh/2.0f+(float)(f_MenuIn*16),0.0f);
		m_SetSize(2.0f,-3717.0f);
		m_Alpha(1.0f);
		m_DrawImg(99,bb_.bb__jscrw*0.4f+(float)(f_MenuIn*20),bb_.bb__jscrh*0.5f,2.0f);
		m_SetSize(3.0f,-3717.0f);
		m_Alpha(1.0f);
		m_DrawImg(99,bb_.bb__jscrw/2.0f,bb_.bb__jscrh*0.5f-(float)(f_MenuIn*24),1.0f);
		m_SetSize(1.5f,-3717.0f);
		m_DrawImg(98,bb_.bb__jscrw*0.4f,bb_.bb__jscrh*0.2f+(float)(f_MenuIn*12),0.0f);
		m_SetCol(0.0f,0.0f,0.0f,0.4f);
		m_Rect(bb_.bb__jscrw-f_BarWide-(float)(f_MenuIn*4),0.0f,f_BarWide,bb_.bb__jscrh);
		m_ResetDraw();
		m_SetSize(2.0f,-3717.0f);
		m_SetCol(50.0f,250.0f,50.0f,1.0f);
		f_n=4;
		// The sound icon shows frame 4, or frame 5 when sound mode is 0.
		if(f_Set[5]==0){
			f_n=5;
		}
		f_x=f_MenuIn*4+32;
		f_y=(int)(bb_.bb__jscrh/2.0f);
		if(f_Orientation==0){
			f_x=(int)(bb_.bb__jscrw/2.0f);
			f_y=f_MenuIn*4+32;
		}
		// With music the mode cycles 0,1,2,3,0. Without music it flips between 0 and 1, and a
		// stored 2 or 3 gives -1 or -2, which becomes 0.
		if(m_Button(97,(float)(f_x),(float)(f_y),f_n)!=0 && f_mdis==0){
			if(bb_.bb__HasMusic==1){
				f_Set[5]=(f_Set[5]+1)%4;
			}
			if(bb_.bb__HasMusic==0){
				f_Set[5]=1-f_Set[5];
				if(f_Set[5]<0 || f_Set[5]>1){
					f_Set[5]=0;
				}
			}
			f_mdis=1;
			m_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		if(f_Set[5]>0 && f_Set[5]<4 && bb_.bb__HasMusic==1){
			m_SetSize(1.5f,-3717.0f);
			m_SetCol(180.0f,255.0f,255.0f,1.0f);
			// Frames 8 to 10 mark sound modes 1 to 3 beside the icon.
			m_DrawImg(97,(float)(f_x+20),(float)(f_y),(float)(f_Set[5]+7));
		}
		m_SetCol(255.0f,255.0f,255.0f,0.75f);
		m_SetSize(1.0f,-3717.0f);
		m_SetCol(255.0f,200.0f,100.0f,1.0f);
		m_SetSize(1.5f,-3717.0f);
		// Start of the best list for the current type; example: type 3 starts at index 20.
		tableIndex=(f_GameType-1)*10;
		// The number of rows shown comes from the space below the middle of the screen. Example:
		// height 480 and font line height 10 at scale 1.5 give 150/15=10 rows; the count is held
		// between 1 and 10.
		f_c=(int)((float)(f_imgd[f_J_Font*3+1])*f_J_Scale_Y);
		f_n=(int)(bb_.bb__jscrh-90.0f-bb_.bb__jscrh/2.0f);
		listCount=(int)((float)(Math.floor((float)(f_n/f_c))));
		if(listCount<1){
			listCount=1;
		}
		if(listCount>10){
			listCount=10;
		}
		// Rows are joined with the two-character backslash-n sequence, which m_Text treats as a
		// line break.
		String t_ftxto="Top "+String.valueOf(listCount);
		if(listCount==1){
			t_ftxto="Highscore";
		}
		rowIndex=0;
		while(rowIndex<=listCount-1){
			// tableIndex+rowIndex walks the best list for the chosen mode; +30 later walks the
			// last list.
			t_ftxto=t_ftxto+"\\n"+m_rstr(f_High[tableIndex+rowIndex],11," ");
			rowIndex=rowIndex+1;
		}
		if(f_CreditsOn==0 && f_BadgesOn==0){
			m_Text(20.0f+(bb_.bb__jscrw-f_BarWide-(float)(f_MenuIn*4)),60.0f,t_ftxto,0.0f,0.0f);
		}
		m_SetCol(200.0f,255.0f,100.0f,1.0f);
		m_SetSize(1.5f,-3717.0f);
		tableIndex=tableIndex+30;
		t_ftxto="Last "+String.valueOf(listCount);
		if(listCount==1){
			t_ftxto="Last";
		}
		rowIndex=0;
		while(rowIndex<=listCount-1){
			t_ftxto=t_ftxto+"\\n"+m_rstr(f_High[tableIndex+rowIndex],11," ");
			rowIndex=rowIndex+1;
		}
		if(f_CreditsOn==0 && f_BadgesOn==0){
			m_Text(20.0f+(bb_.bb__jscrw-f_BarWide-(float)(f_MenuIn*4)),20.0f+bb_.bb__jscrh/2.0f,t_ftxto,0.0f,0.0f);
		}
		// Landscape lays the three mode buttons out in a row and portrait in a column. A tap
		// starts a game of that type (mode 11), and a translucent frame 15 marks the selected
		// type.
		if(f_Orientation==1){
			m_ResetDraw();
			m_SetSize(1.5f,-3717.0f);
			m_Alpha(1.0f);
			if(m_Button(95,bb_.bb__jscrw*0.2f,bb_.bb__jscrh*0.7f-(float)(f_MenuIn*8),0)!=0 && f_mdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
				f_GameMode=11;
				f_mdis=1;
				f_kdis=1;
				f_GameType=1;
				m_PlaySFX(98,1.0f,0.5f,0.0f);
			}
			if(f_GameType==1){
				m_Alpha(0.75f);
				m_DrawImg(95,bb_.bb__jscrw*0.2f,bb_.bb__jscrh*0.7f-(float)(f_MenuIn*8),15.0f);
			}
			m_Alpha(1.0f);
			if(m_Button(95,bb_.bb__jscrw*0.4f,bb_.bb__jscrh*0.7f-(float)(f_MenuIn*12),1)!=0 && f_mdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
				f_GameMode=11;
				f_mdis=1;
				f_kdis=1;
				f_GameType=2;
				m_PlaySFX(98,1.0f,0.5f,0.0f);
			}
			if(f_GameType==2){
				m_Alpha(0.75f);
				m_DrawImg(95,bb_.bb__jscrw*0.4f,bb_.bb__jscrh*0.7f-(float)(f_MenuIn*12),15.0f);
			}
			m_Alpha(1.0f);
			if(m_Button(95,bb_.bb__jscrw*0.6f,bb_.bb__jscrh*0.7f-(float)(f_MenuIn*10),2)!=0 && f_mdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
				f_GameMode=11;
				f_mdis=1;
				f_kdis=1;
				f_GameType=3;
				m_PlaySFX(98,1.0f,0.5f,0.0f);
			}
			if(f_GameType==3){
				m_Alpha(0.75f);
				m_DrawImg(95,bb_.bb__jscrw*0.6f,bb_.bb__jscrh*0.7f-(float)(f_MenuIn*10),15.0f);
			}
			m_ResetDraw();
		}
		if(f_Orientation==0){
			m_ResetDraw();
			m_SetSize(1.5f,-3717.0f);
			m_Alpha(1.0f);
			if(m_Button(95,bb_.bb__jscrw*0.3f-(float)(f_MenuIn*8),bb_.bb__jscrh*0.45f,0)!=0 && f_mdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
				f_GameMode=11;
				f_mdis=1;
				f_kdis=1;
				f_GameType=1;
				m_PlaySFX(98,1.0f,0.5f,0.0f);
			}
			if(f_GameType==1){
				m_Alpha(0.75f);
				m_DrawImg(95,bb_.bb__jscrw*0.3f-(float)(f_MenuIn*8),bb_.bb__jscrh*0.45f,15.0f);
			}
			m_Alpha(1.0f);
			if(m_Button(95,bb_.bb__jscrw*0.3f,bb_.bb__jscrh*0.65f-(float)(f_MenuIn*12),1)!=0 && f_mdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
				f_GameMode=11;
				f_mdis=1;
				f_kdis=1;
				f_GameType=2;
				m_PlaySFX(98,1.0f,0.5f,0.0f);
			}
			if(f_GameType==2){
				m_Alpha(0.75f);
				m_DrawImg(95,bb_.bb__jscrw*0.3f,bb_.bb__jscrh*0.65f-(float)(f_MenuIn*12),15.0f);
			}
			m_Alpha(1.0f);
			if(m_Button(95,bb_.bb__jscrw*0.3f+(float)(f_MenuIn*8),bb_.bb__jscrh*0.85f,2)!=0 && f_mdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
				f_GameMode=11;
				f_mdis=1;
				f_kdis=1;
				f_GameType=3;
				m_PlaySFX(98,1.0f,0.5f,0.0f);
			}
			if(f_GameType==3){
				m_Alpha(0.75f);
				m_DrawImg(95,bb_.bb__jscrw*0.3f+(float)(f_MenuIn*8),bb_.bb__jscrh*0.85f,15.0f);
			}
			m_ResetDraw();
		}
		// Up or left lowers the type and down or right raises it, within 1 to 3. f_kdis stops
		// further steps until every key is released.
		if((m_PlayKey(0)!=0 || m_PlayKey(3)!=0) && f_GameType>1 && f_kdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
			f_kdis=1;
			f_GameType-=1;
			m_PlaySFX(98,0.8f,0.5f,0.0f);
		}
		if((m_PlayKey(8)!=0 || m_PlayKey(5)!=0) && f_GameType<3 && f_kdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
			f_kdis=1;
			f_GameType+=1;
			m_PlaySFX(98,1.2f,0.5f,0.0f);
		}
		// Any action key starts a game with the type currently chosen.
		if((m_PlayKey(10)!=0 || m_PlayKey(11)!=0 || m_PlayKey(12)!=0 || m_PlayKey(13)!=0 || m_PlayKey(14)!=0 || m_PlayKey(15)!=0 || m_PlayKey(16)!=0 || m_PlayKey(17)!=0) && f_kdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
			f_GameMode=11;
			f_mdis=1;
			f_kdis=1;
			m_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		m_ResetDraw();
		m_SetSize(0.5f,-3717.0f);
		// The small logo opens the credits box. Its sound plays at full volume, unlike the menu
		// clicks.
		if(m_Button(93,bb_.bb__jscrw-70.0f,bb_.bb__jscrh-40.0f-(float)(f_MenuIn*4),0)!=0 && f_mdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
			f_mdis=1;
			m_PlaySFX(99,1.0f,1.0f,0.0f);
			f_CreditsOn=1;
		}
		return 0;
	}
	public int m_GC_PostScore(int t_fn,int t_fs){
		return 0;
	}
	int f_u;
	public int m_GC_Badges(){
		return 0;
	}
	int f_Score;
	/**
	 * Puts the final score into the best list of its type at the first entry it strictly beats,
	 * moving lower entries down and dropping the tenth. Example: [500,300,100,0,...] with 300
	 * becomes [500,300,300,100,...]. The most-recent list always shifts and takes the score at its
	 * head, then everything is saved.
	 */
	public int m_LoadMenu(){
		tableIndex=(f_GameType-1)*10;
		f_u=-1;
		loopIndex=0;
		while(loopIndex<=9){
			if(f_Score>f_High[tableIndex+loopIndex] && f_u==-1){
				f_u=loopIndex;
			}
			loopIndex=loopIndex+1;
		}
		if(f_u>-1){
			loopIndex=9;
			while(loopIndex>=f_u+1){
				f_High[tableIndex+loopIndex]=f_High[tableIndex+(loopIndex-1)];
				loopIndex=loopIndex-1;
			}
			f_High[tableIndex+f_u]=f_Score;
		}
		m_GC_PostScore(f_GameType,f_High[tableIndex]);
		m_GC_Badges();
		tableIndex=tableIndex+30;
		loopIndex=9;
		while(loopIndex>=1){
			f_High[tableIndex+loopIndex]=f_High[tableIndex+(loopIndex-1)];
			loopIndex=loopIndex-1;
		}
		f_High[tableIndex]=f_Score;
		m_Save();
		return 0;
	}
	/**
	 * Ten floats per particle: type (0 means free), x, y, x speed, y speed, angle, spin and alpha.
	 * Loops scan slots 0 to 100, indexes up to 1007.
	 */
	float[] f_Part=new float[1024];
	public int m_Oval(float t_fx,float t_fy,float t_fw,float t_fh){
		if(f_sprtup<37485){
			f_sprt[f_sprtup]=-3716.0f;
			f_sprt[f_sprtup+1]=t_fx;
			f_sprt[f_sprtup+2]=t_fy;
			f_sprt[f_sprtup+6]=0.0f;
			f_sprt[f_sprtup+4]=t_fw;
			f_sprt[f_sprtup+5]=t_fh;
			f_sprt[f_sprtup+3]=f_J_Rot;
			f_sprt[f_sprtup+7]=f_J_A;
			f_sprt[f_sprtup+10]=f_J_R;
			f_sprt[f_sprtup+11]=f_J_G;
			f_sprt[f_sprtup+12]=f_J_B;
			f_sprtup+=15;
		}
		return 0;
	}
	/**
	 * Draws the loading or start screen. f_u is the smaller virtual side, and f_wr turns 16
	 * degrees per call. With t_fn 1, two rings of 11 dots fading along their length circle the
	 * centre; with t_fn 0, a prompt is shown.
	 */
	public int m_WaitStart(int t_fn){
		m_CLS2D(40.0f,40.0f,80.0f,1.0f);
		f_u=(int)(bb_.bb__jscrw);
		if(bb_.bb__jscrh<bb_.bb__jscrw){
			f_u=(int)(bb_.bb__jscrh);
		}
		f_wr+=16;
		if(t_fn==1){
			loopIndex=0;
			while(loopIndex<=10){
				m_SetCol(250.0f,250.0f,250.0f,(float)(loopIndex)/10.0f);
				m_Oval(bb_.bb__jscrw*0.5f+(float)(Math.sin((f_wr+180+loopIndex*16)*bb_std_lang.D2R))*(float)(f_u)*0.25f,bb_.bb__jscrh*0.5f-(float)(Math.cos((f_wr+180+loopIndex*16)*bb_std_lang.D2R))*(float)(f_u)*0.25f,8.0f,8.0f);
				loopIndex=loopIndex+1;
			}
		}
		m_SetCol(255.0f,255.0f,0.0f,0.8f);
		m_Oval(bb_.bb__jscrw*0.5f,bb_.bb__jscrh*0.5f,(float)(f_u)*0.3f,(float)(f_u)*0.3f);
		m_SetCol(250.0f,160.0f,60.0f,0.7f);
		m_Rect(0.0f,bb_.bb__jscrh*0.4f,bb_.bb__jscrw,bb_.bb__jscrh*0.2f);
		m_ResetDraw();
		m_DrawImg(93,bb_.bb__jscrw*0.5f,bb_.bb__jscrh*0.48f,0.0f);
		if(t_fn==1){
			loopIndex=0;
			while(loopIndex<=10){
				m_SetCol(50.0f,50.0f,50.0f,(float)(loopIndex)/10.0f);
				m_Oval(bb_.bb__jscrw*0.5f+(float)(Math.sin((f_wr+loopIndex*16)*bb_std_lang.D2R))*(float)(f_u)*0.25f,bb_.bb__jscrh*0.5f-(float)(Math.cos((f_wr+loopIndex*16)*bb_std_lang.D2R))*(float)(f_u)*0.25f,8.0f,8.0f);
				loopIndex=loopIndex+1;
			}
		}
		if(t_fn==0){
			m_SetSize(1.0f,-3717.0f);
			m_SetCol(0.0f,0.0f,0.0f,0.2f);
			m_Oval(bb_.bb__jscrw*0.5f,bb_.bb__jscrh*0.7f,136.0f,24.0f);
			m_Oval(bb_.bb__jscrw*0.5f,bb_.bb__jscrh*0.7f,132.0f,20.0f);
			m_Oval(bb_.bb__jscrw*0.5f,bb_.bb__jscrh*0.7f,128.0f,16.0f);
			m_SetSize(2.0f,-3717.0f);
			m_SetCol(255.0f,255.0f,255.0f,1.0f);
			m_Text(bb_.bb__jscrw*0.5f,bb_.bb__jscrh*0.7f," Click to Start",1.0f,0.8f);
		}
		// Only a fresh click inside the central half of the screen counts. It returns to the menu
		// and reloads assets through m_Reload, which sets f_J_Loader again.
		if(t_fn==0 && f_mdAll2>0 && f_mx>bb_.bb__jscrw*0.25f && f_my>bb_.bb__jscrh*0.25f && f_mx<bb_.bb__jscrw*0.75f && f_my<bb_.bb__jscrh*0.75f){
			f_mdis=1;
			f_GameMode=1;
			m_Reload();
			bb_app.bb_app_SetUpdateRate(60);
		}
		return 0;
	}
	/**
	 * Inclusive random integer. The upper bound gets 0.99 added before flooring, so m_Rand(1,3)
	 * gives 1, 2 or 3.
	 */
	public int m_Rand(float t_fa,float t_fb){
		return (int)((float)(Math.floor(bb_random.bb_random_Rnd2(t_fa,0.99f+t_fb))));
	}
	public int m_SetRot(float t_fr){
		// The angle is stored negated, so positive arguments turn the other way in the queue.
		f_J_Rot=-t_fr;
		return 0;
	}
	/**
	 * Uses only t_fw. A touch counts when it is within half of t_fw of the centre on both axes and
	 * closer than t_fw.
	 */
	public int m_MouseIn_Radius(float t_fx,float t_fy,float t_fw,float t_fh){
		int t_fo=0;
		loopIndex=0;
		while(loopIndex<=9){
			if(f_td[loopIndex]!=0){
				if(f_tx[loopIndex]>t_fx-t_fw*0.5f && f_ty[loopIndex]>t_fy-t_fw*0.5f && f_tx[loopIndex]<t_fw*0.5f+t_fx && f_ty[loopIndex]<t_fw*0.5f+t_fy){
					float t_dist=(f_tx[loopIndex]-t_fx)*(f_tx[loopIndex]-t_fx)+(f_ty[loopIndex]-t_fy)*(f_ty[loopIndex]-t_fy);
					if(t_dist<t_fw*t_fw){
						t_fo=1;
					}
				}
			}
			loopIndex=loopIndex+1;
		}
		return t_fo;
	}
	/**
	 * Places four particles. Each scan keeps the last free slot it finds, and when none is free
	 * that particle is skipped. Speeds are random within ±12, spin within ±8 and alpha from 0.8 to
	 * 1.
	 */
	public int m_Burst(float t_fx,float t_fy,int t_ft){
		int t_fn=1;
		while(t_fn<=4){
			// Find a free particle slot (10 floats per particle)
			int t_ff=-1;
			int t_fm=0;
			while(t_fm<=100){
				if(f_Part[t_fm*10]==0.0f){
					t_ff=t_fm*10;
				}
				t_fm=t_fm+1;
			}
			if(t_ff>-1){
				f_Part[t_ff]=(float)(t_ft);
				f_Part[t_ff+1]=t_fx;
				f_Part[t_ff+2]=t_fy;
				f_Part[t_ff+3]=bb_random.bb_random_Rnd2(-12.0f,12.0f);
				f_Part[t_ff+4]=bb_random.bb_random_Rnd2(-12.0f,12.0f);
				f_Part[t_ff+5]=bb_random.bb_random_Rnd3(360.0f);
				f_Part[t_ff+6]=bb_random.bb_random_Rnd2(-8.0f,8.0f);
				f_Part[t_ff+7]=bb_random.bb_random_Rnd2(0.8f,1.0f);
			}
			t_fn=t_fn+1;
		}
		return 0;
	}
	/**
	 * Cell (x,y) starts at (y*50+x)*10, so rows are 50 cells apart even though the board is 10x6.
	 * Index 6250 is cell (25,12), outside the board and left at zero, and m_Game uses it as a
	 * neighbour for edge cells.
	 */
	float[] f_Grid=new float[25000];
	int f_ID;
	int f_IDAbove;
	int f_IDBelow;
	int f_TopBlock;
	int f_RoundScore;
	int f_RoundTarget;
	int f_DidBeat;
	/**
	 * Reseeds from the clock and throws away 100 draws. It adds the round score to the total and
	 * raises the target to round*type*10; example: type 2, round 3 needs 60. Each new block gets a
	 * fall offset of y-10, so the board drops in from above. Setting the moving flags and f_mdis
	 * keeps the first frames from taking picks.
	 */
	public int m_NewRound(){
		f_DidBeat=0;
		bb_random.bb_random_Seed=bb_app.bb_app_Millisecs();
		loopIndex=1;
		while(loopIndex<=100){
			f_a=m_Rand(1.0f,10.0f);
			loopIndex=loopIndex+1;
		}
		f_Score+=f_RoundScore;
		f_Round+=1;
		f_RoundScore=0;
		f_RoundTarget=f_Round*(f_GameType*10);
		// Each grid cell uses 10 floats: block type, fall offset, spin, selected, matched
		f_x=0;
		while(f_x<=f_gw-1){
			f_y=0;
			while(f_y<=f_gh-1){
				f_ID=(f_y*50+f_x)*10;
				f_Grid[f_ID]=(float)(m_Rand(1.0f,(float)(f_TopBlock)));
				f_Grid[f_ID+2]=(float)(f_y-10);
				f_Grid[f_ID+5]=0.0f;
				f_Grid[f_ID+6]=0.0f;
				f_Grid[f_ID+7]=0.0f;
				f_y=f_y+1;
			}
			f_x=f_x+1;
		}
		f_ComboMax=90;
		f_Combo=0;
		f_ComboTick=0.0f;
		f_MaxTick=900;
		f_RoundTick=f_MaxTick;
		f_RoundOver=0;
		f_mdis=1;
		f_Moving=1;
		f_Moved=1;
		return 0;
	}
	int f_gw;
	int f_gh;
	float f_cx;
	float f_cy;
	int f_Moving;
	int f_Moved;
	int selectedBadge;
	int f_Matched;
	int f_OnScreen;
	int listCount;
	int f_RoundOver;
	int f_Combo;
	float f_ComboTick;
	float f_dx;
	float f_dy;
	int f_LX;
	int f_LY;
	int f_LT;
	int f_HM;
	int f_ComboMax;
	int f_RoundTick;
	int f_MaxTick;
	int dragDelta;
	int f_ShowScore;
	/**
	 * One frame of play: lay out and animate the board, apply gravity and refills, take drag
	 * picks, judge a release, run the round and combo timers, clear matches, advance particles,
	 * handle round end and draw the score.
	 */
	public int m_Game(){
		m_CLSMe(f_Round%9);
		// Block scale fits f_gw columns and f_gh+2 rows of 32-unit cells, with the axes swapped in
		// portrait. Example: 640x360 gives min(2, 1.40625), so 1.40625.
		float t_fz=bb_.bb__jscrw/(float)(f_gw)/32.0f;
		if(bb_.bb__jscrh/(float)(f_gh+2)/32.0f<t_fz){
			t_fz=bb_.bb__jscrh/(float)(f_gh+2)/32.0f;
		}
		if(f_Orientation==0){
			t_fz=bb_.bb__jscrw/(float)(f_gh)/32.0f;
			if(bb_.bb__jscrh/(float)(f_gw+2)/32.0f<t_fz){
				t_fz=bb_.bb__jscrh/(float)(f_gw+2)/32.0f;
			}
		}
		f_cx=bb_.bb__jscrw/2.0f-((float)(f_gw)-1.0f)*t_fz*16.0f;
		f_cy=bb_.bb__jscrh/2.0f-((float)(f_gh)-2.0f)*t_fz*16.0f;
		if(f_Orientation==0){
			f_cx=bb_.bb__jscrw/2.0f-((float)(f_gh)-1.0f)*t_fz*16.0f;
			f_cy=bb_.bb__jscrh/2.0f-((float)(f_gw)-2.0f)*t_fz*16.0f;
		}
		f_c=0;
		lastChar=0;
		m_SetSize(t_fz,-3717.0f);
		// f_Moved keeps whether anything moved last frame. selectedBadge is reused as an
		// input-allowed flag: it is cleared while blocks move or after the round has ended with no
		// combo left.
		f_Moved=f_Moving;
		f_Moving=0;
		selectedBadge=1;
		f_Matched=0;
		f_OnScreen=0;
		listCount=0;
		if(f_Moved==1){
			selectedBadge=0;
		}
		if(f_RoundOver>0 && f_Combo==0 && f_ComboTick<1.0f){
			selectedBadge=0;
		}
		f_x=0;
		while(f_x<=f_gw-1){
			f_y=0;
			while(f_y<=f_gh-1){
				if(f_Grid[f_ID+7]==1.0f){
					f_Matched+=1;
				}
				f_c=0;
				// f_c marks the top row (the left column in portrait), where new blocks appear
				// instead of being pulled from above.
				if(f_y==0){
					f_c=1;
				}
				f_ID=(f_y*50+f_x)*10;
				f_IDAbove=((f_y-1)*50+f_x)*10;
				f_IDBelow=((f_y+1)*50+f_x)*10;
				if(f_Orientation==0){
					f_IDAbove=(f_y*50+(f_x-1))*10;
					f_IDBelow=(f_y*50+(f_x+1))*10;
					f_c=0;
					if(f_x==0){
						f_c=1;
					}
				}
				if(f_IDAbove<0){
					f_IDAbove=6250;
				}
				if(f_IDBelow>6250){
					f_IDBelow=6250;
				}
				// An empty, settled cell takes all ten floats of the settled cell above it and
				// starts at offset -1, so the block slides down one cell.
				if(f_Grid[f_ID]==0.0f && f_Grid[f_ID+2]==0.0f && f_Grid[f_IDAbove+2]==0.0f && f_c==0){
					listCount=0;
					while(listCount<=9){
						f_Grid[f_ID+listCount]=f_Grid[f_IDAbove+listCount];
						f_Grid[f_IDAbove+listCount]=0.0f;
						listCount=listCount+1;
					}
					f_Grid[f_ID+2]=-1.0f;
					f_Moving=1;
				}
				// An empty top cell gets a new random block starting four cells above.
				if(f_Grid[f_ID]==0.0f && f_Grid[f_ID+2]==0.0f && f_Grid[f_IDAbove+2]==0.0f && f_c==1){
					f_Grid[f_ID]=(float)(m_Rand(1.0f,(float)(f_TopBlock)));
					f_Grid[f_ID+2]=-4.0f;
					f_Moving=1;
				}
				if(f_Grid[f_ID+5]>0.0f){
					listCount=1;
				}
				f_dx=(float)(f_x)*(t_fz*32.0f)+f_cx;
				f_dy=(float)(f_y)*(t_fz*32.0f)+f_cy;
				if(f_Orientation==0){
					f_dx=(float)(f_y)*(t_fz*32.0f)+f_cx;
					f_dy=(float)(f_x)*(t_fz*32.0f)+f_cy;
				}
				f_dy+=f_Grid[f_ID+2]*(t_fz*32.0f);
				// Below -1 an offset gains an extra 0.3 to 0.6 per frame, and every negative
				// offset gains 0.08 to 0.14, stopping at 0. Positive offsets, set to 0.25 at round
				// end, keep growing, so blocks fall off screen.
				if(f_Grid[f_ID+2]<-1.0f){
					f_Moving=1;
					f_Grid[f_ID+2]=f_Grid[f_ID+2]+bb_random.bb_random_Rnd2(0.3f,0.6f);
				}
				if(f_Grid[f_ID+2]<0.0f){
					f_Moving=1;
					f_Grid[f_ID+2]=f_Grid[f_ID+2]+bb_random.bb_random_Rnd2(0.08f,0.14f);
					if(f_Grid[f_ID+2]>0.0f){
						f_Grid[f_ID+2]=0.0f;
					}
				}
				if(f_Grid[f_ID+2]>0.0f){
					f_Grid[f_ID+2]=f_Grid[f_ID+2]+bb_random.bb_random_Rnd2(0.2f,0.6f);
				}
				m_Alpha(0.9f);
				if(f_Grid[f_ID+6]==1.0f){
					m_Alpha(1.0f);
				}
				m_SetRot(f_Grid[f_ID+5]);
				if((float)(Math.floor(f_Grid[f_ID]))>0.0f){
					m_DrawImg(1,f_dx,f_dy,(float)(Math.floor(f_Grid[f_ID]))-1.0f);
				}
				// Selected blocks turn 24 to 32 degrees per frame up to 180, and others turn back
				// toward 0. Matched blocks are held at 180 and drawn with a green ring.
				if(f_Grid[f_ID+6]==1.0f){
					lastChar=1;
					f_Grid[f_ID+5]=f_Grid[f_ID+5]+bb_random.bb_random_Rnd2(24.0f,32.0f);
				}
				if(f_Grid[f_ID+6]==0.0f){
					f_Grid[f_ID+5]=f_Grid[f_ID+5]-bb_random.bb_random_Rnd2(24.0f,32.0f);
				}
				if(f_Grid[f_ID+5]>180.0f){
					f_Grid[f_ID+5]=180.0f;
				}
				if(f_Grid[f_ID+5]<0.0f){
					f_Grid[f_ID+5]=0.0f;
				}
				if(f_Grid[f_ID+7]==1.0f){
					f_Grid[f_ID+5]=180.0f;
					m_SetCol(0.0f,105.0f,0.0f,0.25f);
					m_Oval(f_dx,f_dy,20.0f*t_fz,20.0f*t_fz);
					m_SetCol(100.0f,255.0f,100.0f,0.5f);
					m_SetSize(1.0f,-3717.0f);
					m_Oval(f_dx,f_dy,18.0f*t_fz,18.0f*t_fz);
					m_SetSize(t_fz,-3717.0f);
					m_SetCol(255.0f,255.0f,255.0f,1.0f);
				}
				// Stays 0 only when every block is more than 64 units below the screen; round end
				// waits for that.
				if(f_dy<bb_.bb__jscrh+64.0f){
					f_OnScreen=1;
				}
				// Select a touched block if it neighbours the last one and has the same type
				if(f_mdAll>0 && m_MouseIn_Radius(f_dx,f_dy,28.0f*t_fz,28.0f*t_fz)!=0 && f_Grid[f_ID+7]==0.0f && f_Grid[f_ID+6]==0.0f && f_mdis==0 && selectedBadge==1){
					// The first pick may be any block. Each later pick must share a row or column
					// with the previous one, sit next to it and have the same type. Example: after
					// (3,2) of type 4, (4,2) of type 4 is taken but (4,3) is not. Each pick raises
					// the click pitch by 0.1.
					if(f_LX==-1 || (f_LX==f_x-1 || f_LX==f_x+1) && f_LY==f_y || (f_LY==f_y-1 || f_LY==f_y+1) && f_LX==f_x){
						if(f_LT==f_Grid[f_ID] || f_LX==-1){
							f_LT=(int)(f_Grid[f_ID]);
							f_Grid[f_ID+6]=1.0f;
							f_HM+=1;
							m_PlaySFX(4,0.5f+(float)(f_HM)/10.0f,1.0f,0.0f);
							f_LX=f_x;
							f_LY=f_y;
						}
					}
				}
				f_y=f_y+1;
			}
			f_x=f_x+1;
		}
		// Releasing the press ends the chain, so the next press starts a new one.
		if(f_mdAll<1){
			f_LX=-1;
			f_LY=-1;
			f_LT=-1;
		}
		// On release with something selected, the selection is checked. f_a and wordIndex
		// collect the shared column and row, f_c the shared type, and f_n the count.
		if(f_mdAll<1 && lastChar>0){
			f_a=-1;
			wordIndex=-1;
			f_n=0;
			f_c=-1;
			f_x=0;
			while(f_x<=f_gw-1){
				f_y=0;
				while(f_y<=f_gh-1){
					f_ID=(f_y*50+f_x)*10;
					if(f_Grid[f_ID+6]==1.0f){
						// -2 marks a selection that spans more than one column; wordIndex does the
						// same for rows and f_c for types.
						if(f_a>-1 && f_a!=f_x){
							f_a=-2;
						}
						if(wordIndex>-1 && wordIndex!=f_y){
							wordIndex=-2;
						}
						if(f_c>-1 && f_c!=f_Grid[f_ID]){
							f_c=-2;
						}
						if(f_c>-1 && f_c==f_Grid[f_ID]){
							f_n+=1;
						}
						if(f_c==-1){
							f_n=1;
							f_c=(int)(f_Grid[f_ID]);
						}
						if(f_a==-1){
							f_a=f_x;
						}
						if(wordIndex==-1){
							wordIndex=f_y;
						}
					}
					f_y=f_y+1;
				}
				f_x=f_x+1;
			}
			f_b=0;
			// Three or more selected blocks of one type make a match. Example: 4 picks of type 2
			// give f_n 4 and f_c 2, so f_b becomes 1.
			if(f_c>-1 && f_n>2){
				f_b=1;
			}
			if(f_c<0){
				f_b=0;
			}
			bb_std_lang.debugLog("Found 3+ = "+String.valueOf(f_b)+","+String.valueOf(f_n)+","+String.valueOf(f_c));
			if(f_b==1){
				// Match pitch is 0.5 plus 0.1 per combo step, capped at 2.5; example: combo 25
				// would give 3.0 and is capped.
				float t_fp=0.5f;
				t_fp+=(float)(f_Combo)*0.1f;
				if(t_fp>2.5f){
					t_fp=2.5f;
				}
				m_PlaySFX(3,t_fp,1.0f,0.0f);
			}
			if(f_c>-1 && f_b==0){
				m_PlaySFX(5,1.0f,1.0f,0.0f);
			}
			// Clears every selection. On a match the picked cells are marked matched, which keeps
			// them turned and ringed until the combo timer runs out.
			f_x=0;
			while(f_x<=f_gw-1){
				f_y=0;
				while(f_y<=f_gh-1){
					f_ID=(f_y*50+f_x)*10;
					if(f_Grid[f_ID+6]==1.0f){
						f_Grid[f_ID+6]=0.0f;
						f_Grid[f_ID+7]=0.0f;
						if(f_b==1){
							f_Grid[f_ID+7]=1.0f;
						}
					}
					f_y=f_y+1;
				}
				f_x=f_x+1;
			}
			// Each match refills the combo timer to 90 and raises the combo count.
			if(f_b==1){
				f_ComboTick=(float)(f_ComboMax);
				f_Combo+=1;
			}
			f_HM=0;
		}
		// Timer bar colour in 0-255 units, each divided by 4 in integer maths. With 900 ticks
		// left, green is capped at 255 and gives 63 and blue 31; below 255 ticks the bar grows
		// redder.
		f_a=255;
		tableIndex=f_RoundTick;
		if(tableIndex>255){
			tableIndex=255;
		}
		bitIndex=tableIndex/2;
		m_SetCol((float)(f_a/4),(float)(tableIndex/4),(float)(bitIndex/4),0.85f);
		// The round clock only runs while nothing is moving, so falling animations do not use up
		// play time.
		if(f_Moving==0){
			f_RoundTick-=1;
		}
		if(f_RoundTick<0){
			f_RoundTick=0;
			if(f_RoundOver==0){
				f_RoundOver=1;
			}
		}
		// Bar length is proportional to what remains. Example: width 640 with 450 of 900 ticks
		// left gives 576/900*450=288.
		f_b=(int)((bb_.bb__jscrw-64.0f)/(float)(f_MaxTick)*(float)(f_RoundTick));
		m_Rect(32.0f,4.0f,(float)(f_b),24.0f);
		f_b=(int)((bb_.bb__jscrw-64.0f)/(float)(f_ComboMax)*f_ComboTick);
		m_SetCol(0.0f,80.0f,0.0f,0.85f);
		m_Rect(32.0f,28.0f,(float)(f_b),24.0f);
		// The combo timer drops 1 per frame while nothing is pressed, plus combo/8 while above 5;
		// example: combo 8 drops 2 per frame when released.
		if(f_mdAll<1){
			f_ComboTick-=1.0f;
		}
		if(f_ComboTick>5.0f){
			f_ComboTick-=(float)(f_Combo)/8.0f;
		}
		// When the combo timer runs out, every matched cell bursts into particles and is emptied
		// for gravity to refill. The round score gains combo times the matched count from this
		// frame's pass; example: combo 3 with 9 matched gives 27.
		if(f_ComboTick<0.0f){
			if(f_Combo>0){
				dragDelta=0;
				f_x=0;
				while(f_x<=f_gw-1){
					f_y=0;
					while(f_y<=f_gh-1){
						f_ID=(f_y*50+f_x)*10;
						if(f_Grid[f_ID+7]==1.0f){
							f_dx=(float)(f_x)*(t_fz*32.0f)+f_cx;
							f_dy=(float)(f_y)*(t_fz*32.0f)+f_cy;
							if(f_Orientation==0){
								f_dx=(float)(f_y)*(t_fz*32.0f)+f_cx;
								f_dy=(float)(f_x)*(t_fz*32.0f)+f_cy;
							}
							dragDelta=1;
							m_Burst(f_dx,f_dy,(int)(f_Grid[f_ID]));
							f_Moved=1;
							listCount=1;
							f_OnScreen=1;
							f_Moving=1;
							f_Grid[f_ID+5]=0.0f;
							f_Grid[f_ID+6]=0.0f;
							f_Grid[f_ID+7]=0.0f;
							f_Grid[f_ID]=0.0f;
						}
						f_y=f_y+1;
					}
					f_x=f_x+1;
				}
				f_RoundScore+=f_Combo*f_Matched;
				if(dragDelta==1){
					m_PlaySFX(2,1.0f,1.0f,0.0f);
				}
				f_Combo=0;
			}
			f_ComboTick=0.0f;
		}
		// The passed-target sound plays once per round, as soon as the banked score plus the
		// pending combo value exceeds the target.
		if(f_RoundScore+f_Combo*f_Matched>f_RoundTarget && f_DidBeat==0){
			f_DidBeat=1;
			m_PlaySFX(8,1.0f,1.0f,0.0f);
		}
		m_ResetDraw();
		m_SetSize(0.5f*t_fz,-3717.0f);
		loopIndex=0;
		while(loopIndex<=100){
			// A live particle moves by its speed, turns by its spin and fades by 0.01 to 0.02 per
			// frame. It is freed once it is 32 units off screen or nearly transparent.
			if(f_Part[loopIndex*10]>0.0f){
				f_Part[loopIndex*10+1]=f_Part[loopIndex*10+1]+f_Part[loopIndex*10+3];
				f_Part[loopIndex*10+2]=f_Part[loopIndex*10+2]+f_Part[loopIndex*10+4];
				f_Part[loopIndex*10+5]=f_Part[loopIndex*10+5]+f_Part[loopIndex*10+6];
				m_Alpha(f_Part[loopIndex*10+7]);
				f_Part[loopIndex*10+7]=f_Part[loopIndex*10+7]-bb_random.bb_random_Rnd2(0.01f,0.02f);
				m_SetRot(f_Part[loopIndex*10+5]);
				m_DrawImg(1,f_Part[loopIndex*10+1],f_Part[loopIndex*10+2],f_Part[loopIndex*10]-1.0f);
				if(f_Part[loopIndex*10+1]<-32.0f || f_Part[loopIndex*10+1]>bb_.bb__jscrw+32.0f || f_Part[loopIndex*10+2]<-32.0f || f_Part[loopIndex*10+2]>bb_.bb__jscrh+32.0f || f_Part[loopIndex*10+7]<0.01f){
					f_Part[loopIndex*10]=0.0f;
				}
			}
			loopIndex=loopIndex+1;
		}
		m_ResetDraw();
		// Round end starts once time and combo are spent, nothing moved last frame and no block is
		// turning. Every offset is set to 0.25 so the board falls away, and a win or lose sound
		// plays once.
		if(f_ComboTick<1.0f && f_RoundTick<1 && f_RoundOver<2 && f_Moved==0 && listCount==0){
			f_RoundOver=2;
			f_x=0;
			while(f_x<=f_gw-1){
				f_y=0;
				while(f_y<=f_gh-1){
					f_ID=(f_y*50+f_x)*10;
					f_Grid[f_ID+2]=0.25f;
					f_y=f_y+1;
				}
				f_x=f_x+1;
			}
			f_OnScreen=1;
			f_b=0;
			if(f_RoundScore>=f_RoundTarget){
				f_b=1;
			}
			if(f_b==1){
				m_PlaySFX(7,1.0f,1.0f,0.0f);
			}
			if(f_b==0){
				m_PlaySFX(6,1.0f,1.0f,0.0f);
			}
		}
		// After the board has left the screen, a met target starts the next round. A miss adds the
		// round score once and sets f_EndofGame, which brings up the game-over overlay.
		if(f_ComboTick<1.0f && f_RoundTick<1 && f_RoundOver==2 && f_OnScreen==0){
			f_b=0;
			if(f_RoundScore>=f_RoundTarget){
				f_b=1;
			}
			if(f_b==1){
				m_NewRound();
			}
			if(f_b==0 && f_EndofGame==0){
				f_Score+=f_RoundScore;
			}
			if(f_b==0){
				f_EndofGame=1;
			}
		}
		// The shown score closes a sixth of the gap each frame; example: a gap of 100 steps by 16.
		// Integer division gives no step once the gap is under 6, so it snaps to the total then.
		f_ShowScore-=(f_ShowScore-f_Score)/6;
		if(bb_math.bb_math_Abs(f_ShowScore-f_Score)<6){
			f_ShowScore=f_Score;
		}
		m_SetCol(255.0f,255.0f,255.0f,1.0f);
		m_SetSize(2.0f,-3717.0f);
		m_Text(bb_.bb__jscrw/2.0f,24.0f,m_rstr(f_RoundScore,5,"0")+" : "+m_rstr(f_RoundTarget,5,"0"),1.0f,1.4f);
		m_Text(bb_.bb__jscrw,bb_.bb__jscrh-4.0f,m_rstr(f_ShowScore,11,"0"),2.0f,1.8f);
		if(f_Matched>0){
			m_Text(bb_.bb__jscrw/2.0f,48.0f," "+String.valueOf(f_Combo)+" x "+String.valueOf(f_Matched),0.8f,1.4f);
		}
		return 0;
	}
	int f_DPadX;
	int f_DPadY;
	float f_DPadZ;
	int pinchActive;
	int pinchLast;
	int f_PausedMenu;
	int f_EndofGame;
	/**
	 * The panel slides 24 per frame toward half the screen height while opening and back to -64
	 * while closing, and closing clears f_Paused once it passes -32. The backdrop darkens with
	 * distance. The centre button resumes, the left one quits and the right one changes sound
	 * mode. For keys, f_PausedMenu values -1, 0 and 1 select left, centre and right.
	 */
	public int m_PauseMenu(){
		m_ResetDraw();
		m_SetCol(0.0f,0.0f,0.0f,bb_math.bb_math_Abs(f_PausedIn)/(bb_.bb__jscrh*0.8f));
		m_Rect(0.0f,0.0f,bb_.bb__jscrw,bb_.bb__jscrh);
		if(f_PausedMove==1 && (float)(f_PausedIn)<bb_.bb__jscrh/2.0f){
			f_PausedIn+=24;
		}
		if(f_PausedMove==-1 && f_PausedIn>-64){
			f_PausedIn-=24;
		}
		if(f_PausedMove==-1 && f_PausedIn<-32){
			f_Paused=0;
		}
		m_ResetDraw();
		if(f_Orientation==1){
			m_SetCol(255.0f,255.0f,10.0f,0.6f);
			m_Rect(bb_.bb__jscrw/2.0f-128.0f,(float)(f_PausedIn-64),256.0f,8.0f);
			m_SetCol(255.0f,150.0f,10.0f,0.7f);
			m_Rect(bb_.bb__jscrw/2.0f-140.0f,(float)(f_PausedIn-52),280.0f,104.0f);
			m_SetCol(10.0f,150.0f,255.0f,0.6f);
			m_Rect(bb_.bb__jscrw/2.0f-128.0f,(float)(f_PausedIn+56),256.0f,8.0f);
		}
		if(f_Orientation==0){
			m_SetCol(255.0f,255.0f,10.0f,0.6f);
			m_Rect(bb_.bb__jscrw/2.0f-96.0f,(float)(f_PausedIn-92),192.0f,8.0f);
			m_SetCol(255.0f,150.0f,10.0f,0.7f);
			m_Rect(bb_.bb__jscrw/2.0f-128.0f,(float)(f_PausedIn-80),256.0f,160.0f);
			m_SetCol(10.0f,150.0f,255.0f,0.6f);
			m_Rect(bb_.bb__jscrw/2.0f-96.0f,(float)(f_PausedIn+84),192.0f,8.0f);
		}
		m_SetSize(2.0f,-3717.0f);
		m_SetCol(50.0f,50.0f,250.0f,1.0f);
		if(m_Button(97,bb_.bb__jscrw/2.0f,(float)(f_PausedIn),3)!=0 && f_mdis==0){
			f_Paused=1;
			f_PausedMove=-1;
			f_mdis=1;
			m_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		if(f_PausedMenu==0){
			m_SetSize(2.5f,-3717.0f);
			m_SetCol(255.0f,255.0f,100.0f,1.0f);
			m_DrawImg(97,bb_.bb__jscrw/2.0f,(float)(f_PausedIn),6.0f);
			if(m_PlayKey(10)!=0 && f_kdis==0){
				f_Paused=1;
				f_PausedMove=-1;
				f_kdis=1;
				m_PlaySFX(98,1.0f,0.5f,0.0f);
			}
			if((m_PlayKey(3)!=0 || m_PlayKey(0)!=0) && f_kdis==0){
				f_PausedMenu=-1;
				f_kdis=1;
				m_PlaySFX(98,0.8f,0.5f,0.0f);
			}
			if(m_PlayKey(5)!=0 && f_kdis==0){
				f_PausedMenu=1;
				f_kdis=1;
				m_PlaySFX(98,1.2f,0.5f,0.0f);
			}
		}
		m_SetSize(2.0f,-3717.0f);
		m_SetCol(255.0f,50.0f,50.0f,1.0f);
		f_x=(int)(bb_.bb__jscrw/2.0f-140.0f);
		f_y=f_PausedIn-64;
		if(f_Orientation==0){
			f_x=(int)(bb_.bb__jscrw/2.0f-96.0f);
			f_y=f_PausedIn-96;
		}
		// Quitting hides the panel at once and sets f_EndofGame, so m_OnUpdate runs m_GameOver,
		// which later switches to mode 2 to store the score.
		if(m_Button(97,(float)(f_x),(float)(f_y),1)!=0 && f_mdis==0){
			f_Paused=0;
			f_PausedMove=-1;
			f_PausedIn=-64;
			f_EndofGame=1;
			f_mdis=1;
			m_PlaySFX(98,0.5f,0.5f,0.0f);
		}
		if(f_PausedMenu==-1){
			m_SetSize(2.5f,-3717.0f);
			m_SetCol(255.0f,255.0f,100.0f,1.0f);
			m_DrawImg(97,(float)(f_x),(float)(f_y),6.0f);
			if(m_PlayKey(10)!=0 && f_kdis==0){
				f_Paused=0;
				f_PausedMove=-1;
				f_PausedIn=-64;
				f_EndofGame=1;
				f_mdis=1;
				f_kdis=1;
				m_PlaySFX(98,0.5f,0.5f,0.0f);
			}
			if((m_PlayKey(5)!=0 || m_PlayKey(8)!=0) && f_kdis==0){
				f_PausedMenu=0;
				f_kdis=1;
				m_PlaySFX(98,0.8f,0.5f,0.0f);
			}
		}
		m_SetSize(2.0f,-3717.0f);
		m_SetCol(50.0f,250.0f,50.0f,1.0f);
		f_n=4;
		if(f_Set[5]==0){
			f_n=5;
		}
		f_x=(int)(bb_.bb__jscrw/2.0f+140.0f);
		f_y=f_PausedIn-64;
		if(f_Orientation==0){
			f_x=(int)(bb_.bb__jscrw/2.0f+96.0f);
			f_y=f_PausedIn-96;
		}
		if(m_Button(97,(float)(f_x),(float)(f_y),f_n)!=0 && f_mdis==0){
			if(bb_.bb__HasMusic==1){
				f_Set[5]=(f_Set[5]+1)%4;
			}
			if(bb_.bb__HasMusic==0){
				f_Set[5]=1-f_Set[5];
				if(f_Set[5]<0 || f_Set[5]>1){
					f_Set[5]=0;
				}
			}
			f_mdis=1;
			m_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		if(f_Set[5]>0 && f_Set[5]<4 && bb_.bb__HasMusic==1){
			m_SetSize(1.5f,-3717.0f);
			m_SetCol(180.0f,255.0f,255.0f,1.0f);
			m_DrawImg(97,(float)(f_x+20),(float)(f_y),(float)(f_Set[5]+7));
		}
		if(f_PausedMenu==1){
			m_SetSize(2.5f,-3717.0f);
			m_SetCol(255.0f,255.0f,100.0f,1.0f);
			m_DrawImg(97,(float)(f_x),(float)(f_y),6.0f);
			if(m_PlayKey(10)!=0 && f_kdis==0){
				// The keyboard path cycles the mode modulo 4 with music and modulo 2 without.
				f_Set[5]=(f_Set[5]+1)%(bb_.bb__HasMusic==1 ? 4 : 2);
				f_kdis=1;
				m_PlaySFX(98,1.0f,0.5f,0.0f);
			}
			if((m_PlayKey(3)!=0 || m_PlayKey(8)!=0) && f_kdis==0){
				f_PausedMenu=0;
				f_kdis=1;
				m_PlaySFX(98,0.8f,0.5f,0.0f);
			}
		}
		if(m_PlayKey(99)!=0 && f_kdis==0){
			f_kdis=1;
			f_Paused=1;
			f_PausedMove=-1;
			m_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		return 0;
	}
	/**
	 * Runs after m_Game each play frame. The back key or the corner icon opens the pause panel on
	 * its centre item. Resetting f_MenuIn makes the menu slide in again afterwards.
	 */
	public int m_InGame(){
		m_ResetDraw();
		f_MenuIn=-32;
		if(m_PlayKey(99)!=0 && f_Paused==0 && f_kdis==0){
			f_kdis=1;
			f_Paused=1;
			f_PausedMove=1;
			f_PausedMenu=0;
			m_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		if(m_Button(97,16.0f,16.0f,0)!=0 && f_mdis==0 && f_Paused==0){
			f_Paused=1;
			f_PausedMove=1;
			f_mdis=1;
			f_PausedMenu=0;
			m_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		if(f_Paused==1){
			m_PauseMenu();
		}
		return 0;
	}
	/**
	 * Block kinds are type+2, so type 1 uses kinds 1 to 3. The board is 10x6. Round starts at 0
	 * because m_NewRound raises it to 1 and sets the first target to type*10.
	 */
	public int m_LoadGame(){
		f_Score=0;
		f_EndofGame=0;
		f_Ending=0;
		f_GameMode=10;
		f_TopBlock=f_GameType+2;
		f_gw=10;
		f_gh=6;
		f_Round=0;
		f_RoundScore=0;
		m_NewRound();
		return 0;
	}
	/**
	 * Finds the first best-list entry the score equals or beats, leaving its 1-based rank in
	 * loopIndex (0 when there is none), and returns the matching ordinal text.
	 */
	public String m_MyNth(){
		String t_fout="";
		loopIndex=0;
		rowIndex=0;
		while(rowIndex<=9){
			if(f_Score>=f_High[(f_GameType-1)*10+rowIndex] && loopIndex==0){
				loopIndex=rowIndex+1;
			}
			rowIndex=rowIndex+1;
		}
		int t_=loopIndex;
		if(t_==1){
			t_fout="1st!";
		}else{
			if(t_==2){
				t_fout="2nd";
			}else{
				if(t_==3){
					t_fout="3rd";
				}else{
					if(t_==4){
						t_fout="4th";
					}else{
						if(t_==5){
							t_fout="5th";
						}else{
							if(t_==6){
								t_fout="6th";
							}else{
								if(t_==7){
									t_fout="7th";
								}else{
									if(t_==8){
										t_fout="8th";
									}else{
										if(t_==9){
											t_fout="9th";
										}else{
											if(t_==10){
												t_fout="10th";
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return t_fout;
	}
	int f_Ending;
	/**
	 * In mode 10, f_Ending counts up. At 90 it switches to mode 2 to store the score and sets
	 * f_Ending to 75, which then falls by 2 per menu frame to fade out. Fade is f_Ending/40,
	 * capped at 0.7, and the words slide 12 units per tick until 45% of the height; example: tick
	 * 20 gives 0.5 and y 240.
	 */
	public int m_GameOver(){
		if(f_Ending>0){
			float t_fade=(float)(f_Ending)/40.0f;
			if(t_fade>0.7f){
				t_fade=0.7f;
			}
			m_SetCol(0.0f,0.0f,0.0f,t_fade);
			m_Rect(-1.0f,-1.0f,bb_.bb__jscrw+2.0f,bb_.bb__jscrh+2.0f);
			f_y=f_Ending*12;
			if(f_y>bb_.bb__jscrh*0.45f){
				f_y=(int)(bb_.bb__jscrh*0.45f);
			}
			m_ResetDraw();
			m_SetCol(255.0f,255.0f,0.0f,0.5f);
			m_Rect(-1.0f,bb_.bb__jscrh*0.45f-8.0f,(float)(f_y*2),16.0f);
			m_SetCol(255.0f,128.0f,0.0f,0.5f);
			m_Rect(bb_.bb__jscrw-(float)(f_y*2),bb_.bb__jscrh*0.55f-8.0f,(float)(f_y*2+1),16.0f);
			m_ResetDraw();
			m_SetSize(4.0f,-3717.0f);
			m_SetCol(255.0f,180.0f,180.0f,1.0f);
			m_Text(0.35f*bb_.bb__jscrw,(float)(f_y),"GAME",1.0f,1.0f);
			m_Text(0.65f*bb_.bb__jscrw,bb_.bb__jscrh-(float)(f_y),"OVER",1.0f,1.0f);
			m_MyNth();
			if(loopIndex>0){
				m_SetSize(1.0f,-3717.0f);
				m_SetCol(0.0f,125.0f,255.0f,0.5f);
				m_Rect(bb_.bb__jscrw*0.35f,bb_.bb__jscrh-(float)(f_y)/1.5f-16.0f,bb_.bb__jscrw*0.3f,32.0f);
				m_SetSize(2.0f,-3717.0f);
				m_SetCol(100.0f,255.0f,100.0f,1.0f);
				m_Text(bb_.bb__jscrw*0.5f,bb_.bb__jscrh-(float)(f_y)/1.5f,"New Highscore\\n           "+m_MyNth(),0.5f,2.0f);
			}
		}
		if(f_GameMode==10){
			f_Ending+=1;
			if(f_Ending==90){
				f_GameMode=2;
				f_Ending=75;
				f_MusicPlayer.m_JM_Stop(1);
				if(bb_.bb__HasMusic==1){
					f_MusicPlayer.m_JM_Stop(1);
				}
			}
		}
		if(f_GameMode<10){
			f_Ending-=2;
			if(f_Ending<0){
				f_Ending=0;
			}
		}
		return 0;
	}
	int f_Round;
	public int m_CreditBox(){
		m_ResetDraw();
		m_SetCol(255.0f,125.0f,0.0f,0.8f);
		m_Rect(bb_.bb__jscrw*0.1f,bb_.bb__jscrh*0.2f,bb_.bb__jscrw*0.8f,bb_.bb__jscrh*0.6f);
		m_SetCol(100.0f,0.0f,0.0f,0.8f);
		m_Rect(bb_.bb__jscrw*0.12f,bb_.bb__jscrh*0.22f,bb_.bb__jscrw*0.76f,bb_.bb__jscrh*0.56f);
		m_SetCol(255.0f,255.0f,255.0f,1.0f);
		f_y=0;
		m_SetSize(1.5f,-3717.0f);
		if(f_Orientation==0){
			m_SetSize(1.5f,-3717.0f);
		}
		m_Text(bb_.bb__jscrw*0.5f,(float)(f_y)+bb_.bb__jscrh*0.24f,"A Game By",1.0f,0.0f);
		f_y+=20;
		m_Text(bb_.bb__jscrw*0.5f,(float)(f_y)+bb_.bb__jscrh*0.24f,"Pat Developer",1.0f,0.0f);
		f_y+=20;
		m_Text(bb_.bb__jscrw*0.5f,(float)(f_y)+bb_.bb__jscrh*0.24f,"studio.example",1.0f,0.0f);
		f_y+=40;
		m_Text(bb_.bb__jscrw*0.5f,(float)(f_y)+bb_.bb__jscrh*0.24f,"Created using",1.0f,0.0f);
		f_y+=20;
		m_Text(bb_.bb__jscrw*0.5f,(float)(f_y)+bb_.bb__jscrh*0.24f,"Monkey",1.0f,0.0f);
		f_y+=20;
		m_Text(bb_.bb__jscrw*0.5f,(float)(f_y)+bb_.bb__jscrh*0.24f,"MonkeyCoder.co.nz",1.0f,0.0f);
		f_y+=40;
		// A tap closes the box. Setting f_mdis keeps the same tap from pressing a menu button
		// underneath.
		if(f_mdAll>0 && f_mdis==0){
			f_mdis=1;
			f_CreditsOn=0;
			m_PlaySFX(99,1.0f,1.0f,0.0f);
		}
		return 0;
	}
	/**
	 * Returns "name|detail"; m_BadgeName and m_BadgeDetail split it on the pipe.
	 */
	public String m_BadgeID(int t_fn){
		int t_=t_fn;
		if(t_==0){
			return "Test Badge|This is a Test Badge which has no purpose.";
		}else{
			return "";
		}
	}
	public String m_BadgeName(int t_fn){
		return bb_std_lang.split(m_BadgeID(t_fn),"|")[0];
	}
	public String m_BadgeDetail(int t_fn){
		return bb_std_lang.split(m_BadgeID(t_fn),"|")[1];
	}
	float f_BadgesScr;
	float f_BadgesAimScr;
	/**
	 * Keys move the scroll target by 16 and a drag moves it by 1.5 times the finger motion; the
	 * target never goes above 0. The shown offset eases a sixth of the way toward it each frame.
	 * Rows are 72 units apart, and only rows near the visible area are drawn.
	 */
	public int m_BadgesBox(){
		m_ResetDraw();
		m_SetCol(255.0f,125.0f,0.0f,0.8f);
		m_Rect(bb_.bb__jscrw*0.1f,-1.0f,bb_.bb__jscrw*0.8f,bb_.bb__jscrh+2.0f);
		m_SetCol(100.0f,0.0f,0.0f,0.8f);
		m_Rect(bb_.bb__jscrw*0.12f,-1.0f,bb_.bb__jscrw*0.76f,bb_.bb__jscrh+2.0f);
		m_SetCol(255.0f,255.0f,255.0f,1.0f);
		f_y=(int)(f_BadgesScr);
		selectedBadge=-1;
		if(m_PlayKey(0)!=0){
			f_BadgesAimScr-=16.0f;
		}
		if(m_PlayKey(8)!=0){
			f_BadgesAimScr+=16.0f;
		}
		if(f_BadgesAimScr>0.0f){
			f_BadgesAimScr=0.0f;
		}
		if(f_md>0 && f_mx>bb_.bb__jscrw*0.12f){
			dragDelta=f_mwy-f_my;
			f_BadgesAimScr-=(float)(dragDelta)*1.5f;
		}
		f_BadgesScr-=(f_BadgesScr-f_BadgesAimScr)/6.0f;
		if(bb_math.bb_math_Abs2(f_BadgesScr-f_BadgesAimScr)<6.0f){
			f_BadgesScr=f_BadgesAimScr;
		}
		bitIndex=0;
		while(bitIndex<=-1){
			if(f_y>-72 && f_y<bb_.bb__jscrh+72.0f){
				m_SetSize(2.0f,-3717.0f);
				m_Alpha(0.5f);
				if(f_Badge[bitIndex]){
					m_Alpha(1.0f);
				}
				m_Text(0.18f*bb_.bb__jscrw,(float)(f_y+16),m_BadgeName(bitIndex),0.0f,0.0f);
				if(f_Badge[bitIndex]){
					m_SetSize(1.0f,-3717.0f);
					if(m_Button(80,bb_.bb__jscrw*0.8f,(float)(f_y+32),bitIndex)!=0){
						selectedBadge=bitIndex;
					}
				}
			}
			f_y+=72;
			bitIndex=bitIndex+1;
		}
		if(selectedBadge>-1){
			m_SetCol(0.0f,40.0f,80.0f,0.7f);
			m_Rect(-1.0f,bb_.bb__jscrh*0.5f-120.0f,bb_.bb__jscrw+2.0f,320.0f);
			m_SetCol(255.0f,255.0f,255.0f,1.0f);
			m_SetSize(3.0f,-3717.0f);
			m_DrawImg(80,bb_.bb__jscrw*0.5f,bb_.bb__jscrh*0.5f,(float)(selectedBadge));
			m_SetSize(1.5f,-3717.0f);
			m_Text(0.15f*bb_.bb__jscrw,120.0f+bb_.bb__jscrh*0.5f,m_BadgeDetail(selectedBadge),0.0f,0.0f);
		}
		return 0;
	}
	int f_CreditsOn;
	int f_BadgesOn;
	int f_mdAll;
	int f_mdAll2;
	int f_md;
	/**
	 * Same as m_LoadImg but with no size suffix and no scaling, so f_imgd gets the sizes as given.
	 */
	public int m_LoadImgRaw(int t_fi,String t_file,int t_width,int t_height,int t_frames,int t_flags){
		f_img[t_fi]=null;
		f_img[t_fi]=bb_graphics.bb_graphics_LoadImage2(t_file+".png",t_width,t_height,t_frames,t_flags);
		f_imgd[t_fi*3]=t_width;
		f_imgd[t_fi*3+1]=t_height;
		f_imgd[t_fi*3+2]=t_frames;
		return 0;
	}
	/**
	 * Zero-pads the id to three digits: 5 loads "sfx/005.wav" and 95 loads "sfx/095.wav".
	 */
	public int m_LoadSFX(int t_fs){
		if(t_fs<10){
			f_sfx[t_fs]=bb_audio.bb_audio_LoadSound("sfx/00"+String.valueOf(t_fs)+".wav");
		}
		if(t_fs>9 && t_fs<100){
			f_sfx[t_fs]=bb_audio.bb_audio_LoadSound("sfx/0"+String.valueOf(t_fs)+".wav");
		}
		if(t_fs>99){
			f_sfx[t_fs]=bb_audio.bb_audio_LoadSound("sfx/"+String.valueOf(t_fs)+".wav");
		}
		return 0;
	}
	/**
	 * Loads the asset for the current step, 1 to 22, one per update, drawing the spinner between
	 * steps. At step 23 it sets f_J_Loader to 0, which lets m_OnUpdate run screens again.
	 */
	public int m_Loader(){
		f_J_Retina=1;
		f_J_RetinaD=1.0f;
		if(bb_graphics.bb_graphics_DeviceWidth()>630 || bb_graphics.bb_graphics_DeviceHeight()>630){
			f_J_Retina=2;
			f_J_RetinaD=0.5f;
		}
		if(bb_graphics.bb_graphics_DeviceWidth()>1230 || bb_graphics.bb_graphics_DeviceHeight()>1230){
			f_J_Retina=4;
			f_J_RetinaD=0.25f;
		}
		// Loads one asset per frame, stepping through the list
		int t_=f_J_Loader;
		if(t_==1){
			m_LoadImg(97,"common/icons",32,32,16,1);
		}else{
			if(t_==2){
				m_LoadImg(95,"common/Buttons",64,64,16,1);
			}else{
				if(t_==3){
					m_LoadImg(94,"common/dpad",32,32,16,1);
				}else{
					if(t_==4){
						m_LoadImg(92,"common/icade",64,64,2,1);
					}else{
						if(t_==5){
							m_LoadImg(93,"common/AGAWLogo",256,256,1,1);
						}else{
							if(t_==6){
								m_LoadFont(90,"fonts/editundo",7,10);
							}else{
								if(t_==7){
									m_LoadSFX(1);
								}else{
									if(t_==8){
										m_LoadSFX(95);
									}else{
										if(t_==9){
											m_LoadSFX(98);
										}else{
											if(t_==10){
												m_LoadSFX(99);
											}else{
												if(t_==11){
													m_LoadImg(99,"menu",256,256,4,1);
												}else{
													if(t_==12){
														m_LoadImg(98,"logo",256,128,1,1);
													}else{
														if(t_==13){
															m_LoadImg(96,"parts",8,8,16,1);
														}else{
															if(t_==14){
																m_LoadImg(80,"BadgesA",64,64,64,1);
															}else{
																if(t_==15){
																	m_LoadImg(1,"gems",32,32,16,1);
																}else{
																	if(t_==16){
																		m_LoadSFX(2);
																	}else{
																		if(t_==17){
																			m_LoadSFX(3);
																		}else{
																			if(t_==18){
																				m_LoadSFX(4);
																			}else{
																				if(t_==19){
																					m_LoadSFX(5);
																				}else{
																					if(t_==20){
																						m_LoadSFX(6);
																					}else{
																						if(t_==21){
																							m_LoadSFX(7);
																						}else{
																							if(t_==22){
																								m_LoadSFX(8);
																							}else{
																								f_J_Loader=0;
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		if(f_J_Loader>0){
			f_J_Loader+=1;
		}
		m_WaitStart(1);
		return 0;
	}
	/**
	 * Same hit box as m_Button, but it checks only touch point 0; the pad drag uses it.
	 */
	public int m_Button0(int t_fi,float t_fx,float t_fy,int t_ff){
		m_DrawImg(t_fi,t_fx,t_fy,(float)(t_ff));
		loopIndex=0;
		return ((f_tx[loopIndex]>t_fx-(float)(f_imgd[t_fi*3])*f_J_RetinaD*f_J_Scale_X*0.5f && f_tx[loopIndex]<(float)(f_imgd[t_fi*3])*f_J_RetinaD*f_J_Scale_X*0.5f+t_fx && f_ty[loopIndex]>t_fy-(float)(f_imgd[t_fi*3+1])*f_J_RetinaD*f_J_Scale_Y*0.5f && f_ty[loopIndex]<(float)(f_imgd[t_fi*3+1])*f_J_RetinaD*f_J_Scale_Y*0.5f+t_fy && f_mdAll>0)) ? 1 : 0;
	}
	/**
	 * Each notice slides in from -160 at 16 units per tick and holds at 0. After tick 230 it
	 * slides back out, and past 240 the slot is freed. Example: tick 5 gives x -80, and tick 235
	 * gives -80 again.
	 */
	public int m_ShowBadges(){
		m_ResetDraw();
		f_b=160;
		bitIndex=0;
		while(bitIndex<=12){
			if(f_BadgeTick[bitIndex]>0){
				f_BadgeTick[bitIndex]+=1;
				f_x=-f_b+f_BadgeTick[bitIndex]*16;
				if(f_BadgeTick[bitIndex]>240-f_b/16){
					f_x=-f_b+(240-f_BadgeTick[bitIndex])*16;
				}
				if(f_x>0){
					f_x=0;
				}
				if(f_BadgeTick[bitIndex]>240){
					f_BadgeTick[bitIndex]=0;
				}
				m_SetCol(0.0f,0.0f,80.0f,0.8f);
				m_Rect((float)(f_x),(float)(bb_.bb__jscrh-(bitIndex+1)*34),160.0f,32.0f);
				m_SetCol(255.0f,255.0f,255.0f,1.0f);
				m_Text((float)(f_x+16),(float)(4+(bb_.bb__jscrh-(bitIndex+1)*34)),m_BadgeName(f_BadgeGet[bitIndex]),0.0f,0.0f);
				if(f_BadgeGet[bitIndex]<64){
					m_SetSize(0.5f,-3717.0f);
					m_DrawImg(80,(float)(f_x+(f_b-16)),bb_.bb__jscrh-(float)((bitIndex+1)*34)+16.0f,(float)(f_BadgeGet[bitIndex]));
					m_SetSize(1.0f,-3717.0f);
				}
			}
			bitIndex=bitIndex+1;
		}
		return 0;
	}
	@Override
	public int m_OnUpdate(){
		if(bb_app.bb_app_Millisecs()-f_lmsu>0){
			f_fpsu=1000/(bb_app.bb_app_Millisecs()-f_lmsu);
		}
		f_fpsua=(f_fpsua*9+f_fpsu)/10;
		f_lmsu=bb_app.bb_app_Millisecs();
		if(bb_.bb__HasMusic==1){
			f_MusicPlayer.m_JM_Alive_U(f_Paused,(f_Set[5]==1 || f_Set[5]==3) ? 1 : 0);
		}
		// The previous pointer position is kept for drags. On a new press it is set to the current
		// position, so the first drag step is 0.
		f_mwx=f_mx;
		f_mwy=f_my;
		// The pointer is converted to virtual coordinates with the scale worked out in the last
		// render.
		f_mx=(int)((float)(bb_input.bb_input_MouseX())/f_scaleX);
		f_my=(int)((float)(bb_input.bb_input_MouseY())/f_scaleY);
		if(f_md==0 && bb_input.bb_input_MouseDown(0)!=0){
			f_mwx=f_mx;
			f_mwy=f_my;
		}
		f_mdAll=bb_input.bb_input_MouseDown(0);
		f_mdAll2=bb_input.bb_input_MouseHit(0);
		loopIndex=0;
		while(loopIndex<=9){
			f_td[loopIndex]=0;
			f_tx[loopIndex]=-3717;
			f_ty[loopIndex]=-3717;
			if(bb_input.bb_input_TouchDown(loopIndex)!=0){
				f_td[loopIndex]=1;
				f_tx[loopIndex]=(int)((float)(bb_input.bb_input_TouchX(loopIndex))/f_scaleX);
				f_ty[loopIndex]=(int)((float)(bb_input.bb_input_TouchY(loopIndex))/f_scaleY);
				f_mdAll=1;
			}
			loopIndex=loopIndex+1;
		}
		f_md=bb_input.bb_input_MouseDown(0);
		// f_mdis is cleared only once nothing is pressed. Screens set it after acting, so one
		// press triggers one action.
		if(f_mdAll==0){
			f_mdis=0;
		}
		if(f_mdel>0){
			f_mdel-=1;
		}
		// f_kdis is cleared only when no control id reads as down, giving one action per key
		// press.
		if(m_PlayKey(0)==0 && m_PlayKey(3)==0 && m_PlayKey(5)==0 && m_PlayKey(8)==0 && m_PlayKey(10)==0 && m_PlayKey(11)==0 && m_PlayKey(12)==0 && m_PlayKey(13)==0 && m_PlayKey(14)==0 && m_PlayKey(15)==0 && m_PlayKey(16)==0 && m_PlayKey(17)==0 && m_PlayKey(99)==0){
			f_kdis=0;
		}
		// The back key on the menu closes the credits or badge box instead of reaching m_Menu.
		if(f_kdis==0 && f_mdis==0 && m_PlayKey(99)!=0 && f_GameMode==1 && (f_CreditsOn==1 || f_BadgesOn==1)){
			f_CreditsOn=0;
			f_BadgesOn=0;
			f_kdis=1;
			f_mdis=1;
		}
		if(f_J_Loader==0){
			int t_=f_GameMode;
			if(t_==1){
				m_Menu();
			}else{
				if(t_==2){
					m_LoadMenu();
					f_GameMode=1;
				}else{
					if(t_==5){
						m_WaitStart(0);
					}else{
						if(t_==10){
							m_Game();
							m_InGame();
						}else{
							if(t_==11){
								m_LoadGame();
							}
						}
					}
				}
			}
			// The game-over overlay draws during play once the game has ended, and on the menu
			// while it fades out.
			if(f_GameMode==10 && f_EndofGame>0){
				m_GameOver();
			}
			if(f_GameMode==1 || f_GameMode==2){
				m_GameOver();
			}
			if(f_GameMode==1 && f_CreditsOn==1){
				m_CreditBox();
			}
			if(f_GameMode==1 && f_BadgesOn==1){
				m_BadgesBox();
			}
		}
		if(f_J_Loader>0){
			m_Loader();
		}
		// iCade sends one letter when a button goes down and another when it comes up
		if(bb_.bb__iCadeControls==1){
			do{
				lastChar=bb_input.bb_input_GetChar();
				if(lastChar>0){
					String t_2=String.valueOf((char)(lastChar));
					if(t_2.compareTo("W")==0 || t_2.compareTo("w")==0){
						// Each button has a press letter that sets its slot to 2 and a release
						// letter that sets it to 0. Example: "X" holds f_but[8] until "Z" arrives.
						f_but[0]=2;
					}else{
						if(t_2.compareTo("E")==0 || t_2.compareTo("e")==0){
							f_but[0]=0;
						}else{
							if(t_2.compareTo("X")==0 || t_2.compareTo("x")==0){
								f_but[8]=2;
							}else{
								if(t_2.compareTo("Z")==0 || t_2.compareTo("z")==0){
									f_but[8]=0;
								}else{
									if(t_2.compareTo("A")==0 || t_2.compareTo("a")==0){
										f_but[3]=2;
									}else{
										if(t_2.compareTo("Q")==0 || t_2.compareTo("q")==0){
											f_but[3]=0;
										}else{
											if(t_2.compareTo("D")==0 || t_2.compareTo("d")==0){
												f_but[5]=2;
											}else{
												if(t_2.compareTo("C")==0 || t_2.compareTo("c")==0){
													f_but[5]=0;
												}else{
													if(t_2.compareTo("Y")==0 || t_2.compareTo("y")==0){
														f_but[13]=2;
													}else{
														if(t_2.compareTo("T")==0 || t_2.compareTo("t")==0){
															f_but[13]=0;
														}else{
															if(t_2.compareTo("U")==0 || t_2.compareTo("u")==0){
																f_but[14]=2;
															}else{
																if(t_2.compareTo("F")==0 || t_2.compareTo("f")==0){
																	f_but[14]=0;
																}else{
																	if(t_2.compareTo("I")==0 || t_2.compareTo("i")==0){
																		f_but[15]=2;
																	}else{
																		if(t_2.compareTo("M")==0 || t_2.compareTo("m")==0){
																			f_but[15]=0;
																		}else{
																			if(t_2.compareTo("O")==0 || t_2.compareTo("o")==0){
																				f_but[16]=2;
																			}else{
																				if(t_2.compareTo("G")==0 || t_2.compareTo("g")==0){
																					f_but[16]=0;
																				}else{
																					if(t_2.compareTo("H")==0 || t_2.compareTo("h")==0){
																						f_but[10]=2;
																					}else{
																						if(t_2.compareTo("R")==0 || t_2.compareTo("r")==0){
																							f_but[10]=0;
																						}else{
																							if(t_2.compareTo("J")==0 || t_2.compareTo("j")==0){
																								f_but[11]=2;
																							}else{
																								if(t_2.compareTo("N")==0 || t_2.compareTo("n")==0){
																									f_but[11]=0;
																								}else{
																									if(t_2.compareTo("K")==0 || t_2.compareTo("k")==0){
																										f_but[12]=2;
																									}else{
																										if(t_2.compareTo("P")==0 || t_2.compareTo("p")==0){
																											f_but[12]=0;
																										}else{
																											if(t_2.compareTo("L")==0 || t_2.compareTo("l")==0){
																												f_but[17]=2;
																											}else{
																												if(t_2.compareTo("V")==0 || t_2.compareTo("v")==0){
																													f_but[17]=0;
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}while(!(lastChar==0));
		}
		// Value 1 comes from the on-screen pad further down this update and is read by the next
		// update's screen. Clearing it here means a pad press lasts one update unless the pad is
		// touched again, while iCade's 2 stays set.
		loopIndex=0;
		while(loopIndex<=19){
			if(f_but[loopIndex]==1){
				f_but[loopIndex]=0;
			}
			loopIndex=loopIndex+1;
		}
		// Pad position is measured from the left and bottom edges and kept 32 units inside the
		// screen. Size 8 to 25 becomes a pad scale of 0.8 to 2.5.
		if(bb_.bb__OnScreenControls==1 && f_GameMode>5 && bb_.bb__iCadeControls==0){
			if(f_Set[10]<32){
				f_Set[10]=32;
			}
			if((float)(f_Set[10])>bb_.bb__jscrw-32.0f){
				f_Set[10]=(int)(bb_.bb__jscrw-32.0f);
			}
			if(f_Set[11]<32){
				f_Set[11]=32;
			}
			if((float)(f_Set[11])>bb_.bb__jscrh-32.0f){
				f_Set[11]=(int)(bb_.bb__jscrh-32.0f);
			}
			if(f_Set[12]<8){
				f_Set[12]=8;
			}
			if(f_Set[12]>25){
				f_Set[12]=25;
			}
			f_DPadX=f_Set[10];
			f_DPadY=(int)(bb_.bb__jscrh-(float)(f_Set[11]));
			f_DPadZ=(float)(f_Set[12])/10.0f;
			m_ResetDraw();
			m_SetCol(255.0f,255.0f,255.0f,0.6f);
			m_SetSize(f_DPadZ,-3717.0f);
			// Four arrow buttons sit 32*scale from the centre. None of them registers while
			// paused, so the pad can be adjusted without moving anything.
			if(m_Button(94,f_DPadX-32.0f*f_DPadZ,f_DPadY,4)!=0 && f_Paused==0){
				f_but[3]=1;
			}
			if(m_Button(94,f_DPadX,f_DPadY-32.0f*f_DPadZ,1)!=0 && f_Paused==0){
				f_but[0]=1;
			}
			if(m_Button(94,f_DPadX,f_DPadY+32.0f*f_DPadZ,9)!=0 && f_Paused==0){
				f_but[8]=1;
			}
			if(m_Button(94,f_DPadX+32.0f*f_DPadZ,f_DPadY,6)!=0 && f_Paused==0){
				f_but[5]=1;
			}
			m_DrawImg(94,f_DPadX,f_DPadY,5.0f);
			// While paused the pad can be dragged with one finger and resized with a two-finger pinch
			if(f_Paused>0){
				m_SetSize(3.0f,-3717.0f);
				// With one finger down, touching the pad moves its centre to that finger.
				if(m_Button0(94,f_DPadX,f_DPadY,0)!=0 && f_td[1]==0){
					f_Set[10]=f_tx[0];
					f_Set[11]=(int)(bb_.bb__jscrh-f_ty[0]);
				}
				if(f_td[1]==0){
					pinchActive=0;
					pinchLast=0;
				}
				// The finger spread is stored as minus the x distance divided by 16, so spreading
				// the fingers raises the size. Example: a distance going from 160 to 192 changes
				// -10 to -12, and f_Set[12] rises by 2, making the pad 0.2 larger.
				if(f_td[0]!=0 && f_td[1]!=0){
					dragDelta=f_tx[0]-f_tx[1];
					if(f_tx[1]<f_tx[0]){
						dragDelta=f_tx[1]-f_tx[0];
					}
					dragDelta/=16;
					if(pinchActive==1){
						f_Set[12]=f_Set[12]-(dragDelta-pinchLast);
					}
					pinchLast=dragDelta;
					pinchActive=1;
				}
			}
			m_SetSize(1.5f*f_DPadZ,-3717.0f);
			// The two action buttons mirror the pad's position on the right side of the screen.
			if(m_Button(94,bb_.bb__jscrw-(f_DPadX-24.0f*f_DPadZ),f_DPadY-24.0f*f_DPadZ,0)!=0){
				f_but[10]=1;
			}
			if(m_Button(94,bb_.bb__jscrw-(f_DPadX+24.0f*f_DPadZ),f_DPadY+24.0f*f_DPadZ,0)!=0){
				f_but[11]=1;
			}
		}
		if(bb_.bb__AccelerometerControls==1 && bb_.bb__iCadeControls==0){
			m_ResetDraw();
			m_SetSize(1.5f,-3717.0f);
			m_SetCol(255.0f,255.0f,255.0f,0.8f);
			// Tilt is measured from the level saved by the calibrate button. The shown value
			// closes a quarter of the gap each frame and snaps within 0.005, and the dot moves 20
			// units per unit of tilt.
			f_J_AX=-(f_J_AX_Level-bb_input.bb_input_AccelX());
			f_J_AY=-(f_J_AY_Level-bb_input.bb_input_AccelY());
			f_J_AXU-=(f_J_AXU-f_J_AX)/4.0f;
			f_J_AYU-=(f_J_AYU-f_J_AY)/4.0f;
			if(bb_math.bb_math_Abs2(f_J_AXU-f_J_AX)<0.005f){
				f_J_AXU=f_J_AX;
			}
			if(bb_math.bb_math_Abs2(f_J_AYU-f_J_AY)<0.005f){
				f_J_AYU=f_J_AY;
			}
			if(m_Button(97,24.0f,bb_.bb__jscrh-24.0f,7)!=0){
				f_J_AX_Level=bb_input.bb_input_AccelX();
				f_J_AY_Level=bb_input.bb_input_AccelY();
			}
			m_SetCol(100.0f,255.0f,100.0f,0.6f);
			m_SetSize(1.0f,-3717.0f);
			m_Oval(24.0f+f_J_AXU*20.0f,bb_.bb__jscrh-24.0f+f_J_AYU*20.0f,4.0f,4.0f);
		}
		if(bb_.bb__iCadeControls==1){
			f_J_AX=0.0f;
			f_J_AXU=0.0f;
			f_J_AY=0.0f;
			f_J_AYU=0.0f;
		}
		if(bb_.bb__DebugMode==1 && f_GameMode!=5){
			m_ResetDraw();
			if(bb_.bb__AccelerometerControls==1 && bb_.bb__iCadeControls==0){
				m_Text(16.0f,0.5f*bb_.bb__jscrh,String.valueOf(f_fpsra)+":"+String.valueOf(f_scaleX)+","+String.valueOf(f_scaleY),0.0f,0.0f);
			}
			if(bb_.bb__AccelerometerControls==0 || bb_.bb__iCadeControls==1){
				m_Text(16.0f,bb_.bb__jscrh-16.0f,String.valueOf(f_fpsra)+":"+String.valueOf(f_scaleX)+","+String.valueOf(f_scaleY),0.0f,0.0f);
			}
		}
		m_ShowBadges();
		return 0;
	}
	int f_wlx;
	int f_wly;
	/**
	 * Frame-timing fields. f_lmsr and f_lmsu hold the last render and update times, f_fpsr and
	 * f_fpsu the instant rates, and f_fpsra and f_fpsua the smoothed rates.
	 */
	int f_fpsr;
	int f_lmsr;
	int f_fpsra;
	int f_lmsu;
	int f_fpsu;
	int f_fpsua;
	int f_mx;
	int f_mwx;
	int f_my;
	int f_mwy;
	/**
	 * f_mdis and f_kdis are the pointer and key latches: set after an action, and cleared in
	 * m_OnUpdate once input is fully released.
	 */
	int f_mdis;
	int f_mdel;
	int f_kdis;
	int f_wr;
}
