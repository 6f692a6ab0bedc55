package dev.eldetro.clt.utils.rgb;

import java.awt.Color;
import java.util.regex.Matcher;

/**
 * &lt;GRADIENT:rrggbb&gt;text&lt;/GRADIENT:rrggbb&gt; colours each character of the text along the
 * blend from the first colour to the second.
 */
public class GradientPattern implements Pattern {

    private static final java.util.regex.Pattern PATTERN = java.util.regex.Pattern.compile("<GRADIENT:([0-9A-Fa-f]{6})>(.*?)</GRADIENT:([0-9A-Fa-f]{6})>");

    @Override
    public String process(String input) {
        return PATTERN.matcher(input).replaceAll(match -> {
            Color start = new Color(Integer.parseInt(match.group(1), 16));
            Color end = new Color(Integer.parseInt(match.group(3), 16));
            String text = match.group(2);
            StringBuilder coloured = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                // The first character has the start colour, the last one the end colour.
                double ratio = text.length() == 1 ? 0 : (double) i / (text.length() - 1);
                coloured.append(IridiumColorAPI.getColor(new Color(
                        (int) Math.round(start.getRed() + (end.getRed() - start.getRed()) * ratio),
                        (int) Math.round(start.getGreen() + (end.getGreen() - start.getGreen()) * ratio),
                        (int) Math.round(start.getBlue() + (end.getBlue() - start.getBlue()) * ratio))));
                coloured.append(text.charAt(i));
            }
            return Matcher.quoteReplacement(coloured.toString());
        });
    }

}
