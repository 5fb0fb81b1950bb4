package net.brarivio.secon.cmds;

import com.imdeity.deityapi.DeityAPI;
import com.imdeity.deityapi.api.DeityCommandReceiver;

import net.brarivio.secon.ChunkGenerator;
import net.brarivio.secon.SeCon;

import org.bukkit.World;
import org.bukkit.entity.Player;

public class CmdForceLoadChunks extends DeityCommandReceiver{
	/**
	 * A value of -1 means no generation task is scheduled.
	 */
	public int task = -1;
    public ChunkGenerator generator = null;

	@Override
	public boolean onConsoleRunCommand(String[] args) {
		// Arguments are read in the order world, x1, z1, x2, z2, which matches the registered
		// usage string.
		// Fewer than five arguments, an unknown world or a coordinate that is no number shows the
		// usage.
		if (args.length < 5) return false;
		World world = SeCon.plugin.getServer().getWorld(args[0]);
		if (world == null) return false;
		int x1, z1, x2, z2;
		try {
			x1 = Integer.parseInt( args[1] );
			z1 = Integer.parseInt( args[2] );
			x2 = Integer.parseInt( args[3] );
			z2 = Integer.parseInt( args[4] );
		} catch (NumberFormatException e) {
			return false;
		}
		// An earlier generation that still runs is cancelled first, so its task cannot run on.
		if (task != -1) SeCon.plugin.getServer().getScheduler().cancelTask(task);
		generator = new ChunkGenerator(SeCon.plugin, world, x1, z1, x2, z2);
		// The generator runs on the main thread every tick after one tick of delay. The returned
		// id is kept so finishedTask can cancel it, which the task does once the area is done.
		CmdChunkLoadingStatus.cg = generator;
		task = SeCon.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(SeCon.plugin, () -> {
			generator.run();
			if (generator.getTicksLeft() == 0) finishedTask();
		}, 1L, 1L);
		return true;
	}
	
    public void finishedTask() {
        // The task is cancelled first and the id is then reset to -1, so the field never holds an
        // id for a cancelled task.
        SeCon.plugin.getServer().getScheduler().cancelTask(task);
        task = -1;
        generator.generating = false;generator=null;
        DeityAPI.getAPI().getChatAPI().out("SeCon", "Generation has completed.");
    }

	@Override
	public boolean onPlayerRunCommand(Player player, String[] args) {
		// Players only ever get this warning. Generation starts only from the console.
		DeityAPI.getAPI().getChatAPI().sendPlayerWarning(player, "SeCon", "You can't use this command as a player, login to your server-console and try it again!");
		return true;
	}
}
