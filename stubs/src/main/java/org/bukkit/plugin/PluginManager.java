package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Stand-in for Bukkit's PluginManager: calls each registered @EventHandler method that takes the event. */
public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    /**
     * A handler's exception reaches the caller here, while Bukkit logs it and goes on.
     */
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
