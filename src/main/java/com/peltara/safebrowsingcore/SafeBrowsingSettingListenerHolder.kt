/*
 * Exposes the setting notifier singleton only as a ListenerManager, so callers can register and
 * unregister but cannot push settings.
 */
package com.peltara.safebrowsingcore

import com.peltara.safebrowsingcore.internal.SafeBrowsingSettingNotifier

class SafeBrowsingSettingListenerHolder {
    companion object {
        fun getSettingListeners() =
            SafeBrowsingSettingNotifier.getInstance() as ListenerManager<UpdateListener<SafeBrowsingSetting>>
    }
}
