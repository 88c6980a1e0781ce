/*
 * Both calls save the UserBean the server returns before the callback, so the app switches to that
 * user at once.
 */
package com.jallenia.base.presenter

import android.app.Activity

/** Logout and account deletion; the device goes on as the guest the server returns. */
class LoginPresenter {
    fun logout(activity: Activity, callback: () -> Unit) {
        request(activity, { signOut(HashMap()) }) {
            saveUser(it)
            callback()
        }
    }

    /**
     * Deletes the account through user/delete, not just the session.
     */
    fun logoutUser(activity: Activity, callback: () -> Unit) {
        request(activity, { deleteAccount(HashMap()) }) {
            saveUser(it)
            callback()
        }
    }
}
