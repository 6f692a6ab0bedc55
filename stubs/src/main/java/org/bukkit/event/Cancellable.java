// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit.event;

public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancel);
}
