package dev.eldetro.clt.config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A plugin file that can take the keys it lacks from the copy bundled in the jar.
 */
public class CommentedConfiguration extends YamlConfiguration {

    /**
     * A missing file gives an empty configuration; an invalid one is printed and gives an empty one.
     */
    public static CommentedConfiguration loadConfiguration(File file) {
        CommentedConfiguration config = new CommentedConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException ignored) {
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Adds every value of the bundled resource whose key this configuration lacks, except those
     * under an ignored section, and saves the file when it added any. Values already set are kept.
     */
    public void syncWithConfig(File file, InputStream resource, String... ignoredSections) throws IOException {
        YamlConfiguration bundled;
        try (InputStreamReader reader = new InputStreamReader(resource, StandardCharsets.UTF_8)) {
            bundled = YamlConfiguration.loadConfiguration(reader);
        }
        boolean added = false;
        for (String key : bundled.getKeys(true)) {
            if (bundled.get(key) instanceof ConfigurationSection || contains(key) || isIgnored(key, ignoredSections))
                continue;
            set(key, bundled.get(key));
            added = true;
        }
        if (added)
            save(file);
    }

    private static boolean isIgnored(String key, String... ignoredSections) {
        for (String section : ignoredSections)
            if (key.equals(section) || key.startsWith(section + "."))
                return true;
        return false;
    }

}
