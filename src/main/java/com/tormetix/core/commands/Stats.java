/*
 * Opens a nine-slot "Stats" chest view for the stats command, built from integers stored in the
 * plugin config under a player's UUID followed by .Kills, .Deaths, .Wins, .Loss, .XP, .Rank and
 * .Prestige. With no argument the sender's own record is shown. With a name, the online player of
 * that name is looked up and their record is shown to the sender. Each of the three items carries
 * lore lines, and two of them add a ratio rounded to two places by precision. Console senders are
 * refused before any lookup.
 */
package com.tormetix.core.commands;

import com.tormetix.core.Main;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Stats implements CommandExecutor {
	
	// This is a command class
	
	private Main plugin;
	
	public Stats(Main pl) {
		this.plugin = pl;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		// Only the stats label is handled; any other label reaching this executor falls through to
		// the final false.
		if (label.equalsIgnoreCase("stats")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "You cannot use this command!");
				return false;
			}
			
			Player player = (Player) sender;
			// The view has no owning holder; slots 1, 4 and 7 receive the three items and the
			// other slots stay empty.
			Inventory inv = Bukkit
					.createInventory(null, 9, "Stats");
			
			// No argument means the sender reads their own record; with one or more arguments only
			// args[0] is used, as a player name.
			if (args.length == 0) {
				
				// K/D Tab
				
				ItemStack kd = new ItemStack(Material.STAINED_CLAY, 1, (short) 5);
				ItemMeta kdi = kd.getItemMeta();
	
				// The stored integer is widened to float so the ratio keeps its fraction; a
				// missing key reads as 0.
				float k = plugin.getConfig().getInt(
						player.getUniqueId().toString() + ".Kills");
	
				float d = plugin.getConfig().getInt(
						player.getUniqueId().toString() + ".Deaths");
				// No deaths count as 1 so the division stays finite.
				if (d == 0) {
					d = 1;
				}
	
				// For example 5 kills and 3 deaths give 1.6666666, which precision turns into
				// 1.67; 4 kills and no deaths give 4.0.
				float kdr = k / d;
	
				kdr = precision(2, kdr);
	
				kdi.setDisplayName("§e§lKills / Deaths");
				List<String> l1 = new ArrayList<String>();
				// The lore shows the raw stored counts, not the adjusted d, so a zero still
				// reads as 0 here.
				l1.add(ChatColor.GRAY
						+ "Kills: "
						+ ChatColor.RED
						+ plugin.getConfig().getInt(
								player.getUniqueId().toString() + ".Kills"));
				l1.add(ChatColor.GRAY
						+ "Deaths: "
						+ ChatColor.RED
						+ plugin.getConfig().getInt(
								player.getUniqueId().toString() + ".Deaths"));
				l1.add(ChatColor.GRAY + "K/D: " + ChatColor.RED + kdr);
				kdi.setLore(l1);
				kd.setItemMeta(kdi);
				inv.setItem(1, kd);
	
				ItemStack wl = new ItemStack(Material.STAINED_CLAY, 1, (short) 4);
				ItemMeta wli = wl.getItemMeta();
	
				float w = plugin.getConfig().getInt(
						player.getUniqueId().toString() + ".Wins");

				float l = plugin.getConfig().getInt(
						player.getUniqueId().toString() + ".Loss");
				// Same zero-to-one rule as deaths, so 7 wins and no losses show a W/L of 7.0.
				if (l == 0) {
					l = 1;
				}
	
				float wlr = w / l;
	
				wlr = precision(2, wlr);
	
				wli.setDisplayName("§e§lWins / Loss");
				List<String> l2 = new ArrayList<String>();
				l2.add(ChatColor.GRAY
						+ "Wins: "
						+ ChatColor.RED
						+ plugin.getConfig().getInt(
								player.getUniqueId().toString() + ".Wins"));
				l2.add(ChatColor.GRAY
						+ "Loss: "
						+ ChatColor.RED
						+ plugin.getConfig().getInt(
								player.getUniqueId().toString() + ".Loss"));
				l2.add(ChatColor.GRAY + "W/L: " + ChatColor.RED + wlr);
				wli.setLore(l2);
				wl.setItemMeta(wli);
				inv.setItem(4, wl);
	
				ItemStack r = new ItemStack(Material.STAINED_CLAY, 1, (short) 14);
				ItemMeta ri = r.getItemMeta();
				ri.setDisplayName("§e§lPlayer Info");
	
				List<String> l3 = new ArrayList<String>();
				// Rank and Prestige are read with getInt as well, so the lore prints them as plain
				// numbers.
				l3.add(ChatColor.GRAY
						+ "XP: "
						+ ChatColor.RED
						+ plugin.getConfig().getInt(
								player.getUniqueId().toString() + ".XP"));
				l3.add(ChatColor.GRAY
						+ "Rank: "
						+ ChatColor.RED
						+ plugin.getConfig().getInt(
								player.getUniqueId().toString() + ".Rank"));
				l3.add(ChatColor.GRAY
						+ "Prestige: "
						+ ChatColor.RED
						+ plugin.getConfig().getInt(
								player.getUniqueId().toString() + ".Prestige"));
	
				ri.setLore(l3);
	
				r.setItemMeta(ri);
	
				inv.setItem(7, r);
	
				// The view is opened only after all three items are placed, so it appears already
				// filled.
				player.openInventory(inv);
	
				return true;

			} else {
				// Bukkit.getPlayer looks only at online players; an unknown or offline name gets
				// the not-found message and false.
				player = Bukkit.getPlayer(args[0]);
				if (player == null) {
					sender.sendMessage(ChatColor.RED + "Player not found!"); return false;
				}
				
				// The player variable now holds the target, so the sender is cast again to know
				// whose screen gets the view.
				Player s = (Player) sender;
				
				// From here the steps match the no-argument branch, except that every key is read
				// under the target's UUID.
				ItemStack kd = new ItemStack(Material.STAINED_CLAY, 1, (short) 5);
				ItemMeta kdi = kd.getItemMeta();
	
				float k = plugin.getConfig().getInt(
						player.getUniqueId().toString() + ".Kills");
	
				float d = plugin.getConfig().getInt(
						player.getUniqueId().toString() + ".Deaths");
				if (d == 0) {
					d = 1;
				}
	
				float kdr = k / d;
	
				kdr = precision(2, kdr);
	
				kdi.setDisplayName("§e§lKills / Deaths");
				List<String> l1 = new ArrayList<String>();
				l1.add(ChatColor.GRAY
						+ "Kills: "
						+ ChatColor.RED
						+ plugin.getConfig().getInt(
								player.getUniqueId().toString() + ".Kills"));
				l1.add(ChatColor.GRAY
						+ "Deaths: "
						+ ChatColor.RED
						+ plugin.getConfig().getInt(
								player.getUniqueId().toString() + ".Deaths"));
				l1.add(ChatColor.GRAY + "K/D: " + ChatColor.RED + kdr);
				kdi.setLore(l1);
				kd.setItemMeta(kdi);
				inv.setItem(1, kd);
	
				ItemStack wl = new ItemStack(Material.STAINED_CLAY, 1, (short) 4);
				ItemMeta wli = wl.getItemMeta();
	
				float w = plugin.getConfig().getInt(
						player.getUniqueId().toString() + ".Wins");

				float l = plugin.getConfig().getInt(
						player.getUniqueId().toString() + ".Loss");
				if (l == 0) {
					l = 1;
				}
	
				float wlr = w / l;
	
				wlr = precision(2, wlr);
	
				wli.setDisplayName("§e§lWins / Loss");
				List<String> l2 = new ArrayList<String>();
				l2.add(ChatColor.GRAY
						+ "Wins: "
						+ ChatColor.RED
						+ plugin.getConfig().getInt(
								player.getUniqueId().toString() + ".Wins"));
				l2.add(ChatColor.GRAY
						+ "Loss: "
						+ ChatColor.RED
						+ plugin.getConfig().getInt(
								player.getUniqueId().toString() + ".Loss"));
				l2.add(ChatColor.GRAY + "W/L: " + ChatColor.RED + wlr);
				wli.setLore(l2);
				wl.setItemMeta(wli);
				inv.setItem(4, wl);
	
				ItemStack r = new ItemStack(Material.STAINED_CLAY, 1, (short) 14);
				ItemMeta ri = r.getItemMeta();
				ri.setDisplayName("§e§lPlayer Info");
	
				List<String> l3 = new ArrayList<String>();
				l3.add(ChatColor.GRAY
						+ "XP: "
						+ ChatColor.RED
						+ plugin.getConfig().getInt(
								player.getUniqueId().toString() + ".XP"));
				l3.add(ChatColor.GRAY
						+ "Rank: "
						+ ChatColor.RED
						+ plugin.getConfig().getInt(
								player.getUniqueId().toString() + ".Rank"));
				l3.add(ChatColor.GRAY
						+ "Prestige: "
						+ ChatColor.RED
						+ plugin.getConfig().getInt(
								player.getUniqueId().toString() + ".Prestige"));
	
				ri.setLore(l3);
	
				r.setItemMeta(ri);
	
				inv.setItem(7, r);
	
				// The target's stats open on the sender's screen; the target sees nothing.
				s.openInventory(inv);
	
				return true;
				
			}
		}
		return false;
	}
	
	/**
	 * Rounds by way of the float's decimal string from Float.toString, then rounds halves up at
	 * the given scale: 1.6666666 becomes 1.67 and 2.345 becomes 2.35.
	 */
	public static Float precision(int decimalPlace, Float d) {
	    BigDecimal bd = new BigDecimal(Float.toString(d));
	    bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
	    return bd.floatValue();
	}

}
