/*
 * Intercepts typed commands that exactly match a cached command and blocks them, then shows
 * permitted players the current counter value with a sound; others get the no-permission message
 * and sound.
 */
package dev.eldetro.clt.commands;

import dev.eldetro.clt.ClearLagTimer;
import dev.eldetro.clt.perms.CLTPerm;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CLTUserCommands implements Listener {

    private ClearLagTimer main;
    public CLTUserCommands(ClearLagTimer main) {
        this.main = main;
    }

    @EventHandler
    public void onClearlagCommand(PlayerCommandPreprocessEvent e) {
        String command = e.getMessage();
        // getMessage includes the slash and any arguments, and the whole upper-cased text must
        // match, so "/timer x" misses where "/timer" hits.
        if (!main.getNHandler().getCacheHandler().getCommands().contains(command.toUpperCase()))
            return;

        // Cancelled before the permission check, so the matched command never reaches its own
        // handler either way.
        e.setCancelled(true);
        Player p = e.getPlayer();
        if (p.hasPermission(main.getPermHandler().getPermMap().get(CLTPerm.USER_COMMAND_INTERVAL))) {
            // With settings.formatted false the raw seconds are sent, e.g. a counter of 90 shows
            // as 90.
            if (main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.formatted")) {
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "COMMAND_USER_VIEWINTERVAL", main.getNUtils().convertSecondsToFormattedString(main, main.getCounter()));
            } else {
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "COMMAND_USER_VIEWINTERVAL", String.valueOf(main.getCounter()));
            }
            main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "COMMAND_USER_VIEWINTERVAL");
        } else {
            main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "COMMAND_NOPERMISSION", "");
            main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "COMMAND_NOPERMISSION");
        }
    }

}
