package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's FileConfiguration: the top-level keys of YAML sources, each read over the ones before. */
public class FileConfiguration {
    private final Map<String, Object> values = new HashMap<>();

    public FileConfiguration(InputStream... sources) {
        for (InputStream source : sources) {
            if (source != null) {
                Map<String, Object> yaml = new Yaml().load(source);
                if (yaml != null) {
                    values.putAll(yaml);
                }
            }
        }
    }

    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }
}
