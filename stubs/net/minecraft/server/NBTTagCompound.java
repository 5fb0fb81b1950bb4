// Stand-in for the Minecraft server's NBT tag (stubs/): only the members that SeCon calls, strings only.
package net.minecraft.server;

import java.util.*;

public class NBTTagCompound {
	private final Map<String, String> map = new LinkedHashMap<>();

	public void setString(String key, String value) {
		map.put(key, value);
	}

	/** "" when the key is absent. */
	public String getString(String key) {
		return map.getOrDefault(key, "");
	}

	public Set<String> getKeys() {
		return new LinkedHashSet<>(map.keySet());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NBTTagCompound t && t.map.equals(map);
	}

	@Override
	public int hashCode() {
		return map.hashCode();
	}

	@Override
	public String toString() {
		return map.toString();
	}
}
