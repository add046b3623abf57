package com.att.shm.userInterfaceElements

import android.content.Context
import com.github.mikephil.charting.components.MarkerView

/**
 * The marker the data usage line chart draws over the selected value: the layout it is given
 * (a circle), centred on the value.
 */
class MyMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource)
