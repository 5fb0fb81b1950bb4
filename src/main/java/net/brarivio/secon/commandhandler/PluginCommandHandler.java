/*
 * Registers the plugin-manager subcommands (enable, disable, reload, reloadall, load and list) on
 * a DeityCommandHandler, each behind its own boolean switch under
 * commands.activate-command.plugin. Unlike the general handler, each subcommand here is given a
 * one- or two-letter alias, and all six can be turned off in config.
 */
package net.brarivio.secon.commandhandler;

import com.imdeity.deityapi.api.DeityCommandHandler;

import net.brarivio.secon.SeCon;
import net.brarivio.secon.cmds.CmdPluginDisable;
import net.brarivio.secon.cmds.CmdPluginEnable;
import net.brarivio.secon.cmds.CmdPluginList;
import net.brarivio.secon.cmds.CmdPluginLoad;
import net.brarivio.secon.cmds.CmdPluginReload;
import net.brarivio.secon.cmds.CmdPluginReloadAll;

public class PluginCommandHandler extends DeityCommandHandler {

	public PluginCommandHandler(String pluginName, String baseCommandName) {
        super(pluginName, baseCommandName);
    }
	
	@Override
	protected void initRegisteredCommands() {
		// Each alias array holds a single short name; list gets li while load holds l, so the two
		// never share an alias.
		String[] eAlias = {"e"};
		String[] dAlias = {"d"};
		String[] rAlias = {"r"};
		String[] raAlias = {"ra"};
		String[] lAlias = {"l"};
		String[] liAlias = {"li"};
		
		// Commands that act on one plugin show [Plugin] in their usage; reloadall and list pass an
		// empty usage string.
		if (SeCon.plugin.config.getBoolean("commands.activate-command.plugin.enable")) {
			registerCommand("enable", eAlias, "[Plugin]", SeCon.plugin.language.getNode("help.secon-pluginmanager.enable"), new CmdPluginEnable(), "secon.command.pm.enable");
		}
		if (SeCon.plugin.config.getBoolean("commands.activate-command.plugin.disable")) {
			registerCommand("disable", dAlias, "[Plugin]", SeCon.plugin.language.getNode("help.secon-pluginmanager.disable"), new CmdPluginDisable(), "secon.command.pm.disable");
		}
		if (SeCon.plugin.config.getBoolean("commands.activate-command.plugin.reload")) {
			registerCommand("reload", rAlias, "[Plugin]", SeCon.plugin.language.getNode("help.secon-pluginmanager.reload"), new CmdPluginReload(), "secon.command.pm.reload");
		}
		// The switch is spelled reload-all, with a hyphen, while the subcommand is reloadall and
		// its alias is ra.
		if (SeCon.plugin.config.getBoolean("commands.activate-command.plugin.reload-all")) {
			registerCommand("reloadall", raAlias, "", SeCon.plugin.language.getNode("help.secon-pluginmanager.reloadall"), new CmdPluginReloadAll(), "secon.command.pm.reloadall");
		}
		if (SeCon.plugin.config.getBoolean("commands.activate-command.plugin.load")) {
			registerCommand("load", lAlias, "[Plugin]", SeCon.plugin.language.getNode("help.secon-pluginmanager.load"), new CmdPluginLoad(), "secon.command.pm.load");
		}
		if (SeCon.plugin.config.getBoolean("commands.activate-command.plugin.list")) {
			registerCommand("list", liAlias, "", SeCon.plugin.language.getNode("help.secon-pluginmanager.list"), new CmdPluginList(), "secon.command.pm.list");
		}
	}
}
