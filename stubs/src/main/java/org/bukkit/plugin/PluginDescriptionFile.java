// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.yaml.snakeyaml.Yaml;

/**
 * A plugin's plugin.yml.
 */
public class PluginDescriptionFile {

    private final Map<String, Object> map;

    public PluginDescriptionFile(InputStream stream) {
        map = new Yaml().load(stream);
    }

    public String getName() {
        return String.valueOf(map.get("name"));
    }

    public String getMain() {
        return String.valueOf(map.get("main"));
    }

    public String getVersion() {
        return String.valueOf(map.get("version"));
    }

    /**
     * Each command's name with its settings (aliases, description, ...), in file order.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        Map<String, Map<String, Object>> commands = new LinkedHashMap<>();
        ((Map<String, Object>) map.getOrDefault("commands", Collections.emptyMap())).forEach((name, settings) ->
                commands.put(name, settings instanceof Map ? (Map<String, Object>) settings : new LinkedHashMap<>()));
        return commands;
    }

    /**
     * The permissions declared, each with its default (op when none is given).
     */
    public List<Permission> getPermissions() {
        List<Permission> permissions = new ArrayList<>();
        ((Map<?, ?>) map.getOrDefault("permissions", Collections.emptyMap())).forEach((name, settings) -> {
            Object value = settings instanceof Map ? ((Map<?, ?>) settings).get("default") : null;
            PermissionDefault def = value == null ? null : PermissionDefault.getByName(String.valueOf(value));
            permissions.add(new Permission(String.valueOf(name), def == null ? PermissionDefault.OP : def));
        });
        return permissions;
    }
}
