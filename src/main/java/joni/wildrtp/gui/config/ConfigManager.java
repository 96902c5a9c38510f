/*
 * Loads config.yml from the plugin's data folder as a BoostedYAML document, with the bundled
 * config.yml behind it and getters not falling back to it, and exposes that document together with
 * a Lang bound to this manager.
 */
package joni.wildrtp.gui.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import joni.wildrtp.gui.WildRTP_GUI;
import joni.wildrtp.libs.boostedyaml.YamlDocument;
import joni.wildrtp.libs.boostedyaml.settings.general.GeneralSettings;

public class ConfigManager {

    private final YamlDocument config;
    /**
     * Field initializers run before the constructor body, so getConfig() still returns null while
     * Lang's constructor executes.
     */
    private final Lang lang = new Lang(this);

    public ConfigManager(WildRTP_GUI plugin) throws IOException {
        final File file = new File(plugin.getDataFolder(), "config.yml");
        config = new YamlDocument(file, plugin.getResource("config.yml"), GeneralSettings.builder().setUseDefaults(false).build()) {
            // BoostedYAML empties the document before reading, so an unreadable file fails first.
            @Override
            public boolean reload() throws IOException {
                // A missing file skips this probe; a directory in its place throws here, before
                // super.reload can clear the document.
                if (file.exists()) new FileInputStream(file).close();
                return super.reload();
            }
        };
    }

    public YamlDocument getConfig() {
        return config;
    }

    public Lang getLang() {
        return lang;
    }
}
