/*
 * Tells whether the given resources' current configuration is in landscape orientation; a
 * stateless helper that cannot be instantiated.
 */
package app.util;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class ScreenUtils {
    private ScreenUtils() {}

    public static boolean isLandscape(Resources resources) {
        return resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
