/*
 * Registers the subcommands of a base command on a DeityCommandHandler, and decides which ones
 * exist from boolean config switches. Each registration pairs a subcommand name, an alias array, a
 * usage string, a help text looked up from the plugin's language nodes, a new command object and a
 * permission node. The switches are read only while initRegisteredCommands runs. The
 * plugin-manager commands live in a separate handler built the same way.
 */
package net.brarivio.secon.commandhandler;

import com.imdeity.deityapi.api.DeityCommandHandler;

import net.brarivio.secon.SeCon;
import net.brarivio.secon.cmds.CmdBackpack;
import net.brarivio.secon.cmds.CmdEnchantmentTable;
import net.brarivio.secon.cmds.CmdFakeOp;
import net.brarivio.secon.cmds.CmdFly;
import net.brarivio.secon.cmds.CmdFurnace;
import net.brarivio.secon.cmds.CmdGarbageCollector;
import net.brarivio.secon.cmds.CmdSpeedChanger;
import net.brarivio.secon.cmds.CmdTeleportRequest;
import net.brarivio.secon.cmds.CmdTeleportRequestHere;
import net.brarivio.secon.cmds.CmdTpAccept;
import net.brarivio.secon.cmds.CmdTpDeny;
import net.brarivio.secon.cmds.CmdWorkbench;

public class CommandHandler extends DeityCommandHandler {
	
    public CommandHandler(String pluginName, String baseCommandName) {
        super(pluginName, baseCommandName);
    }
    
    /**
     * Overrides the base class hook. The if blocks below call registerCommand in their written
     * order, and a switch that is off skips its call, so that command is never registered.
     */
    @Override
    protected void initRegisteredCommands() {
    	// Every alias variable is left null, so each registration passes null as its alias
    	// argument; a value set here is what would give a subcommand a short name, as
    	// PluginCommandHandler does.
    	String[] etAlias 	= null;
    	String[] wbAlias 	= null;
        String[] fnAlias    = null;
        String[] foAlias 	= null;
        String[] bpAlias 	= null;
        String[] tpyAlias 	= null;
        String[] tpnAlias 	= null;
        String[] tprAlias 	= null;
        String[] tprhAlias 	= null;
        String[] flyAlias 	= null;
        
        // Each block follows one pattern: the key commands.activate-command.secon.<x> gates the
        // call, and a string of the form secon.command.secon.<x> is passed as the permission node.
        if (SeCon.plugin.config.getBoolean("commands.activate-command.secon.enchantmenttable")) {
        	registerCommand("enchantmenttable", etAlias, "", SeCon.plugin.language.getNode("help.secon.enchantmenttable"), new CmdEnchantmentTable(), "secon.command.secon.enchantmenttable");
        }
        if (SeCon.plugin.config.getBoolean("commands.activate-command.secon.workbench")) {
        	registerCommand("workbench", wbAlias, "", SeCon.plugin.language.getNode("help.secon.workbench"), new CmdWorkbench(), "secon.command.secon.workbench");
        }
        if (SeCon.plugin.config.getBoolean("commands.activate-command.secon.furnace")) {
        	registerCommand("furnace", fnAlias, "<show/set>", SeCon.plugin.language.getNode("help.secon.furnace"), new CmdFurnace(), "secon.command.secon.furnace");
        }
        if (SeCon.plugin.config.getBoolean("commands.activate-command.secon.fly")) {
        	registerCommand("fly", flyAlias, "", SeCon.plugin.language.getNode("help.secon.fly"), new CmdFly(), "secon.command.secon.fly");
        }
        if (SeCon.plugin.config.getBoolean("commands.activate-command.secon.fakeop")) {
        	registerCommand("fakeop", foAlias, "[Victim]", SeCon.plugin.language.getNode("help.secon.fakeop"), new CmdFakeOp(), "secon.command.secon.fakeop");
        }
        if (SeCon.plugin.config.getBoolean("commands.activate-command.secon.backpack")) {
        	registerCommand("backpack", bpAlias, "", SeCon.plugin.language.getNode("help.secon.backpack"), new CmdBackpack(), "secon.command.secon.backpack");
        }
        // The names of these do not share one suffix: the switch is teleportrequesthere, while the
        // subcommand and the permission use tprh. A rename must touch each string separately, and
        // the same holds for tpr below.
        if (SeCon.plugin.config.getBoolean("commands.activate-command.secon.teleportrequesthere")) {
        	registerCommand("tprh", tprhAlias, "[Target]", SeCon.plugin.language.getNode("help.secon.teleportrequesthere"), new CmdTeleportRequestHere(), "secon.command.secon.tprh");
        }
        if (SeCon.plugin.config.getBoolean("commands.activate-command.secon.teleportrequest")) {
        	registerCommand("tpr", tprAlias, "[Target]", SeCon.plugin.language.getNode("help.secon.teleportrequest"), new CmdTeleportRequest(), "secon.command.secon.tpr");
        }
        // The tpyes and tpno switches match their subcommand names, but their help nodes are
        // teleportrequestaccept and teleportrequestdeny.
        if (SeCon.plugin.config.getBoolean("commands.activate-command.secon.tpyes")) {
        	registerCommand("tpyes", tpyAlias, "[Target]", SeCon.plugin.language.getNode("help.secon.teleportrequestaccept"), new CmdTpAccept(), "secon.command.secon.tpyes");
        }
        if (SeCon.plugin.config.getBoolean("commands.activate-command.secon.tpno")) {
        	registerCommand("tpno", tpnAlias, "[Target]", SeCon.plugin.language.getNode("help.secon.teleportrequestdeny"), new CmdTpDeny(), "secon.command.secon.tpno");
        }
        if (SeCon.plugin.config.getBoolean("commands.activate-command.secon.garbagecollector")) {
        	// gc passes null directly instead of an alias variable, and its help node is spelled
        	// garbage-collector, with a hyphen, unlike its switch and permission.
        	registerCommand("gc", null, "", SeCon.plugin.language.getNode("help.secon.garbage-collector"), new CmdGarbageCollector(), "secon.command.secon.garbagecollector");
        }
        // changespeed has no config switch, so every run of this method registers it whatever the
        // configuration says; its usage shows a required fly or walk mode followed by an optional
        // value.
        registerCommand("changespeed", null, "<fly/walk> [Value]", SeCon.plugin.language.getNode("help.secon.changespeed"), new CmdSpeedChanger(), "secon.command.secon.changespeed");
    }
}
