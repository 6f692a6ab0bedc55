/*
 * Tests the countdown that follows ClearLag's removal interval. It steps once per 20 ticks, and
 * listeners of CLTIntervalChangeEvent may cancel a step or replace its value. Further tests cover
 * the console commands run at zero, reminders at listed seconds, the user command, the API setter
 * and the time formatter. Each test writes ClearLag's interval and the plugin's config before
 * start, then advances the server with tick and reads the counter or the printed text.
 */
package dev.eldetro.clt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.eldetro.clt.api.CLTIntervalChangeEvent;
import dev.eldetro.clt.api.ClearLagTimerAPI;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

class CountdownTest extends ServerTestBase {

    /**
     * Cancels the next change, or sets it to a value, once.
     */
    static class IntervalListener implements Listener {
        /**
         * Cancels the next step when true.
         */
        boolean cancel;
        /**
         * The value the next step is set to when not null.
         */
        Integer setTo;

        @EventHandler
        public void onChange(CLTIntervalChangeEvent e) {
            e.setCancelled(cancel);
            if (setTo != null)
                e.setInterval(setTo);
            // Both are reset after one event, so later steps count down as usual.
            cancel = false;
            setTo = null;
        }
    }

    @Test
    void countsDownEachSecondAndListenersMayHoldOrSetTheCounter() throws Exception {
        clearLagInterval(20);
        start("ClearLag");
        IntervalListener listener = new IntervalListener();
        Bukkit.getPluginManager().registerEvents(listener, plugin);

        // The first step comes on the 20th tick: after 19 ticks the counter still holds 20, and
        // one more tick brings it to 19.
        tick(19);
        assertEquals(20, plugin.getCounter());
        tick(1);
        assertEquals(19, plugin.getCounter());
        listener.cancel = true;
        // One cancelled step leaves the counter at 19.
        tick(20);
        assertEquals(19, plugin.getCounter());
        listener.setTo = 7;
        // The event's new interval replaces the counter: the next step ends at 7, not at 18.
        tick(20);
        assertEquals(7, plugin.getCounter());
    }

    @Test
    void atZeroTheClearCommandsRunAndTheCountRestarts() throws Exception {
        clearLagInterval(3);
        // The commands are listed without a slash; the server echo shows "/say".
        config("settings:\n  commandsOnEntityClear: [\"say Entities cleared\", \"clt reload\"]");
        start("ClearLag");

        // From 3, 40 ticks are two steps (3→2→1), so no command runs yet.
        String printed = tick(40);
        assertFalse(printed.contains("issued server command"));
        // The third step reaches zero. The listed commands run from the console, and the counter
        // restarts at 3.
        printed = tick(20);
        assertTrue(printed.contains("[Server] CONSOLE issued server command: /say Entities cleared"));
        assertTrue(printed.contains("[console] [ClearLagTimer] Reloaded the configuration in"));
        assertEquals(3, plugin.getCounter());
        tick(20);
        assertEquals(2, plugin.getCounter());
    }

    @Test
    void remindersGoToEveryPlayerAtTheListedSeconds() throws Exception {
        clearLagInterval(12);
        config("settings:\n  messagesAtIntervals:\n    intervals: [10]\n  soundsAtIntervals:\n    intervals: [10, 9]");
        start("ClearLag");
        run("join Steve");
        run("join Alex");

        // 40 ticks bring 12 to 10, the one second listed for messages, so chat, action bar and
        // sound arrive together.
        String printed = tick(40);
        assertTrue(printed.contains("Entities will be cleared in 10 seconds!"), printed);
        assertTrue(printed.contains("[Alex actionbar] Entities will be cleared in 10 seconds"), printed);
        assertTrue(printed.contains("[Alex sound] BLOCK_NOTE_BLOCK_PLING 1.0 1.0"), printed);
        // The step to 9 sends no chat message, since only 10 is listed for messages, but 9 is
        // listed for sounds.
        printed = tick(20);
        assertFalse(printed.contains("Entities will be cleared in 10 seconds!"));
        // The action bar stays for its duration of 3 seconds.
        assertTrue(printed.contains("[Alex actionbar] Entities will be cleared in 10 seconds"), printed);
        assertTrue(printed.contains("[Steve sound] BLOCK_NOTE_BLOCK_PLING"));
    }

