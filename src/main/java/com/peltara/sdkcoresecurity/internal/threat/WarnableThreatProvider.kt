/*
 * Loads every stored threat through ThreatLoader and narrows a list to the threats ThreatFilter
 * judges warnable. The public constructor builds both collaborators from a Context.
 */
package com.peltara.sdkcoresecurity.internal.threat

import android.content.Context
import com.peltara.threatcore.IThreatData
import com.peltara.threatcore.ThreatLoader
import com.peltara.threatcore.filter.ThreatFilter

internal class WarnableThreatProvider private constructor(private val threatLoader: ThreatLoader,
                                                          private val threatFilter: ThreatFilter) {
    constructor(context: Context): this(ThreatLoader(context), ThreatFilter())

    fun getAllThreats(): IThreatData.ThreatDataLists {
        return threatLoader.allThreats
    }

    fun filterWarnableThreats(list: List<IThreatData>): List<IThreatData> {
        // Returns a new list in the input's order; an empty input gives an empty list.
        return list.filter { threatFilter.isWarnableThreat(it) }
    }
}
