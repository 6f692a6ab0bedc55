// Stand-in for PlaceholderAPI (not served by any registry these machines reach).
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

/**
 * A set of placeholders %identifier_params%, answered by onPlaceholderRequest.
 */
public abstract class PlaceholderExpansion {

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    /**
     * @param params the text after "identifier_"
     * @return the value, or null for a placeholder the expansion does not know
     */
    public abstract String onPlaceholderRequest(Player player, String params);

    /**
     * @return false when an expansion with the same identifier is registered already
     */
    public boolean register() {
        return PlaceholderAPI.registerExpansion(this);
    }
}
