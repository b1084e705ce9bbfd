/*
 * Drives the talroVel plug-in end to end through the Server class's console, with one player,
 * Steve, online. Each test gets a fresh temporary plugins folder and a server whose console and
 * player messages all go into one byte buffer. The run helper feeds lines to Server.handle and
 * returns only what those lines printed. restartWith stops the server, edits config.yml on disk
 * and builds a new server, so the plug-in reads the edited file. Tests match the printed text, §
 * color codes included, against what commands, eating and the status line report.
 */
package talroVel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	@TempDir
	File plugins;
	/**
	 * The console and Steve both print here, so one buffer holds both; Steve's lines carry a
	 * "[Steve] " prefix.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		// Builds and enables the plug-in; the first test shows that this leaves a config.yml under
		// plugins/talroVel.
		server = new Server(plugins, new PrintStream(out, true, "UTF-8"));
	}

	String run(String... lines) {
		// Clearing first keeps the enable messages and earlier lines out of the result.
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	/**
	 * The server is stopped before the edit so onDisable runs first. start() then replaces the
	 * server, which reloads the file. The file is read back after the restart so a test can see
	 * whether the edit survived.
	 */
	String restartWith(String from, String to) throws Exception {
		Path config = plugins.toPath().resolve("talroVel/config.yml");
		server.stop();
		Files.writeString(config, Files.readString(config).replace(from, to));
		start();
		return Files.readString(config);
	}

	@Test
	void enableWritesConfigAndKeepsEditsAcrossRestart() throws Exception {
		assertTrue(Files.readString(plugins.toPath().resolve("talroVel/config.yml")).contains("defaultapple:\n  displayName:\n    name: Default Apple\n    color: gold\n"));
		String config = restartWith("Default Apple", "Edited Apple");
		assertTrue(config.contains("name: Edited Apple") && config.contains("message: You just ate a default apple"));
		out.reset();
		server.stop();
		assertEquals("[talroVel] talroVel v1.0 has been deactivated\n", out.toString(StandardCharsets.UTF_8));
	}

	@Test
	void listHelpAndPermission() {
		assertEquals("\u00a76\u00a7lITEM ID'S:\n\u00a76\u00a7l__________\ndefaultapple\n\u00a76\u00a7l__________\n", run("ap list"));
		assertTrue(run("/ap help").contains("[Steve] /ap <give> <path> <amount> ---> Gives sender specified amount of specfied apple\n"));
		assertTrue(run("/ap").contains("/ap on it's own is not a valid command"));
		// deop takes Steve's op, and Steve's permission checks answer with his op status, so after
		// it list and help print nothing.
		assertEquals("", run("deop", "/ap list", "/ap help"));
	}

	@Test
	void giveCreatesConfiguredApples() {
		assertEquals("[Steve] \u00a76\u00a7lAPPLE CREATION SUCCESSFUL!\n", run("/ap give defaultapple"));
		String status = run("/ap give defaultapple 3", "status");
		assertTrue(status.contains("slot 0: GOLDEN_APPLE x4 \u00a76\u00a7lDefault Apple\n    \u00a7fThis is a default apple...\n    \n    \u00a77EFFECTS:\n    \u00a79\u00a7oAbsorption I\n"));
		assertTrue(status.contains("\u00a79\u00a7oFire Resistance I\nFood level"));
		assertTrue(run("/ap give defaultapple two").contains("didn't enter a valid amount"));
		assertTrue(run("/ap give pear").contains("not entered a valid apple name"));
		assertTrue(run("/ap give").contains("must put a valid apple item Id"));
		// Without the slash the line is run by the console, which the give command refuses as a
		// non-player.
		assertEquals("You must be a player to activate this command\n", run("ap give defaultapple"));
	}

	@Test
	void eatingAnAppleAppliesItsEffects() throws Exception {
		// The text to replace must match config.yml exactly, indentation included; otherwise
		// replace changes nothing and the edit is silently lost.
		restartWith("absorb:\n      enable: true\n      time: 100\n      multi: 0", "absorb:\n      enable: true\n      time: 15\n      multi: 2");
		restartWith("regen:\n      enable: true", "regen:\n      enable: false");
		String eaten = run("/ap give defaultapple 2", "eat", "status");
		assertTrue(eaten.contains("[Steve] \u00a76You just ate a default apple\n"));
		assertTrue(eaten.contains("GOLDEN_APPLE x1 ") && eaten.contains("Food level: 20\n"));
		assertTrue(eaten.contains("Effects:\n  ABSORPTION 200 ticks, amplifier 2\n  SPEED 2000 ticks, amplifier 0\n"));
		// The missing "Steve eats" line shows the event was cancelled, so the drop from two apples
		// to one came from the plug-in rather than the server's eat step.
		assertFalse(eaten.contains("Regeneration") || eaten.contains("REGENERATION") || eaten.contains("Steve eats"));
		assertTrue(eaten.contains("\u00a7oAbsorption III\n"));
		run("eat");
		// Eating the last apple must leave the hand null, not a stack of zero.
		assertNull(server.getPlayer("Steve").getItemInHand());
	}

	@Test
	void plainGoldenAppleIsLeftToTheServer() {
		server.getPlayer("Steve").getInventory().addItem(new ItemStack(Material.GOLDEN_APPLE));
		// A plain apple is not cancelled, so the server's own eat step runs.
		assertEquals("Steve eats one GOLDEN_APPLE\n", run("eat"));
		// The food level stays at Steve's starting 16 and no effects appear, because the server's
		// eat step only shrinks the stack.
		assertTrue(run("status").endsWith("Food level: 16\nEffects:\n"));
	}

	@Test
	void talrovelChecksForPlayersOnly() {
		assertEquals("[Steve] \u00a76\u00a7lThis is a check to make sure the talroVel works\n", run("/talrovel"));
		assertEquals("This command can only be run by a player. Sorry bud. :(\n", run("talrovel"));
	}
}
