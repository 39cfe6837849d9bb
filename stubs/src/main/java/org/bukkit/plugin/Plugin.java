package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

/** Stand-in for Bukkit's Plugin: the members the plugin calls on it. */
public interface Plugin {
    Logger getLogger();

    FileConfiguration getConfig();
}
