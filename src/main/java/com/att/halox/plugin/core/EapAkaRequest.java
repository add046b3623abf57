package com.att.halox.plugin.core;

import java.util.Map;

public class EapAkaRequest {

    // TODO loadUrl ['']

    // TODO applyHeader ['Map<String,String>']

    // TODO buildRequestData ['<null>', 'String']
}
