/*
 * ProjectConfig.init casts the same object to Application, so this contract must be implemented by
 * the Application class itself.
 */
package com.jallenia.base.config;

/** The app's project settings, supplied by the Application (Java, so Kotlin reads isShowAd both as property and call). */
public interface Config {
    String getRealChannel();

    String getAppClient();

    String getUmengKey();

    boolean isPolicyAgreed();

    String getAppType();

    String getVersion();

    String getChannel();

    boolean isShowBlackAd();

    boolean isShowOnlineEarning();

    boolean isShowAd();

    boolean adIsInitialized();

    void setIsInitialized();
}
