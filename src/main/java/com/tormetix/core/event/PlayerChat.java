/*
 * Reshapes chat in two passes on the same event: onPlayerChatColours turns '&' codes in the
 * message into colours, and onPlayerChat then rebuilds the whole format from config values under
 * the player's UUID. The line is an optional prestige star, a bracketed tag chosen by Power 3, 2
 * or 1, or for any other Power the numeric Rank, then the stored Name and the message.
 */
package com.tormetix.core.event;

import com.tormetix.core.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener {
	
	private Main plugin;
	
	public PlayerChat(Main pl) {
		this.plugin = pl;
	}
	
	/**
	 * HIGHEST runs after the default-priority colour translation in onPlayerChatColours, so the message
	 * inserted here already holds translated colours.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		String m = null;
		
		Player p = e.getPlayer();
		String s = p.getUniqueId().toString();
		
		int r = plugin.getConfig().getInt(s + ".Rank");
		int pres = plugin.getConfig().getInt(s + ".Prestige");
		
		if (pres > 0) {
			m = ChatColor.GREEN + "✪  ";				
		}
		
		if (plugin.getConfig().getInt(s + ".Power") == 3) {
			m += ChatColor.BLACK + ">" + ChatColor.RED + "Owner" + ChatColor.BLACK + "< ";
		} else if (plugin.getConfig().getInt(s + ".Power") == 2) {
			m += ChatColor.BLACK + ">" + ChatColor.YELLOW + "Mod" + ChatColor.BLACK + "< ";
		} else if (plugin.getConfig().getInt(s + ".Power") == 1) {
			m += ChatColor.BLACK + ">" + ChatColor.LIGHT_PURPLE + "Helper" + ChatColor.BLACK + "< ";
		} else {
			m += ChatColor.BLACK + ">" + ChatColor.BLUE + r + ChatColor.BLACK + "< ";
		}
		
		// With Prestige at 0, m is still null when the first += runs, so string concatenation
		// starts it with the text null; removing that leaves just the bracketed tag.
		m = m.replace("null", "");
		
		// The message becomes part of a format string, so '%' must be escaped
		if (plugin.getConfig().getInt(s + ".Power") == 3) {
			// The stored Name gets its own '&' translation, and Power 3 shows the message in aqua
			// while every other level shows it in gray.
			e.setFormat(m + ChatColor.GOLD + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(s + ".Name")) + ChatColor.DARK_GRAY + " » " + ChatColor.AQUA + e.getMessage().replace("%", "%%"));
		} else {
			e.setFormat(m + ChatColor.GOLD + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(s + ".Name")) + ChatColor.DARK_GRAY + " » " + ChatColor.GRAY + e.getMessage().replace("%", "%%"));			
		}
		
	}
	
	@EventHandler
	public void onPlayerChatColours(AsyncPlayerChatEvent e) {
		String m = e.getMessage();
		
		m = ChatColor.translateAlternateColorCodes('&', m);
		
		e.setMessage(m);
		
	}
	
}
