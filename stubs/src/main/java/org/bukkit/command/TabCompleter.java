// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

    /**
     * @return the completions, or null to leave them to the server
     */
    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
