/*
 * Entry point of the plugin: on enable it writes default files, builds caches and loads console
 * messages, then refuses to run without the ClearLag plugin and otherwise reads ClearLag's own
 * removal interval to seed a countdown. The countdown lives in counter, which commands, the public
 * API and the task handler reach through getCounter and setCounter. Shared handlers are created
 * once per plugin object and reached through the getters.
 */
package dev.eldetro.clt;

import dev.eldetro.clt.commands.CLTAdminCommands;
import dev.eldetro.clt.commands.CLTAdminTabComplete;
import dev.eldetro.clt.commands.CLTUserCommands;
import dev.eldetro.clt.ndev.EldetroHandler;
import dev.eldetro.clt.ndev.EldetroUtils;
import dev.eldetro.clt.perms.CLTPermHandler;
import dev.eldetro.clt.tasks.CLTTaskHandler;
import dev.eldetro.clt.update.JoinUpdateNotifier;
import dev.eldetro.clt.utils.rgb.IridiumColorAPI;

import java.io.File;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ClearLagTimer extends JavaPlugin {

    /**
     * Set in the constructor, so getInstance returns null until the server has constructed the
     * plugin.
     */
    private static ClearLagTimer instance;

    /**
     * Field initializers run before the constructor body, so the task handler receives this before
     * instance is set.
     */
    private CLTTaskHandler taskHandler = new CLTTaskHandler(this);
    private EldetroHandler nHandler = new EldetroHandler();
    private EldetroUtils nUtils = new EldetroUtils();
    private CLTPermHandler permHandler = new CLTPermHandler();

    public int interval;
    private int counter;
    public String prefix;
    /**
     * Relative to the server's working directory and points at ClearLag's config, not this
     * plugin's data folder.
     */
    private File file = new File("plugins/ClearLag/config.yml");

    public ClearLagTimer() {
        instance = this;
    }

    public static ClearLagTimer getInstance() {
        return instance;
    }

    public void onEnable() {
        // Files and caches must exist before console messages load, and the startup lines below
        // need those messages.
        generateFiles();
        cache();
        getNHandler().getMessageFeedbackHandler().loadConsoleMessages();

        // Servers whose version string contains 1.16 through 1.19 get the gradient prefix; any
        // other version, older or newer, gets the plain one.
        prefix = Bukkit.getVersion().contains("1.16") || Bukkit.getVersion().contains("1.17") || Bukkit.getVersion().contains("1.18") || Bukkit.getVersion().contains("1.19") ? IridiumColorAPI.process("&8[<GRADIENT:ff0000>ClearLagTimer</GRADIENT:ffe42b>&8]") : IridiumColorAPI.process("&8[&eClearLagTimer&8]");

        // Without ClearLag the plugin disables itself, so no commands, listeners, counter or
        // metrics are set up.
        if (Bukkit.getServer().getPluginManager().getPlugin("ClearLag") == null) {
            getNHandler().getMessageFeedbackHandler().sendConsoleMessage("STARTUP_FAIL", prefix);
            getServer().getPluginManager().disablePlugin(this);
        } else {
            getNHandler().getMessageFeedbackHandler().sendConsoleMessage("STARTUP", prefix, getDescription().getVersion());
            fetchAliases();
            checkHooks();
            checkUpdates();
            FileConfiguration configuration = YamlConfiguration.loadConfiguration(file);
            interval = configuration.getInt("auto-removal.autoremoval-interval");
            // Seeding counter before startCounter makes the first countdown start from the full
            // configured interval; a missing key reads as 0.
            counter = interval;
            registerCommands();
            registerEvents();
            getTaskHandler().startCounter();
            startMetricsService();
            getNHandler().getMessageFeedbackHandler().loadTextComponents(this);
            getPermHandler().loadPerms();
        }
    }

    public void generateFiles() {
        getNHandler().getConfigurationHandler().generateFiles(instance);
    }

    public void cache() {
        getNHandler().getCacheHandler().cache(instance);
    }

    private void checkUpdates() {
        getNHandler().getUpdateHandler().checkForUpdates(instance);
    }

    private void checkHooks() {
        getNHandler().getHooksHandler().checkForHooks(instance);
    }

    private void fetchAliases() {
        getNUtils().fetchAliases(instance);
    }

    private void startMetricsService() {
        // bStats plugin id placeholder
        new Metrics(this, 0);
    }

    private void registerCommands() {
        getCommand("clearlagtimer").setExecutor(new CLTAdminCommands(this));
        getCommand("clearlagtimer").setTabCompleter(new CLTAdminTabComplete(this));
    }

    private void registerEvents() {
        Bukkit.getPluginManager().registerEvents(new JoinUpdateNotifier(this), this);
        Bukkit.getPluginManager().registerEvents(new CLTUserCommands(this), this);
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public CLTTaskHandler getTaskHandler() {
        return taskHandler;
    }

    public EldetroHandler getNHandler() {
        return nHandler;
    }

    public EldetroUtils getNUtils() {
        return nUtils;
    }

    public CLTPermHandler getPermHandler() {
        return permHandler;
    }

}
