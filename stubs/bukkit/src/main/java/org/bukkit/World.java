// Stand-in for a flat world.
package org.bukkit;

public record World(String getName) {
    public int getHighestBlockYAt(int x, int z) { return 64; }
}
