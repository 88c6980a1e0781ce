/*
 * Stores the Config once at startup and uses the same object as the Application for the shared
 * Utils, the doraemonkit Utils and ActivityUtil's tracking.
 */
package com.jallenia.base.config;

import android.app.Application;

import com.jallenia.base.manager.ActivityUtil;
import com.jallenia.base.util.Utils;

/** Holds the app's Config; read as ProjectConfig.config or ProjectConfig.getConfig(). */
public final class ProjectConfig {
    /**
     * Null until init runs, so getConfig callers such as AdBaseActivity's adOn need init to have
     * happened first.
     */
    public static Config config;

    private ProjectConfig() {
    }

    public static void init(Config c) {
        config = c;
        Application app = (Application) c;
        Utils.app = app;
        com.didichuxing.doraemonkit.util.Utils.init(app);
        ActivityUtil.init(app);
    }

    public static Config getConfig() {
        return config;
    }
}
