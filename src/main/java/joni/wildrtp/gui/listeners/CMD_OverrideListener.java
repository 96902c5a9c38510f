/*
 * Redirects bare random-teleport commands to the GUI. When override-rtp-command is enabled, a
 * typed rtp, wild, wildrtp, randomtp or randomteleport with no arguments is cancelled, and the
 * player runs rtpgui instead.
 */
package joni.wildrtp.gui.listeners;

import java.util.Arrays;
import java.util.List;

import joni.wildrtp.gui.config.ConfigManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CMD_OverrideListener implements Listener {

    private final ConfigManager configManager;

    public CMD_OverrideListener(ConfigManager configManager) {
        this.configManager = configManager;
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
        if (!configManager.getConfig().getBoolean("override-rtp-command",false)) {
            return;
        }
        String message = event.getMessage();
        String[] parts = message.split(" ");
        List<String> commandsToOverride = Arrays.asList("rtp", "wild", "wildrtp","randomtp","randomteleport");
        // Matching ignores case. "/RTP" becomes "rtp" and is redirected, and so is "/rtp " because
        // split drops the trailing empty part. "/rtp world" splits into two parts and reaches the
        // original command unchanged.
        String baseCommand = parts[0].replace("/","").toLowerCase();
        if (commandsToOverride.contains(baseCommand) && parts.length == 1) {
            event.setCancelled(true);
            event.getPlayer().performCommand("rtpgui");
        }
    }

}
