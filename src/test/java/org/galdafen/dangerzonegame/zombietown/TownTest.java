/*
 * Builds a ZombieTown by hand with a town, a god and an empty entity list, then calls its private
 * tick by reflection to check falling, landing, wandering, replacement of a fallen entity,
 * first-person turning and the timer. JUnit makes a new instance for each test method, so each
 * test gets its own town and list.
 */
package org.galdafen.dangerzonegame.zombietown;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.zombietown.Entity;
import com.mojang.zombietown.Pawn;
import com.mojang.zombietown.Timer;
import com.mojang.zombietown.Zombie;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

// Runs ZombieTown's own tick on the town that run() builds, without a window.
class TownTest {
	ZombieTown game = new ZombieTown();

	TownTest() {
		game.town = new Town(128, 128, 0, 0, 0);
		game.theGod = new God(game.town);
		game.entities = new ArrayList<Entity>();
	}

	void tick(int times) throws Exception {
		// tick is not public, so it is looked up as a declared method and made accessible before
		// invoke.
		Method tick = ZombieTown.class.getDeclaredMethod("tick");
		tick.setAccessible(true);
		for (int i = 0; i < times; i++) tick.invoke(game);
	}

	@Test
	void zombiesLandOnTheGroundAndWanderApart() throws Exception {
		for (int i = 0; i < 20; i++) game.entities.add(new Zombie(game.town, 0, 0, 0));
		tick(500);
		for (Entity e : game.entities) {
			// A landed entity rests with its box bottom at 0.1, and yd is 0 because move zeroes it
			// when the fall is clipped.
			assertEquals(0.1f, e.bb.y0, 1e-4f);
			assertEquals(0, e.yd);
		}
		assertNotEquals(game.entities.get(0).x, game.entities.get(1).x);
		// The first zombie has moved more than 1, counted as |x| + |z|, from the centre where it
		// started.
		assertTrue(Math.abs(game.entities.get(0).x) + Math.abs(game.entities.get(0).z) > 1);
	}

	@Test
	void anEntityOffTheEdgeFallsAndIsReplacedByAZombie() throws Exception {
		// Moved 70 along x from the centre, where the test expects no ground beneath it.
		Pawn fallen = new Pawn(game.town, 70, 0, 0);
		game.entities.add(fallen);
		tick(300);
		assertEquals(1, game.entities.size());
		assertInstanceOf(Zombie.class, game.entities.get(0));
		assertEquals(0.1f, game.entities.get(0).bb.y0, 1e-4f);
	}

	@Test
	void aPawnStandsStillAndTheTownGoesOnAfterAClear() throws Exception {
		Pawn pawn = new Pawn(game.town, 0, 0, 0);
		game.entities.add(pawn);
		tick(300);
		assertEquals(0.1f, pawn.bb.y0, 1e-4f);
		// A Pawn gets no horizontal push, so x stays exactly 0.
		assertEquals(0, pawn.x);
		game.entities.clear();
		// A tick on an empty list must not fail.
		tick(1);
		game.entities.add(new Zombie(game.town, 0, 0, 0));
		tick(300);
		assertEquals(0.1f, game.entities.get(0).bb.y0, 1e-4f);
	}

	@Test
	void firstPersonMovesWhereTheViewLooks() {
		God god = game.theGod;
		god.turn(600, 0);
		// With yRot at 90 (600 × 0.15), moveRelative gives xd = 0.005 and zd = 0.
		god.moveRelative(1, 0, 0.005f);
		god.move(god.xd, god.yd, god.zd);
		// The view starts along -Z: a quarter turn right looks along +X.
		assertEquals(0, god.z, 1e-4f);
		assertTrue(god.x > 0);
		// dy 100 gives xRot -15; 10000 would give -1500 and is clamped to -90, and -100000 is
		// clamped to 90.
		god.turn(0, 100);
		assertTrue(god.xRot < 0);
		god.turn(0, 10000);
		assertEquals(-90, god.xRot);
		god.turn(0, -100000);
		assertEquals(90, god.xRot);
	}

	@Test
	void timerCountsSeventyTicksASecond() throws Exception {
		Timer timer = new Timer(70);
		// 200 ms at 70 ticks a second is about 14 ticks; the upper bound allows for the sleep
		// running long.
		Thread.sleep(200);
		timer.advanceTime();
		assertTrue(timer.ticks >= 14 && timer.ticks < 30 && timer.a < 1, timer.ticks + " " + timer.a);
		timer.advanceTime();
		// Only the fraction is carried over, so a call straight after yields no whole tick.
		assertEquals(0, timer.ticks);
	}
}
