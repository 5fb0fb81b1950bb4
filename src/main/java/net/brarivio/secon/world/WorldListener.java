/*
 * Keeps the WorldManager in step with loaded worlds: a load builds a SeConWorld, which reads its
 * stored data and registers itself, and an unload looks that world up, writes its data back and
 * drops it from the manager.
 */
package net.brarivio.secon.world;

import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.event.world.WorldUnloadEvent;

class WorldListener implements Listener {


    private WorldManager manager;

    public WorldListener(WorldManager manager){
        this.manager = manager;
    }


    @EventHandler(priority = EventPriority.LOW)
    public void onWorldLoad(WorldLoadEvent e){
        World world = e.getWorld();
        new SeConWorld(world.getName(), world, manager);
    }


    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onWorldUnload(WorldUnloadEvent e){
        // getWorld throws for a name that was never registered.
        SeConWorld scw = manager.getWorld(e.getWorld().getName());
        scw.remove();
    }
}
