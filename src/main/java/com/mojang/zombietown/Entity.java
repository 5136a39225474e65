// Anything that lives in the town: x, y, z is the eye, heightOffset above the bottom of bb.
package com.mojang.zombietown;

import java.util.ArrayList;

import org.galdafen.dangerzonegame.zombietown.Town;
import org.lwjgl.opengl.GL11;

public class Entity {
	protected Town town;
	public float x, y, z;
	/**
	 * Position at the start of the last tick; render blends from here to x, y, z.
	 */
	public float xo, yo, zo;
	/**
	 * Velocity per tick; tick passes it to move and then damps it.
	 */
	public float xd, yd, zd;
	public float xRot, yRot;
	public AABB bb;
	public boolean onGround = false;
	public float heightOffset = 1.62F;
	protected float bbWidth = 0.6F;
	protected float bbHeight = 1.8F;
	protected float red = 1.0F, green = 1.0F, blue = 1.0F;

	public Entity(Town town) {
		this.town = town;
	}

	// Places the entity over the centre of the town, with its feet 4 above the ground.
	public void resetPos() {
		float w = bbWidth / 2.0F;
		float y0 = town.posy + 4.0F;
		// bb only exists after resetPos, so resetPos must run before move or tick, which use bb.
		bb = new AABB(-w, y0, -w, w, y0 + bbHeight, w);
		x = xo = 0;
		y = yo = y0 + heightOffset;
		z = zo = 0;
	}

	public void turn(float dx, float dy) {
		// Each unit turns the view by 0.15 degrees, so 600 units is 90 degrees; xRot is then
		// clamped to -90..90.
		yRot += dx * 0.15F;
		xRot -= dy * 0.15F;
		if (xRot < -90.0F) xRot = -90.0F;
		if (xRot > 90.0F) xRot = 90.0F;
	}

	// xa is forward and za to the left of where yRot (in degrees) faces.
	public void moveRelative(float xa, float za, float speed) {
		float sin = (float) Math.sin(Math.toRadians(yRot));
		float cos = (float) Math.cos(Math.toRadians(yRot));
		// With yRot 90, sin is 1 and cos is 0, so xa = 1 adds speed to xd and nothing to zd; with
		// yRot 0, zd drops by speed.
		xd += (xa * sin - za * cos) * speed;
		zd -= (xa * cos + za * sin) * speed;
	}

	public void move(float xa, float ya, float za) {
		float xaOrg = xa;
		float yaOrg = ya;
		float zaOrg = za;

		ArrayList<AABB> boxes = town.getGroundBB();
		// Y is clipped and applied first, so the X and Z checks test the box at its new height.
		for (AABB box : boxes) ya = box.clipYCollide(bb, ya);
		bb.move(0, ya, 0);

		for (AABB box : boxes) xa = box.clipXCollide(bb, xa);
		bb.move(xa, 0, 0);

		for (AABB box : boxes) za = box.clipZCollide(bb, za);
		bb.move(0, 0, za);

		// Only a downward move that a box shortened counts as standing.
		onGround = yaOrg != ya && yaOrg < 0;

		// Without zeroing, yd would keep growing from gravity while the entity stands.
		if (xaOrg != xa) xd = 0;
		if (yaOrg != ya) yd = 0;
		if (zaOrg != za) zd = 0;

		// The position is rebuilt from bb after every move.
		x = (bb.x0 + bb.x1) / 2.0F;
		y = bb.y0 + heightOffset;
		z = (bb.z0 + bb.z1) / 2.0F;
	}

	public void tick() {
		xo = x;
		yo = y;
		zo = z;
		// Gravity is added before the move and damping after it; the fall settles near yd = -0.49,
		// where (yd - 0.01) × 0.98 = yd.
		yd -= 0.01F;
		move(xd, yd, zd);
		xd *= 0.91F;
		yd *= 0.98F;
		zd *= 0.91F;
	}

	public void render(float partialTick) {
		float w = bbWidth / 2.0F;
		float cx = xo + (x - xo) * partialTick;
		float cz = zo + (z - zo) * partialTick;
		// The eye is interpolated, then lowered by heightOffset to the box bottom.
		float y0 = yo + (y - yo) * partialTick - heightOffset;
		float x0 = cx - w, x1 = cx + w, y1 = y0 + bbHeight, z0 = cz - w, z1 = cz + w;
		GL11.glColor3f(red, green, blue);
		GL11.glBegin(GL11.GL_QUADS);
		quad(x0, y0, z0, x1, y0, z0, x1, y0, z1, x0, y0, z1);
		quad(x0, y1, z0, x0, y1, z1, x1, y1, z1, x1, y1, z0);
		quad(x0, y0, z0, x0, y1, z0, x1, y1, z0, x1, y0, z0);
		quad(x0, y0, z1, x1, y0, z1, x1, y1, z1, x0, y1, z1);
		quad(x0, y0, z0, x0, y0, z1, x0, y1, z1, x0, y1, z0);
		quad(x1, y0, z0, x1, y1, z0, x1, y1, z1, x1, y0, z1);
		GL11.glEnd();
		// Resets the colour to white so later drawing is not tinted.
		GL11.glColor3f(1.0F, 1.0F, 1.0F);
	}

	private static void quad(float ax, float ay, float az, float bx, float by, float bz,
			float cx, float cy, float cz, float dx, float dy, float dz) {
		GL11.glVertex3f(ax, ay, az);
		GL11.glVertex3f(bx, by, bz);
		GL11.glVertex3f(cx, cy, cz);
		GL11.glVertex3f(dx, dy, dz);
	}
}
