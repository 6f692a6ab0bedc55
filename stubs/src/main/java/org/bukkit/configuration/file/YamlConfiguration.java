// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit.configuration.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * A configuration in YAML, read and written with SnakeYAML.
 */
public class YamlConfiguration extends FileConfiguration {

    private final YamlConfigurationOptions options = new YamlConfigurationOptions();
    private final Map<String, Object> defaults = new LinkedHashMap<>();

    public YamlConfigurationOptions options() {
        return options;
    }

    /**
     * Reads never see these defaults; saveToString writes them only with copyDefaults on, unlike
     * Bukkit, where get returns a default for a missing path.
     */
    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    @Override
    public String saveToString() {
        if (options.copyDefaults())
            defaults.forEach((path, value) -> {
                if (!contains(path))
                    set(path, value);
            });
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dumperOptions.setIndent(2);
        String header = options.header() == null ? "" : "# " + options.header().replace("\n", "\n# ") + "\n";
        return header + (map.isEmpty() ? "" : new Yaml(dumperOptions).dump(toMap()));
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object values;
        try {
            values = new Yaml().load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        }
        map.clear();
        if (values instanceof Map)
            ((Map<?, ?>) values).forEach((key, value) -> set(String.valueOf(key), value));
        else if (values != null)
            throw new InvalidConfigurationException(new IllegalArgumentException("the top level is not a map"));
    }

    /**
     * A missing file gives an empty configuration; an unreadable or invalid one is logged and
     * gives an empty configuration as well.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            if (file.exists())
                config.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            Logger.getLogger("Server").log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            // A read failure leaves lines() as an UncheckedIOException that is not caught, unlike
            // Bukkit, which logs it and returns an empty configuration.
            config.loadFromString(new BufferedReader(reader).lines().collect(Collectors.joining("\n")));
        } catch (InvalidConfigurationException e) {
            Logger.getLogger("Server").log(Level.SEVERE, "Cannot load configuration from stream", e);
        }
        return config;
    }
}
