// Stand-in for the base plug-in's teleports.
package joni.wildrtp.cmd.services;

import java.util.*;
import joni.wildrtp.WildRTP;
import joni.wildrtp.utils.location.SafeLocationRequest;
import org.bukkit.*;
import org.bukkit.entity.Player;

public class TeleportService {
    private final Map<String, Long> cooldownEnds = new HashMap<>();

    public void teleportStandard(Player player, SafeLocationRequest request, TpOptions options) {
        long left = cooldownEnds.getOrDefault(player.getName(), 0L) - System.currentTimeMillis();
        if (options.cooldown && left > 0) {
            player.sendMessage("Wait " + (left + 999) / 1000 + " seconds.");
            return;
        }
        Runnable teleport = () -> {
            Location location = request.getRandomLocation();
            player.teleport(location);
            if (options.feedback) player.sendMessage("Teleported to " + location);
            if (options.cooldown) cooldownEnds.put(player.getName(), System.currentTimeMillis() + request.getSeconds("cooldown") * 1000L);
        };
        int delay = options.movetimer ? request.getSeconds("movetimer") : 0;
        if (delay > 0) player.sendMessage("Teleporting in " + delay + " seconds.");
        Bukkit.getScheduler().runTaskLater(WildRTP.getInstance(), teleport, delay * 20L);
    }
}
