/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.peltara.sdkidprosecurity.internal.parsers;

public final class ParserHolder {
}
