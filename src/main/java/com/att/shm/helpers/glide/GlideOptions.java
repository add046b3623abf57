package com.att.shm.helpers.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type of the app's Glide API ({@link GlideRequests} keeps its defaults in
 * it).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
