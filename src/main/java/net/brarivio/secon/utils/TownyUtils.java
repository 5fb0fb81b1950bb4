/*
 * Looks up the Towny resident for a Bukkit player and turns its town, nation, rank, title and
 * surname into chat strings, colours and tags, falling back to an empty string or the resident
 * colour when the player is unregistered. Colours come from the plugin config, where a per-town or
 * per-nation key overrides the general town, nation and resident entries. The write methods send a
 * message to the online members of the sender's town or nation, to spies elsewhere and to the
 * console. Two static maps record which players have town or nation chat mode on, and the toggle
 * methods switch off the other mode before switching one on.
 */
package net.brarivio.secon.utils;

import com.imdeity.deityapi.DeityAPI;
import com.palmergames.bukkit.towny.TownySettings;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Nation;
import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;
import com.palmergames.bukkit.towny.object.TownyUniverse;

import java.util.HashMap;
import java.util.Iterator;

import net.brarivio.secon.SeCon;

import org.bukkit.entity.Player;

public class TownyUtils {
	
	/**
	 * Players with town chat mode on; only key presence is read, and the value put in is always
	 * true. Static, so every TownyUtils instance shares it; setTownChatDisabled is the only
	 * remover.
	 */
	private static HashMap<Player, Boolean> tcMap = new HashMap<Player, Boolean>();
	/**
	 * Nation chat counterpart of tcMap, under the same rules; setNationChatDisabled is the only
	 * remover.
	 */
	private static HashMap<Player, Boolean> ncMap = new HashMap<Player, Boolean>();

	/**
	 * True when the resident has a custom title or when Towny's settings give a non-null king or
	 * mayor prefix for it; an unregistered player gets false. The prefix check runs for every
	 * resident without a title, whatever the rank.
	 */
	public Boolean hasTitle(Player player) {
		try {
			Resident res = TownyUniverse.getDataSource().getResident(player.getName());
			if (res.hasTitle()) {
				return true;
			} else {
				if (TownySettings.getKingPrefix(res) != null || TownySettings.getMayorPrefix(res) != null) {
					return true;
				}
			}
		} catch (NotRegisteredException e) {
			return false;
		}
		return false;
	}

	/**
	 * Surname counterpart of hasTitle, testing the king and mayor postfixes instead of the
	 * prefixes.
	 */
	public Boolean hasSurname(Player player) {
		try {
			Resident res = TownyUniverse.getDataSource().getResident(player.getName());
			if (res.hasSurname()) {
				return true;
			} else {
				if (TownySettings.getKingPostfix(res) != null || TownySettings.getMayorPostfix(res) != null) {
					return true;
				}
			}
		} catch (NotRegisteredException e) {
			return false;
		}
		return false;
	}

	/**
	 * False both for residents without a town and for players Towny has not registered.
	 */
	public Boolean hasTown(Player player) {
		try {
			Resident res = TownyUniverse.getDataSource().getResident(player.getName());
			if (res.hasTown()) {
				return true;
			}
		} catch (NotRegisteredException e) {
			return false;
		}
		return false;
	}

	/**
	 * Picks one chat colour by fixed priority: the town's own colour key, then the nation's own
	 * key, then the general nation colour, then the general town colour, then the resident colour.
	 * Example: a member of town Ashby in nation Norland, with only separate-color.nations.Norland
	 * set, gets that nation string. If neither override is set, the hasNation branch wins. Any
	 * NotRegisteredException from getTown or getNation ends in the resident colour.
	 */
	public String getTownyColor(Player player) {
		try {
			Resident res = TownyUniverse.getDataSource().getResident(player.getName());
			if (res.hasTown() && hasOwnTownColor(res.getTown())) {
				return getOwnTownColor(res.getTown());
			} else if (res.hasNation() && hasOwnNationColor(res.getTown().getNation())) {
				return getOwnNationColor(res.getTown().getNation());
			} else if (res.hasNation()) {
				return getNationColor(player);
			} else if (res.hasTown()) {
				// This returns chat.color.towny.town passed through formatColor, the only branch
				// in this method whose colour is formatted.
				return getTownColor(player);
			} else {
				return getResidentColor();
			}
		} catch (NotRegisteredException e) {
			return getResidentColor();
		}
	}

