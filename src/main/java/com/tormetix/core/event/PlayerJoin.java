/*
 * On first join, writes a default record under the player's UUID: zeroed Power and counters, the
 * current name, Default primary and secondary picks, and the plugin's primaryGuns and
 * secondaryGuns values, then saves the config to disk. A player whose UUID key already exists
 * keeps that record unchanged, including the stored Name, and only a log line is written.
 */
package com.tormetix.core.event;

import com.tormetix.core.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

	private Main plugin;
	
	public PlayerJoin(Main pl) {
		this.plugin = pl;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		String u = e.getPlayer().getUniqueId().toString();
		
		if (!plugin.getConfig().contains(u)) {
			plugin.getConfig().set(u + ".Power", 0);
			plugin.getConfig().set(u + ".Kills", 0);
			plugin.getConfig().set(u + ".Deaths", 0);
			plugin.getConfig().set(u + ".XP", 0);
			plugin.getConfig().set(u + ".Wins", 0);
			plugin.getConfig().set(u + ".Loss", 0);
			plugin.getConfig().set(u + ".Rank", 0);
			plugin.getConfig().set(u + ".Prestige", 0);
			plugin.getConfig().set(u + ".Name", e.getPlayer().getName());
			plugin.getConfig().set(u + ".Primary", "Default");
			plugin.getConfig().set(u + ".Secondary", "Default");
			
			plugin.getConfig().set(u + ".GunsP", plugin.primaryGuns);
			plugin.getConfig().set(u + ".GunsS", plugin.secondaryGuns);
			plugin.saveConfig();
			
			plugin.getLogger().info("Created info for " + u);
		} else {
			plugin.getLogger().info("Info already exists for " + u);
		}
		
	}
	
}
