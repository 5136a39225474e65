// Turns real time into whole game ticks; a is the fraction of the next tick already passed.
package com.mojang.zombietown;

public class Timer {
	private static final long NS_PER_SECOND = 1000000000L;
	private float ticksPerSecond;
	private long lastTime;
	private float passedTime;
	public int ticks;
	public float a;

	public Timer(float ticksPerSecond) {
		this.ticksPerSecond = ticksPerSecond;
		this.lastTime = System.nanoTime();
	}

	public void advanceTime() {
		long now = System.nanoTime();
		passedTime += (now - lastTime) * ticksPerSecond / NS_PER_SECOND;
		lastTime = now;
		ticks = (int) passedTime;
		passedTime -= ticks;
		a = passedTime;
	}
}
