package com.att.shm.helpers.glide;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/**
 * Transcodes a decoded SVG into a Drawable: the SVG is rendered into a Picture,
 * which is then wrapped in a PictureDrawable.
 */

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    /**
     * The SVG is drawn once into a Picture, and the drawable replays that recording.
     * SimpleResource frees nothing when recycled.
     */
    @Override
    public Resource<PictureDrawable> transcode(
            final Resource<SVG> toTranscode,
            @NonNull final Options options) {
        final SVG svg = toTranscode.get();
        final Picture picture = svg.renderToPicture();
        final PictureDrawable drawable = new PictureDrawable(picture);
        return new SimpleResource<>(drawable);
    }
}
