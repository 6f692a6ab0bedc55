// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
