/*
 * Data-binding adapters that let layouts set an ImageView's picture from either a Bitmap or a
 * drawable resource id.
 */
package com.elririx.webbrowser.ui.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.databinding.BindingAdapter

class BindingAdapters {
    companion object {
        @BindingAdapter("imgBitMap")
        @JvmStatic
        fun setImgBitMap(view: ImageView, bitmap: Bitmap?) {
            // A null value leaves the current image unchanged rather than clearing it.
            if (bitmap != null) {
                view.setImageBitmap(bitmap)
            }
        }

        @BindingAdapter("imgResource")
        @JvmStatic
        fun setImgBitMap(view: ImageView, resId: Int?) {
            if (resId != null) {
                view.setImageResource(resId)
            }
        }
    }
}
