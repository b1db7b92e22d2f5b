/*
 * Data-binding adapters that let layout attributes drive image views. They start or stop a frame
 * animation, set a bitmap or resource when the value is non-null, and load URLs through Glide with
 * placeholder and error drawables, optionally with rounded corners.
 */
package com.elririx.view.databindadatper

import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elririx.lib.foundation.utils.SystemUtils
import com.elririx.view.R
import kotlin.jvm.JvmStatic

class BindingAdapters {
  companion object {
    @BindingAdapter("playing")
    @JvmStatic
    fun playAnimation(view: AppCompatImageView, isPlaying: Boolean) {
      // Precondition: the view's drawable must already be an AnimationDrawable, because any other
      // drawable makes this cast throw.
      val animationDrawable = view.drawable as AnimationDrawable
      if (isPlaying) animationDrawable.start()
      else animationDrawable.stop()
    }

    @BindingAdapter("imgBitMap")
    @JvmStatic
    fun setImgBitMap(view: AppCompatImageView, bitmap: Bitmap?) {
      // A null bitmap leaves the current image unchanged instead of clearing it.
      bitmap?.apply {
        view.setImageBitmap(this)
      }
    }

    @BindingAdapter("imgResource")
    @JvmStatic
    fun setImgResource(view: AppCompatImageView, resId: Int?) {
      resId?.apply {
        view.setImageResource(this)
      }
    }

    @BindingAdapter("imageUrl")
    @JvmStatic
    fun bindImageView(view: AppCompatImageView, url: String?) {
      Glide.with(view.context)
          .load(url)
          .placeholder(R.drawable.ic_image_placeholder) // 图片加载出来前，显示的图片
          .error(R.drawable.ic_error_outline_black) // 图片加载失败后，显示的图片
          .into(view)
    }

    @BindingAdapter("imageUrlradius")
    @JvmStatic
    fun bindImageViewWithRadius(view: AppCompatImageView, url: String?) {
      Glide.with(view.context)
          .load(url)
          .placeholder(R.drawable.ic_image_placeholder_with_radius)
          .error(R.drawable.ic_error_outline_black)
          .apply(RequestOptions.bitmapTransform(RoundedCorners(SystemUtils.dp2px(8))))
          .into(view)
    }

  }
}
