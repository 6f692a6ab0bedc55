/*
 * Offers helper methods: an integer check, a command alias list, a seconds-to-text formatter and a
 * server version test. fetchAliases fills the shared aliases list from the plugin's own command
 * map, and getAliases hands out that same list. convertSecondsToFormattedString reads its unit
 * words and splitter through main.getNHandler().getCacheHandler(), then passes its result to
 * trimEnd for final cleanup. Those labels start as null and are only filled by CacheHandler.cache,
 * so the formatter can only run after that call.
 */
package dev.eldetro.clt.ndev;

import dev.eldetro.clt.ClearLagTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;

public class EldetroUtils {

    /**
     * Filled by fetchAliases and returned as this same list by getAliases, so every caller shares
     * one mutable list.
     */
    public List<String> aliases = new ArrayList<>();

    /**
     * True only when Integer.parseInt accepts the whole string: "12" and "-3" pass, while "1.5", "
     * 7", null and "2147483648" (beyond int range) give false.
     */
    public boolean isInt(String s) {
        try {
            Integer.parseInt(s);
        } catch(NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Reads this plugin's command map as text, keeps the last bracketed list in it, and adds each
     * comma-separated piece trimmed and lowercased. Any exception, such as the plugin lookup
     * returning null or no brackets, is swallowed and leaves the list as it was. Each call
     * appends, so repeated calls add duplicates.
     */
    public void fetchAliases(ClearLagTimer main) {
        try {
            String pluginString = Objects.requireNonNull(main.getServer().getPluginManager().getPlugin("ClearLagTimer")).getDescription().getCommands().toString();
            // The lazy match stops at the first closing bracket. For text such as
            // {clt={aliases=[CLT, Timer]}} the last match is "CLT, Timer", which yields "clt" and
            // "timer".
            Pattern p = Pattern.compile("\\[(.*?)\\]");
            Matcher m = p.matcher(pluginString);
            String extracted = null;
            while (m.find()) {
                extracted = m.group(1);
            }
            String[] splitExtracted = Objects.requireNonNull(extracted).split(",");
            for (String s : splitExtracted) {
                this.aliases.add(s.trim().toLowerCase());
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Splits seconds into days, hours, minutes and seconds, then appends each nonzero part as its
     * number plus the plural label above 1 or the singular label at exactly 1. A part is skipped
     * when both of its labels are empty, and a null label throws on isEmpty. Example: 3725 gives
     * 1, 2 and 5, built as "1"+hour+"2"+minutes+splitter+"5"+seconds. Zero or negative input
     * appends nothing and returns an empty string.
     */
    public String convertSecondsToFormattedString(ClearLagTimer main, int seconds) {
        long daysParsed = seconds / 86400;
        long hoursParsed = (seconds % 86400) / 3600;
        long minutesParsed = (seconds % 86400 % 3600) / 60;
        long secondsParsed = (seconds % 86400 % 3600 % 60);
        StringBuilder stringBuilder = new StringBuilder();

        if (daysParsed > 0) {
            if(!main.getNHandler().getCacheHandler().getDays().isEmpty() || !main.getNHandler().getCacheHandler().getDay().isEmpty()) {
                stringBuilder.append(daysParsed + "");
                if (daysParsed > 1) {
                    stringBuilder.append(main.getNHandler().getCacheHandler().getDays());
                } else {
                    stringBuilder.append(main.getNHandler().getCacheHandler().getDay());
                }
            }
        }
        if (hoursParsed > 0) {
            if(!main.getNHandler().getCacheHandler().getHours().isEmpty() || !main.getNHandler().getCacheHandler().getHour().isEmpty()) {
                stringBuilder.append(hoursParsed + "");
                if (hoursParsed > 1) {
                    stringBuilder.append(main.getNHandler().getCacheHandler().getHours());
                } else {
                    stringBuilder.append(main.getNHandler().getCacheHandler().getHour());
                }
            }
        }
        if (minutesParsed > 0) {
            if(!main.getNHandler().getCacheHandler().getMinutes().isEmpty() || !main.getNHandler().getCacheHandler().getMinute().isEmpty()) {

                // The splitter goes before minutes only after hours, when no seconds follow.
                if (hoursParsed > 0 && secondsParsed == 0) {
                    stringBuilder.append(main.getNHandler().getCacheHandler().getSplitter());
                }

                stringBuilder.append(minutesParsed + "");
                if (minutesParsed > 1) {
                    stringBuilder.append(main.getNHandler().getCacheHandler().getMinutes());
                } else {
                    stringBuilder.append(main.getNHandler().getCacheHandler().getMinute());
                }
            }
        }
        if (secondsParsed > 0) {
            if(!main.getNHandler().getCacheHandler().getSeconds().isEmpty() || !main.getNHandler().getCacheHandler().getSecond().isEmpty()) {
                // Seconds get the splitter whenever a minutes or hours part came first, so 3605
                // becomes "1"+hour+splitter+"5"+second with no minutes part.
                if(minutesParsed > 0 || hoursParsed > 0) {
                    stringBuilder.append(main.getNHandler().getCacheHandler().getSplitter());
                }
                stringBuilder.append(secondsParsed + "");
                if (secondsParsed > 1) {
                    stringBuilder.append(main.getNHandler().getCacheHandler().getSeconds());
                } else {
                    stringBuilder.append(main.getNHandler().getCacheHandler().getSecond());
                }
            }
        }

        String conversion = stringBuilder.toString();
        conversion = conversion.trim();

        // Only one trailing comma is removed. trimEnd then drops any whitespace this exposes, so
        // "5s ," ends as "5s".
        if (conversion.endsWith(",")) {
            conversion = conversion.substring(0, conversion.length() - 1);
        }

        return trimEnd(conversion);
    }

    /**
     * Strips trailing whitespace only. Null or empty input comes back as is, and the same string
     * is returned when nothing trails.
     */
    private static String trimEnd(String s) {
        if ((s == null) || (s.length() == 0)) { return s;}

        int i = s.length();
        while ((0 < i) && (Character.isWhitespace(s.charAt(i - 1)))) {
            i--;
        }

        return i == s.length() ? s : s.substring(0, i);
    }

    /**
     * A plain substring test on the server version text: any version string containing one of the
     * listed fragments returns true, and any other returns false.
     */
    public Boolean isAbove1_16() {
        final String ver = Bukkit.getVersion();
        return ver.contains("1.16") || ver.contains("1.17") || ver.contains("1.18") || ver.contains("1.19") || ver.contains("1.20") || ver.contains("1.21") || ver.contains("26.1") || ver.contains("26.2");
    }

    public List<String> getAliases() {
        return this.aliases;
    }

}
