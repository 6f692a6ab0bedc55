package dev.eldetro.clt.ndev.handlers;

import dev.eldetro.clt.ClearLagTimer;
import dev.eldetro.clt.utils.rgb.IridiumColorAPI;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Checks updates.url for the newest version and reports the result with the UPDATE_* console
 * templates of MessageFeedbackHandler.
 */
public class UpdateHandler {

    private volatile String currentVersion;
    private volatile String latestVersion;

    /**
     * The template of the last check's result: UPDATE_AVAILABLE, UPDATE_UNAVAILABLE or
     * UPDATE_TIMEOUT.
     */
    private volatile String report = "UPDATE_UNAVAILABLE";

    /**
     * Reads the first line at updates.url (plain text, five seconds at most) off the main thread
     * and reports the result on the console. Until then the latest version is the current one.
     */
    public void checkForUpdates(ClearLagTimer main) {
        currentVersion = main.getDescription().getVersion();
        latestVersion = currentVersion;
        String url = main.getNHandler().getConfigurationHandler().getConfigFile().getString("updates.url");
        Bukkit.getScheduler().runTaskAsynchronously(main, () -> {
            try {
                URLConnection connection = new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                    latestVersion = reader.readLine().trim();
                }
                report = isNewer(main, latestVersion, currentVersion) ? "UPDATE_AVAILABLE" : "UPDATE_UNAVAILABLE";
            } catch (Exception e) {
                report = "UPDATE_TIMEOUT";
            }
            sendUpdateMessage(main, Bukkit.getConsoleSender(), false);
        });
    }

    /**
     * Compares the dotted numbers one by one; a part that is not a number counts as 0.
     */
    private static boolean isNewer(ClearLagTimer main, String latest, String current) {
        String[] latestParts = latest.split("\\."), currentParts = current.split("\\.");
        for (int i = 0; i < Math.max(latestParts.length, currentParts.length); i++) {
            int l = i < latestParts.length && main.getNUtils().isInt(latestParts[i]) ? Integer.parseInt(latestParts[i]) : 0;
            int c = i < currentParts.length && main.getNUtils().isInt(currentParts[i]) ? Integer.parseInt(currentParts[i]) : 0;
            if (l != c)
                return l > c;
        }
        return false;
    }

    /**
     * Sends the last check's report: the console through sendConsoleMessage, a player the same
     * template filled and coloured. On join (join = true) only an available update is reported.
     */
    public void sendUpdateMessage(ClearLagTimer main, CommandSender cms, boolean join) {
        if (join && !getUpdateAvailable())
            return;

        String[] placeholders = {main.prefix, currentVersion, latestVersion, getDownloadLinkSpigot(), getDownloadLinkPolymart(), getDownloadLinkBBB(), getDownloadLinkModrinth()};
        if (!(cms instanceof Player)) {
            main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage(report, placeholders);
            return;
        }
        for (String line : main.getNHandler().getMessageFeedbackHandler().getConsoleMessages().get(report)) {
            for (int i = 0; i < placeholders.length; i++)
                line = line.replace("{" + i + "}", placeholders[i]);
            cms.sendMessage(IridiumColorAPI.process(line));
        }
    }

    public Boolean getUpdateAvailable() {
        return report.equals("UPDATE_AVAILABLE");
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getDownloadLinkSpigot() {
        return "https://spigot.example/resources/clearlagtimer/";
    }

    public String getDownloadLinkPolymart() {
        return "https://voxelshop.example/resource/clearlagtimer/";
    }

    public String getDownloadLinkBBB() {
        return "https://builtbybit.example/resources/clearlagtimer/";
    }

    public String getDownloadLinkModrinth() {
        return "https://modrinth.example/plugin/clearlagtimer/";
    }
}
