// Stand-in for Bukkit's CommandSender; prints what it is told.
package org.bukkit.command;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommandSender {
    private final String name;
    private final Set<String> permissions;
    public final List<String> told = new CopyOnWriteArrayList<>();

    public CommandSender(String name, Set<String> permissions) { this.name = name; this.permissions = permissions; }
    public String getName() { return name; }
    /**
     * A null set grants everything, otherwise only listed nodes; Bukkit also honors ops and
     * defaults.
     */
    public boolean hasPermission(String permission) { return permissions == null || permissions.contains(permission); }
    public void sendMessage(String message) { told.add(message); System.out.println("[" + name + "] " + message); }
}