	/**
	 * Colours by rank instead of membership. Kings get the nation colour and mayors the town
	 * colour, each still honouring a per-nation or per-town override. Everyone else, and
	 * unregistered players, get the resident colour. The king test comes first, so a resident for
	 * whom isKing and isMayor both hold gets the nation colour.
	 */
	public String getTownyPlayerColor(Player player) {
		try {
			Resident res = TownyUniverse.getDataSource().getResident(player.getName());
			if (res.isKing()) {
				return getNationColor(player);
			} else if (res.isMayor()) {
				return getTownColor(player);
			} else {
				return getResidentColor();
			}
		} catch (NotRegisteredException e) {
			return getResidentColor();
		}
	}

	public Boolean hasNation(Player player) {
		try {
			Resident res = TownyUniverse.getDataSource().getResident(player.getName());
			if (res.hasNation()) {
				return true;
			}
		} catch (NotRegisteredException e) {
			return false;
		}
		return false;
	}

	/**
	 * Empty string, not null, for a townless or unregistered player.
	 */
	public String getTownyTown(Player player) {
		try {
			Resident res = TownyUniverse.getDataSource().getResident(player.getName());
			if (!res.hasTown()) {
				return "";
			} else {
				return res.getTown().getName();
			}
		} catch (NotRegisteredException e) {
			return "";
		}
	}

	/**
	 * Returns the town tag. A town without one falls back to its full name only when
	 * chat.towny.display-town-if-no-tag-available is true, and otherwise to an empty string.
	 */
	public String getTownyTownTag(Player player) {
		try {
			Resident res = TownyUniverse.getDataSource().getResident(player.getName());

			if (!res.hasTown()) {
				return "";
			} else {
				if (res.getTown().hasTag()) {
					return res.getTown().getTag();
				} else {
					if (SeCon.plugin.config.getBoolean("chat.towny.display-town-if-no-tag-available")) {
						return res.getTown().getName();
					} else {
						return "";
					}
				}
			}
		} catch (NotRegisteredException e) {
			return "";
		}
	}

	/**
	 * The nation is reached through the resident's town; a NotRegisteredException anywhere along
	 * that chain yields an empty string.
	 */
	public String getTownyNation(Player player) {
		try {
			Resident res = TownyUniverse.getDataSource().getResident(player.getName());
			if (!res.hasNation()) {
				return "";
			} else {
				return res.getTown().getNation().getName();
			}
		} catch (NotRegisteredException e) {
			return "";
		}
	}

	/**
	 * Nation counterpart of getTownyTownTag. When no tag is set,
	 * chat.towny.display-nation-if-no-tag-available chooses between the nation name and an empty
	 * string.
	 */
	public String getTownyNationTag(Player player) {
		try {
			Resident res = TownyUniverse.getDataSource().getResident(player.getName());
			if (!res.hasNation()) {
				return "";
			} else {
				if (res.getTown().getNation().hasTag()) {
					return res.getTown().getNation().getTag();
				} else {
					if (SeCon.plugin.config.getBoolean("chat.towny.display-nation-if-no-tag-available")) {
						return res.getTown().getNation().getName();
					} else {
						return "";
					}
				}
			}
		} catch (NotRegisteredException e) {
			return "";
		}
	}

	/**
	 * Looks the player's current world up by name in Towny's data. A world Towny does not know
	 * throws NotRegisteredException and counts as disabled, as does a known world whose
	 * isUsingTowny is false.
	 */
	public Boolean isWorldForTownyEnabled(Player player) {
		try {
			if (TownyUniverse.getDataSource().getWorld(player.getWorld().getName()).isUsingTowny()) {
				return true;
			}
		} catch (NotRegisteredException e) {
			return false;
		}
		return false;
	}

	/**
	 * A custom title wins whatever the rank. Only a king or mayor without a title falls back to
	 * Towny's king or mayor prefix, with the king test first. Other residents without a title, and
	 * unregistered players, get an empty string.
	 */
	public String getTownyPlayerTitle(Player player) {
		try {
			Resident res = TownyUniverse.getDataSource().getResident(player.getName());
			if (res.isKing()) {
				if (res.hasTitle()) {
					return res.getTitle();
				} else {
					return TownySettings.getKingPrefix(res);
				}
			} else if (res.isMayor()) {
				if (res.hasTitle()) {
					return res.getTitle();
				} else {
					return TownySettings.getMayorPrefix(res);
				}
			} else {
				if (!res.hasTitle()) {
					return "";
				} else {
					return res.getTitle();
				}
			}
		} catch (NotRegisteredException e) {
			return "";
		}
	}

