/*
 * Declares a top-level string constant that Java code reaches through the class
 * DataUsageAdapterKt.
 */
@file:JvmName("DataUsageAdapterKt")

package com.att.shm.adapters

const val PORT = "port"
