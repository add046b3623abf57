/*
 * Callback that receives a boolean upgrade flag through onUpgrade.
 */
package com.peltara.safebrowsingcore

interface UpgradeListener {
    fun onUpgrade(upgrade: Boolean)
}
