package unnamed

import com.jallenia.base.data.bean.EarnGoldBean

/** Earn data posted by the other tabs; EventBus delivers it to EarnFragment's InitEarnPageEvent handler. */
class EarnGoldEvent : InitEarnPageEvent() {
    var earnGold: EarnGoldBean?
        get() = earnGoldBean
        set(value) { earnGoldBean = value }
    var bean: EarnGoldBean?
        get() = earnGoldBean
        set(value) { earnGoldBean = value }
}
