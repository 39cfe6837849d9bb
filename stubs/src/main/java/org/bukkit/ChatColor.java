package org.bukkit;

/** Stand-in for Bukkit's ChatColor: the colours the plugin uses, as Minecraft's section-sign codes. */
public enum ChatColor {
    BLUE('9'), GREEN('a'), RED('c'), LIGHT_PURPLE('d');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
