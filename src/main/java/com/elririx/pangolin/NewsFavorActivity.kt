/*
 * Shows the saved favorite news items in a vertical list and opens a tapped item in the SDK's news
 * detail page. The adapter keeps no copy of its rows: it asks NewsCache.getFavorNews() on every
 * count, view-type and bind call, and picks one of seven row layouts from each FavorEntity's
 * cellType, isHasVideo and coverMode. A tap builds detail params with a listener that forwards
 * each overridden detail and video callback to event tracking. A favor toggle inside the detail
 * page saves or removes the item in NewsCache and redraws the whole list, so initViewModel must
 * have created the adapter before any such callback arrives.
 */
package com.elririx.pangolin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.view.R
import com.elririx.view.databinding.ActivityNewsLikeBinding
import com.elririx.view.main.KnewView
import com.elririx.view.objectbox.FavorEntity
import com.elririx.view.ui.activity.base.BaseToolbarActivity

class NewsFavorActivity : BaseToolbarActivity<ActivityNewsLikeBinding>() {

    /**
     * NEWS and VIDEO are compared against FavorEntity.cellType in getItemViewType; the ITEM_VIEW_*
     * values are the view types it returns and that onCreateViewHolder switches on.
     */
    internal companion object {
        private const val NEWS = 0
        private const val VIDEO = 49

        //itemType
        private const val ITEM_VIEW_NO_IMG = 0
        private const val ITEM_VIEW_BIG_IMG = 1
        private const val ITEM_VIEW_THREE_IMAGE = 2
        private const val ITEM_VIEW_SMALL_IMG = 3
        private const val ITEM_VIEW_NEWS_VIDEO = 4
        private const val ITEM_VIEW_SMALL_VIDEO = 5
        private const val ITEM_VIEW_DRAW_VIDEO = 6
    }

