/*
 * Process-wide BreachDatabase holder, null until set; @Volatile makes assignments visible across
 * threads.
 */
package com.peltara.identityprotectionhostedcore.internal.breach.db

internal object BreachDatabaseSingletonWrapper {
    @Volatile
    var breachDatabase: BreachDatabase? = null
}
