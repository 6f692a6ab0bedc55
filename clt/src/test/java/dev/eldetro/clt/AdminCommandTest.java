/*
 * Checks the admin command of the plugin, /clt or /clearlagtimer: the menu for players and for the
 * console, permission refusals, reload, version, tab completion and the channels a message can go
 * to. Each test starts the server with ClearLag loaded and with an operator Admin and a plain
 * Steve joined. It then types lines through run and compares what was printed, with colour codes
 * removed.
 */
package dev.eldetro.clt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AdminCommandTest extends ServerTestBase {

    /**
     * The refusal a player gets: a chat line, then the line printed for the sound played to that
     * player.
     */
    static final String NO_PERMISSION = "[Steve] [ClearLagTimer] You do not have permission to do that.\n[Steve sound] ENTITY_VILLAGER_NO 1.0 1.0";

    @BeforeEach
    void startServer() throws Exception {
        start("ClearLag");
        // The op argument makes Admin an operator, which the menu, reload and version tests rely
        // on; Steve joins with no extra rights.
        run("join Admin op");
        run("join Steve");
    }

    @Test
    void helpShowsThePlayerTheClickableMenu() {
        String menu = run("chat Admin /clearlagtimer");
        // The menu reads "(Latest)" because version.txt holds 1.0.0 unless a test writes another.
        assertTrue(menu.contains("[Admin]  [ClearLagTimer] - Running on 1.0.0 (Latest) ✔"), menu);
        assertTrue(menu.contains("[Admin]   • /clt reload {run_command /clt reload}"), menu);
        assertTrue(menu.contains("[Admin]   • /clt version {run_command /clt version}"), menu);
        assertTrue(menu.contains("Wiki [Docs] [JavaDocs] {open_url https://docs.example/docs/free/clt/cmds/} {open_url https://javadocs.example/clt/}"), menu);
        assertTrue(menu.contains("Resource Page [SpigotMC] [VoxelShop] [BuiltByBit] [Modrinth] {open_url https://spigot.example/"), menu);
        // Bare /clt, /clt help and an unknown subcommand in upper case all give the same menu.
        // Cutting at the first newline drops only the server's echo of the typed command, which
        // differs for each line.
        for (String line : Arrays.asList("chat Admin /clt", "chat Admin /clt help", "chat Admin /CLT whatever")) {
            String answer = run(line);
            assertEquals(menu.substring(menu.indexOf('\n')), answer.substring(answer.indexOf('\n')));
        }
    }

    @Test
    void eachSubCommandIsRefusedWithoutItsPermission() {
        // Even bare /clt is refused to Steve; each case prints the server's echo first and then
        // the refusal.
        for (String command : Arrays.asList("/clt", "/clt reload", "/clt version"))
            assertEquals("[Server] Steve issued server command: " + command + "\n" + NO_PERMISSION, run("chat Steve " + command));
        // Granting clt.admin is not enough: reload and version are still refused. replaceFirst
        // removes just the echo line, because '.' does not match a newline.
        run("join Steve clt.admin");
        assertEquals(NO_PERMISSION, run("chat Steve /clt reload").replaceFirst(".*\n", ""));
        assertEquals(NO_PERMISSION, run("chat Steve /clt version").replaceFirst(".*\n", ""));
    }

    @Test
    void theConsoleGetsThePlainMenuStrippedWhenStripConsoleIsOn() throws Exception {
        // Without stripConsole, the console gets a plain text menu that shows the wiki link as
        // text, since it cannot click.
        assertTrue(run("clt").contains("[console]   • Visit wiki // https://docs.example/docs/free/clt/cmds/"));
        edit("messages.yml", "stripConsole", true);
        run("clt reload");
        // run already strips "§x" pairs, so the check for leftover '§' has to read the raw output
        // lines printed after this index.
        int from = server.getOutput().size();
        String menu = run("clt");
        assertTrue(menu.contains("[console]  [ClearLagTimer] - Running on 1.0.0 (Latest)\n"), menu);
        assertFalse(String.join("", server.getOutput().subList(from, server.getOutput().size())).contains("§"));
    }

    @Test
    void reloadRestoresDeletedFilesAndReadsEditedMessages() throws Exception {
        // The deleted sounds.yml must be recreated by the reload, as checked below.
        assertTrue(new File("plugins/ClearLagTimer/sounds.yml").delete());
        // No ClearLag interval is written here, and the test expects 5 minutes to fill the {0} of
        // this template.
        edit("messages.yml", "messages.COMMAND_USER_VIEWINTERVAL.chatMessage.content", Arrays.asList("Next clear: {0}"));

        String answer = run("chat Admin /clt reload");
        // (?s) lets .* span the echo line, and \d+ accepts any reload time.
        assertTrue(answer.matches("(?s).*\\[Admin] \\[ClearLagTimer] Reloaded the configuration in \\d+ ms\\.\n\\[Admin sound] ENTITY_EXPERIENCE_ORB_PICKUP 1.0 1.0"), answer);
        assertTrue(new File("plugins/ClearLagTimer/sounds.yml").exists());
        assertEquals("[Admin] Next clear: 5 minutes\n[Admin sound] UI_BUTTON_CLICK 1.0 1.0", run("chat Admin /nextclear"));
    }

    @Test
    void versionSendsTheUpdateReport() {
        assertTrue(run("chat Admin /clt version").contains("[Admin]  [ClearLagTimer] Running on latest 1.0.0!"));
    }

    @Test
    void tabCompletionOffersTheSubCommandsToAdminsOnly() {
        // Admin is offered the three subcommands. Steve, typing "St", gets only the online name
        // that matches.
        assertEquals("[Admin tab] [help, reload, version]", run("tab Admin /clearlagtimer "));
        assertEquals("[Steve tab] [Steve]", run("tab Steve /clearlagtimer St"));
    }

    @Test
    void messagesGoToEachEnabledChannel() throws Exception {
        edit("messages.yml", "messages.COMMAND_RELOAD.chatMessage.centered", true);
        edit("messages.yml", "messages.COMMAND_RELOAD.actionbar.enabled", true);
        edit("messages.yml", "messages.COMMAND_RELOAD.titles.enabled", true);
        edit("messages.yml", "messages.COMMAND_RELOAD.chatMessage.content", Arrays.asList("&e&lClearLag"));
        // An unknown sound name leads to a console error that names the entry, at the end of the
        // output.
        edit("sounds.yml", "sounds.COMMAND_RELOAD.sound", "NO_SUCH_SOUND");
        // The console reload applies the edits before Admin's own reload is measured.
        run("clt reload");

        // Reload times vary, so every "<digits> ms" becomes "N ms" before comparing.
        String answer = run("chat Admin /clt reload").replaceAll("\\d+ ms", "N ms");
        // "ClearLag" in bold is 53 pixels wide with its gaps: 32 spaces of 4 pixels bring its middle to 154.
        assertTrue(answer.contains("[Admin] " + " ".repeat(32) + "ClearLag\n"), answer);
        assertTrue(answer.contains("[Admin actionbar] Reloaded in N ms\n"), answer);
        // A title and its subtitle print on one line, joined by " | ".
        assertTrue(answer.contains("[Admin title] Reloaded | in N ms\n"), answer);
        assertTrue(answer.endsWith("[console] [ClearLagTimer] Error (Sound not found or supported in this server version). Recheck entry: COMMAND_RELOAD"), answer);
    }
}
