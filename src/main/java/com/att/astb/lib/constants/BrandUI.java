package com.att.astb.lib.constants;

/** The look of the login screens: the library's own, or the DIRECTV one. */
public enum BrandUI {
    DEFAULT, DTV
}
