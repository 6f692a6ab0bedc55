// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit.command;

import java.util.List;

public abstract class Command {

    private final String name;
    private final List<String> aliases;

    protected Command(String name, List<String> aliases) {
        this.name = name;
        this.aliases = aliases;
    }

    public String getName() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);

    /**
     * @return the completions, or null when the server's own (online player names) apply
     */
    public abstract List<String> tabComplete(CommandSender sender, String label, String[] args);
}
