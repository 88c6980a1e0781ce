/*
 * getUserInfo parses the stored JSON into a bean once and then hands out that same instance until
 * the application context changes; saveUserBean writes the JSON and replaces the cached bean. Both
 * are synchronized on the object, so the two cache fields always change together.
 */
package com.jallenia.base.manager

import android.content.Context
import com.google.gson.Gson
import com.jallenia.base.data.bean.UserBean

/**
 * The signed-in user, kept in SharedPreferences as Gson JSON. getUserInfo returns one cached bean,
 * so a change made to it and saved with saveUserBean is seen by every caller.
 */
object UserInfoManager {
    private const val PREFS = "user_info"
    private const val KEY_USER = "user_bean"
    private val gson = Gson()
    private var cached: UserBean? = null
    /**
     * Compared by identity, so a different Application object forces a fresh read.
     */
    private var cachedFor: Context? = null

    @Synchronized
    fun getUserInfo(context: Context): UserBean {
        val app = context.applicationContext
        var bean = cached
        if (bean == null || cachedFor !== app) {
            val json = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_USER, null)
            // Missing or unparsable JSON gives an empty UserBean, which is logged out; that bean
            // is cached but not written to the preferences.
            bean = json?.let { runCatching { gson.fromJson(it, UserBean::class.java) }.getOrNull() } ?: UserBean()
            cached = bean
            cachedFor = app
        }
        return bean
    }

    @Synchronized
    fun saveUserBean(context: Context, bean: UserBean) {
        val app = context.applicationContext
        // apply writes asynchronously, but the cached bean is replaced at once, so readers in this
        // process see the change immediately.
        app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_USER, gson.toJson(bean)).apply()
        cached = bean
        cachedFor = app
    }

    fun getUserToken(context: Context): String = getUserInfo(context).token ?: ""

    /** Logged in once a token has been saved. */
    fun isLogin(context: Context): Boolean = getUserToken(context).isNotEmpty()

    /** Double-point mode is on while startDoublePoint is above 0. */
    fun isStartDoublePoint(context: Context): Boolean = getUserInfo(context).startDoublePoint > 0
}
