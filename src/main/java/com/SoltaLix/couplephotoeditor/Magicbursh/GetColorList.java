package com.SoltaLix.couplephotoeditor.Magicbursh;

import java.util.Random;

/**
 * The fixed palette the magic brush paints with.
 */
public class GetColorList {

    /**
     * Every entry has alpha FF, so each colour is fully opaque.
     */
    private static final int[] COLORS = {
            0xFFFF1744, // red
            0xFFFF9100, // orange
            0xFFFFEA00, // yellow
            0xFF76FF03, // light green
            0xFF00E676, // green
            0xFF00E5FF, // cyan
            0xFF2979FF, // blue
            0xFF651FFF, // deep purple
            0xFFD500F9, // purple
            0xFFF50057, // pink
            0xFFFFFFFF  // white
    };

    private static final Random RANDOM = new Random();

    /**
     * A colour picked at random from the palette.
     */
    public static int GetRandomColorList() {
        // nextInt(length) returns 0 to length - 1, so any entry can come out and the index never
        // overflows.
        return COLORS[RANDOM.nextInt(COLORS.length)];
    }
}
