// Stand-in for the Minecraft server (the host), which is not served here: it runs plugins by the Bukkit API.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The loaded plugins, in load order, and the event handlers they register.
 */
class StandInPluginManager implements PluginManager {

    private final StandInServer server;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();

    StandInPluginManager(StandInServer server) {
        this.server = server;
    }

    void add(JavaPlugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    List<JavaPlugin> getPlugins() {
        return new ArrayList<>(plugins.values());
    }

    /**
     * An exception in onEnable is printed and leaves the plugin disabled.
     */
    void enablePlugin(JavaPlugin plugin) {
        server.print("[Server] Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        try {
            plugin.setEnabled(true);
        } catch (Throwable t) {
            server.print("[Server] Error occurred while enabling " + plugin.getName() + ": " + t);
            t.printStackTrace();
            disablePlugin(plugin);
        }
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        return plugins.containsKey(name) && plugins.get(name).isEnabled();
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        // Only the enabled flag changes here, while Bukkit also unregisters the plugin's listeners
        // and cancels its tasks; here its handlers stay registered and are skipped by the
        // isEnabled check.
        if (plugin.isEnabled())
            server.print("[Server] Disabling " + plugin.getName());
        ((JavaPlugin) plugin).setEnabled(false);
    }

    /**
     * Each public method marked @EventHandler with one event parameter is registered for that kind
     * of event; it receives nothing while its plugin is disabled.
     */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned, and priority and ignoreCancelled are ignored, unlike
        // Bukkit, which also registers non-public handlers, orders them by priority and can skip
        // cancelled events.
        for (Method method : listener.getClass().getMethods()) {
            if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                continue;
            try {
                method.setAccessible(true);
                HandlerList handlers = (HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
                handlers.register(event -> {
                    if (plugin.isEnabled())
                        server.run(plugin, "event " + event.getClass().getSimpleName(), () -> invoke(method, listener, event));
                });
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(method + " takes an event without a static getHandlerList()", e);
            }
        }
    }

    private static void invoke(Method method, Listener listener, Event event) {
        try {
            method.invoke(listener, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void callEvent(Event event) {
        for (Consumer<Event> handler : event.getHandlers().getRegisteredListeners())
            handler.accept(event);
    }
}
