/*
 * Callback pair: onData receives parsed HtmlMetaData, onError the failure.
 */
package com.att.shm.interfaces

import com.att.newco.core.pojo.HtmlMetaData

interface IMetaDataResponseListener {
    fun onData(metaData: HtmlMetaData)
    fun onError(e: Exception)
}
