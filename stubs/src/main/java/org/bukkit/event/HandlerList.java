// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The registered handlers of one kind of event.
 */
public class HandlerList {

    private static final List<HandlerList> ALL_LISTS = new CopyOnWriteArrayList<>();

    private final List<Consumer<Event>> handlers = new CopyOnWriteArrayList<>();

    public HandlerList() {
        ALL_LISTS.add(this);
    }

    public void register(Consumer<Event> handler) {
        handlers.add(handler);
    }

    public List<Consumer<Event>> getRegisteredListeners() {
        return new ArrayList<>(handlers);
    }

    /**
     * Empties every list, as a server does when it starts anew.
     */
    public static void unregisterAll() {
        for (HandlerList list : ALL_LISTS)
            list.handlers.clear();
    }
}
