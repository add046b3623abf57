/*
 * Has no members; ImageLoader only stores the instance it is given.
 */
package com.peltara.ios.macho.loader;

public final class LoadCommandRegistry {
}
