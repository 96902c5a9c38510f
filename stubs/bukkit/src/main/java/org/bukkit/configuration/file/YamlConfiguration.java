// Stand-in for Bukkit's YamlConfiguration: "key: value" lines.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Properties;

public class YamlConfiguration extends Properties {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        // Errors pass silently, whereas Bukkit logs read failures.
        try (Reader in = new FileReader(file)) {
            config.load(in);
        } catch (IOException e) {
            // none yet
        }
        return config;
    }

    public boolean isSet(String path) { return containsKey(path); }
    /**
     * Stored as a value, so isSet turns true, unlike Bukkit defaults.
     */
    public void addDefault(String path, Object value) { putIfAbsent(path, String.valueOf(value)); }
    public YamlConfigurationOptions options() { return new YamlConfigurationOptions(); }
    public boolean getBoolean(String path, boolean def) { return Boolean.parseBoolean(getProperty(path, "" + def)); }
    public String getString(String path) { return getProperty(path); }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (Writer out = new FileWriter(file)) {
            for (String path : stringPropertyNames()) out.write(path + ": " + getProperty(path) + "\n");
        }
    }
}
