package com.peltara.newsroom.telemetry.reporter.libraries

import android.content.Context

/**
 * Shortens an absolute library path to the part starting at the first slash after the app's package name,
 * so that libraries can be identified independently of where the app is installed.
 */
class LibraryPathExtractor(private val context: Context) {
    fun toRelativePath(path: String): String {
        val packageName = context.packageName
        // If the package name is absent, the start index is -1 and the search begins at 0. For
        // "com.x" and "/data/app/com.x-1/lib/libfoo.so" this gives "/lib/libfoo.so".
        val firstSlashIndexAfterPackage = path.indexOf("/", path.indexOf(packageName))
        val lastSlashIndex = path.lastIndexOf("/")

        return when {
            firstSlashIndexAfterPackage > -1 -> path.substring(firstSlashIndexAfterPackage)
            lastSlashIndex > -1 -> path.substring(lastSlashIndex)
            else -> path
        }
    }
}
