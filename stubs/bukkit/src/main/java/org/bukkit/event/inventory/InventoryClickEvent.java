// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/**
 * Holds only these values, whereas Bukkit's event also gives the raw slot, the item and the click
 * type.
 */
public class InventoryClickEvent extends Event {
    private final HumanEntity whoClicked;
    private final Inventory top, clicked;
    private final int slot;

    public InventoryClickEvent(HumanEntity whoClicked, Inventory top, Inventory clicked, int slot) { this.whoClicked = whoClicked; this.top = top; this.clicked = clicked; this.slot = slot; }
    public HumanEntity getWhoClicked() { return whoClicked; }
    public Inventory getInventory() { return top; }
    public Inventory getClickedInventory() { return clicked; }
    public int getSlot() { return slot; }
}
