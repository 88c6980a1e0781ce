/*
 * Gson targets for the RewardsApi answers: each class mirrors one call's data, and fields default
 * to zero, "0" or empty so a missing JSON field reads as a neutral value. BaseResponse wraps them
 * all, and callers check code before using data.
 */
package com.jallenia.base.data.bean

/** Common answer of the rewards server: code 200 = success, msg = reason otherwise. */
class BaseResponse<T>(val code: Int, val msg: String?, val data: T)

/** A top coin bubble: status 1 hidden; randomType 1 coins, 2 star, 3 by h5Type. */
class RandomDataBean {
    var point = 0
    var h5Type = 0
    var randomType = 0
    var status = 0
}

/** Answer of a claim: points received and the new totals (+ the slot's next bubble, the storm index). */
class ReceivePointBean {
    var receivePoint = 0
    var point = 0
    var money: String = "0"
    /**
     * Nullable, so an answer without a next bubble leaves it null and callers must check.
     */
    var item: RandomDataBean? = null
    var stormIndex = 0
}

/** Storm level and double-coin state. */
class ProgressBean {
    var stormIndex = 0
    var doubleTime = 0
    var startDoublePoint = 0
}

/**
 * Turntable state from turntable/info: remaining draws, the wait in timeSlot and the fragments
 * collected so far.
 */
class LuckBean {
    var timeSlot = 0
    var todayLeftNumber = 0
    var remainNumber = 0
    var mobileFragment = 0
}

/**
 * Draw result: receiveMobileFragment above 0 makes LuckFragmentPresenter show a fragment prize
 * instead of coins.
 */
class GetLuckBean {
    var index = 0
    var timeSlot = 0
    var mobileFragment = 0
    var receivePoint = 0
    var point = 0
    var money: String = "0"
    var receiveMobileFragment = 0
}

/** Scratch-card state; timeSlot < 0 means no wait. */
class GuaGuaBean {
    var todayComplete = false
    var remainNumber = 0
    /**
     * Starts at -1 so an answer without that field counts as no wait.
     */
    var timeSlot = -1
}

/**
 * Scratch result; point and money are the new totals that GuaguaActivityPresenter saves before its
 * callback.
 */
class GetGuaGuaBean {
    var receivePoint = 0
    var point = 0
    var money: String = "0"
    var fishNum = 0
}

/** Clock-in: type 1 morning, 2 night; access 1 = claimable; timeSlot = seconds to the next window. */
class ClockInInfoBean {
    var access = 0
    var currentClockInType = 0
    var isOvertime = 0
    var point = 0
    var timeSlot = 0
}

/** Race entry for one target: 1 = joined (yesterday: claimable), 0 = not joined. */
class RaceBean {
    var tomorrowStatus = 0
    var todayStatus = 0
    var yesterdayStatus = 0
}

/** One oil price row, e.g. name "92#汽油", price "7.62". */
class GasBean {
    var name: String = ""
    var price: String = ""
}

/**
 * Starts empty, so an answer without a list field gives no rows rather than null.
 */
class GasListBean {
    var list: List<GasBean> = ArrayList()
}

class UpdateAppBean {
    var status = 0
}

/** Withdraw method; testWithdrawCountdown = new-user withdraw countdown limit. */
class WithdrawMethodBean {
    var testWithdrawCountdown = 0
}
