/*
 * An entity that serves as the camera. With ZombieTown.fps set, tick turns keys into velocity, and
 * move shifts the bounding box and re-centres x, y, z on it; otherwise tick only spins xRot for
 * the orbit view.
 */
package org.galdafen.dangerzonegame.zombietown;

import com.mojang.zombietown.Entity;

import org.lwjgl.input.Keyboard;

public class God extends Entity {
	public float fov = 70.0F;
	public God(Town town) {
		super(town);
		resetPos();
		this.x=0;
		this.y=0;
		this.z=-10;
		this.xRot = 0.0F;
		this.yRot = 0.0F;
	}
	public void move(float xa, float ya, float za) {
		float xaOrg = xa;
		float yaOrg = ya;
		float zaOrg = za;

		bb.move(0, ya, 0);

		bb.move(xa, 0, 0);
		bb.move(0, 0, za);

		if (xaOrg != xa) xd = 0;
		if (yaOrg != ya) yd = 0;
		if (zaOrg != za) zd = 0;

		x = (bb.x0 + bb.x1) / 2.0F;
		y = bb.y0 + heightOffset;
		z = (bb.z0 + bb.z1) / 2.0F;
	}


	public void tick() {
		if (ZombieTown.fps) {
			xo = x;
			yo = y;
			zo = z;
		}
		int xa = 0, za = 0;
		// The rotation grows by 0.4 degrees per tick, and the orbit camera in ZombieTown uses xRot
		// as its spin about the vertical axis.
		if (!ZombieTown.fps) this.xRot += 0.4F;
		if (ZombieTown.fps) {
			if (Keyboard.isKeyDown(Keyboard.KEY_W)) xa++;
			if (Keyboard.isKeyDown(Keyboard.KEY_S)) xa--;
			if (Keyboard.isKeyDown(Keyboard.KEY_A)) za++;
			if (Keyboard.isKeyDown(Keyboard.KEY_D)) za--;
			if (Keyboard.isKeyDown(Keyboard.KEY_SPACE)) yd = 0.1F;
			if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) yd = -0.1F;

			moveRelative(xa, za, 0.005f);

			move(xd, yd, zd);
			// Horizontal speed falls to about half in seven ticks, since 0.91^7 is about 0.52.
			xd *= 0.91f;
			yd *= 0.98f;
			zd *= 0.91f;
		}
	}
}
