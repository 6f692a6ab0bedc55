/*
 * Replaces each <SOLID:rrggbb> tag with the chat colour code for that hex value, leaving the text
 * around it unchanged.
 */
package dev.eldetro.clt.utils.rgb;

import java.util.regex.Matcher;

/**
 * &lt;SOLID:rrggbb&gt; gives the text after it that hex colour.
 */
public class SolidPattern implements Pattern {

    private static final java.util.regex.Pattern PATTERN = java.util.regex.Pattern.compile("<SOLID:([0-9A-Fa-f]{6})>");

    @Override
    public String process(String input) {
        // quoteReplacement makes the code string go in literally instead of being read for group
        // references.
        return PATTERN.matcher(input).replaceAll(match -> Matcher.quoteReplacement(IridiumColorAPI.getColor(match.group(1))));
    }

}
