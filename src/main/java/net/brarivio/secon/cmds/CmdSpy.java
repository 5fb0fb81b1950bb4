/*
 * Lets a player turn spy modes for private messages, town chat and nation chat on or off with the
 * subcommands "activate" and "deactivate", each followed by an optional mode. The sender must be a
 * player holding at least one of the three spy permissions, and the chat utilities keep the
 * per-player mode state. Each accepted request calls one activate or deactivate method and returns
 * true, while refused or unmatched requests return false. Missing arguments surface as an
 * ArrayIndexOutOfBoundsException, which is caught once at the end to print the wrong-arguments and
 * spy help messages.
 */
package net.brarivio.secon.cmds;

import net.brarivio.secon.SeCon;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdSpy implements CommandExecutor {

    /**
     * Returns false for a console sender, a player with none of the spy permissions, an unknown
     * first word or a mode that no branch accepts.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        try {
            if ((sender instanceof Player) && (SeCon.getAPI().getSeConUtils().hasPermission(((Player) sender).getPlayer(), "secon.command.spy.privatemessage")
                    || SeCon.getAPI().getSeConUtils().hasPermission(((Player) sender).getPlayer(), "secon.command.spy.townchat") || SeCon.getAPI().getSeConUtils().hasPermission(((Player) sender).getPlayer(), "secon.command.spy.nationchat"))) {

                // A missing args[0], or a missing args[1] where a mode is needed, throws
                // ArrayIndexOutOfBoundsException, which the catch at the end turns into usage help.
                if (args[0].equalsIgnoreCase("activate")) {
                    // "activate" alone or "activate all" turns on all modes only if the sender
                    // holds all three permissions. Otherwise the value falls through to the checks
                    // for the named modes.
                    if ((args.length < 2 || args[1].equalsIgnoreCase("all")) && SeCon.getAPI().getSeConUtils().hasPermission(((Player) sender).getPlayer(), "secon.command.spy.privatemessage") && SeCon.getAPI().getSeConUtils().hasPermission(((Player) sender).getPlayer(), "secon.command.spy.nationchat") && SeCon.getAPI().getSeConUtils().hasPermission(((Player) sender).getPlayer(), "secon.command.spy.townchat")) {
                        SeCon.getAPI().getChatUtils().activateSpyModes(((Player) sender).getPlayer());
                        return true;
                    } else if (args[1].equalsIgnoreCase("privatemessage") || args[1].equalsIgnoreCase("msg")) {
                        // Every single mode, private messages included, also requires Towny to be
                        // enabled, and a refusal returns false without a message.
                        if (SeCon.getAPI().getSeConUtils().hasPermission(((Player) sender).getPlayer(), "secon.command.spy.privatemessage") && SeCon.getAPI().getPluginUtils().isTownyEnabled()) {
                            SeCon.getAPI().getChatUtils().activateMsgSpyMode(((Player) sender).getPlayer());
                            return true;
                        } else {
                            return false;
                        }
                    } else if (args[1].equalsIgnoreCase("townchat") || args[1].equalsIgnoreCase("tc")) {
                        if (SeCon.getAPI().getSeConUtils().hasPermission(((Player) sender).getPlayer(), "secon.command.spy.townchat") && SeCon.getAPI().getPluginUtils().isTownyEnabled()) {
                            SeCon.getAPI().getChatUtils().activateTownSpyMode(((Player) sender).getPlayer());
                            return true;
                        } else {
                            return false;
                        }
                    } else if (args[1].equalsIgnoreCase("nationchat") || args[1].equalsIgnoreCase("nc")) {
                        if (SeCon.getAPI().getSeConUtils().hasPermission(((Player) sender).getPlayer(), "secon.command.spy.nationchat") && SeCon.getAPI().getPluginUtils().isTownyEnabled()) {
                            SeCon.getAPI().getChatUtils().activateNationSpyMode(((Player) sender).getPlayer());
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else if (args[0].equalsIgnoreCase("deactivate")) {
                    // The length check must come first, because reading a missing args[1] would
                    // throw.
                    if (args.length < 2 || args[1].equalsIgnoreCase("all")) {
                        SeCon.getAPI().getChatUtils().deactivateSpyModes(((Player) sender).getPlayer());
                        return true;
                    } else if (args[1].equalsIgnoreCase("privatemessage") || (args[1].equalsIgnoreCase("msg") && SeCon.getAPI().getSeConUtils().hasPermission(((Player) sender).getPlayer(), "secon.command.spy.privatemessage"))) {
                        SeCon.getAPI().getChatUtils().deactivateMsgSpyMode(((Player) sender).getPlayer());
                        return true;
                    } else if (args[1].equalsIgnoreCase("townchat") || (args[1].equalsIgnoreCase("tc") && SeCon.getAPI().getSeConUtils().hasPermission(((Player) sender).getPlayer(), "secon.command.spy.townchat"))) {
                        SeCon.getAPI().getChatUtils().deactivateTownSpyMode(((Player) sender).getPlayer());
                        return true;
                    } else if (args[1].equalsIgnoreCase("nationchat") || (args[1].equalsIgnoreCase("nc") && SeCon.getAPI().getSeConUtils().hasPermission(((Player) sender).getPlayer(), "secon.command.spy.nationchat"))) {
                        SeCon.getAPI().getChatUtils().deactivateNationSpyMode(((Player) sender).getPlayer());
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
            sender.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.wrong-arguments")));
            sender.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("help.secon.spy")));
            return true;
        }
        // Reached when a subcommand is given a mode that no branch accepts, for example
        // "deactivate foo".
        return false;
    }
}
