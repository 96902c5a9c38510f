// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

public class Inventory {
    private final InventoryHolder holder;
    private final String title;
    public final ItemStack[] items;

    /**
     * Any size works here; Bukkit demands a multiple of nine from 9 to 54.
     */
    public Inventory(InventoryHolder holder, int size, String title) { this.holder = holder; this.title = title; items = new ItemStack[size]; }
    public InventoryHolder getHolder() { return holder; }
    public int getSize() { return items.length; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    public String toString() {
        String text = "\"" + title + "\" (" + items.length + " slots)";
        for (int i = 0; i < items.length; i++) if (items[i] != null) text += "\n  " + i + ": " + items[i];
        return text;
    }
}
