/*
 * Declares the same three support addresses as top-level values. Being private, they are visible
 * only inside this file. JvmName fixes the name of the Java class that holds them.
 */
@file:JvmName("CVOIPDomainConfigKt")

package com.att.newco.core.pojo

private val CALL_FEATURES_SUPPORT_URL = "https://support.example/article/voice/KM1000459/"

private val STATUS_LIGHTS_SUPPORT_URL_210 = "https://support.example/article/internet/KM1469600/"

private val STATUS_LIGHTS_SUPPORT_URL_320 = "https://support.example/article/internet/KM1394673/"
