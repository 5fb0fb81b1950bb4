/*
 * Registers the two world manager subcommands, forceloadchunks and chunkloadingstatus, each with a
 * usage string, a description, a new receiver object and its own permission node.
 */
package net.brarivio.secon.commandhandler;

import com.imdeity.deityapi.api.DeityCommandHandler;

import net.brarivio.secon.cmds.CmdChunkLoadingStatus;
import net.brarivio.secon.cmds.CmdForceLoadChunks;

public class WorldManagerCommandHandler extends DeityCommandHandler{

	public WorldManagerCommandHandler(String pluginName, String baseCommandName) {
		super(pluginName, baseCommandName);
	}

	@Override
	protected void initRegisteredCommands() {
		// The usage order World MinX MinZ MaxX MaxZ matches the order in which CmdForceLoadChunks
		// parses its five arguments.
		registerCommand("forceloadchunks", null , "World MinX MinZ MaxX MaxZ", "Experimental command! " +
				"Warning this is in developement status and tested on testserver.example only, use this with caution!!!", new CmdForceLoadChunks(), "secon.command.worldmanager.forcegeneratechunks");
		registerCommand("chunkloadingstatus", null, "<ticks/%>", "Shows how far the chunk loading is", new CmdChunkLoadingStatus(), "secon.command.worldmanager.chunkloadingstatus");
	}

}
