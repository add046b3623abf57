/*
 * Shared UserInformationManagerImpl holder, null until set; @Volatile makes assignments visible to
 * every thread.
 */
package com.peltara.identityprotectionhostedcore.userinformation

import com.peltara.identityprotectionhostedcore.internal.userinformation.UserInformationManagerImpl

internal object UserInformationManagerSingletonWrapper {
    @Volatile
    var manager: UserInformationManagerImpl? = null
}
