/*
 * Holds public string constants, each a dotted key path, grouped under a help branch and an info
 * branch, with the second part naming a feature such as furnace, tp, trade or pluginmanager. The
 * class has no methods or state, so other classes only read these values.
 */
package net.brarivio.secon;

/**
 * Each field is a static final String set from a literal, so it is a compile-time constant that
 * Java copies into every class that reads it; after a value is changed, those classes must be
 * recompiled as well or they keep the old text.
 */
public class ConfigManager {
	// Help Prä Node
	public static final String et = "help.secon.enchantmenttable";
	public static final String wb = "help.secon.workbench";
	public static final String bp = "help.secon.backpack";
	public static final String fn = "help.secon.furnace";
	public static final String fo = "help.secon.fakeop";
	public static final String tr = "help.trade.trade";
	public static final String fly = "help.secon.fly";
	public static final String tprh = "help.secon.teleportrequesthere";
	public static final String tpr = "help.secon.teleportrequest";
	public static final String tpyes = "help.secon.teleportrequestaccept";
	public static final String tpno = "help.secon.teleportrequestdeny";
	public static final String pme = "help.secon-pluginmanager.enable";
	public static final String pmd = "help.secon-pluginmanager.disable";
	public static final String pmr = "help.secon-pluginmanager.reload";
	public static final String pmra = "help.secon-pluginmanager.reloadall";
	public static final String pml = "help.secon-pluginmanager.load";
	public static final String pmli = "help.secon-pluginmanager.list";
	public static final String gc = "help.secon.garbage-collector";
	// Info Prä Node
	public static final String wa = "info.global.wrong-arguments";
	public static final String off = "info.global.not-online";
	public static final String op = "info.fakeop.fakeop-message";
	public static final String ops = "info.fakeop.fakeop-message-sent";
	public static final String nofn = "info.furnace.not-a-furnace";
	public static final String fs = "info.furnace.furnace-set";
	public static final String fsfs = "info.furnace.set-furnace-first";
	public static final String fnt = "info.furnace.furnace-no-longer-there";
	public static final String pne = "info.global.player-not-exist";
	public static final String rst = "info.global.request-sent-to-player-first";
	public static final String rst2 = "info.global.request-sent-to-player-second";
	public static final String aod = "info.global.accept-or-deny-node";
	public static final String rtu = "info.tp.request-tp-to-you";
	public static final String rtth = "info.tp.request-tp-to-him";
	public static final String tra = "info.tp.tp-request-accepted";
	public static final String ytra = "info.tp.your-tp-request-accepted";
	public static final String nrp = "info.tp.no-request-pending";
	public static final String trd = "info.tp.tp-request-denied";
	public static final String ytrd = "info.tp.your-tp-request-denied";
	public static final String hrtt = "info.trade.has-requested-to-trade";
	public static final String ttta = "info.trade.type-trade-to-accept";
	public static final String ctwy = "info.trade.cant-trade-with-yourself";
	public static final String rtw = "info.trade.resume-trading-with";
	public static final String pmem = "info.pluginmanager.enable-message";
	public static final String pmdm = "info.pluginmanager.disable-message";
	public static final String pmrm = "info.pluginmanager.reload-message";
	public static final String pmram = "info.pluginmanager.reload-all-message";
	public static final String pmlm = "info.pluginmanager.load-message";
	public static final String flon = "info.fly.activated";
	public static final String floff = "info.fly.deactivated";
	public static final String brm = "info.broadcast.message";
}
