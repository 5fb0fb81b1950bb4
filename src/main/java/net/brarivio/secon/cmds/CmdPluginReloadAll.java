/*
 * Reloads every loaded plugin in turn by disabling and then enabling each one, and sends one
 * reload-all message per plugin to the console or to the calling player. Arguments are ignored. A
 * NullPointerException on any plugin logs a severe line and returns false at once, so the plugins
 * later in the list are left unprocessed.
 */
package net.brarivio.secon.cmds;

import com.imdeity.deityapi.DeityAPI;
import com.imdeity.deityapi.api.DeityCommandReceiver;

import net.brarivio.secon.SeCon;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class CmdPluginReloadAll extends DeityCommandReceiver {

    @Override
    public boolean onConsoleRunCommand(String[] args) {

        // getPlugins lists every loaded plugin, SeCon included, so this plugin is itself disabled
        // and enabled during the loop.
        for (Plugin plugin : SeCon.plugin.getServer().getPluginManager().getPlugins()) {
            try {
                SeCon.plugin.getServer().getPluginManager().disablePlugin(plugin);
                SeCon.plugin.getServer().getPluginManager().enablePlugin(plugin);
                // The current plugin is passed to formatMessage, so one line is sent for each
                // plugin reloaded.
                DeityAPI.getAPI().getChatAPI().out("SeCon", SeCon.getAPI().getChatUtils().formatMessage(SeCon.plugin.language.getNode("info.pluginmanager.reload-all-message"), plugin));
            } catch (NullPointerException nullPointerException) {
                DeityAPI.getAPI().getChatAPI().outSevere("SeCon NullPointerException ", "Console has failed command /plugin reloadall");

                return false;
            }
        }
        // True is returned only after every plugin has gone through without a
        // NullPointerException.
        return true;
    }

    @Override
    public boolean onPlayerRunCommand(Player player, String[] args) {
        for (Plugin plugin : SeCon.plugin.getServer().getPluginManager().getPlugins()) {
            try {
                SeCon.plugin.getServer().getPluginManager().disablePlugin(plugin);
                SeCon.plugin.getServer().getPluginManager().enablePlugin(plugin);
                player.sendMessage(SeCon.getAPI().getChatUtils().formatMessage(SeCon.plugin.language.getNode("info.pluginmanager.reload-all-message"), plugin));
            } catch (NullPointerException nullPointerException) {
                DeityAPI.getAPI().getChatAPI().outSevere("SeCon NullPointerException ", "Player " + player.getName() + " has failed command /plugin reloadall");

                return false;
            }
        }
        return true;
    }
}
