package dev.eldetro.clt.ndev.handlers;

import dev.eldetro.clt.ClearLagTimer;
import dev.eldetro.clt.hooks.CLTPlaceholderAPI;

import org.bukkit.Bukkit;

public class HooksHandler {

    /**
     * This handler is used to identify if the server has certain plugins.
     */
    private Boolean placeholderAPIAvailable = false;
    public Boolean getPlaceholderAPIAvailable() {
        return placeholderAPIAvailable;
    }

    private int hookCount;

    public void checkForHooks(final ClearLagTimer main) {
        // The count is reset when the check is scheduled, not when the task runs.
        hookCount = 0;

        // This runs on the main thread after 60 ticks (about three seconds at 20 ticks per
        // second), so plugins that enable after this one can be detected.
        Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
            @Override
            public void run() {
                main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_START", main.prefix);

                // The plugin must be both present and enabled. A loaded but disabled
                // PlaceholderAPI is not hooked.
                if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null && Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
                    main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_SUCCESS", main.prefix, "PlaceholderAPI");

                    placeholderAPIAvailable = true; //Enables the placeholderAPIAvailable method to return whether the server really has the PlaceholderAPI plugin
                    CLTPlaceholderAPI papiExpansion = new CLTPlaceholderAPI(main);
                    papiExpansion.register();

                    hookCount += 1; //Marks that a hook has been successfully linked (the end result of this is to see if there were any successful hooks)
                }

                // Which end message is sent depends only on whether any hook succeeded.
                if (hookCount != 0)
                    main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_END_SUCCESS", main.prefix, Integer.toString(hookCount));
                else
                    main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_END_FAIL", main.prefix);
            }
        }, 60L);
    }
}
