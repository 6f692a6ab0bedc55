/*
 * Shows the admin help menu to senders holding the admin permission; anyone else gets the
 * no-permission message and sound.
 */
package dev.eldetro.clt.commands.admin;

import dev.eldetro.clt.ClearLagTimer;
import dev.eldetro.clt.perms.CLTPerm;

import org.bukkit.command.CommandSender;

public class HelpCommand {

    public void execute(ClearLagTimer instance, CommandSender cms) {
        if (!cms.hasPermission(instance.getPermHandler().getPermMap().get(CLTPerm.ADMIN))) {
            instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, cms, "COMMAND_NOPERMISSION", "");
            instance.getNHandler().getSoundFeedbackHandler().playSound(instance, cms, "COMMAND_NOPERMISSION");
            // Returning here keeps the menu from being sent after the denial.
            return;
        }

        instance.getNHandler().getMessageFeedbackHandler().sendMenu(instance, cms);
    }

}
