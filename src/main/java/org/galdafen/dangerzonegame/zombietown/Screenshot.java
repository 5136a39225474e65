// Saves the window as a PNG in the working directory, named after the date and time.
package org.galdafen.dangerzonegame.zombietown;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class Screenshot {
	/**
	 * Milliseconds in the name keep shots apart unless two are taken within the same millisecond.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss.SSS");

	public static void screenshot() {
		int w = Display.getDisplayMode().getWidth();
		int h = Display.getDisplayMode().getHeight();
		// Four bytes per pixel, matching GL_RGBA with GL_UNSIGNED_BYTE; glReadPixels needs a
		// current OpenGL context.
		ByteBuffer pixels = BufferUtils.createByteBuffer(w * h * 4);
		GL11.glReadPixels(0, 0, w, h, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);

		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int i = (x + y * w) * 4;
				// Alpha at i + 3 is dropped for a TYPE_INT_RGB image; & 0xFF undoes sign
				// extension, so byte -56 becomes 200.
				int rgb = (pixels.get(i) & 0xFF) << 16 | (pixels.get(i + 1) & 0xFF) << 8 | (pixels.get(i + 2) & 0xFF);
				// OpenGL's rows start at the bottom, the image's at the top.
				img.setRGB(x, h - 1 - y, rgb);
			}
		}
		File file = new File("screenshot_" + dateFormat.format(new Date()) + ".png");
		try {
			ImageIO.write(img, "png", file);
			System.out.println("Saved screenshot " + file.getName());
		} catch (IOException e) {
			// A failed write is only printed, so the caller carries on.
			System.out.println("Failed to save screenshot " + file.getName() + ": " + e);
		}
	}
}
