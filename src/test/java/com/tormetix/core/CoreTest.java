/*
 * JUnit 5 tests that start the compiled plugin and send it console lines, then compare what the
 * server prints and what config.yml holds. start builds the server and joins the named players.
 * set writes into the plugin's loaded config under the player's offline UUID without saving. run
 * clears the buffer first, so it returns only the output of its own line.
 */
package com.tormetix.core;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import standin.Server;

/** Drives the plugin as the stand-in server loads it from plugin.yml, in a temporary server folder. */
class CoreTest {

	/**
	 * JUnit gives each test a new empty folder, so every test starts without a config.yml.
	 */
	@TempDir
	File folder;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;
	private JavaPlugin plugin;

	/**
	 * A second call in one test builds a new server on the same folder, so it reads the config.yml
	 * the first one saved; that is how a restart is checked.
	 */
	private void start(String... names) throws Exception {
		server = new Server(folder, new PrintStream(output, true, UTF_8));
		plugin = server.load(new File("target/classes"));
		for (String name : names) {
			server.run("join " + name);
		}
	}

	/**
	 * This is the same name-based UUID the server gives a joining player, so keys built here match
	 * the ones the plugin writes.
	 */
	private static String uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(UTF_8)).toString();
	}

	/**
	 * The plugin keeps one cached config object, so handlers that run later see this value at
	 * once.
	 */
	private void set(String name, String key, Object value) {
		plugin.getConfig().set(uuid(name) + "." + key, value);
	}

	private String run(String line) {
		output.reset();
		server.run(line);
		return output.toString(UTF_8);
	}

	@Test
	void joinCreatesTheRecordAndARestartKeepsIt() throws Exception {
		start("Alice");
		// The data folder is plugins/ plus the name in plugin.yml, so that name must be Core.
		Path config = folder.toPath().resolve("plugins/Core/config.yml");
		Map<?, ?> all = new Yaml().load(Files.readString(config));
		// This compares the map's toString, so both the keys and their insertion order must match
		// what the join handler writes.
		assertEquals("{Power=0, Kills=0, Deaths=0, XP=0, Wins=0, Loss=0, Rank=0, Prestige=0, Name=Alice, "
				+ "Primary=Default, Secondary=Default, GunsP=[Default], GunsS=[Default]}", all.get(uuid("Alice")).toString());
		// The second start must load this edited value rather than replace the known player's
		// record with a fresh one.
		Files.writeString(config, Files.readString(config).replace("Kills: 0", "Kills: 5"));
		start("Alice");
		assertTrue(Files.readString(config).contains("Kills: 5"));
	}

	@Test
	void aBannedLoginIsRefused() throws Exception {
		start();
		plugin.getConfig().set("Bans." + uuid("Mallory") + ".Who", "Admin");
		plugin.getConfig().set("Bans." + uuid("Mallory") + ".Reason", "Cheating");
		// The kick message is built from Who and Reason, and the refused player is never put among
		// the online players.
		assertEquals("Mallory was refused (KICK_BANNED): §7You have been banned by: §cAdmin§7\nFor: §cCheating\n", run("join Mallory"));
		// break finds nobody online under that name, which shows the refused login added nobody.
		assertEquals("Mallory is not online\n", run("break Mallory"));
		assertFalse(plugin.getConfig().contains(uuid("Mallory")));
		// A later, unbanned join still goes through.
		assertTrue(run("join Bob").endsWith("Bob joined, UUID " + uuid("Bob") + "\n"));
	}

	@Test
	void chatShowsTheFormattedLine() throws Exception {
		start("Alice");
		set("Alice", "Rank", 5);
		set("Alice", "Name", "&dAlice");
		// The Rank appears between black brackets, and the stored Name's &d has become §d before
		// the message.
		assertEquals("§0>§95§0< §6§dAlice§8 » §7hello\n", run("chat Alice hello"));
	}

	@Test
	void onlyPowerThreeBreaksBlocks() throws Exception {
		start("Alice", "Bob");
		set("Alice", "Power", 3);
		set("Bob", "Power", 2);
		// With Power 3 the break stands; Bob's Power 2 makes the handler cancel it.
		assertEquals("Alice broke a block\n", run("break Alice"));
		assertEquals("Bob's block break was cancelled\n", run("break Bob"));
	}

	@Test
	void sunClearsEveryWorld() throws Exception {
		start("Alice");
		set("Alice", "Power", 3);
		// Storm and thunder are switched on in all three worlds, so /sun has something to clear; a
		// world prints only actual changes.
		run("storm");
		String out = run("chat Alice /sun");
		for (String world : new String[] { "world", "world_nether", "world_the_end" }) {
			assertTrue(out.contains(world + ": the storm stops\n" + world + ": the thunder stops\n"));
		}
		// The confirmation goes through Player.sendMessage, hence the [Alice] tag.
		assertTrue(out.endsWith("[Alice] §aSet the weather to clear!\n"));
	}

	@Test
	void statsShowsTheStoredValuesAndRatios() throws Exception {
		start("Alice");
		set("Alice", "Kills", 7);
		set("Alice", "Deaths", 3);
		set("Alice", "Loss", 4);
		set("Alice", "XP", 9);
		set("Alice", "Rank", 2);
		set("Alice", "Prestige", 1);
		// K/D is 7/3 = 2.333…, shown as 2.33; W/L with Wins 0 and Loss 4 is 0.0. The three items
		// sit in slots 1, 4 and 7 of 9.
		assertEquals("Alice opens \"Stats\", 9 slots\n"
				+ "  slot 1: STAINED_CLAY:5 x1 §e§lKills / Deaths [§7Kills: §c7, §7Deaths: §c3, §7K/D: §c2.33]\n"
				+ "  slot 4: STAINED_CLAY:4 x1 §e§lWins / Loss [§7Wins: §c0, §7Loss: §c4, §7W/L: §c0.0]\n"
				+ "  slot 7: STAINED_CLAY:14 x1 §e§lPlayer Info [§7XP: §c9, §7Rank: §c2, §7Prestige: §c1]\n", run("chat Alice /stats"));
	}

	@Test
	void statsOfANamedPlayerRoundsHalfUp() throws Exception {
		start("Alice", "Bob");
		set("Bob", "Kills", 1);
		set("Bob", "Deaths", 8);
		String out = run("chat Alice /stats Bob");
		assertTrue(out.startsWith("Alice opens \"Stats\""));
		// 1/8 = 0.125 is shown as 0.13, so the ratio rounds half up to two places.
		assertTrue(out.contains("[§7Kills: §c1, §7Deaths: §c8, §7K/D: §c0.13]"));
		set("Bob", "Kills", 0);
		set("Bob", "Loss", 2);
		out = run("chat Alice /stats Bob");
		// With Kills 0, K/D is 0/8 = 0.0; with Wins 0 and Loss 2, W/L is 0.0.
		assertTrue(out.contains("§7K/D: §c0.0]") && out.contains("§7W/L: §c0.0]"));
		// Carol never joined, so the lookup by name finds no one.
		assertEquals("[Alice] §cPlayer not found!\n", run("chat Alice /stats Carol"));
	}

	@Test
	void chatShowsStarAndTitleAndColours() throws Exception {
		start("Owner", "Mod", "Helper");
		set("Owner", "Power", 3);
		set("Owner", "Prestige", 1);
		set("Mod", "Power", 2);
		set("Mod", "Prestige", 4);
		set("Helper", "Power", 1);
		// Owner and Mod, with Prestige 1 and 4, get the star, and Helper with Prestige 0 does not.
		// The literal % survives because the server passes the message as a format argument, not
		// inside the format.
		assertEquals("§a✪  §0>§cOwner§0< §6Owner§8 » §b§ahi 100%\n", run("chat Owner &ahi 100%"));
		// With Power 2 the name is yellow, and the message stays grey, untranslated.
		assertEquals("§a✪  §0>§eMod§0< §6Mod§8 » §7hi\n", run("chat Mod hi"));
		assertEquals("§0>§dHelper§0< §6Helper§8 » §7hi\n", run("chat Helper hi"));
	}

	@Test
	void commandsAreRefusedToTheConsoleAndSunToOthersThanPowerThree() throws Exception {
		start("Bob");
		set("Bob", "Power", 2);
		run("storm");
		// The console's reply carries no name tag, because the console sender prints the message
		// as it is.
		assertEquals("§cYou cannot use this command!\n", run("/sun"));
		assertEquals("§cYou cannot use this command!\n", run("/stats"));
		// The output is only the refusal with no "stops" lines, so the weather was left as the
		// storm set it.
		assertEquals("[Bob] §cYou cannot use this command!\n", run("chat Bob /sun"));
	}
}
