/*
 * Reads and writes per-key traffic records through the DAO: update returns the DAO insert result,
 * loadCellTraffic reads once, and cellularTraffic streams changes for a key.
 */
package com.norlalia.hybridlink.repository

import com.norlalia.hybridlink.database.TrafficInfoDao
import com.norlalia.hybridlink.datacap.TrafficInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class TrafficRepository(private val trafficInfoDao: TrafficInfoDao) {

    fun update(trafficInfo: TrafficInfo): Long {
        return trafficInfoDao.insert(trafficInfo)
    }

    fun loadCellTraffic(trafficInfoKey: TrafficInfo.TrafficInfoKey): TrafficInfo {
        val traffic = trafficInfoDao.load(trafficInfoKey.value)
        // A missing record reads as zero counts for that key instead of null.
        return traffic ?: TrafficInfo(trafficInfoKey.value, 0, 0)
    }

    fun cellularTraffic(trafficInfoKey: TrafficInfo.TrafficInfoKey): Flow<TrafficInfo> =
        trafficInfoDao.trafficInfo(trafficInfoKey.value).filterNotNull()
}
