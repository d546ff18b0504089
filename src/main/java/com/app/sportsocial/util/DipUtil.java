/*
 * Converts dp to pixels with the system display density.
 */
package com.app.sportsocial.util;

import android.content.res.Resources;

public class DipUtil {

    public static int dpToPx(int dp) {
        // E.g. 10 dp at density 2.75 gives 27.5, which rounds to 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
