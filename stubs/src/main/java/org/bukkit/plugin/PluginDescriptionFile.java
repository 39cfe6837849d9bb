package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's PluginDescriptionFile: a plugin.yml read with snakeyaml. */
public class PluginDescriptionFile {
    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream stream) {
        yaml = new Yaml().load(stream);
    }

    public String getName() {
        return yaml.get("name").toString();
    }

    public String getMain() {
        return yaml.get("main").toString();
    }

    public String getVersion() {
        return yaml.get("version").toString();
    }

    /**
     * Unlike Bukkit, author is ignored and no authors key gives null.
     */
    @SuppressWarnings("unchecked")
    public List<String> getAuthors() {
        return (List<String>) yaml.get("authors");
    }
}
