/*
 * Outcome hooks: beforeCamera runs before the camera starts, then either a file or a failure
 * follows.
 */
package com.dorratro.common.interfaces;

import java.io.File;

public interface ImageResultCallback {

    void beforeCamera();

    void onSuccess(File file);

    void onFailure();
}
