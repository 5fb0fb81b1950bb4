// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.craftbukkit.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {
	private static volatile Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/** The stand-in lets a new server replace the last one (tests start several). */
	public static void setServer(Server s) {
		// Bukkit's own setServer throws UnsupportedOperationException once a server is set.
		server = s;
	}

	public static Player[] getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static List<World> getWorlds() {
		return server.getWorlds();
	}

	public static Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new CraftInventory(holder, size, title);
	}

	/** The server's logger, or a plain JDK logger while no server exists. */
	public static Logger getLogger() {
		Server s = server;
		return s != null ? s.getLogger() : Logger.getLogger("Minecraft");
	}
}
