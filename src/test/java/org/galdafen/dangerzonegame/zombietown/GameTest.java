/*
 * Launches the game in a separate JVM that gets this test's classpath and native library path, and
 * sends its merged output to a log file in a temporary directory. Each input is sent only after
 * the log shows the expected text, so progress is judged only from what the game prints. The run
 * ends with checks for a clean exit, no exception text in the log, and the screenshot files left
 * in the working directory.
 */
package org.galdafen.dangerzonegame.zombietown;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Starts the game as the README does, on the X display that xvfb-run gives, and plays it with xdotool.
class GameTest {
	@TempDir Path dir;
	File log;

	/**
	 * Waits for xdotool to finish but ignores its exit status; the 300 ms pause gives the game
	 * time to handle the event.
	 */
	void xdotool(String... args) throws Exception {
		String[] cmd = new String[args.length + 1];
		cmd[0] = "xdotool";
		System.arraycopy(args, 0, cmd, 1, args.length);
		new ProcessBuilder(cmd).start().waitFor();
		Thread.sleep(300);
	}

	void await(String text) throws Exception {
		// Polls the log every 100 ms, up to 600 times (about a minute), then asserts, using the
		// text itself as the failure message.
		for (int i = 0; i < 600 && !new String(Files.readAllBytes(log.toPath())).contains(text); i++) Thread.sleep(100);
		assertTrue(new String(Files.readAllBytes(log.toPath())).contains(text), text);
	}

	@Test
	void startsTakesKeysAndEndsOnEscape() throws Exception {
		log = dir.resolve("out.txt").toFile();
		// The working directory is the temporary directory, so files the game writes there can be
		// counted at the end.
		Process game = new ProcessBuilder("java", "-Dorg.lwjgl.librarypath=" + System.getProperty("org.lwjgl.librarypath"),
				"-cp", System.getProperty("java.class.path"), ZombieTown.class.getName())
				.directory(dir.toFile()).redirectErrorStream(true).redirectOutput(log).start();
		await("Starting ZombieTown 20260210");
		await(" FPS, 1000 playerxyz : ");
		xdotool("mousemove", "400", "300");
		// The final check expects exactly two screenshot_ files after these two presses.
		xdotool("key", "F2");
		xdotool("key", "F2");
		xdotool("key", "g");
		xdotool("key", "f");
		await(" FPS, 1002 ");
		xdotool("key", "c");
		await(" FPS, 0 ");
		xdotool("key", "g");
		await(" FPS, 1 ");
		// Key down and key up are sent separately; the process then has 30 seconds to exit with
		// status 0.
		xdotool("keydown", "Escape");
		xdotool("keyup", "Escape");
		assertTrue(game.waitFor(30, TimeUnit.SECONDS));
		assertEquals(0, game.exitValue());
		assertFalse(new String(Files.readAllBytes(log.toPath())).contains("Exception"));
		assertEquals(2, dir.toFile().list((d, name) -> name.startsWith("screenshot_")).length);
	}
}
