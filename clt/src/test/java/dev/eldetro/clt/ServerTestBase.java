package dev.eldetro.clt;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.StandInServer;

/**
 * Runs the plugin on the stand-in server, in the tests' server folder (the working directory), as
 * the README's start does. The update check reads version.txt of that folder, which holds the
 * plugin's own version unless a test writes another.
 */
abstract class ServerTestBase {

    StandInServer server;
    ClearLagTimer plugin;

    @BeforeEach
    void cleanServerFolder() throws IOException {
        if (new File("plugins").exists())
            try (Stream<java.nio.file.Path> paths = Files.walk(new File("plugins").toPath())) {
                paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        write("version.txt", "1.0.0");
    }

    @AfterEach
    void stopServer() {
        if (server != null)
            server.stop();
    }

    static void write(String path, String text) throws IOException {
        File file = new File(path);
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    /**
     * Writes the plugin's config.yml with these lines and updates.url pointing at version.txt;
     * the plugin adds the other keys at start.
     */
    static void config(String yaml) throws IOException {
        write("plugins/ClearLagTimer/config.yml", yaml + "\nupdates:\n  url: file:version.txt\n");
    }

    /**
     * Sets a value in a file of the plugin's folder, as a user editing it would.
     */
    static void edit(String file, String path, Object value) throws IOException {
        File yamlFile = new File("plugins/ClearLagTimer/" + file);
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(yamlFile);
        yaml.set(path, value);
        yaml.save(yamlFile);
    }

    /**
     * ClearLag's removal interval, in seconds.
     */
    static void clearLagInterval(int seconds) throws IOException {
        write("plugins/ClearLag/config.yml", "auto-removal:\n  autoremoval-interval: " + seconds + "\n");
    }

    /**
     * Starts the server with the stand-in plugins named and this plugin, and waits for the update
     * check.
     */
    void start(String... standIns) throws Exception {
        if (!new File("plugins/ClearLagTimer/config.yml").exists())
            config("");
        server = new StandInServer(false);
        for (String standIn : standIns)
            server.loadStandIn(standIn);
        plugin = (ClearLagTimer) server.loadPlugin(new File(ClearLagTimer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        server.enablePlugins();
        server.awaitAsyncTasks();
    }

    /**
     * Runs a line as typed on the server's standard input.
     *
     * @return what was printed for it, without colour codes
     */
    String run(String line) {
        int from = server.getOutput().size();
        server.handle(line);
        return printedSince(from);
    }

    /**
     * @return what was printed in those ticks, without colour codes
     */
    String tick(int ticks) {
        int from = server.getOutput().size();
        server.tick(ticks);
        return printedSince(from);
    }

    String printedSince(int from) {
        List<String> output = server.getOutput();
        return String.join("\n", output.subList(from, output.size())).replaceAll("§.", "");
    }
}
