package dev.eldetro.clt.ndev.handlers;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

/**
 * Kept apart from MessageFeedbackHandler so that PlaceholderAPI's classes are loaded only once the
 * hook is on.
 */
public class MessageFeedbackPAPI {

    public static String replacePlaceholders(Player p, String message) {
        return PlaceholderAPI.setPlaceholders(p, message);
    }
}
