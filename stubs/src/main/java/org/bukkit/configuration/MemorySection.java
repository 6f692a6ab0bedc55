// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A section held in memory: its children in file order, a nested section for each nested map.
 */
public class MemorySection implements ConfigurationSection {

    protected final Map<String, Object> map = new LinkedHashMap<>();

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            keys.add(entry.getKey());
            if (deep && entry.getValue() instanceof ConfigurationSection)
                for (String child : ((ConfigurationSection) entry.getValue()).getKeys(true))
                    keys.add(entry.getKey() + "." + child);
        }
        return keys;
    }

    @Override
    public boolean contains(String path) {
        return get(path) != null;
    }

    @Override
    public boolean isSet(String path) {
        return contains(path);
    }

    @Override
    public Object get(String path) {
        // Defaults are never read here, and an empty path gives null, unlike Bukkit, where a
        // missing path falls back to the added default and an empty path returns the section
        // itself.
        int dot = path.indexOf('.');
        if (dot < 0)
            return map.get(path);
        Object child = map.get(path.substring(0, dot));
        return child instanceof ConfigurationSection ? ((ConfigurationSection) child).get(path.substring(dot + 1)) : null;
    }

    /**
     * Creates the sections on the way; a map value becomes a section, a null value removes the
     * path.
     */
    @Override
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null)
                map.remove(path);
            else
                map.put(path, value instanceof Map ? fromMap((Map<?, ?>) value) : value);
            return;
        }
        String key = path.substring(0, dot);
        if (!(map.get(key) instanceof ConfigurationSection))
            map.put(key, new MemorySection());
        ((ConfigurationSection) map.get(key)).set(path.substring(dot + 1), value);
    }

    protected static MemorySection fromMap(Map<?, ?> values) {
        MemorySection section = new MemorySection();
        for (Map.Entry<?, ?> entry : values.entrySet())
            section.set(String.valueOf(entry.getKey()), entry.getValue());
        return section;
    }

    /**
     * This section as plain nested maps, as YAML writes them.
     */
    protected Map<String, Object> toMap() {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet())
            values.put(entry.getKey(), entry.getValue() instanceof MemorySection ? ((MemorySection) entry.getValue()).toMap() : entry.getValue());
        return values;
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        // A nested section gives null in this stub, unlike Bukkit, which returns the section's
        // toString().
        return value == null || value instanceof ConfigurationSection ? null : value.toString();
    }

    @Override
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    @Override
    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    /**
     * Strings, numbers and booleans of the list, each as text; anything else is left out.
     */
    @Override
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List)
            for (Object value : (List<?>) get(path))
                if (value instanceof String || value instanceof Number || value instanceof Boolean)
                    list.add(String.valueOf(value));
        return list;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }
}
