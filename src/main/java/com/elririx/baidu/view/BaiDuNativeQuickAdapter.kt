/*
 * Shows a list of BaiDuCpuModel items, choosing one of several data-binding layouts per item from
 * its itemType. The multi-type delegate maps each item to an ItemType ordinal, and the same
 * ordinal selects the registered layout resource. createBaseViewHolder inflates that layout as a
 * ViewDataBinding, and convert binds the item to the BR.model variable. convert then registers the
 * row's root view with the item's cpuData and turns every status callback into a "baidu_cpu_event"
 * tracking event. LoadMoreModule adds load-more support to the adapter.
 */
package com.elririx.baidu.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elririx.baidu.data.model.BaiDuCpuModel
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.view.BR
import com.elririx.view.R

class BaiDuNativeQuickAdapter : BaseDelegateMultiAdapter<BaiDuCpuModel, BaiDuNativeQuickAdapter.Companion.ViewHolder>(),
    LoadMoreModule {
    /**
     * Ordinals of these entries are the view type ids, so reordering entries changes which layout
     * each id maps to.
     */
    enum class ItemType {
        ONE_PIC_LAYOUT,
        THREE_PIC_LAYOUT,
        AD_THREE_PIC_LAYOUT,
        AD_BIG_PIC_LAYOUT,

        VIDEO_LAYOUT,

        UN_KNOW
    }

    init {
        // The delegate must be set before the addItemType chain below, which reads it back through
        // a non-null assertion.
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<BaiDuCpuModel>() {
            override fun getItemType(data: List<BaiDuCpuModel>, position: Int): Int {
                // Items without a type fall back to the single-image layout
                val itemType = data[position].itemType
                // For example, VIDEO_LAYOUT returns ordinal 4, which selects the video thumbnail
                // layout registered below.
                return if (itemType != null) itemType.ordinal else ItemType.ONE_PIC_LAYOUT.ordinal
            }
        })
        // THREE_PIC_LAYOUT and AD_THREE_PIC_LAYOUT keep separate type ids but inflate the same
        // image-list layout.
        getMultiTypeDelegate()!!
            .addItemType(ItemType.ONE_PIC_LAYOUT.ordinal, R.layout.baidu_cpu_listitem_news_image)
            .addItemType(ItemType.THREE_PIC_LAYOUT.ordinal, R.layout.baidu_cpu_listitem_news_image_list)
            .addItemType(ItemType.AD_THREE_PIC_LAYOUT.ordinal, R.layout.baidu_cpu_listitem_news_image_list)
            .addItemType(ItemType.AD_BIG_PIC_LAYOUT.ordinal, R.layout.baidu_cpu_listitem_news_ad_large_image)
            .addItemType(ItemType.VIDEO_LAYOUT.ordinal, R.layout.baidu_cpu_listitem_news_video_thumb)
    }

    override fun convert(holder: ViewHolder, item: BaiDuCpuModel) {
        holder.dataBinding.setVariable(BR.model, item)

        // The root view is passed as the first argument and as the only element of the first list,
        // while the second list is empty.
        item.cpuData.registerViewForInteraction(
            holder.dataBinding.root, arrayListOf(holder.dataBinding.root),
            ArrayList(),
            object : IBasicCPUData.CpuNativeStatusCB {
                override fun onAdDownloadWindowShow() {
                    // Each callback sends the same event name and tells callbacks apart only by
                    // the "action" parameter.
                    EventTracking.EventBuilder("baidu_cpu_event")
                        .addParam("action", "onAdDownloadWindowShow")
                        .send(context, true)
                }

                override fun onPermissionShow() {
                    EventTracking.EventBuilder("baidu_cpu_event")
                        .addParam("action", "onPermissionShow")
                        .send(context, true)
                }

                override fun onPermissionClose() {
                    EventTracking.EventBuilder("baidu_cpu_event")
                        .addParam("action", "onPermissionClose")
                        .send(context, true)
                }

                override fun onPrivacyClick() {
                    EventTracking.EventBuilder("baidu_cpu_event")
                        .addParam("action", "onPrivacyClick")
                        .send(context, true)
                }

                override fun onPrivacyLpClose() {
                    EventTracking.EventBuilder("baidu_cpu_event")
                        .addParam("action", "onPrivacyLpClose")
                        .send(context, true)
                }

                // A null msg is sent as the text "null", because Kotlin's toString on a nullable
                // value returns that string.
                override fun onNotifyPerformance(msg: String?) {
                    EventTracking.EventBuilder("baidu_cpu_event")
                        .addParam("action", "onNotifyPerformance")
                        .addParam("msg", msg.toString())
                        .send(context, true)
                }

                override fun onAdStatusChanged(msg: String?, code: Int) {
                    EventTracking.EventBuilder("baidu_cpu_event")
                        .addParam("action", "onAdStatusChanged")
                        .addParam("msg", msg.toString())
                        .addParam("code", code.toString())
                        .send(context, true)
                }
            }
        )
    }

    /**
     * layoutResId is the resource registered for the item's type ordinal. Inflating with
     * attachToRoot false leaves attaching the row to the RecyclerView.
     */
    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            layoutResId, parent, false
        )
        return ViewHolder(binding)
    }

    companion object {
        /**
         * Only the secondary constructor sets dataBinding, so a holder built through the primary
         * constructor would throw in convert when dataBinding is read.
         */
        class ViewHolder(view: View) : BaseViewHolder(view) {
            lateinit var dataBinding: ViewDataBinding

            constructor(binding: ViewDataBinding) : this(binding.root) {
                dataBinding = binding
            }
        }
    }
}
