// A blue entity that only stands where it falls.
package com.mojang.zombietown;

import org.galdafen.dangerzonegame.zombietown.Town;

public class Pawn extends Entity {
	public Pawn(Town town, float x, float y, float z) {
		super(town);
		resetPos();
		move(x, y, z);
		red = 0.2F;
		green = 0.3F;
		blue = 0.9F;
	}
}
