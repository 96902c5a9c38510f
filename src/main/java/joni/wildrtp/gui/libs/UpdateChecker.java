/*
 * Asynchronously queries the Modrinth versions endpoint for a project (or the base URL in the
 * wildrtp.gui.update-api property) and completes true when the first version_number in the reply
 * differs from the given version. The versions are only compared for inequality and never ordered,
 * and an IOException is logged as a warning and yields false.
 */
package joni.wildrtp.gui.libs;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {

    private final JavaPlugin plugin;
    private final String slug;
    private final String version;

    public UpdateChecker(JavaPlugin plugin, String slug, String version) {
        this.plugin = plugin;
        this.slug = slug;
        this.version = version;
    }

    public CompletableFuture<Boolean> isUpdateAvailable() {
        return CompletableFuture.supplyAsync(() -> {
            String api = System.getProperty("wildrtp.gui.update-api", "https://api.modrinth.com/v2") + "/project/";
            try (InputStream in = new URL(api + slug + "/version").openStream()) {
                Matcher newest = Pattern.compile("\"version_number\"\\s*:\\s*\"([^\"]*)\"").matcher(new String(in.readAllBytes()));
                // A reply with no version_number at all, such as an empty list, gives false.
                return newest.find() && !newest.group(1).equals(version);
            } catch (IOException e) {
                plugin.getLogger().warning("Could not check for updates: " + e);
                return false;
            }
        });
    }
}
