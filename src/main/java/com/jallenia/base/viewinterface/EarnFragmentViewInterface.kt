/*
 * One callback delivering the earn page; its data may be null.
 */
package com.jallenia.base.viewinterface

import com.jallenia.base.data.bean.EarnGoldBean

/** Callback from the earn page's presenter. */
interface EarnFragmentViewInterface {
    fun initEarnPageData(earnGoldBean: EarnGoldBean?)
}
