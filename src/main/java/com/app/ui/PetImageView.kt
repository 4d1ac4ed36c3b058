/*
 * The three setters only store settings. They take effect at the next loadImage call, which builds
 * one Glide request from them and binds it to this view.
 */
package com.app.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation

// The pet pages' picture: loads a URL through Glide at the given size, with its placeholder, error picture and transformation.
class PetImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    /**
     * Stays 0 until setDefaultImageResource is called, and whatever value it holds is what
     * loadImage passes on.
     */
    private var defaultRes = 0
    private var errorRes = 0
    private var transformation: Transformation<Bitmap>? = null

    fun setDefaultImageResource(res: Int) {
        defaultRes = res
    }

    fun setErrorImageResource(res: Int) {
        errorRes = res
    }

    fun setTransformation(t: Transformation<Bitmap>) {
        transformation = t
    }

    fun loadImage(url: String, sizePx: Int) {
        var request = Glide.with(this).load(url).override(sizePx).placeholder(defaultRes).error(errorRes)
        // Without a transformation, the request keeps Glide's defaults for this view.
        transformation?.let { request = request.transform(it) }
        request.into(this)
    }
}
