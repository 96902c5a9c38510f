// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.URL;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private boolean enabled;

    public final void init(PluginDescriptionFile description) { this.description = description; }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        // Returns null when no plugin matches, whereas Bukkit throws.
        for (Plugin plugin : Bukkit.getServer().getPlugins()) if (type.isInstance(plugin)) return type.cast(plugin);
        return null;
    }

    public Server getServer() { return Bukkit.getServer(); }
    public Logger getLogger() { return Logger.getLogger(description.getName()); }
    public PluginDescriptionFile getDescription() { return description; }
    public File getDataFolder() { return new File(getServer().folder, "plugins/" + description.getName()); }
    public PluginCommand getCommand(String name) { return description.getCommand(name); }
    public boolean isEnabled() { return enabled; }
    public void onEnable() {}

    public InputStream getResource(String name) {
        try { return new URL(description.url, name).openStream(); } catch (IOException e) { return null; }
    }

    public final void setEnabled(boolean enabled) {
        boolean enabling = enabled && !this.enabled;
        this.enabled = enabled;
        // Disabling calls nothing, whereas Bukkit would call onDisable.
        if (enabling) onEnable();
    }
}
