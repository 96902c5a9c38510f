/*
 * Handles the rtpgui command. Players with the gui permission get the world-selection menu.
 * Holders of the admin permission can also reload the config or request an update check. Arguments
 * are only interpreted for admins, and tab completion offers the two subcommands only to them.
 */
package joni.wildrtp.gui.cmd;

import java.io.IOException;
import java.util.List;

import joni.wildrtp.gui.config.ConfigManager;
import joni.wildrtp.gui.libs.UpdateChecker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import joni.wildrtp.gui.utils.InventoryFactory;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class CMD_RtpGui implements CommandExecutor, TabCompleter {

    private final ConfigManager configManager;
    private final UpdateChecker updateChecker;
    private final InventoryFactory inventoryFactory;

    public CMD_RtpGui(ConfigManager configManager, UpdateChecker updateChecker, InventoryFactory inventoryFactory) {
        this.configManager = configManager;
        this.updateChecker = updateChecker;
        this.inventoryFactory = inventoryFactory;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Arguments from non-admins are ignored and the command falls through to opening the menu,
        // so "/rtpgui reload" from a plain player just opens the GUI.
        boolean adminPerm = sender.hasPermission("wildrtp.gui.admin");
        if (args.length == 1 && adminPerm) {
            if (args[0].equalsIgnoreCase("reload")) {
                try {
                    // Only the config document is reloaded. Menus pick up the new values because
                    // each opening reads the config afresh.
                    configManager.getConfig().reload();
                } catch (IOException e) {
                    sender.sendMessage(configManager.getLang().get("messages.reload-fail"));
                    return true;
                }
                sender.sendMessage(configManager.getLang().get("messages.reloaded-success"));
                return true;
            }

            // When update checks are disabled the checker is null, so "updates" skips this branch
            // and gets the usage message below.
            if (args[0].equalsIgnoreCase("updates") && updateChecker != null) {
                // The reply is sent from an async callback after the check completes, so the
                // command returns without waiting.
                updateChecker.isUpdateAvailable().thenAcceptAsync(updateAvailable -> {
                    if (updateAvailable) sender.sendMessage(configManager.getLang().get("messages.update-available"));
                    else sender.sendMessage(configManager.getLang().get("messages.no-update-available"));
                });
                return true;
            }
        }

        // Any other argument count or unknown subcommand from an admin ends here, for example
        // "/rtpgui reload now", instead of opening the menu.
        if (args.length > 0 && adminPerm) {
            sender.sendMessage(configManager.getLang().get("messages.invalid-usage"));
            return true;
        }

        // Console senders have no inventory to open, so they only get a message.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (!player.hasPermission("wildrtp.gui")) {
                player.sendMessage(configManager.getLang().get("messages.no-perm"));
                return true;
            }
            inventoryFactory.openGui(player);
        } else {
            sender.sendMessage(configManager.getLang().get("messages.no-console"));
            return true;
        }
        return true;
    }

    @Override
    public @Nullable List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Suggestions are given only for the first argument. An empty list instead of null stops
        // Bukkit from falling back to suggesting player names.
        if (args.length == 1 && sender.hasPermission("wildrtp.gui.admin")) {
            return List.of("reload", "updates");
        }
        return List.of();
    }
}
