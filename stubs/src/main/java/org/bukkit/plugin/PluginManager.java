package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Stand-in for Bukkit's PluginManager: calls an event on each registered @EventHandler method that takes it. */
public class PluginManager {
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
