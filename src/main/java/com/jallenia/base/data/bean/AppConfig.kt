/*
 * Gson fills these fields from the app/config answer; a field absent from the JSON keeps its
 * default.
 */
package com.jallenia.base.data.bean

/** App configuration from the rewards server. */
class AppConfig {
    var advertising = 0

    /** One turntable prize: type 1 coins, 2 phone fragments; number = amount. */
    class TurntableDrawParams {
        var type = 0
        var number = 0
    }
}
