/*
 * Wraps an IOException as the cause of a general Exception.
 */
package com.peltara.os.scanner

import java.io.IOException

class ScanException(ex: IOException) : Exception(ex)
