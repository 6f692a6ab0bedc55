// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit.scheduler;

public interface BukkitTask {

    int getTaskId();
}
