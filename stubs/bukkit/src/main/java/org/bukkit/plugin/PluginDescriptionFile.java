// Stand-in for Bukkit's PluginDescriptionFile: a plugin.yml.
package org.bukkit.plugin;

import java.io.IOException;
import java.net.URL;
import java.util.*;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    public final URL url;
    private final Map<String, Object> yaml;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /**
     * No required-field checks; Bukkit rejects a file lacking name, main or version.
     */
    public PluginDescriptionFile(URL url) throws IOException {
        this.url = url;
        yaml = new Yaml().load(url.openStream());
        ((Map<String, ?>) yaml.getOrDefault("commands", Map.of())).keySet().forEach(name -> commands.put(name, new PluginCommand()));
    }

    public String getName() { return (String) yaml.get("name"); }
    public String getMain() { return (String) yaml.get("main"); }
    public String getVersion() { return String.valueOf(yaml.get("version")); }
    public PluginCommand getCommand(String name) { return commands.get(name); }
}
