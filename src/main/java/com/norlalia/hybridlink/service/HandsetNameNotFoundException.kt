/*
 * Unchecked exception whose fixed message says to set handsetName through updateHandsetName().
 */
package com.norlalia.hybridlink.service

class HandsetNameNotFoundException : RuntimeException("'handsetName' not set. Set a 'handsetName' by calling 'hybridlink.updateHandsetName()'")
