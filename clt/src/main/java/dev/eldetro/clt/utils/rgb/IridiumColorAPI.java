package dev.eldetro.clt.utils.rgb;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

/**
 * Colours text for chat: first the hex patterns (gradients, then solid colours), then the '&'
 * colour codes.
 */
public class IridiumColorAPI {

    private static final List<Pattern> PATTERNS = Arrays.asList(new GradientPattern(), new SolidPattern());

    public static String process(String string) {
        for (Pattern pattern : PATTERNS)
            string = pattern.process(string);
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    /**
     * Removes the patterns' tags and every '&' or '§' colour and format code, hex colours included.
     */
    public static String stripColorFormatting(String string) {
        return string.replaceAll("</?(SOLID|GRADIENT):[0-9A-Fa-f]{6}>|[&§][0-9a-fk-orxA-FK-ORX]", "");
    }

    /**
     * The chat code of a hex colour such as "ff0000".
     */
    static String getColor(String hex) {
        return getColor(new Color(Integer.parseInt(hex, 16)));
    }

    static String getColor(Color color) {
        return ChatColor.of(color).toString();
    }

}
