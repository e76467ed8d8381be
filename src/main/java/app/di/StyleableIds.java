package app.di;

import app.rallelor.player.R;

public final class StyleableIds {

    /**
     * Single-entry array; its one id sits at index 0. aapt 1 keeps attrs in type 1, so the id is
     * R.attr.planFeatures rather than a fixed 0x7f04 number.
     */
    public static final int[] styleableIds = {
            R.attr.planFeatures
    };
}
