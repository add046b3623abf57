/*
 * Declares an empty generic abstract base class with no members.
 */
package com.peltara.utils.function;

public abstract class AbstractFunction<T> {}
