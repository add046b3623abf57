package com.att.halox.common.beans;

public enum ProjectId {
    MK_HALOC, MK_HALOFN, CCID, MK_HALOE


}
