package com.jallenia.walke.net

import com.jallenia.base.data.net.RewardsApi
import com.jallenia.base.data.net.getApi

/** Festival/utility calls (today's oil prices) of the rewards server. */
val apiFestival: RewardsApi get() = getApi()
