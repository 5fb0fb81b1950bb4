/*
 * Routes each chat message at low priority. A player with town chat or nation chat enabled has the
 * message sent to that channel through the Towny helpers, and the normal event is cancelled.
 * Everyone else gets the default chat format from config applied.
 */
package net.brarivio.secon.listener;

import com.imdeity.deityapi.api.DeityListener;

import net.brarivio.secon.SeCon;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener extends DeityListener {
	
    @EventHandler(priority = EventPriority.LOW)
	public void onPlayerChat(AsyncPlayerChatEvent e) {
    	String eventMessage = e.getMessage();
    	Player player = e.getPlayer();
    	
		// Returning on a cancelled event leaves alone any message that an earlier handler has
		// already blocked.
		if (e.isCancelled()) {
			return;
		}
		
		if (eventMessage == null) {
			return;
		}
		
		// Town chat is checked first, so a player with both chats enabled writes only to the town.
		if (SeCon.getAPI().getTownyUtils().hasTownChatEnabled(player)) {
			SeCon.getAPI().getTownyUtils().writeInTownChat(eventMessage, player);
			e.setCancelled(true);
		} else if (SeCon.getAPI().getTownyUtils().hasNationChatEnabled(player)) {
			SeCon.getAPI().getTownyUtils().writeInNationChat(eventMessage, player);
			e.setCancelled(true);
		} else {
			String format = SeCon.plugin.config.getString("chat.format.default");
			e.setFormat(SeCon.getAPI().getChatUtils().formatChatMessage(format, eventMessage, player) + " ");
		}
    }
}
