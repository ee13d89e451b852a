package com.melrirex.base.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions type of GlideRequests (Glide's annotation processor generates it with one
 * static factory per option; GlideRequests only needs the type).
 */
public final class GlideOptions extends RequestOptions {
}
