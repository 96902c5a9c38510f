/*
 * Bootstraps the GUI addon on server enable. It disables itself when the WildRTP plugin is absent.
 * Otherwise it loads one ConfigManager and hands that same instance to every listener, the command
 * handler and the inventory factory, so all of them read the same reloadable config. The update
 * checker is created only when check-updates is on; otherwise it is passed on as null, and each
 * consumer checks for that before use.
 */
package joni.wildrtp.gui;

import java.io.IOException;

import joni.wildrtp.gui.cmd.CMD_RtpGui;
import joni.wildrtp.gui.config.ConfigManager;
import joni.wildrtp.gui.libs.UpdateChecker;
import org.bstats.bukkit.Metrics;
import joni.wildrtp.gui.listeners.CMD_OverrideListener;
import joni.wildrtp.gui.listeners.GuiListener;
import joni.wildrtp.gui.listeners.OnJoin;
import joni.wildrtp.gui.utils.InventoryFactory;

import org.bukkit.plugin.java.JavaPlugin;

public class WildRTP_GUI extends JavaPlugin {

    private final int API_VERSION = 3;

    /**
     * Looks the instance up through Bukkit's plugin registry instead of a static field, so callers
     * get the instance the server loaded.
     */
    public static WildRTP_GUI getInstance() {
        return getPlugin(WildRTP_GUI.class);
    }

    @Override
    public void onEnable() {
        // Check if main plugin is present
        if (getServer().getPluginManager().getPlugin("WildRTP") == null) {
            getLogger().severe("WildRTP plugin not found!");
            getLogger().severe("This plugin is an addon for WildRTP and cannot run without it.");
            getLogger().severe("Please install WildRTP from https://modrinth.com/plugin/wildrtp and try again.");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        ConfigManager configManager;
        try {
            configManager = new ConfigManager(this);
        } catch (IOException e) {
            getLogger().severe("Failed to load config!");
            getLogger().severe("Please check if your config.yml is accessible and valid.");
            getServer().getPluginManager().disablePlugin(this);
            throw new RuntimeException(e);
        }

        UpdateChecker updateChecker = null;
        if (configManager.getConfig().getBoolean("check-updates")) {
            updateChecker = new UpdateChecker(this,"wildrtp-gui",getDescription().getVersion());
        }

        getServer().getPluginManager().registerEvents(new CMD_OverrideListener(configManager),this);
        getServer().getPluginManager().registerEvents(new GuiListener(configManager),this);
        getServer().getPluginManager().registerEvents(new OnJoin(configManager,updateChecker),this);

        // One handler object serves both execution and tab completion of rtpgui.
        final CMD_RtpGui cmdRtpGui = new CMD_RtpGui(configManager,updateChecker, new InventoryFactory(configManager));
        getCommand("rtpgui").setExecutor(cmdRtpGui);
        getCommand("rtpgui").setTabCompleter(cmdRtpGui);

        // Metrics are only started when the metrics option is true, so turning it off sends
        // nothing.
        if (configManager.getConfig().getBoolean("metrics")) {
            int pluginId = 31631;
            new Metrics(this, pluginId);
        }

        getLogger().info("WildRTP GUI by Alex running version: " + getDescription().getVersion());
    }
}
