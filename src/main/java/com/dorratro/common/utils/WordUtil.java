/*
 * Resolves a string resource through the application context set at start-up.
 */
package com.dorratro.common.utils;

import com.dorratro.common.CommonAppContext;

public class WordUtil {

    public static String getString(int res) {
        return CommonAppContext.sInstance.getString(res);
    }
}
