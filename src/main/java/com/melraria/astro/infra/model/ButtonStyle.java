/*
 * Maps numeric style ids 1 to 4 onto button styles; id() reads the number back.
 */
package com.melraria.astro.infra.model;

public enum ButtonStyle {
    FilledRounded(1),
    BorderRounded(2),
    Destructive(3),
    Underlined(4);

    private int mValue;

    ButtonStyle(int value) {
        this.mValue = value;
    }

    /**
     * Scans all four values; any unmatched id, such as 0 or 7, falls back to FilledRounded.
     */
    public static ButtonStyle fromId(int id) {
        for (ButtonStyle t : values()) {
            if (t.id() == id) {
                return t;
            }
        }
        return FilledRounded;
    }

    public int id() {
        return this.mValue;
    }
}
