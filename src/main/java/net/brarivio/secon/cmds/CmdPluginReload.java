/*
 * Reloads one loaded plugin, named by the first argument, by disabling it and then enabling it
 * through the server's plugin manager. The console and player handlers follow the same path: check
 * the argument, scan the loaded plugins for a case-insensitive name match, act on the first match
 * and report back. A name that matches no plugin falls out of the loop and returns true without
 * any message. A NullPointerException during the reload is logged as severe and returns false.
 */
package net.brarivio.secon.cmds;

import com.imdeity.deityapi.DeityAPI;
import com.imdeity.deityapi.api.DeityCommandReceiver;

import net.brarivio.secon.SeCon;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class CmdPluginReload extends DeityCommandReceiver {

    @Override
    public boolean onConsoleRunCommand(String[] args) {
        // An empty args array or a null first entry gets the wrong-arguments warning and stops
        // here, before the loop reads args[0].
        if (args.length < 1 || args[0] == null) {
            DeityAPI.getAPI().getChatAPI().outWarn("SeCon", SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.wrong-arguments")));
            return true;
        }

        for (Plugin plugin : SeCon.plugin.getServer().getPluginManager().getPlugins()) {
            // The match ignores case, so "myplugin" selects a plugin named "MyPlugin"; only the
            // first match is reloaded because both outcomes return.
            if (args[0].equalsIgnoreCase(plugin.getName())) {
                try {
                    // The plugin is disabled first so that the enable call which follows starts it
                    // again.
                    SeCon.plugin.getServer().getPluginManager().disablePlugin(plugin);
                    SeCon.plugin.getServer().getPluginManager().enablePlugin(plugin);
                    // The console message is sent as the raw language node, without the color
                    // formatting or the plugin argument used in the player handler.
                    DeityAPI.getAPI().getChatAPI().out("SeCon", SeCon.plugin.language.getNode("info.pluginmanager.reload-message"));

                    return true;
                } catch (NullPointerException nullPointerException) {
                    DeityAPI.getAPI().getChatAPI().outSevere("SeCon NullPointerException", "Console has failed command /plugin reload [" + plugin.getName() + "]");

                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean onPlayerRunCommand(Player player, String[] args) {
        if (args.length < 1 || args[0] == null) {
            player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.wrong-arguments")));
            return true;
        }

        for (Plugin plugin : SeCon.plugin.getServer().getPluginManager().getPlugins()) {
            if (args[0].equalsIgnoreCase(plugin.getName())) {
                try {
                    SeCon.plugin.getServer().getPluginManager().disablePlugin(plugin);
                    SeCon.plugin.getServer().getPluginManager().enablePlugin(plugin);
                    // The matched plugin is passed to formatMessage together with the language
                    // node, so the player's message is built for that plugin.
                    player.sendMessage(SeCon.getAPI().getChatUtils().formatMessage(SeCon.plugin.language.getNode("info.pluginmanager.reload-message"), plugin));

                    return true;
                } catch (NullPointerException nullPointerException) {
                    DeityAPI.getAPI().getChatAPI().outSevere("SeCon NullPointerException", "Player " + player.getName() + " has failed command /plugin reload [" + plugin.getName() + "]");
                    // Unlike the console handler, this branch also prints the stack trace.
                    nullPointerException.printStackTrace();

                    return false;
                }
            }
        }
        return true;
    }
}
