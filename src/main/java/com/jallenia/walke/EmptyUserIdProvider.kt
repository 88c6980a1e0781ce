/*
 * Gives the ad config an empty user id for every context.
 */
package com.jallenia.walke

import android.content.Context
import com.jallenia.ad.config.AdCfgInject

class EmptyUserIdProvider : AdCfgInject{
    override fun getUserId(ctx:Context): String {
        return ""
    }

}
