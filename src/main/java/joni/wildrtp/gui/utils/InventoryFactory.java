/*
 * Opens a newly built world-selection menu for a player, built from the current config so a reload
 * applies to the next opening.
 */
package joni.wildrtp.gui.utils;

import joni.wildrtp.gui.config.ConfigManager;

import org.bukkit.entity.Player;

public class InventoryFactory {

    private final ConfigManager configManager;

    public InventoryFactory(ConfigManager configManager) {
        this.configManager = configManager;
    }

    public void openGui(Player player) {
        final RtpGuiMenu menu = new RtpGuiMenu(configManager.getConfig());
        player.openInventory(menu.getInventory());
    }

}
