package com.att.shm.helpers

import android.graphics.Bitmap
import android.widget.ImageView
import com.squareup.picasso.Transformation

/**
 * Scales a card image to the width of the image view it is shown in, keeping its aspect ratio.
 * Before the view is laid out (width 0) the image is left as it is.
 */
class ImageTransformation(private val imageView: ImageView) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val targetWidth = imageView.width
        if (targetWidth <= 0 || source.width <= 0 || targetWidth == source.width) {
            return source
        }
        val targetHeight = (source.height.toDouble() * targetWidth / source.width).toInt().coerceAtLeast(1)
        val result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false)
        if (result != source) {
            source.recycle()
        }
        return result
    }

    override fun key(): String = "ImageTransformation" + imageView.width
}
