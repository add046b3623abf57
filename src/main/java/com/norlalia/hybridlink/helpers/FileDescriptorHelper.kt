/*
 * Wraps a raw socket descriptor via adoptFd; -1 yields null.
 */
package com.norlalia.hybridlink.helpers

import android.os.ParcelFileDescriptor

object FileDescriptorHelper {
    fun fileDescriptorOrNull(socketFd: Int): ParcelFileDescriptor? {
        return if (socketFd != -1) ParcelFileDescriptor.adoptFd(socketFd) else null
    }
}
