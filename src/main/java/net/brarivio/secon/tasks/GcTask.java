/*
 * Runs once as a scheduled task. It reports free heap in whole megabytes before and after
 * Runtime.gc() to the console, then cancels its own scheduler entry through SeCon.gcTaskId.
 */
package net.brarivio.secon.tasks;

import com.imdeity.deityapi.DeityAPI;

import java.util.ArrayList;
import java.util.List;

import net.brarivio.secon.SeCon;

public class GcTask implements Runnable {

	@Override
	public void run() {
		DeityAPI.getAPI().getChatAPI().out("SeCon", SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.garbage-collector.start-msg")));
		Runtime run = Runtime.getRuntime();
		List<String> output = new ArrayList<String>();
		// Integer division truncates, so 52,428,800 free bytes become 50.
		output.add(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.garbage-collector.mem-before")).replaceAll("<mem>", Long.toString(run.freeMemory() / 1024 / 1024)));
		run.gc();
		output.add(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.garbage-collector.mem-after")).replaceAll("<mem>", Long.toString(run.freeMemory() / 1024 / 1024)));
		DeityAPI.getAPI().getChatAPI().out("SeCon", output.toString());
		SeCon.plugin.getServer().getScheduler().cancelTask(SeCon.gcTaskId);
	}

}
