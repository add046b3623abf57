/*
 * Turns an expanded card's lists into RestoreSettingData rows: one per entry, or a single type-2
 * row for a list with no entries. Each row's type depends on which headers are present.
 */
package com.att.shm.fragments.foryou

import com.att.newco.core.pojo.ForYouCardExpandedListStyleInfo
import org.apache.commons.lang.StringUtils

class RestoreSettingInfo(forYouCardExpandedListStyleInfo: ForYouCardExpandedListStyleInfo) {
    var dataList: ArrayList<RestoreSettingData> = ArrayList()
        private set

    init {
        dataList = ArrayList()
        // The caller checks that lists is non-null and not empty before building this.
        for (item in forYouCardExpandedListStyleInfo.lists) {
            if (item.items != null && item.items.size > 0) {
                // Only the first entry of a list carries the list header
                var headerAdded: Boolean
                headerAdded = false
                for (info in item.items) {
                    // List header "Profiles" with entry header "Kids" gives type 1, while list
                    // header "Profiles" with an empty entry header gives type 2. An empty list
                    // header gives type 0 for every entry, and that list header is repeated on
                    // each of those rows.
                    val type = if (StringUtils.isEmpty(item.header)) {
                        0
                    } else if (StringUtils.isNotEmpty(item.header) && StringUtils.isNotEmpty(info.header)) {
                        1
                    } else {
                        2
                    }
                    dataList.add(RestoreSettingData(type, if (!headerAdded) item.header else null, item.message, info.header, info.message))
                    if (StringUtils.isNotEmpty(item.header) && !headerAdded) {
                        headerAdded = true
                    }
                }
            } else {
                // A list whose items are null or empty still gives one row, carrying only the list
                // header and message.
                dataList.add(RestoreSettingData(2, item.header, item.message, null, null))
            }
        }
    }
}
