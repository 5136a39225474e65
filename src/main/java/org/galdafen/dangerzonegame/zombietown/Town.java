/*
 * A flat, textured square of ground with one collision box. The constructor stores half-extents
 * and divides the offset by 100, and render draws the square as a single quad placed at that
 * offset.
 */
package org.galdafen.dangerzonegame.zombietown;

import com.mojang.zombietown.AABB;

import java.util.ArrayList;

import org.lwjgl.opengl.GL11;

//every map at the moment is flat-loled
public class Town {
	public float x;
	public float z;
	public float posx, posy, posz;
	public Town(float x0, float z0, float x, float y, float z) {
		// These are half-extents: Town(128, 128, ...) gives x = z = 64, a 128 by 128 square
		// centred on the origin.
		this.x = x0 / 2;
		this.z = z0 / 2;
		this.posx = x / 100;
		this.posy = y / 100;
		this.posz = z / 100;
	}

	public ArrayList<AABB> getGroundBB() {
		ArrayList<AABB> bb = new ArrayList<AABB>();
		// A single slab 0.1 thick spans the whole square, with its bottom at posy.
		bb.add(new AABB(-x, posy, -z, x, posy + 0.1f, z));
		return bb;
	}

	public void render(float partialTick) {
		// Texture coordinates run from 0 to 8 along each side of the quad.
		float tx = 8;
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		Textures.bindNearest("/ground.png");
		GL11.glPushMatrix();
		GL11.glTranslatef(posx, 0, posz);
		GL11.glBegin(GL11.GL_QUADS);
		{
			GL11.glTexCoord2f(0, 0);
			GL11.glVertex3f(-x, posy, -z);

			GL11.glTexCoord2f(tx, 0);
			GL11.glVertex3f(x, posy, -z);

			GL11.glTexCoord2f(tx, tx);
			GL11.glVertex3f(x, posy, z);

			GL11.glTexCoord2f(0, tx);
			GL11.glVertex3f(-x, posy, z);
		}
		GL11.glEnd();
		GL11.glPopMatrix();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
	}
}
