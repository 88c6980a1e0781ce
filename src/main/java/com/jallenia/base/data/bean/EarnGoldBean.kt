/*
 * Gson target of earn/page and the result of signAndLoad, which the earn tab and task-chain views
 * render.
 */
package com.jallenia.base.data.bean

/** The earn page: sign-in streak, sport tasks and newbie tasks. */
class EarnGoldBean {
    var continuityDays = 0
    var doubleSigned = 0
    /**
     * Nullable; EarnFragmentPresenter.doubleSign sends "" as the secret when it is null.
     */
    var doubleSignedSecret: String? = null
    var newbieTaskList: List<NewbieTaskList> = ArrayList()
    var sportsClockInList: List<SportsClockInList> = ArrayList()

    /** One sport task; status 0 idle, 1 counting down, 2 claimable. */
    class SportsClockInList {
        var id: String? = null
        var type = 0
        var point = 0
        var completeNumber = 0
        var total = 0
        var status = 0
        var timeSlot = 0
        var intervalSeconds = 0
    }

    /** One newbie task; isComplete 0 not done, 1 claimable, -1 claimed. */
    class NewbieTaskList {
        var type = 0
        var point = 0
        var isComplete = 0
    }
}
