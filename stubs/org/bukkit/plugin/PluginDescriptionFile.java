// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.*;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/** plugin.yml: name, main, version, depend, softdepend, commands. */
public class PluginDescriptionFile {
	private final String name, main, version;
	private final List<String> depend, softDepend;
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

	public PluginDescriptionFile(String name, String version, String main) {
		this.name = name;
		this.version = version;
		this.main = main;
		depend = new ArrayList<>();
		softDepend = new ArrayList<>();
	}

	public PluginDescriptionFile(InputStream in) throws InvalidPluginException {
		Object yaml;
		try {
			yaml = new Yaml(new SafeConstructor(new LoaderOptions())).load(in);
		} catch (RuntimeException e) {
			// Bukkit throws InvalidDescriptionException for a bad plugin.yml where this stub
			// throws InvalidPluginException.
			throw new InvalidPluginException("Broken plugin.yml: " + e.getMessage(), e);
		}
		if (!(yaml instanceof Map<?, ?> m) || m.get("name") == null || m.get("main") == null) {
			throw new InvalidPluginException("plugin.yml needs a name and a main");
		}
		name = m.get("name").toString();
		main = m.get("main").toString();
		// A missing version gives an empty one here, whereas Bukkit rejects a plugin.yml without a
		// version.
		version = m.get("version") == null ? "" : m.get("version").toString();
		depend = list(m.get("depend"));
		softDepend = list(m.get("softdepend"));
		if (m.get("commands") instanceof Map<?, ?> cs) {
			for (Map.Entry<?, ?> e : cs.entrySet()) {
				Map<String, Object> c = new LinkedHashMap<>();
				if (e.getValue() instanceof Map<?, ?> v) {
					v.forEach((k, x) -> c.put(String.valueOf(k), x));
				}
				commands.put(String.valueOf(e.getKey()), c);
			}
		}
	}

	/** A list, a single value as a one-element list, or an empty list. */
	public static List<String> list(Object o) {
		List<String> l = new ArrayList<>();
		if (o instanceof List<?> x) {
			x.forEach(i -> l.add(String.valueOf(i)));
		} else if (o != null) {
			l.add(o.toString());
		}
		return l;
	}

	public String getName() {
		return name;
	}

	public String getMain() {
		return main;
	}

	/** NAME vVERSION */
	public String getFullName() {
		return name + " v" + version;
	}

	public List<String> getDepend() {
		return depend;
	}

	public List<String> getSoftDepend() {
		return softDepend;
	}

	/** Command name -> its settings (aliases, usage, permission, description) as read. */
	public Map<String, Map<String, Object>> getCommands() {
		return commands;
	}
}
