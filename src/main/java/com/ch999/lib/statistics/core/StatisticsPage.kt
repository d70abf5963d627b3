package com.ch999.lib.statistics.core

/**
 * 参与页面统计的页面: 给出页面地址
 */
interface StatisticsPage {
    /**
     * Each page supplies its own address for page statistics.
     */
    val screenUrl: String
}

/** 同 [StatisticsPage] */
typealias StatisticsScreen = StatisticsPage