    /**
     * Set once in initViewModel; updateCache dereferences it with !!, so a favor callback before
     * initViewModel would throw.
     */
    private var mAdapter: MyAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_news_like
    }

    /**
     * Also sent as the page_name parameter of every tracking event built in upEvent.
     */
    override fun activityName(): String = "收藏列表"

    override fun initViewModel() {
        setupToolbar(dataBinding.toolbar)

        dataBinding.newsList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = MyAdapter(this)
        dataBinding.newsList.adapter = mAdapter
    }

    /**
     * Inner so that binding can reach the activity's loadImg, loadThreeImg and enterDetailPage,
     * which use the activity as the Glide context.
     */
    private inner class MyAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The view type -1, which getItemViewType returns for combinations it does not map, falls
         * to the else branch and gets the no-image layout. DRAW_VIDEO reuses the news video
         * layout, so it has the same views as NEWS_VIDEO.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                ITEM_VIEW_NO_IMG -> NoImgHolder(LayoutInflater.from(mContext).inflate(R.layout.item_news_no_image, parent, false))
                ITEM_VIEW_BIG_IMG -> BigImgHolder(LayoutInflater.from(mContext).inflate(R.layout.item_news_big_image, parent, false))
                ITEM_VIEW_THREE_IMAGE -> ThreeImgHolder(LayoutInflater.from(mContext).inflate(R.layout.item_news_three_image, parent, false))
                ITEM_VIEW_SMALL_IMG -> SmallImgHolder(LayoutInflater.from(mContext).inflate(R.layout.item_news_small_image, parent, false))
                ITEM_VIEW_NEWS_VIDEO -> NewsVideoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_news_video, parent, false))
                ITEM_VIEW_SMALL_VIDEO -> SmallVideoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_news_small_video, parent, false))
                ITEM_VIEW_DRAW_VIDEO -> DrawVideoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_news_video, parent, false))
                else -> NoImgHolder(LayoutInflater.from(mContext).inflate(R.layout.item_news_no_image, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Reads the row straight from the cache; if the cache returns null the method returns
            // before setting text or a click listener.
            val entity: FavorEntity = NewsCache.getFavorNews()?.get(position) ?: return

            // Dispatch is by holder class, which matches the row because onCreateViewHolder built
            // the holder from this position's view type.
            when (holder) {
                is NoImgHolder -> {
                    holder.title.text = entity.title
                    holder.source.text = entity.source
                }
                is BigImgHolder -> {
                    holder.title.text = entity.title
                    holder.source.text = entity.source
                    loadImg(entity, holder.image)
                }
                is SmallImgHolder -> {
                    holder.title.text = entity.title
                    holder.source.text = entity.source
                    loadImg(entity, holder.image)
                }
                is NewsVideoHolder -> {
                    holder.title.text = entity.title
                    holder.source.text = entity.source
                    loadImg(entity, holder.image)
                    // Minutes and seconds, each padded to two digits; for example, 125 seconds
                    // shows as "02:05".
                    holder.duration.text = second2MStr(entity.videoDuration)
                }
                is SmallVideoHolder -> {
                    holder.title.text = entity.title
                    holder.source.text = entity.source
                    loadImg(entity, holder.image)
                    holder.duration.text = second2MStr(entity.videoDuration)
                }
                is ThreeImgHolder -> {
                    holder.title.text = entity.title
                    holder.source.text = entity.source
                    loadThreeImg(entity, holder.image1, holder.image2, holder.image3)
                }
                is DrawVideoHolder -> {
                    holder.title.text = entity.title
                    holder.source.text = entity.source
                    loadImg(entity, holder.image)
                    holder.duration.text = second2MStr(entity.videoDuration)
                }
            }
            // Set on every bind so that a recycled row view opens the entity it now shows, not the
            // one it was first bound to.
            holder.itemView.setOnClickListener { enterDetailPage(entity) }
        }

        override fun getItemCount(): Int {
            // Zero rows when the cache has no list, so the RecyclerView never calls bind with a
            // null list.
            return NewsCache.getFavorNews()?.size ?: 0
        }

        /**
         * cellType VIDEO always gives DRAW_VIDEO whatever its coverMode. For NEWS, video items map
         * coverMode 1 to NEWS_VIDEO and 3 to SMALL_VIDEO; items without video map 0, 1, 2 and 3 to
         * NO_IMG, BIG_IMG, THREE_IMAGE and SMALL_IMG. For example, NEWS with video and coverMode 2
         * returns -1 and is shown with the no-image layout.
         */
        override fun getItemViewType(position: Int): Int {
            if (NewsCache.getFavorNews() == null) return -1
            val data: FavorEntity = NewsCache.getFavorNews()?.get(position) ?: return -1
            if (data.cellType == VIDEO) {
                return ITEM_VIEW_DRAW_VIDEO
            } else if (data.cellType == NEWS) {
                if (data.isHasVideo) {
                    if (data.coverMode == 1L) {
                        return ITEM_VIEW_NEWS_VIDEO
                    } else if (data.coverMode == 3L) {
                        return ITEM_VIEW_SMALL_VIDEO
                    }
                } else {
                    if (data.coverMode == 1L) {
                        return ITEM_VIEW_BIG_IMG
                    } else if (data.coverMode == 3L) {
                        return ITEM_VIEW_SMALL_IMG
                    } else if (data.coverMode == 0L) {
                        return ITEM_VIEW_NO_IMG
                    } else if (data.coverMode == 2L) {
                        return ITEM_VIEW_THREE_IMAGE
                    }
                }
                return -1
            }
            return -1
        }

        /**
         * Each holder looks up its views once at creation; the !! throws there if an inflated
         * layout lacks one of the ids. The three video holders read the same ids.
         */
        private inner class NoImgHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var title: TextView = itemView.findViewById(R.id.news_title)!!
            var source: TextView = itemView.findViewById(R.id.news_source)!!
        }

        private inner class BigImgHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var title: TextView = itemView.findViewById(R.id.news_title)!!
            var source: TextView = itemView.findViewById(R.id.news_source)!!
            var image: ImageView = itemView.findViewById(R.id.news_big_image)!!
        }

        private inner class SmallImgHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var title: TextView = itemView.findViewById(R.id.news_title)!!
            var source: TextView = itemView.findViewById(R.id.news_source)!!
            var image: ImageView = itemView.findViewById(R.id.news_small_image)!!
        }

        private inner class ThreeImgHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var title: TextView = itemView.findViewById(R.id.news_title)!!
            var source: TextView = itemView.findViewById(R.id.news_source)!!
            var image1: ImageView = itemView.findViewById(R.id.news_three_image1)!!
            var image2: ImageView = itemView.findViewById(R.id.news_three_image2)!!
            var image3: ImageView = itemView.findViewById(R.id.news_three_image3)!!
        }

        private inner class NewsVideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var title: TextView = itemView.findViewById(R.id.news_title)!!
            var source: TextView = itemView.findViewById(R.id.news_source)!!
            var image: ImageView = itemView.findViewById(R.id.news_video_image)!!
            var duration: TextView = itemView.findViewById(R.id.news_tv_video_duration)!!
        }

        private inner class SmallVideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var title: TextView = itemView.findViewById(R.id.news_title)!!
            var source: TextView = itemView.findViewById(R.id.news_source)!!
            var image: ImageView = itemView.findViewById(R.id.news_video_image)!!
            var duration: TextView = itemView.findViewById(R.id.news_tv_video_duration)!!
        }

        private inner class DrawVideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var title: TextView = itemView.findViewById(R.id.news_title)!!
            var source: TextView = itemView.findViewById(R.id.news_source)!!
            var image: ImageView = itemView.findViewById(R.id.news_video_image)!!
            var duration: TextView = itemView.findViewById(R.id.news_tv_video_duration)!!
        }

        /**
         * Pads minutes and seconds to two digits each, but minutes have no upper limit: 3725
         * seconds gives 62 and 5, shown as "62:05"; 6000 seconds gives "100:00".
         */
        fun second2MStr(seconds: Long): String {
            val ls = second2MS(seconds)
            val builder = StringBuilder()
            if (ls[0] > 9) {
                builder.append(ls[0]).append(":")
            } else {
                builder.append(0).append(ls[0]).append(":")
            }
            if (ls[1] > 9) {
                builder.append(ls[1])
            } else {
                builder.append(0).append(ls[1])
            }
            return builder.toString()
        }

        /**
         * Integer division and remainder by 60 give the pair [minutes, seconds]; for example, 125
         * gives [2, 5].
         */
        fun second2MS(seconds: Long): LongArray {
            val ls = LongArray(2)
            ls[0] = seconds / 60
            ls[1] = seconds % 60
            return ls
        }
    }

    /**
     * Passes the params, group id and extra data unchanged to the SDK's detail page.
     */
    private fun enterNewsDetail(params: DPWidgetNewsParams?, groupId: Long, data: String?) {
        DPSdk.factory().enterNewsDetail(params, groupId, data);
    }

    /**
     * A null entity opens nothing.
     */
    private fun enterDetailPage(data: FavorEntity?) {
        if (data == null) return
        // The listener attached here only lives for the detail page opened below; it forwards each
        // overridden callback to upEvent under its own method name.
        val paramsBuilder = DPWidgetNewsParams.obtain()
            .listener(object : IDPNewsListener {
                override fun onDPVideoPlay(map: Map<String, Any>?) {
                    upEvent("onDPVideoPlay", map)
                }

                override fun onDPVideoPause(map: Map<String, Any>?) {
                    upEvent("onDPVideoPause", map)
                }

                override fun onDPVideoContinue(map: Map<String, Any>?) {
                    upEvent("onDPVideoContinue", map)
                }

                override fun onDPVideoOver(map: Map<String, Any>?) {
                    upEvent("onDPVideoOver", map)
                }

                override fun onDPNewsDetailEnter(map: Map<String, Any>?) {
                    upEvent("onDPNewsDetailEnter", map)
                }

                override fun onDPNewsDetailExit(map: Map<String, Any>?) {
                    upEvent("onDPNewsDetailExit", map)
                }

                // A like is only tracked; it does not change the favorites cache.
                override fun onDPNewsLike(map: Map<String, Any>?, data: IDPNativeData?) {
                    upEvent("onDPNewsLike", map)
                }

                // Tracked first, then the local favorites cache is synced unless the SDK passed no
                // item data.
                override fun onDPNewsFavor(map: Map<String, Any>?, data: IDPNativeData?) {
                    upEvent("onDPNewsFavor", map)
                    if (data == null) return
                    updateCache(data)
                }
            })
        // The group id and extra data stored with the favorite are what identify the article to
        // the SDK.
        enterNewsDetail(paramsBuilder, data.groupId, data.dataExtra)
    }

    /**
     * Every event shares the name "pangolin_event" and tells callbacks apart by the action
     * parameter. SDK map keys and values are turned to strings with toString(), and the optional
     * string map's entries are added after them.
     */
    private fun upEvent(name: String, map: Map<String, Any>? = null, hashMap: HashMap<String, String>? = null) {
        val builder = EventTracking.EventBuilder("pangolin_event")
        builder.addParam("page_name", activityName())
        builder.addParam("action", name)
        map?.forEach {
            builder.addParam(it.key.toString(), it.value.toString())
        }
        hashMap?.forEach {
            builder.addParam(it.key, it.value)
        }
        builder.send(KnewView.application, true)
    }

    /**
     * The item's current isFavor state decides the direction: true saves it to the cache and false
     * removes it, so unfavoriting inside the detail page drops it from this list.
     */
    private fun updateCache(data: IDPNativeData) {
        if (data.isFavor) {
            NewsCache.saveFavorNews(data)
        } else {
            NewsCache.removeFavorNews(data)
        }
        // A full redraw is used because the adapter reads rows straight from the cache and has no
        // way to know which position changed.
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * Only img1 is used as the single cover; when it is empty the view is cleared and any
     * pending load on it is cancelled.
     */
    private fun loadImg(data: FavorEntity, view: ImageView) {
        if (!data.img1.isNullOrEmpty()) {
            // Glide.with(this) ties the request to the activity's lifecycle, so loads stop when
            // the activity is destroyed.
            Glide.with(this).load(data.img1).into(view)
        } else {
            // Needed because row views are recycled: without clearing, a row with no cover would
            // keep the previous item's image or get it from a load still in progress.
            Glide.with(this).clear(view)
        }
    }

    /**
     * Each of the three slots loads only when its own URL is non-empty; the others are cleared
     * and any pending load on them is cancelled.
     */
    private fun loadThreeImg(data: FavorEntity, view1: ImageView, view2: ImageView, view3: ImageView) {
        // Each slot is handled on its own, so an item with only img1 and img3 fills the first and
        // third views and clears the middle one, which may hold an image from a recycled row.
        if (!data.img1.isNullOrEmpty()) {
            Glide.with(this).load(data.img1).into(view1)
        } else {
            Glide.with(this).clear(view1)
        }
        if (!data.img2.isNullOrEmpty()) {
            Glide.with(this).load(data.img2).into(view2)
        } else {
            Glide.with(this).clear(view2)
        }
        if (!data.img3.isNullOrEmpty()) {
            Glide.with(this).load(data.img3).into(view3)
        } else {
            Glide.with(this).clear(view3)
        }
    }
}
