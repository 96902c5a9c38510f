/*
 * Runs the add-on end to end in the stub Server. Each test may write a config variant, starts a
 * fresh server in its own temp folder and drives it with console, join, click and tab lines. It
 * then checks what the senders recorded and what reached the root log. The temp plugins folder
 * holds no jars, so the server finds plugin.yml files through the class loader's parent, the test
 * classpath. A local HTTP server answers update queries with the field newest.
 */
package joni.wildrtp.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.*;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class WildRTP_GUITest {

    static final String PREFIX = "§8[§aRTPGUI§8] §f", UPDATE = PREFIX + "§eUpdate available.", USAGE = PREFIX + "§cUsage:\n/rtpgui reload|updates";
    /**
     * A CopyOnWriteArrayList, because records arrive from the server thread and other threads
     * while the test thread reads.
     */
    static final List<String> log = new CopyOnWriteArrayList<>();
    /**
     * Read by the HTTP handler on each request; start() sets it to 9.9.9, which differs from the
     * running 1.0.0, so an update is reported unless a test changes it.
     */
    static String newest;
    @TempDir
    Path dir;
    Server server;
    Player steve;

    @BeforeAll
    static void startUpdateApiAndLog() throws IOException {
        HttpServer api = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        api.createContext("/v2/project/wildrtp-gui/version", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(("[{\"version_number\":\"" + newest + "\"}]").getBytes());
            exchange.close();
        });
        api.start();
        // bStats checks that its classes were relocated unless this property is "false".
        System.setProperty("bstats.relocatecheck", "false");
        System.setProperty("wildrtp.gui.update-api", "http://localhost:" + api.getAddress().getPort() + "/v2");
        // Plugin loggers pass their records up to the root logger, so this one handler collects
        // every plugin's raw message text.
        Logger.getLogger("").addHandler(new StreamHandler() {
            public void publish(LogRecord record) { log.add(record.getMessage()); }
        });
    }

    @AfterEach
    void stop() throws InterruptedException {
        server.stop();
    }

    Path config() { return dir.resolve("plugins/WildRTP-GUI/config.yml"); }

    /**
     * Arguments come in pairs of text to find and its replacement, applied to the built config.yml
     * before it is written; with no pairs nothing is written and the plugin creates its own file.
     */
    void start(String... replacements) throws Exception {
        if (replacements.length > 0) {
            String config = Files.readString(Path.of("target/classes/config.yml"));
            for (int i = 0; i < replacements.length; i += 2) config = config.replace(replacements[i], replacements[i + 1]);
            Files.createDirectories(config().getParent());
            Files.writeString(config(), config);
        }
        newest = "9.9.9";
        log.clear();
        server = new Server(dir.toFile());
        server.start();
        steve = join("Steve wildrtp.gui");
    }

    Player join(String line) {
        server.exec("join " + line);
        return server.getPlayer(line.split(" ")[0]);
    }

    List<String> run(String... lines) {
        for (String line : lines) server.exec(line);
        // This is the console's live list, so replies sent later still show up in what was
        // returned.
        return server.getConsoleSender().told;
    }

    static void await(List<String> told, int size) throws InterruptedException {
        // Polls at most 100 times 50 ms, about five seconds, then returns without failing and
        // leaves the shortfall to the assertion.
        for (int i = 0; i < 100 && told.size() < size; i++) Thread.sleep(50);
    }

    @Test
    void startWithBasePlugin() throws Exception {
        start();
        assertTrue(Files.isRegularFile(config()));
        assertTrue(log.contains("WildRTP GUI by Alex running version: 1.0.0"));
    }

    @Test
    void startWithoutBasePlugin() throws Exception {
        log.clear();
        server = new Server(dir.toFile());
        // Loads only the add-on's own description, so the base plugin is absent; the not-found
        // message must come first, and exactly three records in all.
        server.load(List.of(getClass().getResource("/plugin.yml")), getClass().getClassLoader());
        assertEquals("WildRTP plugin not found!", log.get(0));
        assertEquals(3, log.size());
    }

    @Test
    void startWithUnreadableConfig() throws Exception {
        // A directory at the config path cannot be read, so /rtpgui matches no enabled plugin's
        // command and the stub answers Unknown command.
        Files.createDirectories(config());
        start();
        run("Steve /rtpgui");
        assertTrue(log.contains("Failed to load config!"));
        assertEquals(List.of("Unknown command"), steve.told);
    }

    @Test
    void openMenu() throws Exception {
        start("worlds:\n", "worlds:\n  a: {material: X}\n  b: {}\n  c: {}\n  d: {}\n");
        run("Steve /rtpgui");
        String menu = steve.told.get(0);
        assertTrue(menu.startsWith("opens \"§8ʀᴛᴘᴍᴇɴᴜ\" (45 slots)\n  0: GRAY_STAINED_GLASS_PANE \" \" []\n"));
        assertTrue(menu.contains("\n  11: STONE \"null\" []\n") && menu.contains("\n  31: GRASS_BLOCK \"§aOverworld\" [§7Click to teleport]\n"));
        assertFalse(menu.contains("END_STONE"));
    }

    @Test
    void refusals() throws Exception {
        start();
        Player alex = join("Alex");
        assertEquals(List.of(PREFIX + "§cNo console."), run("Alex /rtpgui", "rtpgui"));
        assertEquals(List.of(PREFIX + "§cNo permission."), alex.told);
    }

    @Test
    void teleportByClick() throws Exception {
        start("movetimer-enabled: false", "movetimer-enabled: true", "  world_the_end:", "  nowhere:");
        // Slot 38 lies past the 27-slot top inventory and -999 outside both, so the stub makes a
        // bottom-inventory click and a click with no inventory.
        run("Steve /rtpgui", "click Steve 15", "Steve /rtpgui", "click Steve 0", "click Steve 38", "click Steve -999", "click Steve 13");
        assertEquals("World 'nowhere' not found for player Steve", log.get(log.size() - 1));
        assertEquals("Teleporting in 2 seconds.", steve.told.get(4));
        await(steve.told, 7);
        run("Steve /rtpgui", "click Steve 11");
        assertTrue(steve.told.get(6).startsWith("Teleported to world_nether "));
        assertEquals("Wait 30 seconds.", steve.told.get(9));
    }

    @Test
    void reload() throws Exception {
        start();
        Files.writeString(config(), Files.readString(config()).replace("ʀᴛᴘᴍᴇɴᴜ", "Worlds").replace("  world_the_end:", "  end:"));
        run("rtpgui reload", "Steve /rtpgui");
        assertTrue(steve.told.get(0).startsWith("opens \"§8Worlds\" (27 slots)"));
        Files.delete(config());
        // A directory in place of the file makes this second reload fail; the console list holds
        // both replies.
        Files.createDirectory(config());
        assertEquals(List.of(PREFIX + "§aReloaded.", PREFIX + "§cReload failed."), run("rtpgui reload"));
    }

    @Test
    void checkForUpdates() throws Exception {
        start();
        List<String> told = run("rtpgui updates");
        await(told, 1);
        // Equal to the running version 1.0.0, so the second check reports no update.
        newest = "1.0.0";
        run("rtpgui updates");
        await(told, 2);
        assertEquals(List.of(UPDATE, PREFIX + "§aNo update."), told);
    }

    @Test
    void invalidUsage() throws Exception {
        start();
        assertEquals(List.of(USAGE, USAGE), run("rtpgui foo", "rtpgui a b", "Steve /rtpgui reload"));
        assertNotNull(steve.open);
    }

    @Test
    void tabCompletion() throws Exception {
        start();
        Player admin = join("Admin wildrtp.gui.admin");
        // The trailing space leaves an empty last word, so completion receives one empty argument.
        run("tab Admin rtpgui ", "tab Steve rtpgui ");
        assertTrue(admin.told.contains("tab [reload, updates]"));
        assertEquals(List.of("tab []"), steve.told);
    }

    @Test
    void commandOverride() throws Exception {
        start("override-rtp-command: false", "override-rtp-command: true");
        run("Steve /rtp", "Steve /WILD", "Steve /wildrtp", "Steve /RandomTP", "Steve /randomteleport", "Steve /rtp world");
        // Every spelling, mixed case included, is expected to open the menu except the last, which
        // carries an argument.
        assertEquals(List.of(true, true, true, true, true, false), steve.told.stream().map(line -> line.startsWith("opens")).toList());
    }

    @Test
    void updateNoticeOnJoin() throws Exception {
        start();
        Player admin = join("Admin wildrtp.gui.admin");
        await(admin.told, 1);
        assertEquals(List.of(UPDATE), admin.told);
        assertEquals(List.of(), steve.told);
    }

    @Test
    void metrics() throws Exception {
        start("metrics: true", "metrics: false");
        assertFalse(Files.exists(dir.resolve("plugins/bStats")));
        server.stop();
        // Replacing an empty string with itself changes nothing, yet the shipped config is still
        // written, with metrics on, so bStats creates its own config.
        start("", "");
        assertTrue(Files.exists(dir.resolve("plugins/bStats/config.yml")));
    }
}
