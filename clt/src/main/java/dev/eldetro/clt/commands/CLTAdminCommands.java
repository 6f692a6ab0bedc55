/*
 * Runs the clearlagtimer command. It rejects senders who lack the permission mapped to ADMIN, then
 * picks a sub-command handler from the first argument and runs it with the plugin and the sender.
 */
package dev.eldetro.clt.commands;

import dev.eldetro.clt.ClearLagTimer;
import dev.eldetro.clt.commands.admin.HelpCommand;
import dev.eldetro.clt.commands.admin.ReloadCommand;
import dev.eldetro.clt.commands.admin.VersionCommand;
import dev.eldetro.clt.perms.CLTPerm;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CLTAdminCommands implements CommandExecutor {

    private ClearLagTimer main;
    public CLTAdminCommands(ClearLagTimer main) {
        this.main = main;
    }

    /**
     * Built once per executor and reused for every command call.
     */
    private HelpCommand helpCommand = new HelpCommand();
    private ReloadCommand reloadCommand = new ReloadCommand();
    private VersionCommand versionCommand = new VersionCommand();

    @Override
    public boolean onCommand(CommandSender cms, Command cmd, String label, String[] args) {
        // Any other command name skips straight to the final return.
        if (cmd.getName().equalsIgnoreCase("clearlagtimer")) {
            // Every sub-command first needs the ADMIN permission. Reload and version then check
            // their own permission as well.
            if (!cms.hasPermission(main.getPermHandler().getPermMap().get(CLTPerm.ADMIN))) {
                // The denial message is sent with an empty extra argument, then a sound is played
                // for the same key.
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_NOPERMISSION", "");
                main.getNHandler().getSoundFeedbackHandler().playSound(main, cms, "COMMAND_NOPERMISSION");
                return true;
            }

            // With no arguments the help menu is shown.
            switch (args.length) {
                case 0:
                    helpCommand.execute(main, cms);
                    break;

                // Only the first argument is read. Extra arguments are ignored, and an unknown
                // sub-command shows help.
                default:
                    // Case is ignored, so "Reload" or "RELOAD" also run the reload handler.
                    if (args[0].equalsIgnoreCase("reload")) {
                        reloadCommand.execute(main, cms);
                    } else if (args[0].equalsIgnoreCase("version")) {
                        versionCommand.execute(main, cms);
                    } else if (args[0].equalsIgnoreCase("help")) {
                        helpCommand.execute(main, cms);
                    } else {
                        helpCommand.execute(main, cms);
                    }
            }
        }
        // Every path returns true, including an unmatched command name, so Bukkit never prints the
        // usage text from plugin.yml.
        return true;
    }

}
