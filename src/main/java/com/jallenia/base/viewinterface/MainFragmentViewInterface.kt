/*
 * MainFragmentPresenter calls the storm level, double-mode countdown seconds, a slot's new bubble
 * by index 0–3, and the top-coin refresh, always from the main thread.
 */
package com.jallenia.base.viewinterface

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RandomDataBean

/** Callbacks from the main page's presenter and task chain into the charging tab. */
interface MainFragmentViewInterface {
    fun stormIndex(index: Int)

    fun renderEarnPage(bean: EarnGoldBean?)

    fun doubleStart(seconds: Int)

    fun randomPositionClick(index: Int, data: RandomDataBean)

    fun refreshTopGold()

    fun noticeGoldClick()
}
