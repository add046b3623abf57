/*
 * The companion hands out the shared UrlDetectionEventRepository, built by the lambda as a
 * UrlDetectionEventStore through SingletonHolderWithoutArgs.
 */
package com.peltara.safebrowsingcore

import com.peltara.androidcommons.factory.SingletonHolderWithoutArgs
import com.peltara.safebrowsingcore.internal.UrlDetectionEventStore

class SafeBrowsingRepositoryHolder {
    companion object : SingletonHolderWithoutArgs<UrlDetectionEventRepository>({
        UrlDetectionEventStore()
    })
}
