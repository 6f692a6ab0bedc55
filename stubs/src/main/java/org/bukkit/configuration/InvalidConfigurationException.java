// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit.configuration;

/**
 * Thrown when a configuration's text is not valid.
 */
public class InvalidConfigurationException extends Exception {

    public InvalidConfigurationException(Throwable cause) {
        super(cause);
    }
}
