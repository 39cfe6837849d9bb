package org.bukkit.event;

/** Stand-in for Bukkit's Listener: marks a class that holds @EventHandler methods. */
public interface Listener {
}
