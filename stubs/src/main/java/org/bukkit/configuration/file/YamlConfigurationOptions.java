// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {

    private String header;
    private boolean copyDefaults;

    /**
     * Text written as comment lines at the top of the file.
     */
    public YamlConfigurationOptions header(String header) {
        this.header = header;
        return this;
    }

    /**
     * With true, defaults the configuration lacks are written with it.
     */
    public YamlConfigurationOptions copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
        return this;
    }

    String header() {
        return header;
    }

    boolean copyDefaults() {
        return copyDefaults;
    }
}
