// Stand-in for the Mojo engine's graphics module: a Java2D back buffer the size of the device,
// which MonkeyGame shows in its window. The window sets the device size; with no window it is 480 by 320.
package com.renverex.SmashLines;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.io.InputStream;
import javax.imageio.ImageIO;

class bb_graphics{
	static int bb_graphics__width=480;
	static int bb_graphics__height=320;
	static BufferedImage bb_graphics__buffer;
	static Graphics2D bb_graphics__g;
	static float bb_graphics__red=255.0f;
	static float bb_graphics__green=255.0f;
	static float bb_graphics__blue=255.0f;
	static float bb_graphics__alpha=1.0f;
	public static int bb_graphics_DeviceWidth(){
		return bb_graphics__width;
	}
	public static int bb_graphics_DeviceHeight(){
		return bb_graphics__height;
	}
	static Graphics2D bb_graphics_Canvas(){
		if(bb_graphics__buffer==null || bb_graphics__buffer.getWidth()!=bb_graphics__width || bb_graphics__buffer.getHeight()!=bb_graphics__height){
			bb_graphics__buffer=new BufferedImage(bb_graphics__width,bb_graphics__height,BufferedImage.TYPE_INT_ARGB);
			bb_graphics__g=bb_graphics__buffer.createGraphics();
			bb_graphics__g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		}
		bb_graphics__g.setTransform(new AffineTransform());
		bb_graphics__g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,Math.max(0.0f,Math.min(1.0f,bb_graphics__alpha))));
		bb_graphics__g.setColor(bb_graphics_Colour(bb_graphics__red,bb_graphics__green,bb_graphics__blue));
		return bb_graphics__g;
	}
	static Color bb_graphics_Colour(float t_r,float t_g,float t_b){
		return new Color(Math.max(0,Math.min(255,(int)t_r)),Math.max(0,Math.min(255,(int)t_g)),Math.max(0,Math.min(255,(int)t_b)));
	}
	public static bb_graphics_Image bb_graphics_LoadImage2(String t_path,int t_frameWidth,int t_frameHeight,int t_frameCount,int t_flags){
		BufferedImage t_source;
		try(InputStream t_in=bb_graphics.class.getResourceAsStream("/data/"+t_path)){
			if(t_in==null){
				return null;
			}
			t_source=ImageIO.read(t_in);
		}catch(java.io.IOException t_e){
			return null;
		}
		bb_graphics_Image t_image=new bb_graphics_Image();
		t_image.f_frames=new BufferedImage[t_frameCount];
		for(int t_i=0;t_i<t_frameCount;t_i++){
			BufferedImage t_frame=new BufferedImage(t_frameWidth,t_frameHeight,BufferedImage.TYPE_INT_ARGB);
			Graphics2D t_g=t_frame.createGraphics();
			t_g.drawImage(t_source,-t_i*t_frameWidth,0,null);
			t_g.dispose();
			t_image.f_frames[t_i]=t_frame;
		}
		if((t_flags&1)!=0){
			t_image.f_handleX=t_frameWidth/2.0f;
			t_image.f_handleY=t_frameHeight/2.0f;
		}
		return t_image;
	}
	public static int bb_graphics_Cls(float t_r,float t_g,float t_b){
		Graphics2D t_gr=bb_graphics_Canvas();
		t_gr.setComposite(AlphaComposite.Src);
		t_gr.setColor(bb_graphics_Colour(t_r,t_g,t_b));
		t_gr.fillRect(0,0,bb_graphics__width,bb_graphics__height);
		return 0;
	}
	public static int bb_graphics_SetColor(float t_r,float t_g,float t_b){
		bb_graphics__red=t_r;
		bb_graphics__green=t_g;
		bb_graphics__blue=t_b;
		return 0;
	}
	public static int bb_graphics_SetAlpha(float t_alpha){
		bb_graphics__alpha=t_alpha;
		return 0;
	}
	public static int bb_graphics_DrawRect(float t_x,float t_y,float t_w,float t_h){
		bb_graphics_Canvas().fill(new Rectangle2D.Float(t_x,t_y,t_w,t_h));
		return 0;
	}
	public static int bb_graphics_DrawEllipse(float t_x,float t_y,float t_xr,float t_yr){
		bb_graphics_Canvas().fill(new Ellipse2D.Float(t_x-t_xr,t_y-t_yr,t_xr*2.0f,t_yr*2.0f));
		return 0;
	}
	public static int bb_graphics_DrawLine(float t_x1,float t_y1,float t_x2,float t_y2){
		bb_graphics_Canvas().draw(new Line2D.Float(t_x1,t_y1,t_x2,t_y2));
		return 0;
	}
	public static int bb_graphics_DrawImage(bb_graphics_Image t_image,float t_x,float t_y,int t_frame){
		return bb_graphics_DrawImage2(t_image,t_x,t_y,0.0f,1.0f,1.0f,t_frame);
	}
	public static int bb_graphics_DrawImage2(bb_graphics_Image t_image,float t_x,float t_y,float t_rotation,float t_scaleX,float t_scaleY,int t_frame){
		BufferedImage t_pic=t_image.f_frames[t_frame];
		if(bb_graphics__red<255.0f || bb_graphics__green<255.0f || bb_graphics__blue<255.0f){
			float[] t_scales={Math.max(0.0f,bb_graphics__red)/255.0f,Math.max(0.0f,bb_graphics__green)/255.0f,Math.max(0.0f,bb_graphics__blue)/255.0f,1.0f};
			t_pic=new RescaleOp(t_scales,new float[4],null).filter(t_pic,null);
		}
		Graphics2D t_g=bb_graphics_Canvas();
		t_g.translate(t_x,t_y);
		t_g.rotate(-Math.toRadians(t_rotation));
		t_g.scale(t_scaleX,t_scaleY);
		t_g.translate(-t_image.f_handleX,-t_image.f_handleY);
		t_g.drawImage(t_pic,0,0,null);
		return 0;
	}
	public static int bb_graphics_ReadPixels(int[] t_pixels,int t_x,int t_y,int t_width,int t_height,int t_offset,int t_pitch){
		bb_graphics_Canvas();
		bb_graphics__buffer.getRGB(t_x,t_y,t_width,t_height,t_pixels,t_offset,t_pitch==0 ? t_width : t_pitch);
		return 0;
	}
}
