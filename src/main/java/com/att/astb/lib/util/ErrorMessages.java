package com.att.astb.lib.util;

public class ErrorMessages {

    // TODO getErrorMessage ['String']

    // TODO getErrorStyle ['BaseActivity,String']
}
