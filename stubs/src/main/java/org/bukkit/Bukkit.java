// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import standin.Server;

public class Bukkit {

	/** Set by the server that runs the plugin. */
	public static Server server;

	public static List<World> getWorlds() {
		return server.worlds;
	}

	public static Player getPlayer(String name) {
		return server.players.get(name);
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}
}
