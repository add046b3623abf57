/*
 * Decides whether two nullable alert states count as equal.
 */
package com.norlalia.hybridlink

internal object ServiceAlertStateComparator :
    (ServiceAlertState?, ServiceAlertState?) -> Boolean {

    override fun invoke(old: ServiceAlertState?, new: ServiceAlertState?): Boolean {
        // Delegates wholly to areEqual, so null handling follows its rules.
        return ServiceAlertState.areEqual(old, new)
    }
}
