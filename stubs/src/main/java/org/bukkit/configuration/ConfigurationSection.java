// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

/**
 * Values under dotted paths such as "settings.formatted". A missing value reads as null, false, 0
 * or an empty list.
 */
public interface ConfigurationSection {

    /**
     * @param deep true for the paths of every value below, false for the direct children only
     */
    Set<String> getKeys(boolean deep);

    boolean contains(String path);

    boolean isSet(String path);

    Object get(String path);

    void set(String path, Object value);

    String getString(String path);

    int getInt(String path);

    double getDouble(String path);

    boolean getBoolean(String path);

    boolean getBoolean(String path, boolean def);

    List<String> getStringList(String path);

    ConfigurationSection getConfigurationSection(String path);
}
