/*
 * A static holder of the Application; getApp returns null until app is assigned.
 */
package com.jallenia.base.util;

import android.app.Application;

/** The Application, set by ProjectConfig.init; read as Utils.app or Utils.getApp(). */
public final class Utils {
    public static Application app;

    /**
     * Private, so no instances are made.
     */
    private Utils() {
    }

    public static Application getApp() {
        return app;
    }
}
