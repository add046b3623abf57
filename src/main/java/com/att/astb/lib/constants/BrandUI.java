package com.att.astb.lib.constants;

public class BrandUI {
    public static final String DTV = "DTV";


}
