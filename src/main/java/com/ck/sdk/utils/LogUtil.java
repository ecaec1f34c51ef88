/*
 * Logs any object at info level, printing null as "null".
 */
package com.ck.sdk.utils;

import android.util.Log;

public class LogUtil {
    public static void iT(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
