/*
 * Console command that reports progress of the ChunkGenerator kept in the static cg field, which
 * CmdForceLoadChunks sets when it starts a generation. The argument ticks prints the remaining
 * ticks and % prints the percent done, while a player who runs it always gets false.
 */
package net.brarivio.secon.cmds;

import com.imdeity.deityapi.DeityAPI;
import com.imdeity.deityapi.api.DeityCommandReceiver;

import net.brarivio.secon.ChunkGenerator;

import org.bukkit.entity.Player;

public class CmdChunkLoadingStatus extends DeityCommandReceiver{
    // the generation that forceloadchunks started last
    static ChunkGenerator cg;

	@Override
	public boolean onConsoleRunCommand(String[] args) {
	    // An empty argument list returns false before cg is checked, so no status is printed in
	    // that case.
	    if (args.length < 1) {
	        return false;
	    } else if (cg == null) {
	        DeityAPI.getAPI().getChatAPI().out("SeCon", "Status: no generation has been started");
	    } else if (args[0].equalsIgnoreCase("ticks")) {
	        DeityAPI.getAPI().getChatAPI().out("SeCon", "Status: "+cg.getTicksLeft()+" ticks left");
	    } else if (args[0].equalsIgnoreCase("%")) {
	        DeityAPI.getAPI().getChatAPI().out("SeCon", "Status: "+cg.getPercentDone()+"% done");
	    } else {
	        return false;
	    }
	    return true;
	}

	@Override
	public boolean onPlayerRunCommand(Player player, String[] args) {
		return false;
	}

}
