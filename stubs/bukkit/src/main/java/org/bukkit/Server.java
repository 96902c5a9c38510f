// Stand-in for a Minecraft server: loads plug-ins, calls their handlers, runs console lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.Level;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;

public class Server implements PluginManager, BukkitScheduler {
    private record Handler(Plugin plugin, Listener listener, Method method, EventPriority priority) {}
    public final File folder;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender("Console", null);
    private final ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();

    /**
     * Each construction replaces the server that Bukkit.getServer returns, whereas Bukkit refuses
     * to set its server a second time.
     */
    public Server(File folder) { this.folder = folder; Bukkit.server = this; }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.start();
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::exec);
        server.stop();
    }

    public void start() throws Exception {
        List<URL> jars = new ArrayList<>();
        new File(folder, "plugins").mkdirs();
        for (File jar : new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"))) jars.add(jar.toURI().toURL());
        ClassLoader loader = new URLClassLoader(jars.toArray(new URL[0]));
        List<URL> descriptions = Collections.list(loader.getResources("plugin.yml"));
        mainThread.submit(() -> { load(descriptions, loader); return null; }).get();
    }

    public void load(List<URL> descriptions, ClassLoader loader) throws Exception {
        // Plugins follow the class loader's resource order, whereas Bukkit orders loading by
        // declared dependencies.
        for (URL url : descriptions) {
            PluginDescriptionFile description = new PluginDescriptionFile(url);
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
            plugin.init(description);
            plugins.put(description.getName(), plugin);
        }
        // Only RuntimeException is caught, whereas Bukkit catches any Throwable while enabling.
        for (JavaPlugin plugin : plugins.values()) try {
            plugin.setEnabled(true);
        } catch (RuntimeException e) {
            plugin.getLogger().log(Level.SEVERE, "Error while enabling", e);
            disablePlugin(plugin);
        }
    }

    public void stop() throws InterruptedException {
        mainThread.shutdown();
        mainThread.awaitTermination(1, TimeUnit.MINUTES);
    }

    public void exec(String line) {
        try {
            mainThread.submit(() -> handle(line, line.split(" "))).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handle(String line, String[] words) {
        Player player = players.get(words[words[0].matches("click|tab") ? 1 : 0]);
        if (words[0].equals("join")) {
            players.put(words[1], player = new Player(words[1], Set.copyOf(List.of(words).subList(2, words.length))));
            callEvent(new PlayerJoinEvent(player));
        } else if (words[0].equals("click")) {
            int raw = Integer.parseInt(words[2]);
            Inventory top = player.open, clicked = raw < 0 ? null : raw < top.getSize() ? top : new Inventory(null, 36, "inventory");
            int slot = clicked == top || clicked == null ? raw : raw - top.getSize();
            InventoryClickEvent event = new InventoryClickEvent(player, top, clicked, slot);
            callEvent(event);
            if (event.isCancelled() || clicked == null || clicked.items[slot] == null) return;
            player.sendMessage("takes " + clicked.items[slot]);
            clicked.items[slot] = null;
        } else if (words[0].equals("tab")) {
            String[] args = line.split(" ", -1);
            player.sendMessage("tab " + getCommand(args[2]).tabComplete(player, args[2], Arrays.copyOfRange(args, 3, args.length)));
        } else if (player != null && words[1].startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line.substring(words[0].length() + 1));
            callEvent(event);
            if (!event.isCancelled()) dispatch(player, event.getMessage().substring(1));
        } else dispatch(console, line);
    }

    public boolean dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = getCommand(words[0]);
        if (command != null) return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        sender.sendMessage("Unknown command");
        return false;
    }

    private PluginCommand getCommand(String name) {
        // Matches exact names only, with no aliases, whereas Bukkit's command map matches labels
        // case-insensitively and through aliases.
        for (JavaPlugin plugin : plugins.values()) if (plugin.isEnabled() && plugin.getCommand(name) != null) return plugin.getCommand(name);
        return null;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null) handlers.add(new Handler(plugin, listener, method, handler.priority()));
        }
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    public void callEvent(Event event) {
        // Every handler whose parameter type matches runs; there is no ignoreCancelled option as
        // in Bukkit.
        for (Handler handler : List.copyOf(handlers)) if (handler.method.getParameterTypes()[0].isInstance(event)) try {
            handler.method.invoke(handler.listener, event);
        } catch (ReflectiveOperationException e) {
            handler.plugin.getLogger().log(Level.SEVERE, "Could not pass event", e.getCause());
        }
    }

    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(false);
        handlers.removeIf(handler -> handler.plugin == plugin);
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) { return runTaskLater(plugin, task, 0); }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        // Ticks become 50 ms as in Bukkit, but the returned task is empty and cannot be cancelled.
        mainThread.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
        return new BukkitTask() {};
    }

    public Plugin getPlugin(String name) { return plugins.get(name); }
    public Collection<JavaPlugin> getPlugins() { return plugins.values(); }
    public PluginManager getPluginManager() { return this; }
    public Player getPlayer(String name) { return players.get(name); }
    public CommandSender getConsoleSender() { return console; }
}
