// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit.event;

/**
 * Marks a class whose @EventHandler methods receive events.
 */
public interface Listener {
}
