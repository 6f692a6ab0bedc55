package dev.eldetro.clt.ndev;

import dev.eldetro.clt.ClearLagTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EldetroUtils {

    /**
     * This utility checks if a string (sequence of characters) is a valid int.
     * This method is very useful in command management, to find if an argument contains an int.
     *
     * @param s The string we will be analyzing.
     *
     * @return Whether the string was or was not an int.
     */
    public boolean isInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch(NumberFormatException nfe) {
            return false;
        }
    }

    /**
     * Aliases are only ever appended here and this list is never cleared, so each call to
     * fetchAliases adds its entries again.
     */
    public List<String> aliases = new ArrayList<>();

    /**
     * This utility fetches the aliases using RegEx matching.
     * This will be added into an ArrayList, which can later be accessed using the getter method.
     *
     * @param main The parameter allows us to access the methods and instance fields from the main class.
     */
    public void fetchAliases(ClearLagTimer main) {
        // Any failure is swallowed, including a missing plugin entry, and the list keeps whatever
        // it already held.
        try {
            String pluginString = main.getServer().getPluginManager().getPlugin("ClearLagTimer").getDescription().getCommands().toString();

            Pattern p = Pattern.compile("\\[(.*?)\\]");
            Matcher m = p.matcher(pluginString);

            String extracted = null;

            // Only the last bracketed group in the commands text is kept, since each match
            // overwrites the one before.
            while(m.find()) {
                extracted = m.group(1).toString();
            }

            // If nothing in brackets was found, extracted is still null and split throws. The
            // catch below then leaves the list unchanged.
            String[] splitExtracted = extracted.split(",");
            for(int i = 0; i < splitExtracted.length; i++) {
                // Entries are trimmed, so a space after a comma stays out of the alias.
                aliases.add(splitExtracted[i].trim().toLowerCase());
            }
        } catch (Exception ignored) { }
    }

    /**
     * This method takes seconds in int format and converts it, using StringBuilder, into the appropriate diction.
     * This becomes more useful in situations where the time needs to be converted from seconds into hours, minutes, etc. and a more recognizable format.
     *
     * @param main The parameter allows us to access the methods and instance fields from the main class.
     * @param seconds The seconds that should be converted into a more recognizable format.
     *
     * @return The formatted String.
     */
    public String convertSecondsToFormattedString(ClearLagTimer main, int seconds) {
        // Example: 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second (90061 = 86400 + 3600
        // + 60 + 1). A negative input makes every part zero or negative, so nothing is appended
        // and the result is empty.
        long daysParsed = seconds / (24 * 3600), hoursParsed = seconds % (24 * 3600) / 3600, minutesParsed = seconds % (24 * 3600) % 3600 / 60, secondsParsed = seconds % (24 * 3600) % 3600 % 60;
        StringBuilder stringBuilder = new StringBuilder();

        // A unit is skipped when both its plural and singular labels are empty. Only a value of
        // exactly 1 uses the singular label.
        if (daysParsed > 0 && (!main.getNHandler().getCacheHandler().getDays().isEmpty() || !main.getNHandler().getCacheHandler().getDay().isEmpty())) {
            stringBuilder.append(daysParsed).append("");
            if (daysParsed > 1)
                stringBuilder.append(main.getNHandler().getCacheHandler().getDays());
            else
                stringBuilder.append(main.getNHandler().getCacheHandler().getDay());
        }
        if (hoursParsed > 0 && (!main.getNHandler().getCacheHandler().getHours().isEmpty() || !main.getNHandler().getCacheHandler().getHour().isEmpty())) {
            stringBuilder.append(hoursParsed).append("");
            if (hoursParsed > 1)
                stringBuilder.append(main.getNHandler().getCacheHandler().getHours());
            else
                stringBuilder.append(main.getNHandler().getCacheHandler().getHour());
        }
        if (minutesParsed > 0 && (!main.getNHandler().getCacheHandler().getMinutes().isEmpty() || !main.getNHandler().getCacheHandler().getMinute().isEmpty())) {
            if (hoursParsed > 0 && secondsParsed == 0)
                stringBuilder.append(main.getNHandler().getCacheHandler().getSplitter());
            stringBuilder.append(minutesParsed).append("");
            if (minutesParsed > 1)
                stringBuilder.append(main.getNHandler().getCacheHandler().getMinutes());
            else
                stringBuilder.append(main.getNHandler().getCacheHandler().getMinute());
        }
        if (secondsParsed > 0 && (!main.getNHandler().getCacheHandler().getSeconds().isEmpty() || !main.getNHandler().getCacheHandler().getSecond().isEmpty())) {
            // The splitter goes before seconds only when a minute or hour part may already be
            // present.
            if (minutesParsed > 0 || hoursParsed > 0)
                stringBuilder.append(main.getNHandler().getCacheHandler().getSplitter());
            stringBuilder.append(secondsParsed).append("");
            if (secondsParsed > 1)
                stringBuilder.append(main.getNHandler().getCacheHandler().getSeconds());
            else
                stringBuilder.append(main.getNHandler().getCacheHandler().getSecond());
        }

        String conversion = stringBuilder.toString();
        conversion = conversion.trim();
        if (conversion.endsWith(","))
            conversion = conversion.substring(0, conversion.length() - 1);


        return trimEnd(conversion);
    }

    /**
     * This method eliminates any trailing whitespace of a String.
     *
     * @param str The String we will be trimming.
     *
     * @return The trimmed String.
     */
    private static String trimEnd(String str) {
        // Null and empty input are returned as given. For example, "5m  " becomes "5m".
        if (str == null || str.length() == 0)
            return str;
        int i = str.length();
        while (i > 0 && Character.isWhitespace(str.charAt(i - 1)))
            i--;
        return (i == str.length()) ? str : str.substring(0, i);
    }

    /**
     * This public method allows for returning of the aliases.
     */
    public List<String> getAliases() {
        return aliases;
    }
}
