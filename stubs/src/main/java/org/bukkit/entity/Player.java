// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {

	private final String name;
	private final UUID uuid;

	public Player(String name, UUID uuid) {
		this.name = name;
		this.uuid = uuid;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		// Prints to the console, tagged with the name; Bukkit sends it to the player.
		super.sendMessage("[" + name + "] " + message);
	}

	public void openInventory(Inventory inventory) {
		Bukkit.server.out.println(name + " opens " + inventory);
	}
}
