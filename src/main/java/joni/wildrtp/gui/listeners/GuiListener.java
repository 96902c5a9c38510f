/*
 * Turns clicks in the world-selection menu into random teleports. The menu maps the clicked slot
 * to a world key, the key is resolved as a world name, and the teleport is handed to WildRTP's
 * teleport service with options drawn from both plugins' configs.
 */
package joni.wildrtp.gui.listeners;

import joni.wildrtp.WildRTP;
import joni.wildrtp.cmd.services.TeleportService;
import joni.wildrtp.cmd.services.TpOptions;
import joni.wildrtp.gui.WildRTP_GUI;
import joni.wildrtp.gui.config.ConfigManager;
import joni.wildrtp.gui.utils.RtpGuiMenu;
import joni.wildrtp.utils.location.SafeLocationRequest;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class GuiListener implements Listener {

    private final ConfigManager configManager;

    public GuiListener(ConfigManager configManager) {
        this.configManager = configManager;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getInventory().getHolder() instanceof RtpGuiMenu)) return;
        // Cancelling before the other checks stops any item moving while the menu is open,
        // including shift-clicks from the player's own inventory, which then return.
        event.setCancelled(true);
        if (event.getClickedInventory() == null) return;
        if (!event.getClickedInventory().equals(event.getInventory())) return;

        final RtpGuiMenu menu = (RtpGuiMenu) event.getInventory().getHolder();
        // getSlot indexes the clicked inventory, which the checks above restrict to the menu
        // itself. Background and empty slots return null and do nothing.
        final String clickedWorldKey = menu.getClickedWorld(event.getSlot());
        if (clickedWorldKey != null) {
            if (!(event.getWhoClicked() instanceof Player)) return;
            Player player = (Player) event.getWhoClicked();
            // The menu closes before the world lookup, so it closes even when the world is
            // missing.
            player.closeInventory();
            World world = Bukkit.getWorld(clickedWorldKey);
            if (world == null) {
                WildRTP_GUI.getInstance().getLogger().warning("World '" + clickedWorldKey + "' not found for player " + player.getName());
                return;
            }

            final WildRTP wildRTP = WildRTP.getInstance();
            final TeleportService tp = wildRTP.getTeleportService();
            final SafeLocationRequest request = new SafeLocationRequest(player, world, wildRTP.getConfigManager().getConfig(), wildRTP.getLogger());
            // Cooldown and spawnpoint follow WildRTP's request values. The move timer follows this
            // addon's movetimer-enabled setting, which is off unless set.
            tp.teleportStandard(player, request, new TpOptions.Builder()
                    .useFeedback(true)
                    .useCooldown(request.isCooldown())
                    .useMovetimer(configManager.getConfig().getBoolean("movetimer-enabled",false))
                    .setSpawnpoint(request.isSet_spawnpoint())
                    .build());
        }
    }
}
