/*
 * Builds the app's repositories from shared preferences, the database and a config read at
 * construction, then hands out a single instance of each. The config is loaded and logged eagerly
 * when the factory is created. Each repository is built lazily on its first provide call and
 * reused after that, so later calls return the same object. HybridLinkRepository and
 * GatewayRepository are given the same config instance.
 */
package com.norlalia.hybridlink

import android.content.Context
import com.norlalia.hybridlink.config.Config
import com.norlalia.hybridlink.database.AppDatabase
import com.norlalia.hybridlink.helpers.SharedPreferenceHelper
import com.norlalia.hybridlink.logging.HLog
import com.norlalia.hybridlink.repository.DataCapRepository
import com.norlalia.hybridlink.repository.GatewayRepository
import com.norlalia.hybridlink.repository.HybridLinkRepository
import com.norlalia.hybridlink.repository.TrafficRepository
import com.norlalia.hybridlink.usecase.GetTimeNowUseCase
import com.norlalia.hybridlink.util.moshi.MoshiHelper

class RepositoryFactory(
    sharedPreferenceHelper: SharedPreferenceHelper,
    database: AppDatabase,
    moshiHelper: MoshiHelper,
    context: Context
) {
    /**
     * This runs in the constructor, so any exception thrown by Config.fromContext propagates out
     * of the factory's creation, not out of a later provide call.
     */
    private val config: Config = Config.fromContext(context = context, moshi = moshiHelper).also {
        HLog.d("Config loaded $it")
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
     * repository instance.
     */
    private val repository: HybridLinkRepository by lazy {
        HybridLinkRepository(sharedPreferenceHelper, config, context)
    }

    private val dataCapRepository: DataCapRepository by lazy {
        DataCapRepository(sharedPreferenceHelper, GetTimeNowUseCase())
    }

    private val trafficRepo: TrafficRepository by lazy {
        TrafficRepository(database.trafficInfoDao())
    }

    private val gatewayRepository: GatewayRepository by lazy {
        GatewayRepository(sharedPreferenceHelper, database.gatewayDao(), config)
    }


    fun provideRepository(): HybridLinkRepository {
        return repository
    }

    fun provideGatewayRepository(): GatewayRepository {
        return gatewayRepository
    }

    fun provideDataCapRepository(): DataCapRepository {
        return dataCapRepository
    }

    fun provideTrafficRepository(): TrafficRepository {
        return trafficRepo
    }
}
