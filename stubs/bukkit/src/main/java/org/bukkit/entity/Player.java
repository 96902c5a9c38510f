// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.Set;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender implements HumanEntity {
    public Inventory open;

    public Player(String name, Set<String> permissions) { super(name, permissions); }
    public void openInventory(Inventory inventory) { sendMessage("opens " + (open = inventory)); }
    public void closeInventory() { open = null; sendMessage("closes the inventory"); }
    public boolean performCommand(String command) { return Bukkit.getServer().dispatch(this, command); }
    /**
     * Always succeeds and moves nothing, whereas Bukkit's teleport may return false.
     */
    public boolean teleport(Location location) { sendMessage("teleported to " + location); return true; }
}
