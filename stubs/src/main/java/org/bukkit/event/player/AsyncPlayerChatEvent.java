// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {

	private String message, format;

	public AsyncPlayerChatEvent(Player player, String message, String format) {
		super(player);
		this.message = message;
		this.format = format;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		// Stored unchecked; Bukkit first tests the format and throws if invalid.
		this.format = format;
	}
}
