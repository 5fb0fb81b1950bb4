package net.brarivio.secon.serializeable;

import java.io.Serializable;
import java.util.HashMap;

import net.minecraft.server.NBTTagCompound;

/**
 * Keeps an item's NBT tag, which may be null, as a map of its keys and values.
 */
public class SerializableNBTTagCompound implements Serializable {

	static final long serialVersionUID = 1L;

	/**
	 * Null when the tag was null, so getNBTTagCompound gives null back. Every value is kept as its
	 * string.
	 */
	private HashMap<String, String> values;

	public SerializableNBTTagCompound(NBTTagCompound tag) {
		if (tag == null)
			return;
		values = new HashMap<String, String>();
		for (String key : tag.getKeys())
			values.put(key, tag.getString(key));
	}

	public NBTTagCompound getNBTTagCompound() {
		if (values == null)
			return null;
		NBTTagCompound tag = new NBTTagCompound();
		for (String key : values.keySet())
			tag.setString(key, values.get(key));
		return tag;
	}
}
