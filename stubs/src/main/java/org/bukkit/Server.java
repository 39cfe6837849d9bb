package org.bukkit;

import org.bukkit.plugin.PluginManager;

/** Stand-in for Bukkit's Server: what the plugin asks of it. */
public interface Server {
    PluginManager getPluginManager();
}
