/*
 * Thin wrapper that sends messages to Android's Log at error level.
 */
package com.norroria.utils;

import android.util.Log;

public class Logger {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