	/**
	 * Mirrors getTownyPlayerTitle with surnames and the king or mayor postfixes.
	 */
	public String getTownyPlayerSurname(Player player) {
		try {
			Resident res = TownyUniverse.getDataSource().getResident(player.getName());
			if (res.isKing()) {
				if (res.hasSurname()) {
					return res.getSurname();
				} else {
					return TownySettings.getKingPostfix(res);
				}
			} else if (res.isMayor()) {
				if (res.hasSurname()) {
					return res.getSurname();
				} else {
					return TownySettings.getMayorPostfix(res);
				}
			} else {
				if (!res.hasSurname()) {
					return "";
				} else {
					return res.getSurname();
				}
			}
		} catch (NotRegisteredException e) {
			return "";
		}
	}

	/**
	 * Raw config string, not run through formatColor, unlike the general town colour in
	 * getTownColor(Town).
	 */
	public String getResidentColor() {
		return SeCon.plugin.config.getString("chat.color.towny.resident");
	}

	public String getMayorColor() {
		return SeCon.plugin.config.getString("chat.color.towny.mayor");
	}

	public String getKingColor() {
		return SeCon.plugin.config.getString("chat.color.towny.king");
	}

	public String getDefaultChatColor() {
		return SeCon.plugin.config.getString("chat.color.towny.default-chat-color");
	}

	/**
	 * Returns the town's override string as stored, without formatColor; both callers here check
	 * hasOwnTownColor first.
	 */
	public String getOwnTownColor(Town town) {
		return SeCon.plugin.config.getString("chat.color.towny.separate-color.towns." + town.getName());
	}

	public String getOwnNationColor(Nation nation) {
		return SeCon.plugin.config.getString("chat.color.towny.separate-color.nations." + nation.getName());
	}

	/**
	 * A town has its own colour exactly when the config string at separate-color.towns plus the
	 * town name is non-null. The key is built from the name as-is, so a name containing a dot
	 * addresses a nested config path.
	 */
	public boolean hasOwnTownColor(Town town) {
		if (SeCon.plugin.config.getString("chat.color.towny.separate-color.towns." + town.getName()) != null) {
			return true;
		} else {
			return false;
		}
	}

