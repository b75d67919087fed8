/*
 * Turns a login away with the banned result when the config holds a Bans entry under the player's
 * UUID, showing who banned them and why from its Who and Reason keys; any other login is left as
 * it is.
 */
package com.tormetix.core.event;

import com.tormetix.core.Main;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLogin implements Listener {

	private Main plugin;
	
	public PlayerLogin(Main pl) {
		this.plugin = pl;
	}
	
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent e) {
		
		String u = e.getPlayer().getUniqueId().toString();
		
		if (plugin.getConfig().contains("Bans." + u)) {
			String c = "Bans." + u;
			e.setResult(PlayerLoginEvent.Result.KICK_BANNED);
			e.setKickMessage(ChatColor.GRAY + "You have been banned by: " + ChatColor.RED + plugin.getConfig().getString(c + ".Who") + ChatColor.GRAY + "\nFor: " + ChatColor.RED + plugin.getConfig().getString(c + ".Reason"));
		}
		
	}
	
}
