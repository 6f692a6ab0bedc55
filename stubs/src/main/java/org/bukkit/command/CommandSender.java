// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String name);

    String getName();
}