	public boolean hasOwnNationColor(Nation nation) {
		if (SeCon.plugin.config.getString("chat.color.towny.separate-color.nations." + nation.getName()) != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * An own town colour is returned raw, while the general chat.color.towny.town fallback goes
	 * through formatColor.
	 */
	public String getTownColor(Town town) {
		if (hasOwnTownColor(town)) {
			return getOwnTownColor(town);
		}
		return SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.config.getString("chat.color.towny.town"));
	}

	/**
	 * A NotRegisteredException from either getResident or getTown, as for an unregistered or
	 * townless player, yields an empty string.
	 */
	public String getTownColor(Player player) {
		try {
			Resident res = TownyUniverse.getDataSource().getResident(player.getName());
			return getTownColor(res.getTown());
		} catch (NotRegisteredException e) {
			return "";
		}
	}

	/**
	 * Unlike getTownColor(Town), neither the own nation colour nor the general
	 * chat.color.towny.nation entry goes through formatColor.
	 */
	public String getNationColor(Nation nation) {
		if (hasOwnNationColor(nation)) {
			return getOwnNationColor(nation);
		}
		return SeCon.plugin.config.getString("chat.color.towny.nation");
	}

	/**
	 * Reaches the nation through the resident's town; any NotRegisteredException along that chain
	 * yields an empty string.
	 */
	public String getNationColor(Player player) {
		try {
			Resident res = TownyUniverse.getDataSource().getResident(player.getName());
			return getNationColor(res.getTown().getNation());
		} catch (NotRegisteredException e) {
			return "";
		}
	}

	/**
	 * Town chat from command arguments. getStringOfArray joins the words from index 0 into one
	 * message, which is then delivered as in the String overload below. When Towny is not enabled,
	 * the sender only gets the towny-not-enabled notice.
	 */
	public void writeInTownChat(String[] args, Player player) {
		if (SeCon.getAPI().getPluginUtils().isTownyEnabled()) {
			String message = SeCon.getAPI().getChatUtils().getStringOfArray(args, 0);
			// If the player is unregistered, res stays null; the res.getTown() call below then
			// throws a NullPointerException, which is caught and logged as a warning naming the
			// player, and the player is told he has no town.
			Resident res = null;
			try {
				res = TownyUniverse.getDataSource().getResident(player.getName());
			} catch (NotRegisteredException e1) {
				e1.printStackTrace();
			}

			try {
				// getOnlinePlayers is evaluated before any send, so a sender without a town throws
				// here and nobody receives the message.
				for (Player receiver : TownyUniverse.getOnlinePlayers(res.getTown())) {
					receiver.sendMessage(SeCon.getAPI().getChatUtils().formatChatMessage(SeCon.plugin.config.getString("chat.format.values.towny.townchat"), message, player));
				}

				// Spies get the spychat format placed in front of townchat. A spy in the sender's
				// own town is skipped, because the loop above already reached the town's online
				// members; a townless spy gets every town's messages. An unregistered spy throws
				// NotRegisteredException here, which stops delivery to the remaining spies and
				// skips the console line.
				for (Iterator<Player> it = ChatUtils.tcSpyList.listIterator(); it.hasNext();) {
					Player spy = it.next();
					Resident rSpy = TownyUniverse.getDataSource().getResident(spy.getName());
					if (rSpy.hasTown()) {
						if (!rSpy.getTown().equals(res.getTown())) {
							spy.sendMessage(SeCon.getAPI().getChatUtils().formatChatMessage(SeCon.plugin.config.getString("chat.format.values.towny.spychat") + SeCon.plugin.config.getString("chat.format.values.towny.townchat"), message, player));
						}
					} else {
						spy.sendMessage(SeCon.getAPI().getChatUtils().formatChatMessage(SeCon.plugin.config.getString("chat.format.values.towny.spychat") + SeCon.plugin.config.getString("chat.format.values.towny.townchat"), message, player));
					}
				}
				// The console gets the spy-formatted copy, and only when both loops finished
				// without an exception.
				DeityAPI.getAPI().getChatAPI().out("SeCon", SeCon.getAPI().getChatUtils().formatChatMessage(SeCon.plugin.config.getString("chat.format.values.towny.spychat") + SeCon.plugin.config.getString("chat.format.values.towny.townchat"), message, player));
			} catch (NotRegisteredException e) {
				e.printStackTrace();
				// A sender without a town is told so; an unregistered spy also ends up here.
				if (!res.hasTown()) player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.chat.townchat.no-town")));
			} catch (NullPointerException e) {
				DeityAPI.getAPI().getChatAPI().outWarn("SeCon-Chat", "NPE caused by " + player.getName());
				e.printStackTrace();
				if (res == null) player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.chat.townchat.no-town")));
			}
		} else {
			player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.plugin.towny-not-enabled")));
		}
	}

	/**
	 * Same delivery and error handling as the String[] overload, for a message that is already one
	 * string.
	 */
	public void writeInTownChat(String message, Player player) {
		if (SeCon.getAPI().getPluginUtils().isTownyEnabled()) {
			Resident res = null;
			try {
				res = TownyUniverse.getDataSource().getResident(player.getName());
			} catch (NotRegisteredException e1) {
				e1.printStackTrace();
			}
			try {
				for (Player receiver : TownyUniverse.getOnlinePlayers(res.getTown())) {
					receiver.sendMessage(SeCon.getAPI().getChatUtils().formatChatMessage(SeCon.plugin.config.getString("chat.format.values.towny.townchat"), message, player));
				}

				for (Iterator<Player> it = ChatUtils.tcSpyList.listIterator(); it.hasNext();) {
					Player spy = it.next();
					Resident rSpy = TownyUniverse.getDataSource().getResident(spy.getName());
					if (rSpy.hasTown()) {
						if (!rSpy.getTown().equals(res.getTown())) {
							spy.sendMessage(SeCon.getAPI().getChatUtils().formatChatMessage(SeCon.plugin.config.getString("chat.format.values.towny.spychat") + SeCon.plugin.config.getString("chat.format.values.towny.townchat"), message, player));
						}
					} else {
						spy.sendMessage(SeCon.getAPI().getChatUtils().formatChatMessage(SeCon.plugin.config.getString("chat.format.values.towny.spychat") + SeCon.plugin.config.getString("chat.format.values.towny.townchat"), message, player));
					}
				}
				DeityAPI.getAPI().getChatAPI().out("SeCon", SeCon.getAPI().getChatUtils().formatChatMessage(SeCon.plugin.config.getString("chat.format.values.towny.spychat") + SeCon.plugin.config.getString("chat.format.values.towny.townchat"), message, player));
			} catch (NotRegisteredException e) {
				e.printStackTrace();
				// A sender without a town is told so; an unregistered spy also ends up here.
				if (!res.hasTown()) player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.chat.townchat.no-town")));
			} catch (NullPointerException e) {
				DeityAPI.getAPI().getChatAPI().outWarn("SeCon-Chat", "NPE caused by " + player.getName());
				e.printStackTrace();
				if (res == null) player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.chat.townchat.no-town")));
			}
		} else {
			player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.plugin.towny-not-enabled")));
		}
	}

	/**
	 * Nation chat from command arguments. It joins args from index 0, then sends to online members
	 * of the sender's nation, to spies in ncSpyList outside that nation, and to the console.
	 */
	public void writeInNationChat(String[] args, Player player) {
		if (SeCon.getAPI().getPluginUtils().isTownyEnabled()) {
			String message = SeCon.getAPI().getChatUtils().getStringOfArray(args, 0);
			Resident res = null;
			try {
				res = TownyUniverse.getDataSource().getResident(player.getName());
			} catch (NotRegisteredException e1) {
				e1.printStackTrace();
			}
			try {
				// A sender without a town or nation throws NotRegisteredException in getTown or
				// getNation here, before any message goes out.
				for (Player receiver : TownyUniverse.getOnlinePlayers(res.getTown().getNation())) {
					receiver.sendMessage(SeCon.getAPI().getChatUtils().formatChatMessage(SeCon.plugin.config.getString("chat.format.values.towny.nationchat"), message, player));
				}

				for (Iterator<Player> it = ChatUtils.ncSpyList.listIterator(); it.hasNext();) {
					Player spy = it.next();
					Resident rSpy = TownyUniverse.getDataSource().getResident(spy.getName());
					if (rSpy.hasNation()) {
						// Spies are compared by the nation of their town. A spy in another nation
						// or with none gets the copy; a spy in the sender's nation is skipped
						// because the member loop covered it.
						if (!rSpy.getTown().getNation().equals(res.getTown().getNation())) {
							spy.sendMessage(SeCon.getAPI().getChatUtils().formatChatMessage(SeCon.plugin.config.getString("chat.format.values.towny.spychat") + SeCon.plugin.config.getString("chat.format.values.towny.nationchat"), message, player));
						}
					} else {
						spy.sendMessage(SeCon.getAPI().getChatUtils().formatChatMessage(SeCon.plugin.config.getString("chat.format.values.towny.spychat") + SeCon.plugin.config.getString("chat.format.values.towny.nationchat"), message, player));
					}
				}
				DeityAPI.getAPI().getChatAPI().out("SeCon", SeCon.getAPI().getChatUtils().formatChatMessage(SeCon.plugin.config.getString("chat.format.values.towny.spychat") + SeCon.plugin.config.getString("chat.format.values.towny.nationchat"), message, player));
			} catch (NotRegisteredException e) {
				e.printStackTrace();
				// A sender without a nation is told so; an unregistered spy also ends up here.
				if (!res.hasNation()) player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.chat.nationchat.no-nation")));
			} catch (NullPointerException e) {
				DeityAPI.getAPI().getChatAPI().outWarn("SeCon-Chat", "NPE caused by " + player.getName());
				e.printStackTrace();
				if (res == null) player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.chat.nationchat.no-nation")));
			}
		} else {
			player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.plugin.towny-not-enabled")));
		}
	}

	/**
	 * String-message twin of writeInNationChat(String[], Player), with identical delivery and
	 * error handling.
	 */
	public void writeInNationChat(String message, Player player) {
		if (SeCon.getAPI().getPluginUtils().isTownyEnabled()) {
			Resident res = null;
			try {
				res = TownyUniverse.getDataSource().getResident(player.getName());
			} catch (NotRegisteredException e1) {
				e1.printStackTrace();
			}
			try {
				for (Player receiver : TownyUniverse.getOnlinePlayers(res.getTown().getNation())) {
					receiver.sendMessage(SeCon.getAPI().getChatUtils().formatChatMessage(SeCon.plugin.config.getString("chat.format.values.towny.nationchat"), message, player));
				}

				for (Iterator<Player> it = ChatUtils.ncSpyList.listIterator(); it.hasNext();) {
					Player spy = it.next();
					Resident rSpy = TownyUniverse.getDataSource().getResident(spy.getName());
					if (rSpy.hasNation()) {
						if (!rSpy.getTown().getNation().equals(res.getTown().getNation())) {
							spy.sendMessage(SeCon.getAPI().getChatUtils().formatChatMessage(SeCon.plugin.config.getString("chat.format.values.towny.spychat") + SeCon.plugin.config.getString("chat.format.values.towny.nationchat"), message, player));
						}
					} else {
						spy.sendMessage(SeCon.getAPI().getChatUtils().formatChatMessage(SeCon.plugin.config.getString("chat.format.values.towny.spychat") + SeCon.plugin.config.getString("chat.format.values.towny.nationchat"), message, player));
					}
				}
				DeityAPI.getAPI().getChatAPI().out("SeCon", SeCon.getAPI().getChatUtils().formatChatMessage(SeCon.plugin.config.getString("chat.format.values.towny.spychat") + SeCon.plugin.config.getString("chat.format.values.towny.nationchat"), message, player));
			} catch (NotRegisteredException e) {
				e.printStackTrace();
				// A sender without a nation is told so; an unregistered spy also ends up here.
				if (!res.hasNation()) player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.chat.nationchat.no-nation")));
			} catch (NullPointerException e) {
				DeityAPI.getAPI().getChatAPI().outWarn("SeCon-Chat", "NPE caused by " + player.getName());
				e.printStackTrace();
				if (res == null) player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.chat.nationchat.no-nation")));
			}
		} else {
			player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.plugin.towny-not-enabled")));
		}
	}

	/**
	 * True exactly while the player is a key in the shared static tcMap.
	 */
	public boolean hasTownChatEnabled(Player player) {
		if (tcMap.containsKey(player)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Puts the player in tcMap and sends the enabled notice even if the mode was already on. It
	 * does not touch ncMap, so keeping the two modes apart depends on toggleTownChat.
	 */
	public void setTownChatEnabled(Player player) {
		tcMap.put(player, true);
		player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.chat.townchat.enabled")));
	}

	/**
	 * Removes the player from tcMap and sends the disabled notice whether or not an entry existed.
	 */
	public void setTownChatDisabled(Player player) {
		tcMap.remove(player);
		player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.chat.townchat.disabled")));
	}

	public void setNationChatEnabled(Player player) {
		ncMap.put(player, true);
		player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.chat.nationchat.enabled")));
	}

	public void setNationChatDisabled(Player player) {
		ncMap.remove(player);
		player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.chat.nationchat.disabled")));
	}

	public Boolean hasNationChatEnabled(Player player) {
		if (ncMap.containsKey(player)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Does nothing, not even a message, for an unregistered or townless player; otherwise it flips
	 * town chat. Example: a player with nation chat on who toggles town chat first gets the
	 * nation-disabled notice, then the town-enabled notice, and ends up only in tcMap.
	 */
	public void toggleTownChat(Player player) {
		Resident res = null;
		try {
			res = TownyUniverse.getDataSource().getResident(player.getName());
		} catch (NotRegisteredException e) {
			// unregistered players have no town to chat in
		}
		if (res != null && res.hasTown()) {
			if (hasTownChatEnabled(player)) {
				setTownChatDisabled(player);
			} else {
				if (hasNationChatEnabled(player)) {
					setNationChatDisabled(player);
				}
				setTownChatEnabled(player);
			}
		}
	}

	/**
	 * Nation counterpart of toggleTownChat. It requires a nation, and turning nation chat on first
	 * clears town chat with its disabled notice.
	 */
	public void toggleNationChat(Player player) {
		Resident res = null;
		try {
			res = TownyUniverse.getDataSource().getResident(player.getName());
		} catch (NotRegisteredException e) {
			// unregistered players have no nation to chat in
		}
		if (res != null && res.hasNation()) {
			if (hasNationChatEnabled(player)) {
				setNationChatDisabled(player);
			} else {
				if (hasTownChatEnabled(player)) {
					setTownChatDisabled(player);
				}
				setNationChatEnabled(player);
			}
		}
	}
}
