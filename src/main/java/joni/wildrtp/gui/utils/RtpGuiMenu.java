/*
 * Builds the world-selection inventory from the config and acts as its holder, which is how the
 * click listener recognises it. World keys under the worlds section become items placed in fixed
 * slot patterns. A slot-to-key map filled while placing them answers getClickedWorld.
 */
package joni.wildrtp.gui.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import joni.wildrtp.gui.libs.ColorTranslator;
import joni.wildrtp.libs.boostedyaml.YamlDocument;
import joni.wildrtp.libs.boostedyaml.block.implementation.Section;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RtpGuiMenu implements InventoryHolder {

    private final Inventory inventory;
    /**
     * This map holds only slots that contain a world item, so every other slot returns null.
     */
    private final Map<Integer, String> slotActions = new HashMap<>();

    public RtpGuiMenu(YamlDocument config) {
        final String title = ColorTranslator.translateColor(config.getString("gui.title", "&8ʀᴛᴘᴍᴇɴᴜ"));

        final Section worldsSec = config.getSection("worlds");
        List<String> worldKeys = new ArrayList<>();
        if (worldsSec != null) {
            // Only direct children of worlds count as world keys, and just the first six are kept
            // because the layout table covers one to six.
            worldKeys = new ArrayList<>(worldsSec.getRoutesAsStrings(false));
            if (worldKeys.size() > 6) worldKeys = worldKeys.subList(0, 6);
        }

        int size = 45;
        // Up to three worlds fit the middle row of three rows. Four to six need a second row, so
        // five rows are used, leaving an empty row between the two.
        if (worldKeys.size() <= 3) size = 27;

        this.inventory = Bukkit.createInventory(this,size,title);
        buildGui(config,worldKeys);
    }

    private void buildGui(YamlDocument config, List<String> worldKeys) {
        // The background is set first so that world items placed later overwrite it.
        if (config.getBoolean("gui.fill-background", false)) {
            Material bgMat = Material.matchMaterial(config.getString("gui.background-material", "GRAY_STAINED_GLASS_PANE"));
            if (bgMat == null) bgMat = Material.GRAY_STAINED_GLASS_PANE;
            ItemStack bgItem = new ItemStack(bgMat);
            ItemMeta bgMeta = bgItem.getItemMeta();
            if (bgMeta != null) {
                // The single-space name keeps the panes from showing a material name on hover.
                bgMeta.setDisplayName(" ");
                bgItem.setItemMeta(bgMeta);
            }
            for (int i = 0; i < inventory.getSize(); i++) inventory.setItem(i, bgItem);
        }

        if (worldKeys.isEmpty()) return;

        int[] slots = getLayoutSlots(worldKeys.size());

        for (int i = 0; i < worldKeys.size(); i++) {
            String key = worldKeys.get(i);
            Section wSec = config.getSection("worlds").getSection(key);
            // A key without a section skips its item but still uses its slot index, so the other
            // worlds keep their positions.
            if (wSec == null) continue;

            Material mat = Material.matchMaterial(wSec.getString("material", "STONE"));
            if (mat == null) mat = Material.STONE;
            ItemStack item = new ItemStack(mat);
            ItemMeta meta = item.getItemMeta();

            if (meta != null) {
                meta.setDisplayName(ColorTranslator.translateColor(wSec.getString("display-name")));
                List<String> lore = new ArrayList<>();
                for (String line : wSec.getStringList("lore")) {
                    lore.add(ColorTranslator.translateColor(line));
                }
                meta.setLore(lore);
                item.setItemMeta(meta);
            }

            int targetSlot = slots[i];
            inventory.setItem(targetSlot, item);
            slotActions.put(targetSlot, key);
        }
    }

    /**
     * Slots index rows of nine. Slot 13 is the centre of the second row. For five worlds the top
     * row gets 11, 13 and 15, and the fourth row gets 30 and 32, centred beneath them.
     */
    private int[] getLayoutSlots(int worldCount) {
        return switch (worldCount) {
            case 1 -> new int[]{13};
            case 2 -> new int[]{12, 14};
            case 3 -> new int[]{11, 13, 15};
            case 4 -> new int[]{11, 13, 15, 31};
            case 5 -> new int[]{11, 13, 15, 30, 32};
            case 6 -> new int[]{11, 13, 15, 29, 31, 33};
            default -> new int[0];
        };
    }

    public String getClickedWorld(int slot) {
        return slotActions.get(slot);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }


}
