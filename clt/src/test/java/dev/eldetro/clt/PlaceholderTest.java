/*
 * Tests the hook into PlaceholderAPI, which is attempted 60 ticks after start. The hook registers
 * the expansion clt, whose interval placeholder gives the live countdown. Placeholders in message
 * templates are filled for the player who receives them. Without PlaceholderAPI no hook is made,
 * and placeholders stay as typed.
 */
package dev.eldetro.clt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class PlaceholderTest extends ServerTestBase {

    @Test
    void hooksIntoPlaceholderAPIThreeSecondsAfterStart() throws Exception {
        start("ClearLag", "PlaceholderAPI");

        // Nothing is printed for 59 ticks; the 60th tick prints the whole hook report.
        assertEquals("", tick(59));
        assertEquals("[console] [ClearLagTimer] Attempting hooks...\n"
                + "[console] [ClearLagTimer] Hooked into PlaceholderAPI!\n"
                + "[console] [PlaceholderAPI] Successfully registered expansion: clt [1.0.0] by ExampleDev\n"
                + "[console] [ClearLagTimer] Successfully performed 1 hooks!", tick(1));
    }

    @Test
    void withoutPlaceholderAPINoHookIsMadeAndMessagesKeepTheirPlaceholders() throws Exception {
        start("ClearLag");
        edit("messages.yml", "messages.COMMAND_USER_VIEWINTERVAL.chatMessage.content", Arrays.asList("%clt_interval% left"));
        run("clt reload");
        run("join Steve");

        assertEquals("[console] [ClearLagTimer] Attempting hooks...\n"
                + "[console] [ClearLagTimer] Did not find any plugins to hook into!", tick(60));
        // Without the hook, %clt_interval% reaches the player unchanged.
        assertTrue(run("chat Steve /nextclear").startsWith("[Steve] %clt_interval% left\n"));
    }

    @Test
    void placeholderGivesTheLiveCountdownFormattedOrInSeconds() throws Exception {
        // 125 seconds less the 3 steps of 60 ticks leaves 122, which reads "2 minutes and 2
        // seconds".
        clearLagInterval(125);
        start("ClearLag", "PlaceholderAPI");
        run("join Steve");
        tick(60);

        assertEquals("[Server] CONSOLE issued server command: /papi parse Steve %clt_interval% left\n[console] 2 minutes and 2 seconds left", run("papi parse Steve %clt_interval% left"));
        edit("config.yml", "settings.formatted", false);
        run("clt reload");
        tick(20);
        // One more step after the reload leaves 121, now printed as plain seconds.
        assertTrue(run("papi parse Steve %clt_interval%").endsWith("[console] 121"));
    }

    @Test
    void placeholdersInMessagesAreFilledForTheReceiver() throws Exception {
        clearLagInterval(125);
        start("ClearLag", "PlaceholderAPI");
        edit("messages.yml", "messages.COMMAND_USER_VIEWINTERVAL.chatMessage.content", Arrays.asList("%clt_interval% left"));
        edit("messages.yml", "messages.COMMAND_USER_VIEWINTERVAL.actionbar.enabled", true);
        edit("messages.yml", "messages.COMMAND_USER_VIEWINTERVAL.actionbar.content", "%clt_interval%");
        edit("messages.yml", "messages.COMMAND_USER_VIEWINTERVAL.titles.enabled", true);
        edit("messages.yml", "messages.COMMAND_USER_VIEWINTERVAL.titles.titleContent", "%clt_interval%");
        // An identifier the expansion does not answer is left as written, as the expected subtitle
        // shows.
        edit("messages.yml", "messages.COMMAND_USER_VIEWINTERVAL.titles.subtitleContent", "%clt_other%");
        run("clt reload");
        run("join Steve");
        tick(60);

        assertEquals("[Steve] 2 minutes and 2 seconds left\n[Steve actionbar] 2 minutes and 2 seconds\n"
                + "[Steve title] 2 minutes and 2 seconds | %clt_other%\n[Steve sound] UI_BUTTON_CLICK 1.0 1.0", run("chat Steve /nextclear"));
    }
}
