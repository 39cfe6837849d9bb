package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's JavaPlugin: its data folder lies beside its jar, as on a Bukkit server. */
public abstract class JavaPlugin implements Plugin {
    private static final Map<Class<?>, JavaPlugin> PLUGINS = new ConcurrentHashMap<>();
    private final PluginDescriptionFile description = new PluginDescriptionFile(resource("plugin.yml"));
    /**
     * Unlike Bukkit's, this logger adds no plugin-name prefix.
     */
    private final Logger logger = Logger.getLogger(description.getName());
    private final File configFile;
    private FileConfiguration config;
    private Server server;

    protected JavaPlugin() {
        try {
            File source = new File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
            configFile = new File(new File(source.getParentFile(), description.getName()), "config.yml");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        PLUGINS.put(getClass(), this);
    }

    /**
     * Gives the last instance built of the class, or null before any, where Bukkit throws instead.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(PLUGINS.get(type));
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public final void setServer(Server server) {
        this.server = server;
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    /** The data folder's config.yml over the jar's. */
    @Override
    public FileConfiguration getConfig() {
        if (config == null) {
            Map<String, Object> values = new Yaml().load(resource("config.yml"));
            try (InputStream saved = configFile.exists() ? new FileInputStream(configFile) : null) {
                // A key left empty in the saved file nulls the jar's value, while Bukkit drops
                // such a key so the default shows.
                values.putAll(saved == null ? Map.of() : new Yaml().load(saved));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            config = new FileConfiguration(values);
        }
        return config;
    }

    public void saveDefaultConfig() {
        try {
            configFile.getParentFile().mkdirs();
            if (!configFile.exists()) {
                Files.copy(resource("config.yml"), configFile.toPath());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private InputStream resource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }
}
