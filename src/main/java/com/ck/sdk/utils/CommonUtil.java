/*
 * Tells whether the activity's current configuration is landscape; any other orientation,
 * undefined included, gives false.
 */
package com.ck.sdk.utils;

import android.app.Activity;
import android.content.res.Configuration;

public class CommonUtil {
    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
