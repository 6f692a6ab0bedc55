package dev.eldetro.clt.ndev.handlers;

/**
 * Pixel widths of the characters of Minecraft's default chat font, without the one pixel gap that
 * follows each character. Characters not listed are 5 pixels wide.
 */
public enum DefaultFontInfo {

    SPACE(3, " "),
    WIDTH_1(1, "!',.:;i|"),
    WIDTH_2(2, "`l"),
    WIDTH_3(3, "I[]t"),
    WIDTH_4(4, "\"()*<>fk{}"),
    WIDTH_6(6, "@~"),
    DEFAULT(5, "");

    private final int length;
    private final String characters;

    DefaultFontInfo(int length, String characters) {
        this.length = length;
        this.characters = characters;
    }

    public int getLength() {
        return length;
    }

    /**
     * Bold characters are one pixel wider; a space is not.
     */
    public int getBoldLength() {
        return this == SPACE ? length : length + 1;
    }

    public static DefaultFontInfo getDefaultFontInfo(char c) {
        for (DefaultFontInfo info : values())
            if (info.characters.indexOf(c) >= 0)
                return info;
        return DEFAULT;
    }
}
