package standin;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VotifierEvent;
import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for a Bukkit server with Votifier: enables each jar in plugins/, then takes console commands. */
public class StandInServer implements Server {
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        WebStandIn.start();
        StandInServer server = new StandInServer();
        for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
            server.enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}));
        }
        Scanner console = new Scanner(System.in);
        for (String line; console.hasNextLine() && !(line = console.nextLine().trim()).equals("stop"); ) {
            String[] words = line.split("\\s+");
            if (words.length == 3 && words[0].equals("vote")) {
                server.pluginManager.callEvent(new VotifierEvent(new Vote(words[2], words[1])));
            } else {
                System.out.println("Commands: vote PLAYER SITE, stop");
            }
        }
        // Disables in load order, while Bukkit disables in reverse.
        server.plugins.forEach(JavaPlugin::onDisable);
        System.exit(0);
    }

    /** Builds the main class that the loader's plugin.yml names, and enables it. */
    public void enable(ClassLoader loader) throws ReflectiveOperationException {
        String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
        plugin.setServer(this);
        // An exception from onEnable escapes here, while Bukkit logs it and goes on to the next
        // plugin.
        plugin.onEnable();
        plugins.add(plugin);
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
