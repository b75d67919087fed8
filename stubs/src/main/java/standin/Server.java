// Stand-in for a Minecraft server: loads the plugins and runs their events and commands from console lines; not the real thing.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private record Handler(EventPriority priority, Listener listener, Method method) {
	}

	public final PrintStream out;
	public final List<World> worlds = List.of(new World("world"), new World("world_nether"), new World("world_the_end"));
	public final Map<String, Player> players = new HashMap<>();
	private final File folder;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();
	private final CommandSender console = new CommandSender();

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
	}

	/** Run inside the server folder; loads each jar in plugins/, then reads console lines until stop. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, UTF_8));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(jar);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			try {
				server.run(line);
			} catch (RuntimeException e) {
				server.out.println("Error: " + e);
			}
		}
	}

	/** Loads the plugin in a jar or class folder: creates the main class of its plugin.yml and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File path) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { path.toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
		for (String command : ((Map<String, Object>) yml.get("commands")).keySet()) {
			plugin.commands.put(command, new Command());
		}
		plugin.init(this, name, new File(folder, "plugins/" + name));
		plugins.add(plugin);
		plugin.onEnable();
		out.println("Enabled " + name);
		return plugin;
	}

	/**
	 * Returns the server itself, where Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// getMethods finds only public methods, whereas Bukkit also registers non-public handlers
		// declared on the listener.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null) {
				handlers.add(new Handler(handler.priority(), listener, method));
			}
		}
		handlers.sort(Comparator.comparing(Handler::priority));
	}

	/** Runs each handler that takes the event, LOWEST priority first. */
	private <T> T fire(T event) {
		for (Handler handler : handlers) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (ReflectiveOperationException e) {
					// A handler's exception ends the whole console line here; Bukkit logs it and
					// goes on with the other handlers.
					throw new IllegalStateException(e);
				}
			}
		}
		return event;
	}

	/** Runs one console line. */
	public void run(String line) {
		String[] words = line.split(" ", 3);
		Player player = words.length > 1 ? players.get(words[1]) : null;
		if (line.startsWith("/")) {
			command(console, line.substring(1));
		} else if (words[0].equals("join")) {
			join(words[1]);
		} else if (words[0].equals("storm")) {
			for (World world : worlds) {
				world.setStorm(true);
				world.setThundering(true);
			}
		} else if (!words[0].matches("chat|break")) {
			out.println("Unknown console command: " + words[0]);
		} else if (player == null) {
			out.println(words[1] + " is not online");
		} else if (words[0].equals("break")) {
			boolean cancelled = fire(new BlockBreakEvent(player)).isCancelled();
			out.println(player.getName() + (cancelled ? "'s block break was cancelled" : " broke a block"));
		} else if (words[2].startsWith("/")) {
			command(player, words[2].substring(1));
		} else {
			AsyncPlayerChatEvent chat = fire(new AsyncPlayerChatEvent(player, words[2], "<%1$s> %2$s"));
			// Formats with getName, while Bukkit uses the player's display name.
			out.println(String.format(chat.getFormat(), player.getName(), chat.getMessage()));
		}
	}

	private void join(String name) {
		Player player = new Player(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(UTF_8)));
		PlayerLoginEvent login = fire(new PlayerLoginEvent(player));
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			out.println(name + " was refused (" + login.getResult() + "): " + login.getKickMessage());
			return;
		}
		players.put(name, player);
		fire(new PlayerJoinEvent(player));
		out.println(name + " joined, UUID " + player.getUniqueId());
	}

	private void command(CommandSender sender, String text) {
		String[] words = text.split(" ");
		for (JavaPlugin plugin : plugins) {
			// Only plugin.yml names match; Bukkit also accepts aliases and the plugin-prefixed
			// form.
			Command command = plugin.getCommand(words[0].toLowerCase());
			if (command != null) {
				// The executor's result is ignored; Bukkit shows the command's usage message when
				// it returns false.
				command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
	}
}
