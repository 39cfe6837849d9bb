package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's BukkitRunnable: an async task runs on a thread of its own. */
public abstract class BukkitRunnable implements Runnable {
    public void runTaskAsynchronously(Plugin plugin) {
        new Thread(this).start();
    }
}
