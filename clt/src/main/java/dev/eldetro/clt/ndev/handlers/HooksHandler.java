/*
 * Checks for PlaceholderAPI 60 ticks after checkForHooks is called. If it is present and enabled,
 * the plugin's placeholder expansion is registered. Start and end messages, including the number
 * of hooks found, are logged through the message feedback handler.
 */
package dev.eldetro.clt.ndev.handlers;

import dev.eldetro.clt.ClearLagTimer;
import dev.eldetro.clt.hooks.CLTPlaceholderAPI;

import org.bukkit.Bukkit;

public class HooksHandler {

    //PlaceholderAPI
    private Boolean placeholderAPIAvailable = false;

    //Number of hooks that were registered
    private int hookCount;

    public void checkForHooks(ClearLagTimer main) {
        hookCount = 0;
        // hookCount is reset before scheduling, and placeholderAPIAvailable stays false until this
        // task runs after the delay of 60 server ticks.
        Bukkit.getScheduler().scheduleSyncDelayedTask(main, () -> {
            main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_START", main.prefix);

            if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null && Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
                main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_SUCCESS", main.prefix, "PlaceholderAPI");

                placeholderAPIAvailable = true;
                new CLTPlaceholderAPI(main).register();

                hookCount++;
            }

            if (hookCount != 0) {
                main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_END_SUCCESS", main.prefix, Integer.toString(hookCount));
            } else {
                main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_END_FAIL", main.prefix);
            }

        }, 60L);
    }

    public Boolean getPlaceholderAPIAvailable() {
        return placeholderAPIAvailable;
    }

}
