package com.peltara.safebrowsingcore.internal.doh.rtt.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltara.safebrowsingcore.internal.doh.rtt.RTTProbeData

/**
 * Keeps an RTT row's probe list in its one text column as JSON.
 */
class RTTProbeDataListConverter {
    private val type = object : TypeToken<List<RTTProbeData>>() {}.type

    @TypeConverter
    fun fromProbeDataList(probeDataList: List<RTTProbeData>): String = Gson().toJson(probeDataList, type)

    @TypeConverter
    fun toProbeDataList(json: String): List<RTTProbeData> = Gson().fromJson(json, type)
}
