/*
 * Lets senders with the reload permission regenerate files and rebuild caches, then reports how
 * long that took in milliseconds.
 */
package dev.eldetro.clt.commands.admin;

import dev.eldetro.clt.ClearLagTimer;
import dev.eldetro.clt.perms.CLTPerm;

import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;

public class ReloadCommand {

    public void execute(ClearLagTimer instance, CommandSender cms) {
        if (!cms.hasPermission(instance.getPermHandler().getPermMap().get(CLTPerm.ADMIN_RELOAD))) {
            instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, cms, "COMMAND_NOPERMISSION", "");
            instance.getNHandler().getSoundFeedbackHandler().playSound(instance, cms, "COMMAND_NOPERMISSION");
            return;
        }

        // Only generateFiles and cache are timed; the permission check and reply fall outside the
        // measured span.
        long time = System.nanoTime();
        instance.generateFiles();
        instance.cache();
        time = System.nanoTime() - time;
        // Conversion truncates, so 12,900,000 ns reports as 12 ms.
        int millis = (int) TimeUnit.NANOSECONDS.toMillis(time);

        instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, cms, "COMMAND_RELOAD", Integer.toString(millis));
        instance.getNHandler().getSoundFeedbackHandler().playSound(instance, cms, "COMMAND_RELOAD");
    }

}
