// Stand-in for the base plug-in.
package joni.wildrtp;

import dev.dejvokep.boostedyaml.YamlDocument;
import java.io.*;
import joni.wildrtp.cmd.services.TeleportService;
import joni.wildrtp.config.ConfigManager;
import org.bukkit.plugin.java.JavaPlugin;

public class WildRTP extends JavaPlugin {
    private final TeleportService teleportService = new TeleportService();
    private ConfigManager configManager;

    public static WildRTP getInstance() { return getPlugin(WildRTP.class); }
    public TeleportService getTeleportService() { return teleportService; }
    public ConfigManager getConfigManager() { return configManager; }

    @Override
    public void onEnable() {
        try {
            configManager = new ConfigManager(YamlDocument.create(new File(getDataFolder(), "config.yml"), getResource("config.yml")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
