package net.brarivio.secon.utils;

import com.imdeity.deityapi.DeityAPI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;

import net.brarivio.secon.SeCon;
import net.brarivio.secon.serializable.SerializableCraftInventory;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Permission, teleport and inventory helpers of the /secon commands, and the backpack file.
 */
public class SeConUtils {

	public boolean hasPermission(Player player, String node) {
		return DeityAPI.getAPI().getPermAPI().hasPermission(player, node);
	}

	/**
	 * Moves who to the player to; returns "" when moved, else the text that says why not.
	 */
	public String teleport(Player who, Player to) {
		// Both players are checked here, because a request can be answered after its sender left.
		if (!who.isOnline() || !to.isOnline()) {
			return SeCon.plugin.language.getNode("info.global.not-online");
		}
		who.teleport(to.getLocation());
		return "";
	}

	/**
	 * The block the player looks at.
	 */
	public Block getTarget(Player player) {
		// The cast picks the byte-set overload. Null lets the sight pass through air only, and the
		// search goes up to 100 blocks.
		return player.getTargetBlock((HashSet<Byte>) null, 100);
	}

	/**
	 * The backpacks saved at path, or an empty map when there is no file yet.
	 */
	@SuppressWarnings("unchecked")
	public static HashMap<String, SerializableCraftInventory> loadHash(String path) {
		// A missing file is normal and is not logged. An unreadable file is logged and also gives
		// an empty map.
		if (!new File(path).exists()) {
			return new HashMap<String, SerializableCraftInventory>();
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
			return (HashMap<String, SerializableCraftInventory>) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			SeCon.getAPI().getLogger().severe(null, "Could not read " + path + ": " + e);
			return new HashMap<String, SerializableCraftInventory>();
		}
	}

	public void saveHash(HashMap<String, SerializableCraftInventory> map, String path) {
		// FileOutputStream empties the file before writing. A failure is logged, not thrown.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
			out.writeObject(map);
		} catch (IOException e) {
			SeCon.getAPI().getLogger().severe(null, "Could not save " + path + ": " + e);
		}
	}

	public static SerializableCraftInventory convInvToSCI(Inventory inventory) {
		return new SerializableCraftInventory(inventory);
	}

	public static Inventory createInv(InventoryHolder holder, int size, String title) {
		return Bukkit.createInventory(holder, size, title);
	}

	/**
	 * An inventory of the same title, size and contents, held by the player.
	 */
	public static Inventory setHolder(Inventory inventory, Player player) {
		// An inventory's holder is fixed when it is made, so a copy is built with the player as
		// holder.
		Inventory held = createInv(player, inventory.getSize(), inventory.getName());
		held.setContents(inventory.getContents());
		return held;
	}
}
