/*
 * Exposes the timer's countdown to PlaceholderAPI under the clt identifier. Each request for the
 * interval placeholder reads the counter from the main plugin instance and shows it formatted or
 * as plain seconds, depending on settings.formatted.
 */
package dev.eldetro.clt.hooks;

import dev.eldetro.clt.ClearLagTimer;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

/**
 * PlaceholderAPI expansion: %clt_interval% is the live countdown.
 */
public class CLTPlaceholderAPI extends PlaceholderExpansion {

    private ClearLagTimer main;
    public CLTPlaceholderAPI(ClearLagTimer main) {
        this.main = main;
    }

    @Override
    public String getIdentifier() {
        return "clt";
    }

    @Override
    public String getAuthor() {
        return "ExampleDev";
    }

    @Override
    public String getVersion() {
        // Takes the version from the plugin's own description.
        return main.getDescription().getVersion();
    }

    /**
     * Formatted or in plain seconds, as CLTUserCommands shows it; null for any other placeholder.
     */
    @Override
    public String onPlaceholderRequest(Player player, String params) {
        // The match ignores case, so %clt_INTERVAL% works too; any other parameter gives null.
        if (!params.equalsIgnoreCase("interval"))
            return null;
        if (main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.formatted"))
            return main.getNUtils().convertSecondsToFormattedString(main, main.getCounter());
        return String.valueOf(main.getCounter());
    }

}
