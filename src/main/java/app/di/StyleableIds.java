package app.di;

public final class StyleableIds {

    /**
     * Single-entry array; its one id sits at index 0.
     */
    public static final int[] styleableIds = {
            2130969241
    };
}
