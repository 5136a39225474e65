/*
 * Opens an LWJGL window and runs the game loop on its own thread. Each frame advances the Timer,
 * rebuilds the projection, applies the camera transform from theGod, runs tick() timer.ticks
 * times, renders the town and every entity under fog, then handles mouse and key events. Entities
 * that fall below y = -64 are replaced with new Zombies, and keys can add entities or clear the
 * list.
 */
package org.galdafen.dangerzonegame.zombietown;

import com.mojang.zombietown.Entity;
import com.mojang.zombietown.Pawn;
import com.mojang.zombietown.Timer;
import com.mojang.zombietown.Zombie;

import java.nio.FloatBuffer;
import java.util.ArrayList;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

/**
A c00l and h4q g4me written in java
*/
/*
the entities array holds every object in the game
*/
/*
the god (typically the player) is not present in the array
*/

public class ZombieTown implements Runnable {
	public static String titleName = "ZombieTown 20260210";
	public ArrayList<Entity> entities;
	public int width = 800;
	public int height = 600;
	public Timer timer;
	public Town town;
	public God theGod;
	/**
	 * A static switch between first-person control with a grabbed mouse and the orbiting overview
	 * camera; God.tick reads it too.
	 */
	public static boolean fps = false;
	private float fogDensity = 0.1f;
	private FloatBuffer fogColor = BufferUtils.createFloatBuffer(4);
	final int zombieCount = 1000;
	float rot = 0f;
	final int fpscap = 60;

	/**
	 * It resets both matrices, so it must run before the camera transform is pushed each frame;
	 * the aspect is 800/600, about 1.33, and the clip range is 0.05 to 1000.
	 */
	private void setupCamera() {
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GLU.gluPerspective(theGod.fov, (float) width / height, 0.05F, 1000.0F);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
	}
	public void run() {
		System.out.println("Starting " + titleName);
		try {
			Display.setDisplayMode(new DisplayMode(width, height));
			Display.setTitle(titleName);
			Display.create();
			Keyboard.create();
			Mouse.create();
			if (fps) Mouse.setGrabbed(true);
		} catch (LWJGLException e) {
			e.printStackTrace();
			System.exit(0);
		}
		final int fogRgb = 0;
		// An RGB int is unpacked into components from 0 to 1; with fogRgb = 0 all three are 0, which
		// gives black fog.
		fogColor.put(new float[]{((fogRgb >> 16) & 0xFF) / 255.0F, ((fogRgb >> 8) & 0xFF) / 255.0F, (fogRgb & 0xFF) / 255.0F, 1.0F});
		fogColor.flip();
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glDepthFunc(GL11.GL_LEQUAL);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();

		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		timer = new Timer(70);

		town = new Town(128, 128, 0, 0, 0);
		theGod = new God(town);

		entities = new ArrayList<Entity>();
		for (int i = 0;i < zombieCount; i++) {
			entities.add(new Zombie(town, 0, 0, 0));
		}

		long lastTime = System.currentTimeMillis();
		int frames = 0;
		while (!Keyboard.isKeyDown(Keyboard.KEY_ESCAPE) && !Display.isCloseRequested()) {
			timer.advanceTime();
			GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
			setupCamera();
			GL11.glPushMatrix();
			if (fps) {
				GL11.glRotatef(theGod.xRot, 1.0F, 0.0F, 0.0F);
				GL11.glRotatef(theGod.yRot, 0.0F, 1.0F, 0.0F);
				GL11.glTranslatef(-theGod.x, -theGod.y, -theGod.z);
			} else {
				// The overview camera moves to theGod's position, which is (0, 0, -10) from God's
				// constructor. It then tilts down 45 degrees and spins about Y by xRot, which
				// God.tick grows each tick.
				GL11.glTranslatef(theGod.x, theGod.y, theGod.z);
				GL11.glRotatef(45, 1, 0, 0);
				GL11.glRotatef(theGod.xRot, 0, 1, 0);
			}

			// Game logic runs as many times as timer.ticks says, apart from how many frames are
			// drawn.
			for (int t = 0;t < timer.ticks; t++) {
				tick();
			}
			render(timer.a);

			GL11.glPopMatrix();
			input();

			frames++;
			// Stepping lastTime by whole seconds keeps the one-second windows aligned even after a
			// long frame.
			while (System.currentTimeMillis() >= lastTime + 1000L) {
				System.out.println(frames + " FPS, " + entities.size() + " playerxyz : " + theGod.x + ", " + theGod.y + ", " + theGod.z);

				lastTime += 1000;
				frames = 0;
			}
			Display.update();
			Display.sync(fpscap);
		}

		destroy();
	}

	private void render(float partialTick) {
		GL11.glEnable(GL11.GL_FOG);
		GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP);
		GL11.glFogf(GL11.GL_FOG_DENSITY, fogDensity);
		GL11.glFog(GL11.GL_FOG_COLOR, fogColor);
		town.render(timer.a);

		for (int i = 0;i < entities.size(); i++) {
			Entity e = entities.get(i);
			e.render(timer.a);
		}
		GL11.glDisable(GL11.GL_FOG);
	}

	private void destroy() {
		Display.destroy();
		Keyboard.destroy();
		Mouse.destroy();
	}


	private void tick() {
		for (int i = 0;i < entities.size(); i++) {
			Entity e = entities.get(i);
			e.tick();
			// Swapping a fallen entity for a new Zombie keeps the list size unchanged.
			if (e.y < -64) {
				entities.remove(i--);
				entities.add(new Zombie(town, 0, 0, 0));
			}
		}
		theGod.tick();
	}

	private void input() {
		if (fps) {
			while (Mouse.next()) {
				theGod.turn(Mouse.getDX(), Mouse.getDY());
			}
		}
		while (Keyboard.next()) {
			if (Keyboard.getEventKeyState()) {
				if (Keyboard.getEventKey() == Keyboard.KEY_F2) {
					Screenshot.screenshot();
				}
				if (Keyboard.getEventKey() == Keyboard.KEY_G) {
					entities.add(new Zombie(town, 0, 0, 0));
				}
				if (Keyboard.getEventKey() == Keyboard.KEY_F) {
					entities.add(new Pawn(town, 0, 0, 0));
				}
				if (Keyboard.getEventKey() == Keyboard.KEY_C) {
					// tick and render read size() on each pass, so an empty list just skips their
					// loops.
					entities.clear();
				}
			}
		}
	}

	public static void main(String[] args) {
		fps = args.length > 0 && "fps".equals(args[0]);
		// run creates the display and makes every GL call, so all of them stay on this new thread.
		new Thread(new ZombieTown()).start();
	}
}
