/*
 * Cancels every block break unless the breaking player's stored Power value is exactly 3, in which
 * case the event is left untouched.
 */
package com.tormetix.core.event;

import com.tormetix.core.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreak implements Listener {
	
	private Main plugin;
	
	public BlockBreak(Main pl) {
		this.plugin = pl;
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		String s = e.getPlayer().getUniqueId().toString();
		if (plugin.getConfig().getInt(s + ".Power") == 3) {
			return;
		} else {
			e.setCancelled(true);
		}
		
	}

}
