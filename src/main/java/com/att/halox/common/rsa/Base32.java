package com.att.halox.common.rsa;

public class Base32 {
}
