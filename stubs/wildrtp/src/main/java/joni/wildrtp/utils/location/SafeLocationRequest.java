// Stand-in for the base plug-in's location request.
package joni.wildrtp.utils.location;

import dev.dejvokep.boostedyaml.YamlDocument;
import java.util.Random;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.entity.Player;

public class SafeLocationRequest {
    private final World world;
    private final YamlDocument config;

    public SafeLocationRequest(Player player, World world, YamlDocument config, Logger logger) { this.world = world; this.config = config; }
    public boolean isCooldown() { return config.getBoolean("cooldown.enabled"); }
    public boolean isSet_spawnpoint() { return config.getBoolean("set_spawnpoint"); }
    public int getSeconds(String setting) { return config.getInt(setting + ".seconds"); }

    public Location getRandomLocation() {
        int radius = config.getInt("radius"), x = new Random().nextInt(-radius, radius + 1), z = new Random().nextInt(-radius, radius + 1);
        return new Location(world, x, world.getHighestBlockYAt(x, z) + 1, z);
    }
}
