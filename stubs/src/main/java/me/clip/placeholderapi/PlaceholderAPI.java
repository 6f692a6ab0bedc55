// Stand-in for PlaceholderAPI (not served by any registry these machines reach).
package me.clip.placeholderapi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public final class PlaceholderAPI {

    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");
    private static final Map<String, PlaceholderExpansion> EXPANSIONS = new ConcurrentHashMap<>();

    private PlaceholderAPI() {
    }

    static void unregisterAll() {
        EXPANSIONS.clear();
    }

    public static boolean registerExpansion(PlaceholderExpansion expansion) {
        if (EXPANSIONS.putIfAbsent(expansion.getIdentifier().toLowerCase(), expansion) != null)
            return false;
        Bukkit.getConsoleSender().sendMessage("[PlaceholderAPI] Successfully registered expansion: " + expansion.getIdentifier() + " [" + expansion.getVersion() + "] by " + expansion.getAuthor());
        return true;
    }

    /**
     * Replaces each %identifier_params% of a registered expansion with its value; the others stay
     * as written.
     */
    public static String setPlaceholders(Player player, String text) {
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuilder result = new StringBuilder();
        while (matcher.find()) {
            PlaceholderExpansion expansion = EXPANSIONS.get(matcher.group(1).toLowerCase());
            String value = expansion == null ? null : expansion.onPlaceholderRequest(player, matcher.group(2));
            matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
