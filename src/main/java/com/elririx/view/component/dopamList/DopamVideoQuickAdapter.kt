/*
 * Shows a mixed list of DopamItemModel rows in a RecyclerView, using one data-binding layout per
 * item type, with load-more support. The init block maps each DopamItemType ordinal to a layout.
 * createBaseViewHolder inflates that layout into a binding kept on the ViewHolder, and convert
 * fills it by setting the model variable. Tapping a remove control drops ad rows at once; other
 * rows first show a dislike popup whose callback does the removal.
 */
package com.elririx.view.component.dopamList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elririx.view.BR
import com.elririx.view.R
import com.elririx.view.ui.pop.DisLikePopWindow

class DopamVideoQuickAdapter :
    BaseDelegateMultiAdapter<DopamItemModel, DopamVideoQuickAdapter.Companion.ViewHolder>(), LoadMoreModule {
    /**
     * Ordinals of these constants are the view-type keys, so reordering constants changes which
     * int maps to which layout. The delegate and the registrations both use ordinal, so they stay
     * in step.
     */
    enum class DopamItemType {
        TEXT,
        IMAGE_ONE,
        IMAGE_THREE,
        VIDEO,
        AD_IMAGE_LARGE_IMAGE,
        AD_IMAGE_IMAGE_ONE,
        AD_IMAGE_IMAGE_THREE,
        AD_CONTAINER_VIEW
    }

    companion object {
        class ViewHolder : BaseViewHolder {
            lateinit var dataBinding: ViewDataBinding

            constructor(view: View) : super(view)

            /**
             * convert reads dataBinding, so holders must come from this constructor, as
             * createBaseViewHolder does; the View-only constructor leaves it unset.
             */
            constructor(binding: ViewDataBinding) : this(binding.root) {
                dataBinding = binding
            }
        }
    }

    init {
        // delegate
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<DopamItemModel>() {
            // For example, a VIDEO item yields ordinal 3, which the registrations below map to
            // dopam_item_video.
            override fun getItemType(data: List<DopamItemModel>, position: Int): Int =
                data[position].type.ordinal
        })
        getMultiTypeDelegate()!!.addItemType(
            DopamItemType.TEXT.ordinal,
            R.layout.dopam_item_text
        ).addItemType(
            DopamItemType.IMAGE_ONE.ordinal,
            R.layout.dopam_item_image_one
        ).addItemType(
            DopamItemType.IMAGE_THREE.ordinal,
            R.layout.dopam_item_image_three
        ).addItemType(
            DopamItemType.VIDEO.ordinal,
            R.layout.dopam_item_video
        ).addItemType(
            DopamItemType.AD_IMAGE_LARGE_IMAGE.ordinal,
            R.layout.dopam_item_ad_large_image
        ).addItemType(
            DopamItemType.AD_IMAGE_IMAGE_ONE.ordinal,
            R.layout.dopam_item_ad_image_one
        ).addItemType(
            DopamItemType.AD_IMAGE_IMAGE_THREE.ordinal,
            R.layout.dopam_item_ad_image_three
        ).addItemType(
            DopamItemType.AD_CONTAINER_VIEW.ordinal,
            R.layout.dopam_item_ad_container
        )

        // 更多展开
        addChildClickViewIds(R.id.fl_remove_item)
        // Both the frame and the button are registered, so a tap on either reaches the listener
        // below.
        addChildClickViewIds(R.id.ib_remove_item)
        setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ib_remove_item || view.id == R.id.fl_remove_item) {
                // The position is the one captured at click time; the popup's callback looks the
                // item up again when it runs.
                val itemModel = adapter.data[position] as DopamItemModel
                when (itemModel.type) {
                    DopamItemType.AD_IMAGE_LARGE_IMAGE,
                    DopamItemType.AD_IMAGE_IMAGE_ONE,
                    DopamItemType.AD_IMAGE_IMAGE_THREE,
                    DopamItemType.AD_CONTAINER_VIEW -> {
                        // Ad rows skip the popup and are removed at the clicked position.
                        removeAt(position)
                    }

                    else -> {
                        DisLikePopWindow.popView(context, itemModel, view) {
                            // The lookup uses identity (===), so an equal but distinct model is
                            // not matched. If the row is already gone, the index is -1 and nothing
                            // is removed.
                            val current = data.indexOfFirst { it === itemModel }
                            if (current >= 0) {
                                removeAt(current)
                            }
                        }
                    }
                }

            }
        }
    }

    override fun convert(holder: ViewHolder, item: DopamItemModel) {
        // setting data
        when (item.type) {
            DopamItemType.AD_IMAGE_LARGE_IMAGE,
            DopamItemType.AD_IMAGE_IMAGE_ONE,
            DopamItemType.AD_IMAGE_IMAGE_THREE,
            DopamItemType.AD_CONTAINER_VIEW -> {
                // The impression is reported every time an ad row is bound, including rebinds of a
                // recycled holder.
                item.advertising?.onImpression(holder.itemView)
            }

            else -> {}
        }
        holder.dataBinding.setVariable(BR.model, item)
        // Applies the binding now instead of on the next frame, so a recycled view shows the new
        // model before layout.
        holder.dataBinding.executePendingBindings()
    }

    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            layoutResId,
            parent,
            false
        )
        return ViewHolder(binding)
    }

}
