package com.jallenia.base.util

import org.junit.Assert.assertEquals
import org.junit.Test

class PointUtilsTest {
    @Test // rule: a shown reward is doubled only while double-point mode is on, whatever the balance
    fun filterPointDoublesOnlyInDoubleMode() {
        assertEquals(listOf(600, 1200, 1200), listOf(PointUtils.filterPoint(5000, 0, 600), PointUtils.filterPoint(5000, 1, 600), PointUtils.filterPoint(null, 2, 600)))
    }
}
