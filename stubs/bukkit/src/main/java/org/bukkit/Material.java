// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    STONE, GRASS_BLOCK, NETHERRACK, END_STONE, GRAY_STAINED_GLASS_PANE;

    /**
     * Exact constant names only; Bukkit also uppercases.
     */
    public static Material matchMaterial(String name) {
        try { return valueOf(name); } catch (IllegalArgumentException e) { return null; }
    }
}
