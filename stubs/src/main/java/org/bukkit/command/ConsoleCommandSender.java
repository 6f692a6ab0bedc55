// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit.command;

/**
 * The server's console: it holds every permission.
 */
public interface ConsoleCommandSender extends CommandSender {
}
