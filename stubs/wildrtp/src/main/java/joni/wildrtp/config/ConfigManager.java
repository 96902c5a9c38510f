// Stand-in for the base plug-in's config.
package joni.wildrtp.config;

import dev.dejvokep.boostedyaml.YamlDocument;

public record ConfigManager(YamlDocument getConfig) {}
