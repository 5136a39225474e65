// Loads PNG textures from the classpath into OpenGL, each name once.
package org.galdafen.dangerzonegame.zombietown;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class Textures {
	private static HashMap<String, Integer> idMap = new HashMap<String, Integer>();

	public static void bindNearest(String resourceName) {
		Integer id = idMap.get(resourceName);
		// The first bind of a name loads and caches it, and later binds reuse the id; an OpenGL
		// context must be current.
		if (id == null) {
			id = load(resourceName);
			idMap.put(resourceName, id);
		}
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
	}

	private static int load(String resourceName) {
		BufferedImage img;
		// A name without a leading slash resolves relative to this class's package, and one with a
		// slash from the classpath root.
		try (InputStream in = Textures.class.getResourceAsStream(resourceName)) {
			if (in == null) throw new IOException("no resource " + resourceName);
			img = ImageIO.read(in);
		} catch (IOException e) {
			// A missing resource and a read error both become an unchecked exception that names
			// the resource.
			throw new RuntimeException("Failed to load texture " + resourceName, e);
		}
		int w = img.getWidth();
		int h = img.getHeight();
		// Packed ARGB ints, row by row from the top.
		int[] argb = img.getRGB(0, 0, w, h, null, 0, w);
		ByteBuffer pixels = BufferUtils.createByteBuffer(w * h * 4);
		for (int p : argb) {
			// Reorders each ARGB int into R, G, B, A bytes; 0x80FF2010 becomes FF 20 10 80.
			pixels.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p).put((byte) (p >> 24));
		}
		// Position goes back to 0 and the limit to the written length, so glTexImage2D reads from
		// the start.
		pixels.flip();

		int id = GL11.glGenTextures();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
		// Nearest filtering keeps texels sharp, and REPEAT wraps coordinates outside 0..1.
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, w, h, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
		return id;
	}
}
