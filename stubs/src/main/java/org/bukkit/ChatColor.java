package org.bukkit;

/** Stand-in for Bukkit's ChatColor: the colours the plugin uses, as Minecraft's section-sign codes. */
public enum ChatColor {
    BLUE, GREEN, RED, LIGHT_PURPLE;

    @Override
    public String toString() {
        return "\u00A7" + "9acd".charAt(ordinal());
    }
}
