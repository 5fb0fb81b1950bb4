/*
 * Keeps the PlayerManager in step with who is online: a join builds a SeConPlayer, which loads its
 * stored data and registers itself, and a quit looks that player up, writes its data back and
 * drops it from the manager.
 */
package net.brarivio.secon.player;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

class PlayerListener implements Listener {


    private PlayerManager manager;

    public PlayerListener(PlayerManager manager){
        this.manager = manager;
    }


    @EventHandler(priority = EventPriority.LOW)
    public void onPlayerJoin(PlayerJoinEvent e){
        Player player = e.getPlayer();
        new SeConPlayer(player.getName(), player, manager);
    }


    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onPlayerQuit(PlayerQuitEvent e){
        // getPlayer throws for a name that was never registered.
        SeConPlayer scp = manager.getPlayer(e.getPlayer().getName());
        scp.remove();
    }
}
