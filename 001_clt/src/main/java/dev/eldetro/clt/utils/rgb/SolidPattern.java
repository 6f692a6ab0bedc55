package dev.eldetro.clt.utils.rgb;

import java.util.regex.Matcher;

/**
 * &lt;SOLID:rrggbb&gt; gives the text after it that hex colour.
 */
public class SolidPattern implements Pattern {

    private static final java.util.regex.Pattern PATTERN = java.util.regex.Pattern.compile("<SOLID:([0-9A-Fa-f]{6})>");

    @Override
    public String process(String input) {
        Matcher matcher = PATTERN.matcher(input);
        StringBuilder output = new StringBuilder();
        while (matcher.find())
            matcher.appendReplacement(output, Matcher.quoteReplacement(IridiumColorAPI.getColor(matcher.group(1))));
        matcher.appendTail(output);
        return output.toString();
    }

}
