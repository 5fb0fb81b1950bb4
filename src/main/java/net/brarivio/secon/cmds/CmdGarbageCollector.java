/*
 * Reports free JVM heap in megabytes before and after requesting a garbage collection. Each figure
 * is put into a language node in place of its <mem> placeholder. The two lines are gathered into a
 * list and sent as the list's bracketed string. A player call shows the result to the player and
 * also writes it to the console.
 */
package net.brarivio.secon.cmds;

import com.imdeity.deityapi.DeityAPI;
import com.imdeity.deityapi.api.DeityCommandReceiver;

import java.util.ArrayList;
import java.util.List;

import net.brarivio.secon.SeCon;

import org.bukkit.entity.Player;

public class CmdGarbageCollector extends DeityCommandReceiver {

	@Override
	public boolean onConsoleRunCommand(String[] args) {
		 Runtime run = Runtime.getRuntime();
		  List<String> output = new ArrayList<String>();
		    // freeMemory is in bytes, and integer division by 1024 twice gives whole megabytes,
		    // e.g. 268435456 bytes becomes 256.
		    output.add(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.garbage-collector.mem-before")).replaceAll("<mem>", Long.toString(run.freeMemory() / 1024 / 1024)));
		    // gc only requests a collection, so the second figure is not guaranteed to be higher.
		    run.gc();
		    output.add(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.garbage-collector.mem-after")).replaceAll("<mem>", Long.toString(run.freeMemory() / 1024 / 1024)));
		    
		    // List.toString joins the two lines with ", " inside square brackets.
		    DeityAPI.getAPI().getChatAPI().out("SeCon", output.toString());
		 return true;
	}

	@Override
	public boolean onPlayerRunCommand(Player player, String[] args) {
		Runtime run = Runtime.getRuntime();
  List<String> output = new ArrayList<String>();
    output.add(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.garbage-collector.mem-before")).replaceAll("<mem>", Long.toString(run.freeMemory() / 1024 / 1024)));
    run.gc();
    output.add(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.garbage-collector.mem-after")).replaceAll("<mem>", Long.toString(run.freeMemory() / 1024 / 1024)));
    DeityAPI.getAPI().getChatAPI().sendPlayerMessage(player, "SeCon", output.toString());
    DeityAPI.getAPI().getChatAPI().out("SeCon", output.toString());
    return true;
	}

}
