// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class Command {
	private final String name;
	/**
	 * The usage starts empty in this stub, unlike Bukkit's Command(name), which starts it as "/"
	 * plus the name.
	 */
	private String usage = "";
	private String permission;
	private List<String> aliases = new ArrayList<>();

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}

	public Command setUsage(String usage) {
		this.usage = usage == null ? "" : usage;
		return this;
	}

	public String getPermission() {
		return permission;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public Command setAliases(List<String> aliases) {
		this.aliases = new ArrayList<>(aliases);
		return this;
	}
}
