package com.att.shm.userInterfaceElements

/**
 * Line chart styling constants shared by the data usage tile classes.
 */
const val xAxisTextSize = 16F
const val lineChartMaximumXAxisValues = 6F
const val lineChartExtraBottomOffset = 10F
const val lineChartExtraRightOffset = 30F
