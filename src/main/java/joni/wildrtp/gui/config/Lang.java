/*
 * Builds chat-ready strings. Text is looked up in the config document or taken as given, escaped
 * "\n" sequences become line breaks, and colour codes are translated. get and of also prepend the
 * configurable prefix.
 */
package joni.wildrtp.gui.config;

import joni.wildrtp.gui.libs.ColorTranslator;
import joni.wildrtp.libs.boostedyaml.YamlDocument;

public class Lang {

    private final ConfigManager configManager;

    public Lang(ConfigManager configManager) {
        this.configManager = configManager;
    }

    public String get(String path) {
        return getPrefix() + format(configManager.getConfig().getString(path));
    }

    public String raw(YamlDocument lang, String path) {
        return format(lang.getString(path));
    }

    public String of(String message) {
        return getPrefix() + format(message);
    }

    private String format(String message) {
        // A missing key gives an empty body, so get still returns the prefix on its own.
        if (message == null) return "";
        return ColorTranslator.translateColor(message.replace("\\n","\n"));
    }

    private String getPrefix() {
        String prefix = "&8[&aRTPGUI&8] &f";
        return ColorTranslator.translateColor(configManager.getConfig().getString("prefix",prefix));
    }

}
