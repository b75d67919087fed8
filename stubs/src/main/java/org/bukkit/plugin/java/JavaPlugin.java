// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

import standin.Server;

public class JavaPlugin {

	/** The commands of plugin.yml, filled by the server. */
	public final Map<String, Command> commands = new HashMap<>();
	private Logger logger;
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	/** Called by the server before onEnable(). */
	public void init(Server server, String name, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.logger = new Logger(name, null) {
			@Override
			public void info(String message) {
				server.out.println("[" + name + "] " + message);
			}
		};
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return logger;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	/** Read from config.yml in the data folder, empty where there is none. */
	public FileConfiguration getConfig() {
		// Only the data folder's file is read; Bukkit also applies the jar's config.yml as
		// defaults.
		if (config == null) {
			Map<String, Object> root = null;
			File file = new File(dataFolder, "config.yml");
			if (file.exists()) {
				try (Reader reader = new FileReader(file, UTF_8)) {
					root = new Yaml().load(reader);
				} catch (IOException e) {
					// Bukkit's loading logs an unreadable file and goes on with an empty config
					// instead of throwing.
					throw new UncheckedIOException(e);
				}
			}
			config = new FileConfiguration(root == null ? new LinkedHashMap<>() : root);
		}
		return config;
	}

	public void saveConfig() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setDereferenceAliases(true);
		dataFolder.mkdirs();
		try (Writer writer = new FileWriter(new File(dataFolder, "config.yml"), UTF_8)) {
			new Yaml(options).dump(getConfig().root, writer);
		} catch (IOException e) {
			// Bukkit logs a failed save instead of throwing.
			throw new UncheckedIOException(e);
		}
	}
}
