/*
 * Tests start-up. With ClearLag present, the plugin enables, writes config.yml, messages.yml and
 * sounds.yml, and takes its counter from ClearLag's interval. Without ClearLag it disables itself,
 * so its command is unknown. An existing config.yml keeps the user's values while missing keys are
 * added.
 */
package dev.eldetro.clt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.eldetro.clt.api.ClearLagTimerAPI;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTestBase {

    @Test
    void startsWithClearLagAndCountsFromItsInterval() throws Exception {
        clearLagInterval(120);
        start("ClearLag");

        assertTrue(plugin.isEnabled());
        for (String file : new String[] {"config.yml", "messages.yml", "sounds.yml"})
            assertTrue(new File("plugins/ClearLagTimer/" + file).exists(), file);
        // printedSince(0) covers all output since the server started.
        assertTrue(printedSince(0).contains("[console] [ClearLagTimer] 1.0.0, a free resource by ExampleDev - Thanks for downloading!"), printedSince(0));
        assertEquals(120, ClearLagTimerAPI.getInterval(plugin));
    }

    @Test
    void withoutClearLagTheStartFailsAndThePluginIsDisabled() throws Exception {
        start();

        assertTrue(printedSince(0).contains("Requires ClearLagg in order to function. Shutting down!"));
        assertFalse(plugin.isEnabled());
        // Typed at the console, clt is unknown once the plugin is disabled.
        assertTrue(run("clt").contains("Unknown command"));
    }

    @Test
    void startAddsMissingKeysToConfigAndKeepsChangedValues() throws Exception {
        config("settings:\n  formatted: false\nformat:\n  days: \" d \"");
        start("ClearLag");

        YamlConfiguration config = YamlConfiguration.loadConfiguration(new File("plugins/ClearLagTimer/config.yml"));
        assertFalse(config.getBoolean("settings.formatted"));
        assertEquals(" d ", config.getString("format.days"));
        // The singular label was absent from the written file, so it gets its default value.
        assertEquals(" day ", config.getString("format.day"));
        assertEquals("/NEXTCLEAR", config.getStringList("settings.commands").get(0));
        // The url that config wrote is kept, and notifications, which were never written, default
        // to true.
        assertEquals("file:version.txt", config.getString("updates.url"));
        assertTrue(config.getBoolean("updates.notifications"));
    }
}
