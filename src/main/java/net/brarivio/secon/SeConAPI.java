/*
 * Holds one instance of each utility class and hands them out, and SeCon.getAPI() returns the
 * single shared holder. Five of these instances are built along with the holder, while the logger
 * and the database utils are built on their first request. After that, every getter keeps
 * returning the same instance.
 */
package net.brarivio.secon;

import net.brarivio.secon.utils.ChatUtils;
import net.brarivio.secon.utils.DatabaseUtils;
import net.brarivio.secon.utils.ObjectUtils;
import net.brarivio.secon.utils.PluginUtils;
import net.brarivio.secon.utils.SeConLogger;
import net.brarivio.secon.utils.SeConUtils;
import net.brarivio.secon.utils.TownyUtils;

public class SeConAPI {

	private ChatUtils cu = new ChatUtils();
	private SeConUtils sc = new SeConUtils();
	private PluginUtils pu = new PluginUtils();
	private TownyUtils tu = new TownyUtils();
	private ObjectUtils ou = new ObjectUtils();
	// Made on first use: the logger reads SeCon.plugin and the database utils connect when made.
	private SeConLogger log;
	private DatabaseUtils du;
	
	public ChatUtils getChatUtils() {
		return cu;
	}
	
	public SeConUtils getSeConUtils() {
		return sc;
	}
	
	public PluginUtils getPluginUtils() {
		return pu;
	}
	
	public TownyUtils getTownyUtils() {
		return tu;
	}
	
	public ObjectUtils getObjectUtils() {
		return ou;
	}
	
	public SeConLogger getLogger() {
		if (log == null) {
			log = new SeConLogger();
		}
		return log;
	}
	
	public DatabaseUtils getDatabaseUtils() {
		if (du == null) {
			du = new DatabaseUtils();
		}
		return du;
	}
	
}
