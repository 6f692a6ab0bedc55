// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit.command;

import java.util.List;

public abstract class Command {

    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);

    /**
     * @return the completions, or null when the server's own (online player names) apply
     */
    public abstract List<String> tabComplete(CommandSender sender, String label, String[] args);
}
