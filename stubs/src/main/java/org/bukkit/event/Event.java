// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit.event;

/**
 * Something that happened on the server. Each kind keeps its listeners in a static HandlerList
 * that getHandlers and a static getHandlerList() return.
 */
public abstract class Event {

    public abstract HandlerList getHandlers();
}
