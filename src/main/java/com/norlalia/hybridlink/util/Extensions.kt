/*
 * Extension helpers for searching arrays from the end, checking socket state, mapping interface
 * types to native socket types, reading streams fully and formatting numbers.
 */
package com.norlalia.hybridlink.util

import android.location.Location
import android.net.NetworkCapabilities
import android.net.TelephonyNetworkSpecifier
import com.norlalia.hybridlink.TrafficState
import com.norlalia.hybridlink.sockets.NativeSocket
import com.norlalia.hybridlink.sockets.NetworkInterfaceSocket
import com.norlalia.hybridlink.sockets.SocketState
import com.norlalia.jni.SocketType
import java.io.BufferedInputStream
import java.io.InputStream
import java.util.Locale

/**
 * Walks back from lastIndex so the last match wins: for [1, 2, 4] with an even test it returns 2,
 * and an empty array starts at -1 and yields null.
 */
fun <T> Array<T>.indexOfLastOrNull(predicate: (T) -> Boolean): Int? {
    var index = this.lastIndex
    while (index != -1 && !predicate(this[index])) {
        index -= 1
    }
    return index.takeIf { it != -1 }
}

/**
 * A null socket yields false, as null never equals UNAVAILABLE.
 */
fun NativeSocket?.isUnavailable(): Boolean =
    this?.state == SocketState.UNAVAILABLE

fun NativeSocket.isAvailableButNoTraffic(): Boolean =
    state == SocketState.AVAILABLE && trafficFlowingState != TrafficState.FLOWING

fun NetworkInterfaceSocket.Type.toNativeSocketType(): SocketType =
    when (this) {
        NetworkInterfaceSocket.Type.CELLULAR -> SocketType.CELL
        NetworkInterfaceSocket.Type.WIFI -> SocketType.WIFI
    }

fun NetworkCapabilities.getTelephonyNetworkSpecifierOrNull() =
    networkSpecifier as? TelephonyNetworkSpecifier

fun InputStream.toByteArray() =
    (this as? BufferedInputStream ?: BufferedInputStream(this)).use { bis ->
        bis.readBytes()
    }

/**
 * Locale.ROOT keeps a dot as the decimal separator, and a null location prints null,null.
 */
fun Location?.toLatLongString() =
    "%.5f,%.5f".format(Locale.ROOT, this?.latitude, this?.longitude)

/** Formats this value with a fixed number of decimal places, using the default locale. */
fun Double?.toDecimalPlacesString(decimalPlaces: Int): String =
    "%.${decimalPlaces}f".format(Locale.getDefault(), this)
