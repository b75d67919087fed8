/*
 * Plugin entry point: when the server enables it, it registers four listener objects and binds
 * executors to the stats and sun commands, giving each one this plugin. Through that reference
 * they can reach the plugin's config and the two public gun lists, which start as one entry,
 * Default.
 */
package com.tormetix.core;

import com.tormetix.core.commands.Stats;
import com.tormetix.core.commands.Sun;
import com.tormetix.core.event.BlockBreak;
import com.tormetix.core.event.PlayerChat;
import com.tormetix.core.event.PlayerJoin;
import com.tormetix.core.event.PlayerLogin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	// The primary and secondary guns that a new player owns.
	public List<String> primaryGuns = new ArrayList<String>(Arrays.asList("Default"));
	public List<String> secondaryGuns = new ArrayList<String>(Arrays.asList("Default"));
	
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new PlayerJoin(this), this);
		getServer().getPluginManager().registerEvents(new PlayerLogin(this), this);
		getServer().getPluginManager().registerEvents(new PlayerChat(this), this);
		getServer().getPluginManager().registerEvents(new BlockBreak(this), this);
		
		// getCommand gives null for a name not declared under commands in plugin.yml, so both
		// names must be listed there or enabling throws.
		getCommand("stats").setExecutor(new Stats(this));
		getCommand("sun").setExecutor(new Sun(this));
	}
	
}
