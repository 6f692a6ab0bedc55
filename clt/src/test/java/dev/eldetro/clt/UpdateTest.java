/*
 * Tests the update check, which reads the version at updates.url. A newer version is reported at
 * start, to an operator on join and by /clt version, and the menu then shows Outdated. The same
 * version is reported as latest at start only. Join notices can be switched off. An address that
 * never answers ends in a timeout message while the plugin stays enabled.
 */
package dev.eldetro.clt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

class UpdateTest extends ServerTestBase {

    /**
     * The first line has no sender prefix, so contains matches it after "[console]" or, once the
     * prefix is swapped, after "[Admin]".
     */
    static final String AVAILABLE = " [ClearLagTimer] New update available!\n"
            + "[console]  Current version: 1.0.0 with latest being 1.2.0!\n"
            + "[console]  \n"
            + "[console]  SpigotMC -> https://spigot.example/resources/clearlagtimer/\n"
            + "[console]  VoxelShop -> https://voxelshop.example/resource/clearlagtimer/\n"
            + "[console]  BuiltByBit -> https://builtbybit.example/resources/clearlagtimer/\n"
            + "[console]  Modrinth -> https://modrinth.example/plugin/clearlagtimer/\n";

    @Test
    void aNewerVersionIsReportedAtStartOnVersionAndOnJoin() throws Exception {
        // The trailing newline must not spoil the version: the report reads 1.2.0.
        write("version.txt", "1.2.0\n");
        start("ClearLag");

        assertTrue(printedSince(0).contains(AVAILABLE), printedSince(0));
        assertTrue(run("join Admin op").contains(AVAILABLE.replace("[console]", "[Admin]")));
        assertTrue(run("chat Admin /clt version").contains(AVAILABLE.replace("[console]", "[Admin]")));
        assertTrue(run("chat Admin /clt").contains("[Admin]  [ClearLagTimer] - Running on 1.0.0 (Outdated) ❌"));
        // Steve is not an operator, so his join shows no notice.
        assertEquals("[Server] Steve joined the game", run("join Steve"));
    }

    @Test
    void theSameVersionIsReportedAsLatestAndNotOnJoin() throws Exception {
        start("ClearLag");

        assertTrue(printedSince(0).contains("[console]  [ClearLagTimer] Running on latest 1.0.0!"));
        // When the version is the same, an operator's join prints nothing extra.
        assertEquals("[Server] Admin joined the game", run("join Admin op"));
        assertTrue(run("chat Admin /clt").contains("Running on 1.0.0 (Latest) ✔"));
    }

    @Test
    void noJoinNoticeWhenNotificationsAreOff() throws Exception {
        // 1.0.1 is newer, but with notifications off the operator's join stays silent.
        write("version.txt", "1.0.1");
        write("plugins/ClearLagTimer/config.yml", "updates:\n  notifications: false\n  url: file:version.txt\n");
        start("ClearLag");

        assertEquals("[Server] Admin joined the game", run("join Admin op"));
    }

    @Test
    void anAddressThatAnswersNothingTimesOutAndThePluginGoesOn() throws Exception {
        // Port 0 picks a free port. The socket accepts connections but never replies, so the
        // request waits until it times out. start waits for the async check, so the timeout
        // message is printed before the socket closes.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            write("plugins/ClearLagTimer/config.yml", "updates:\n  url: http://127.0.0.1:" + silent.getLocalPort() + "/version\n");
            start("ClearLag");
        }

        assertTrue(printedSince(0).contains("[console] [ClearLagTimer] Failed to check for latest update, request timed out."));
        assertTrue(plugin.isEnabled());
        assertTrue(run("join Admin op").contains("joined"));
        // The version subcommand reports the failed check again.
        assertTrue(run("chat Admin /clt version").contains("Failed to check for latest update"));
    }
}
