// Stand-in for Bukkit's static access to the server.
package org.bukkit;

import java.util.List;
import org.bukkit.inventory.*;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    /**
     * Only these three fixed names resolve, not loaded worlds.
     */
    public static World getWorld(String name) { return List.of("world", "world_nether", "world_the_end").contains(name) ? new World(name) : null; }
    public static Inventory createInventory(InventoryHolder holder, int size, String title) { return new Inventory(holder, size, title); }
    public static BukkitScheduler getScheduler() { return server; }
}
