// A green entity that wanders where its drifting heading faces.
package com.mojang.zombietown;

import java.util.Random;

import org.galdafen.dangerzonegame.zombietown.Town;

public class Zombie extends Entity {
	private static final Random random = new Random();

	public Zombie(Town town, float x, float y, float z) {
		super(town);
		resetPos();
		move(x, y, z);
		yRot = random.nextFloat() * 360.0F;
		red = 0.2F;
		green = 0.7F;
		blue = 0.2F;
	}

	public void tick() {
		// The difference of two uniform draws drifts the heading by -10..10 degrees, most often
		// near 0.
		yRot += (random.nextFloat() - random.nextFloat()) * 10.0F;
		// The forward push is added only while standing.
		if (onGround) moveRelative(1, 0, 0.002F);
		super.tick();
	}
}
