/*
 * Gated by the version permission, it passes the sender to the update handler's update message
 * with the flag false; denied senders get the no-permission message and sound instead.
 */
package dev.eldetro.clt.commands.admin;

import dev.eldetro.clt.ClearLagTimer;
import dev.eldetro.clt.perms.CLTPerm;

import org.bukkit.command.CommandSender;

public class VersionCommand {

    public void execute(ClearLagTimer instance, CommandSender cms) {
        if (!cms.hasPermission(instance.getPermHandler().getPermMap().get(CLTPerm.ADMIN_VERSION))) {
            instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, cms, "COMMAND_NOPERMISSION", "");
            instance.getNHandler().getSoundFeedbackHandler().playSound(instance, cms, "COMMAND_NOPERMISSION");
            return;
        }

        instance.getNHandler().getUpdateHandler().sendUpdateMessage(instance, cms, false);
    }

}
