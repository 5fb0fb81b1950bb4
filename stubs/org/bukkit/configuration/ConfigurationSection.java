// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.configuration;

import java.util.*;

/**
 * A section of a configuration (the MemorySection role): dotted paths, insertion order, and the
 * root's defaults, which the one-argument getters fall back to.
 */
public class ConfigurationSection {
	private final Map<String, Object> map = new LinkedHashMap<>();
	private final ConfigurationSection root;
	private final String fullPath;
	/** Set on the root only. */
	protected ConfigurationSection defaults;

	public ConfigurationSection() {
		root = this;
		fullPath = "";
	}

	protected ConfigurationSection(ConfigurationSection parent, String key) {
		root = parent.root;
		fullPath = parent.fullPath.isEmpty() ? key : parent.fullPath + "." + key;
	}

	private Object defaultOf(String path) {
		ConfigurationSection d = root.defaults;
		return d == null ? null : d.get(fullPath.isEmpty() ? path : fullPath + "." + path);
	}

	/** The value here, else the defaults' value. */
	public Object get(String path) {
		return get(path, defaultOf(path));
	}

	/** The value here, else def (the defaults are not read). */
	public Object get(String path, Object def) {
		if (path.isEmpty()) {
			return this;
		}
		String[] keys = path.split("\\.", -1);
		ConfigurationSection s = this;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(s.map.get(keys[i]) instanceof ConfigurationSection n)) {
				return def;
			}
			s = n;
		}
		Object v = s.map.get(keys[keys.length - 1]);
		return v == null ? def : v;
	}

	/** Dotted paths create sections; a Map or a section becomes a section; null removes. */
	public void set(String path, Object value) {
		String[] keys = path.split("\\.", -1);
		ConfigurationSection s = this;
		for (int i = 0; i < keys.length - 1; i++) {
			Object n = s.map.get(keys[i]);
			if (!(n instanceof ConfigurationSection)) {
				if (value == null) {
					return;
				}
				n = new ConfigurationSection(s, keys[i]);
				s.map.put(keys[i], n);
			}
			s = (ConfigurationSection) n;
		}
		String key = keys[keys.length - 1];
		if (value instanceof ConfigurationSection cs) {
			value = cs.toMap();
		}
		if (value == null) {
			s.map.remove(key);
		} else if (value instanceof Map<?, ?> m) {
			ConfigurationSection c = new ConfigurationSection(s, key);
			s.map.put(key, c);
			m.forEach((k, v) -> c.set(String.valueOf(k), v));
		} else {
			s.map.put(key, value);
		}
	}

	/** Set here or in the defaults. */
	public boolean contains(String path) {
		return get(path) != null;
	}

	/** Set here. */
	public boolean isSet(String path) {
		return get(path, null) != null;
	}

	public String getString(String path) {
		Object def = defaultOf(path);
		return getString(path, def == null ? null : def.toString());
	}

	public String getString(String path, String def) {
		Object v = get(path, def);
		return v == null ? def : v.toString();
	}

	/** Only a Boolean counts (a String "true" does not); else the defaults' Boolean, else false. */
	public boolean getBoolean(String path) {
		return getBoolean(path, defaultOf(path) instanceof Boolean b && b);
	}

	public boolean getBoolean(String path, boolean def) {
		return get(path, def) instanceof Boolean b ? b : def;
	}

	public int getInt(String path) {
		return getInt(path, defaultOf(path) instanceof Number n ? n.intValue() : 0);
	}

	public int getInt(String path, int def) {
		return get(path, def) instanceof Number n ? n.intValue() : def;
	}

	public long getLong(String path) {
		return getLong(path, defaultOf(path) instanceof Number n ? n.longValue() : 0);
	}

	public long getLong(String path, long def) {
		return get(path, def) instanceof Number n ? n.longValue() : def;
	}

	public List<?> getList(String path) {
		return get(path) instanceof List<?> l ? l : null;
	}

	/** Strings, numbers and booleans as strings; empty when absent. */
	public List<String> getStringList(String path) {
		List<String> out = new ArrayList<>();
		List<?> l = getList(path);
		if (l != null) {
			for (Object o : l) {
				if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) {
					out.add(String.valueOf(o));
				}
			}
		}
		return out;
	}

	/** Booleans and the strings "true"/"false"; empty when absent. */
	public List<Boolean> getBooleanList(String path) {
		List<Boolean> out = new ArrayList<>();
		List<?> l = getList(path);
		if (l != null) {
			for (Object o : l) {
				if (o instanceof Boolean b) {
					out.add(b);
				} else if ("true".equals(o) || "false".equals(o)) {
					out.add(Boolean.valueOf((String) o));
				}
			}
		}
		return out;
	}

	/** The keys set here; deep adds the dotted paths of every nested key. */
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			keys.add(e.getKey());
			if (deep && e.getValue() instanceof ConfigurationSection s) {
				for (String k : s.getKeys(true)) {
					keys.add(e.getKey() + "." + k);
				}
			}
		}
		return keys;
	}

	/** The section here, else the defaults' section, else null. */
	public ConfigurationSection getConfigurationSection(String path) {
		// A value here that is not a section makes Bukkit return null without looking at the
		// defaults; this stub goes on to them.
		if (get(path, null) instanceof ConfigurationSection s) {
			return s;
		}
		// When only the defaults hold a section, Bukkit creates a new empty section at this path;
		// this stub returns the defaults' own section, so writes to it change the defaults.
		return defaultOf(path) instanceof ConfigurationSection s ? s : null;
	}

	/** The values as nested LinkedHashMaps (sections become maps). */
	public Map<String, Object> toMap() {
		Map<String, Object> m = new LinkedHashMap<>();
		map.forEach((k, v) -> m.put(k, v instanceof ConfigurationSection s ? s.toMap() : v));
		return m;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + toMap();
	}
}
