package com.peltara.identityprotectionhostedcore.userinformation

import android.content.Context
import com.peltara.androidcommons.util.NetworkChecker
import com.peltara.androidcommons.util.ThreadUtils
import com.peltara.identityprotectionhostedcore.internal.userinformation.UserInformationManagerImpl
import com.peltara.restclient.LookoutRestClientFactory

/**
 * Singleton provider that creates and caches a single UserInformationManager instance.
 */
object UserInformationManagerProvider {
   
    /**
     * Volatile so a thread reading cachedManager outside the lock sees an instance fully
     * constructed by the thread that set it inside the lock.
     */
    @Volatile
    private var cachedManager: UserInformationManager? = null

    /**
     * Gets or creates a UserInformationManager instance.
     * The first created instance is cached and returned on every later call.
     *
     * @param context Context
     * @param userInformationConfig Current configuration
     * @param lookoutRestClientFactory REST client factory
     * @param networkChecker Network availability checker
     * @param threadUtils Thread utilities
     * @return UserInformationManager instance
     */
    fun getManager(
        context: Context,
        userInformationConfig: UserInformationConfig,
        lookoutRestClientFactory: LookoutRestClientFactory,
        networkChecker: NetworkChecker,
        threadUtils: ThreadUtils
    ): UserInformationManager {
        return cachedManager ?: synchronized(this) {
            // The second check under the lock stops two threads that both saw null from each
            // creating a manager. Later calls ignore their arguments, including a different
            // config.
            cachedManager ?: run {
                UserInformationManagerImpl(
                    context,
                    userInformationConfig,
                    lookoutRestClientFactory,
                    networkChecker,
                    threadUtils
                ).also { cachedManager = it }
            }
        }
    }
}