    @Test
    void disabledRemindersSendNothing() throws Exception {
        clearLagInterval(12);
        // The count passes 10 within 60 ticks (12→9), yet with both switches off Steve gets
        // nothing.
        config("settings:\n  formatted: false\n  messagesAtIntervals:\n    enabled: false\n    intervals: [10]\n  soundsAtIntervals:\n    enabled: false\n    intervals: [10]");
        start("ClearLag");
        run("join Steve");

        assertFalse(tick(60).contains("[Steve"));
    }

    @Test
    void userCommandShowsTheTimeLeftFormattedOrInSeconds() throws Exception {
        clearLagInterval(3725);
        start("ClearLag");
        run("join Steve");

        // 3725 seconds = 3600 + 120 + 5, hence 1 hour 2 minutes and 5 seconds. The command name is
        // matched without regard to case.
        assertEquals("[Steve] [ClearLagTimer] Entities will be cleared in 1 hour 2 minutes and 5 seconds.\n[Steve sound] UI_BUTTON_CLICK 1.0 1.0", run("chat Steve /NextClear"));
        edit("config.yml", "settings.formatted", false);
        run("clt reload");
        // With formatted off, the same count shows as plain seconds; /cleartimer reaches the same
        // command.
        assertTrue(run("chat Steve /cleartimer").contains("Entities will be cleared in 3725."));
    }

    @Test
    void userCommandNeedsItsPermissionAndLeavesOtherCommandsToTheServer() throws Exception {
        clearLagInterval(300);
        start("ClearLag");
        // The leading minus takes the clt.countdown permission away from Steve.
        run("join Steve -clt.countdown");

        assertEquals("[Steve] [ClearLagTimer] You do not have permission to do that.\n[Steve sound] ENTITY_VILLAGER_NO 1.0 1.0", run("chat Steve /nextclear"));
        // With an argument, the line is not the plugin's command, and the server answers as for
        // any unknown command.
        assertTrue(run("chat Steve /nextclear now").contains("[Steve] Unknown command."));
    }

    @Test
    void apiSetsTheCounterAndTheCountGoesOnFromThere() throws Exception {
        clearLagInterval(300);
        start("ClearLag");

        ClearLagTimerAPI.setInterval(plugin, 42);
        assertEquals(42, ClearLagTimerAPI.getInterval(plugin));
        tick(20);
        assertEquals(41, ClearLagTimerAPI.getInterval(plugin));
    }

    @Test
    void formatterLabelsSplitterAndEmptyUnits() throws Exception {
        clearLagInterval(300);
        start("ClearLag");
        ClearLagTimer main = plugin;

        // 90061 = 86400 + 3600 + 60 + 1, so every unit takes its singular label.
        assertEquals("1 day 1 hour 1 minute and 1 second", main.getNUtils().convertSecondsToFormattedString(main, 90061));
        // 172800 + 7200 + 122 is 2 days, 2 hours and 122 seconds, which is 2 minutes and 2
        // seconds.
        assertEquals("2 days 2 hours 2 minutes and 2 seconds", main.getNUtils().convertSecondsToFormattedString(main, 172800 + 7200 + 122));
        // With hours and no seconds, the splitter goes before the minutes.
        assertEquals("2 hours and 1 minute", main.getNUtils().convertSecondsToFormattedString(main, 7260));
        assertEquals("1 hour and 1 minute", main.getNUtils().convertSecondsToFormattedString(main, 3660));
        assertEquals("1 hour and 1 second", main.getNUtils().convertSecondsToFormattedString(main, 3601));
        // Zero seconds gives an empty string.
        assertEquals("", main.getNUtils().convertSecondsToFormattedString(main, 0));

        edit("config.yml", "format.minutes", "");
        edit("config.yml", "format.minute", "");
        edit("config.yml", "format.hours", "h, ");
        run("clt reload");
        // 7265 seconds is 2 hours, 1 minute and 5 seconds. With both minute labels empty, the
        // minute drops out entirely, and "h, " joins the hours to the splitter.
        assertEquals("2h, and 5 seconds", main.getNUtils().convertSecondsToFormattedString(main, 7265));
        // A trailing comma of the last label is dropped.
        assertEquals("2h", main.getNUtils().convertSecondsToFormattedString(main, 7200));
    }
}
