// Stand-in for the Bukkit API.
package org.bukkit.command;

import org.bukkit.Bukkit;

/** As it is, the server console. */
public class CommandSender {

	public void sendMessage(String message) {
		Bukkit.server.out.println(message);
	}
}
