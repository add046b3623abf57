package com.peltara.ios.macho;

/**
 * Offsets and sizes of the dyld rebase, bind, weak bind, lazy bind and export data that
 * LC_DYLD_INFO names. The fields start at zero until the command sets them.
 */
public final class DyldInfo {
    public long rebaseOffset;
    public long rebaseSize;
    public long bindOffset;
    public long bindSize;
    public long weakBindOffset;
    public long weakBindSize;
    public long lazyBindOffset;
    public long lazyBindSize;
    public long exportOffset;
    public long exportSize;
}
