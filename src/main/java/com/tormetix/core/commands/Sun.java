/*
 * Clears the weather in every loaded world when the Power value stored under the sender's UUID is
 * exactly 3; console senders and players with any other Power get a refusal message and false.
 */
package com.tormetix.core.commands;

import com.tormetix.core.Main;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Sun implements CommandExecutor {

	private Main plugin;
	
	public Sun(Main pl) {
		this.plugin = pl;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		if (label.equalsIgnoreCase("sun")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "You cannot use this command!");
				return false;
			}
			
			Player p = (Player) sender;
			String s = p.getUniqueId().toString();
			
			// Power 3 is the only level let through; a missing record reads as 0 and is refused.
			if (plugin.getConfig().getInt(s + ".Power") == 3) {
			
			List<World> w = Bukkit.getWorlds();
			
			// Both storm and thunder are switched off in each world so neither rain nor thunder
			// remains.
			for (World t : w) {
				t.setStorm(false);
				t.setThundering(false);
			}
			
			p.sendMessage(ChatColor.GREEN + "Set the weather to clear!");
			
			return true; } else {
				p.sendMessage(ChatColor.RED + "You cannot use this command!");
				return false;
			}
		}
		
		return false;
	}
	
}
