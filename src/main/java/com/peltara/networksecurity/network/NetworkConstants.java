/*
 * Declares an empty final class with no constants, fields or methods.
 */
package com.peltara.networksecurity.network;

public final class NetworkConstants {
}
