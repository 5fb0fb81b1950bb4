// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class AsyncPlayerChatEvent extends Event implements Cancellable {
	private final Player player;
	private final Set<Player> recipients;
	private String message;
	private String format = "<%1$s> %2$s";
	private boolean cancelled;

	public AsyncPlayerChatEvent(Player player, String message, Set<Player> recipients) {
		this.player = player;
		this.message = message;
		this.recipients = recipients;
	}

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}

	/** Used as String.format(format, displayName, message). */
	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		// No check here, while Bukkit's setFormat tries the format and throws on one that
		// String.format rejects.
		this.format = format;
	}

	public Set<Player> getRecipients() {
		return recipients;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
