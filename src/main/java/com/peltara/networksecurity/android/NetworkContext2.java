/*
 * Bundles an Android Context with AndroidVersionUtils in two final fields assigned once by the
 * constructor, so every reader of an instance sees the same pair after construction.
 */
package com.peltara.networksecurity.android;

import android.content.Context;

import com.peltara.androidcommons.util.AndroidVersionUtils;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import net.jcip.annotations.ThreadSafe;

/** Holds the application context and version utilities used for network state values. */
@ThreadSafe
public final class NetworkContext2 {

  public static final Logger logger = LoggerFactory.getLogger(NetworkContext2.class);

  public final Context context;
  public final AndroidVersionUtils versionUtils;

  public NetworkContext2(Context context, AndroidVersionUtils versionUtils) {
    this.context = context;
    this.versionUtils = versionUtils;
  }
}
