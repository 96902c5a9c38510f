// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta {
    private String displayName;
    private List<String> lore = List.of();

    public void setDisplayName(String displayName) { this.displayName = displayName; }
    /**
     * Keeps the given list, whereas Bukkit copies it.
     */
    public void setLore(List<String> lore) { this.lore = lore; }
    public String toString() { return "\"" + displayName + "\" " + lore; }
}
