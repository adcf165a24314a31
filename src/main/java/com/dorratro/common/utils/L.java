/*
 * Writes a message to the log at error level under one fixed tag.
 */
package com.dorratro.common.utils;

import android.util.Log;

public class L {

    public static void e(String s) {
        Log.e("dorratro", s);
    }
}
