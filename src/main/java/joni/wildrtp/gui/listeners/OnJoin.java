/*
 * Tells admins about a newer version when they join. The check runs only if the player holds the
 * admin permission, notify-updates-on-join is not turned off and the update checker exists. The
 * message is sent from an async callback, and only when an update is found.
 */
package joni.wildrtp.gui.listeners;

import joni.wildrtp.gui.config.ConfigManager;
import joni.wildrtp.gui.libs.UpdateChecker;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnJoin implements Listener {

    private final ConfigManager configManager;
    private final UpdateChecker updateChecker;

    public OnJoin(ConfigManager configManager, UpdateChecker updateChecker) {
        this.configManager = configManager;
        this.updateChecker = updateChecker;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        if (event.getPlayer().hasPermission("wildrtp.gui.admin") && configManager.getConfig().getBoolean("notify-updates-on-join",true) && updateChecker!=null) {
            updateChecker.isUpdateAvailable().thenAcceptAsync(updateAvailable->{
                if (updateAvailable) {
                    event.getPlayer().sendMessage(configManager.getLang().get("messages.update-available"));
                }
            });
        }
    }

}
