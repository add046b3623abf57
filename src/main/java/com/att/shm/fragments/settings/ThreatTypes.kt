/*
 * Five threat categories, each paired with its lowercase string value.
 */
package com.att.shm.fragments.settings

enum class ThreatTypes(val value:String) {
    SPAM("spam"),
    MALWARE("malware"),
    PHISHING("phishing"),
    ATTACK("attack"),
    FRAUD("fraud"),
}
