// Stand-in for the Mojo engine's Image class: the frames of a loaded picture and its handle.
package com.renverex.SmashLines;

import java.awt.image.BufferedImage;

class bb_graphics_Image{
	BufferedImage[] f_frames;
	float f_handleX;
	float f_handleY;
}
