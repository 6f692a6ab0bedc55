/*
 * Offers the admin subcommands as the first argument to admin-permission holders, for the main
 * command or any cached alias.
 */
package dev.eldetro.clt.commands;

import dev.eldetro.clt.ClearLagTimer;
import dev.eldetro.clt.perms.CLTPerm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class CLTAdminTabComplete implements TabCompleter {

    private ClearLagTimer main;
    public CLTAdminTabComplete(ClearLagTimer main) {
        this.main = main;
    }

    private List<String> subCommands = new ArrayList<>(Arrays.asList("help", "reload", "version"));

    @Override
    public List<String> onTabComplete(CommandSender cms, Command cmd, String label, String[] args) {
        // Aliases are compared in lower case, so they must be stored that way to match.
        if (cmd.getName().equalsIgnoreCase("clearlagtimer") || main.getNUtils().getAliases().contains(cmd.getName().toLowerCase())) {
            if (!cms.hasPermission(main.getPermHandler().getPermMap().get(CLTPerm.ADMIN))) return null;

            switch (args.length) {
                case 1:
                    return subCommands;
            }

        }
        // Returning null lets Bukkit fall back to default player-name completion.
        return null;
    }
}
