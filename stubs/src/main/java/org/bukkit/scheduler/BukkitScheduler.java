// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * Runs tasks on the server's main thread by ticks (20 a second), or off it.
 */
public interface BukkitScheduler {

    /**
     * @return the task id
     */
    int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

    /**
     * @return the task id
     */
    int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

    /**
     * Runs the task on the next tick.
     */
    BukkitTask runTask(Plugin plugin, Runnable task);

    BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);
}
