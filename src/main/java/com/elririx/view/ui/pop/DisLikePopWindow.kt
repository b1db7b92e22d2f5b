/*
 * Shows a negative-feedback popup for one feed item and reports the user's choice through tracking
 * events. The companion's popView checks the remote dislike settings, builds the window, runs
 * initView and then shows it next to an anchor view. initView builds the view model, hides options
 * that are disabled or have no entries, fills the labels, shows the main panel and wires the
 * clicks. The report and shield options swap in a group panel of sub-reasons. onPopupLayout saves
 * which side of the anchor the popup landed on in gravityGlobal, and popViewChild reuses that side
 * when it lays out the group panel.
 */
package com.elririx.view.ui.pop

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.view.R
import com.elririx.view.component.dopamList.DopamItemModel
import com.elririx.view.configkcs.DisLikeSettingsProvider
import com.elririx.view.databinding.PopNegativeFeedbackBinding
import com.elririx.view.databinding.PopNegativeFeedbackGroupItemBinding
import com.elririx.view.main.KnewView
import com.elririx.view.utils.ToastUtils
import com.orhanobut.logger.Logger
import razerdp.basepopup.BasePopupWindow
import kotlin.math.abs

/**
 * Popup for one item; onRemoveItem is called through toast() whenever the user picks a final
 * option.
 */
class DisLikePopWindow(context: Context?, val dopamItemModel: DopamItemModel, val onRemoveItem:(()->Unit)?) : BasePopupWindow(context) {
    private lateinit var popNegativeFeedbackBinding: PopNegativeFeedbackBinding
    /**
     * Side of the anchor the popup sits on; it starts at BOTTOM until onPopupLayout has run once.
     */
    private var gravityGlobal = Gravity.BOTTOM
    /**
     * Once set to false, nothing shown here sets it back to true, so the arrows stay hidden for
     * the rest of this window's life.
     */
    private var showArrow = true
    /**
     * Set in initView and used by popViewChild, so initView must run before any option is clicked.
     */
    private lateinit var rootView: View

    init {
        // Runs at construction, so the lateinit binding exists before initView touches it.
        setContentView(onCreateContentView())
    }

    /**
     * Function codes compared against each settings item's func field.
     */
    companion object {//负反馈
        const val DISS_LIKE_ENABLE_TYPE = 1
        const val DISS_REPORT_ENABLE_TYPE = 2

        const val DISS_BLACK_ENABLE_TYPE = 3
        const val DISS_SHIELD_ENABLE_TYPE = 4


        /**
         * Shows nothing when the settings model is null or has no items; a null context throws at
         * the color lookup.
         */
        fun popView(
            context: Context?,
            dopamItemModel: DopamItemModel,
            rootView: View,
            onRemoveItem: (() -> Unit)?
        ) {
            if (DisLikeSettingsProvider.model==null){
                return
            }
            if (DisLikeSettingsProvider.model?.items?.isEmpty() == true){
                return
            }
            val disLikePopWindow = DisLikePopWindow(context, dopamItemModel, onRemoveItem)
            // initView must run before showPopupWindow so hidden rows and text are in place before
            // the first layout.
            disLikePopWindow.initView(rootView)
            disLikePopWindow
                .setBackgroundColor(ContextCompat.getColor(context!!, R.color.dis_like_pop_background))
                .setPopupFadeEnable(false)
                .setAutoMirrorEnable(true)
                .syncMaskAnimationDuration(true)
            disLikePopWindow.showPopupWindow(rootView)
        }
    }


    fun onCreateContentView(): View {
        // Inflated without a parent; the popup library supplies the container through
        // setContentView.
        popNegativeFeedbackBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_negative_feedback, null, false)
        return popNegativeFeedbackBinding.root
    }

    private lateinit var negativeFeedbackViewModel: NegativeFeedbackViewModel

    fun initView(rootView: View) {
        this.rootView = rootView
        // The view model must exist before showItem and initStr, which read its lists and strings.
        negativeFeedbackViewModel = NegativeFeedbackViewModel(dopamItemModel)
        showItem()
        initStr()
        showMain()
        click()
    }

    /**
     * Returns true if any settings item has this func. It returns false when the model or items
     * are null. Example: items with func 1 and 3 enable dislike and blacklist only.
     */
    private fun findNegativeFeedbackType(type: Int): Boolean {
        DisLikeSettingsProvider.model?.items?.forEach {
            if (it.func==type){
                return true
            }
        }
        return false
    }



    /**
     * Re-scans the settings on every read; nothing is cached.
     */
    private val dissLikeEnable: Boolean
        get() {//负反馈，不喜欢
            return findNegativeFeedbackType(DISS_LIKE_ENABLE_TYPE)
        }

    private val dissReportEnable: Boolean
        get() {//负反馈，举报
            return findNegativeFeedbackType(DISS_REPORT_ENABLE_TYPE)
        }


    private val dissBlackEnable: Boolean
        get() {//负反馈，黑名单
            return findNegativeFeedbackType(DISS_BLACK_ENABLE_TYPE)
        }

    private val dissShieldEnable: Boolean
        get() {//负反馈，屏蔽
            return findNegativeFeedbackType(DISS_SHIELD_ENABLE_TYPE)

        }

    private fun initStr() {
        popNegativeFeedbackBinding.includeNegativeFeedbackMain.tvDissReport.text = negativeFeedbackViewModel.dissReportListStr
        // The label is the blacklist prefix string followed by the item's source.
        popNegativeFeedbackBinding.includeNegativeFeedbackMain.tvDissBlack.text = context.getString(R.string.black_author) + negativeFeedbackViewModel.author
        popNegativeFeedbackBinding.includeNegativeFeedbackMain.tvDissShield.text = negativeFeedbackViewModel.tagsStr
    }

    private fun showMain() {
        popNegativeFeedbackBinding.includeNegativeFeedbackGroup.root.visibility = View.GONE
        popNegativeFeedbackBinding.includeNegativeFeedbackMain.root.visibility = View.VISIBLE
    }

    /**
     * Dislike and blacklist finish at once, with a dismiss and a toast. Report and shield open the
     * group panel instead, and the event sent here only records that the panel was opened.
     */
    private fun click() {
        popNegativeFeedbackBinding.includeNegativeFeedbackMain.linDissLike.setOnClickListener {
            dismiss()
            toast()
            EventTracking.EventBuilder("negative_feed_back")
                .addParam("diss_like", 1)
                .addParam("news_id", dopamItemModel.newsId)
                .addParam("item_source", dopamItemModel.source)
                .send(context, true)
        }
        popNegativeFeedbackBinding.includeNegativeFeedbackMain.linDissReport.setOnClickListener {
            popViewChild(context.getString(R.string.diss_report), negativeFeedbackViewModel.dissReportList,"diss_report")
            //举报
            EventTracking.EventBuilder("negative_feed_back")
                .addParam("diss_report", 1)
                .addParam("news_id", dopamItemModel.newsId)
                .addParam("item_source", dopamItemModel.source)
                .send(context, true)
        }
        popNegativeFeedbackBinding.includeNegativeFeedbackMain.linDissBlack.setOnClickListener {
            dismiss()
            toast()
            //黑名单
            EventTracking.EventBuilder("negative_feed_back")
                .addParam("diss_black", 1)
                .addParam("diss_black_name", negativeFeedbackViewModel.author.toString())
                .addParam("news_id", dopamItemModel.newsId)
                .addParam("item_source", dopamItemModel.source)
                .send(context, true)
        }
        popNegativeFeedbackBinding.includeNegativeFeedbackMain.linDissShield.setOnClickListener {
            popViewChild(context.getString(R.string.diss_shield), negativeFeedbackViewModel.tags,"diss_shield")
            //屏蔽
            EventTracking.EventBuilder("negative_feed_back")
                .addParam("diss_shield", 1)
                .addParam("news_id", dopamItemModel.newsId)
                .addParam("item_source", dopamItemModel.source)
                .send(context, true)
        }
        // Back control returns to the main panel; the group list is left in place and cleared on
        // the next open.
        popNegativeFeedbackBinding.includeNegativeFeedbackGroup.viNegativeFeedBack.setOnClickListener {
            showMain()
        }
    }

    /**
     * A row is hidden if its func is missing from the settings. Report and shield are also hidden
     * when they have nothing to list. Separators are trimmed after all rows are decided.
     */
    private fun showItem() {
        if (!dissLikeEnable) {//负反馈，不喜欢
            popNegativeFeedbackBinding.includeNegativeFeedbackMain.linDissLike.visibility = View.GONE
        }
        if (!dissReportEnable) {//负反馈，举报
            popNegativeFeedbackBinding.includeNegativeFeedbackMain.linDissReport.visibility = View.GONE
        }
        if (!dissBlackEnable) {//负反馈，黑名单
            popNegativeFeedbackBinding.includeNegativeFeedbackMain.linDissBlack.visibility = View.GONE
        }
        if (!dissShieldEnable) {//负反馈，屏蔽
            popNegativeFeedbackBinding.includeNegativeFeedbackMain.linDissShield.visibility = View.GONE
        }
        if (negativeFeedbackViewModel.dissReportList.isEmpty()){
            popNegativeFeedbackBinding.includeNegativeFeedbackMain.linDissReport.visibility = View.GONE
        }
        if (negativeFeedbackViewModel.tags.isEmpty()){
            popNegativeFeedbackBinding.includeNegativeFeedbackMain.linDissShield.visibility = View.GONE
        }
        hiddenFirstAndLastLine()
    }

    /**
     * Hides the first and the last visible child of the main panel when it is not a LinearLayout,
     * so the panel does not begin or end with a separator. Only one child at each end is checked.
     * Failures, such as a root that is not a LinearLayout, are logged and the layout is left as
     * is.
     */
    private fun hiddenFirstAndLastLine(){
        try {
            val l: LinearLayout =  popNegativeFeedbackBinding.includeNegativeFeedbackMain.root as LinearLayout
            val length : Int = l.childCount
            if (length > 0) {
                for (i in 0 until length) {
                    if (l.getChildAt(i).visibility == View.VISIBLE) {
                        if (l.getChildAt(i) is LinearLayout) {
                            break
                        }
                        l.getChildAt(i)?.visibility =View.GONE
                        break
                    }
                }
            }
            for (i in l.childCount -1 downTo 0) {
                if (l.getChildAt(i).visibility == View.VISIBLE) {
                    if (l.getChildAt(i) is LinearLayout) {
                        break
                    }
                    l.getChildAt(i)?.visibility =View.GONE
                    break
                }
            }
        } catch (e: Exception) {
            Logger.e(e,"隐藏布局的线失败")
        }
    }

    /**
     * Pins the popup to the side found in the last layout and turns off auto-mirror so it does not
     * flip. It then re-lays it out against rootView before swapping panels, so the taller group
     * panel grows from the same side.
     */
    private fun popViewChild(title: String, strs: ArrayList<String>,eventName:String) {
        setPopupGravity(gravityGlobal)
        setAutoMirrorEnable(false)
        update(rootView)
        showGroup(title)
        addView(strs,eventName)
    }

    private fun showGroup(title: String) {
        popNegativeFeedbackBinding.includeNegativeFeedbackGroup.root.visibility = View.VISIBLE
        popNegativeFeedbackBinding.includeNegativeFeedbackMain.root.visibility = View.GONE
        popNegativeFeedbackBinding.includeNegativeFeedbackGroup.tvNegativeFeedTitle.text=title
    }

    private fun addView(strs: ArrayList<String>,eventName:String) {
        // Cleared first so opening a panel again does not add the entries twice.
        popNegativeFeedbackBinding.includeNegativeFeedbackGroup.linNegativeFeedGroup.removeAllViews()
        for (str in strs) {
            val negativeFeedbackGroupItemBinding = DataBindingUtil.inflate<PopNegativeFeedbackGroupItemBinding>(
                LayoutInflater.from(context),
                R.layout.pop_negative_feedback_group_item,
                null,
                false
            )
            negativeFeedbackGroupItemBinding.tvNegativeFeedItemTitle.text = str
            val root = negativeFeedbackGroupItemBinding.root
            root.setOnClickListener {
                dismiss()
                toast()
                // The key is built from eventName, so a report choice is sent as
                // "diss_report_item" with the chosen text as its value.
                EventTracking.EventBuilder("negative_feed_back")
                    .addParam("${eventName}_item", str)
                    .addParam("news_id", dopamItemModel.newsId)
                    .addParam("item_source", dopamItemModel.source)
                    .send(context, true)
            }
            popNegativeFeedbackBinding.includeNegativeFeedbackGroup.linNegativeFeedGroup.addView(root)
        }
    }


    /**
     * Shared by every final choice: it shows the toast and then calls onRemoveItem, if one was
     * given.
     */
    public fun toast() {
        ToastUtils.toast(context.getString(R.string.will_reduce_the_recommendation_of_similar_content))
        onRemoveItem?.invoke()
    }

    override fun onPopupLayout(popupRect: Rect, anchorRect: Rect) {
        super.onPopupLayout(popupRect, anchorRect)
        // computeGravity gives the side the library picked for this layout; only its vertical part
        // is used.
        val verticalGravity = computeGravity(popupRect, anchorRect) and Gravity.VERTICAL_GRAVITY_MASK
        when (verticalGravity) {
            Gravity.TOP -> {
                gravityGlobal = Gravity.TOP
                // A gap above 10 px between popup and anchor means the arrow cannot touch the
                // anchor, so both arrows are hidden for good. Example: popup bottom 500 and anchor
                // top 503 give a gap of 3, so the bottom arrow is shown.
                if (abs(popupRect.bottom - anchorRect.top) > 10) {
                    popNegativeFeedbackBinding.imgArrowBottom.visibility = View.GONE
                    popNegativeFeedbackBinding.imgArrowTop.visibility = View.GONE
                    showArrow = false
                } else {
                    if (!showArrow) return
                    popNegativeFeedbackBinding.imgArrowTop.visibility = View.GONE
                    popNegativeFeedbackBinding.imgArrowBottom.visibility = View.VISIBLE
                }
            }
            Gravity.BOTTOM -> {
                gravityGlobal = Gravity.BOTTOM
                // The same rule when the popup is below the anchor; the top arrow points up at the
                // anchor.
                if (abs(popupRect.top - anchorRect.bottom) > 10) {
                    popNegativeFeedbackBinding.imgArrowBottom.visibility = View.GONE
                    popNegativeFeedbackBinding.imgArrowTop.visibility = View.GONE
                    showArrow = false
                } else {
                    if (!showArrow) return
                    popNegativeFeedbackBinding.imgArrowBottom.visibility = View.GONE
                    popNegativeFeedbackBinding.imgArrowTop.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Builds the report reasons and the shield tags once, at construction, from the settings and
     * the item.
     */
    class NegativeFeedbackViewModel(private val dopamItemModel: DopamItemModel) : BaseObservable() {
        val dissReportList: ArrayList<String> = ArrayList()
        val dissReportListStr: StringBuilder = StringBuilder()
        val tags: ArrayList<String> = ArrayList()
        val tagsStr: StringBuilder = StringBuilder()
        /**
         * Source of the item; used as the blacklist name in the label and in tracking.
         */
        var author: String? = dopamItemModel.source

        init {
            initDissReportListStr()
            initTags()
        }


        /**
         * Collects the comma-separated data of every settings item with the report func. The
         * summary then joins at most the first two entries with "，" and adds the wait string when
         * a third exists. Example: "a,b,c" gives "a，b" plus the wait string.
         */
        private fun initDissReportListStr() {
            DisLikeSettingsProvider.model?.items?.forEach {
                if (it.func==DISS_REPORT_ENABLE_TYPE){
                    it.data?.split(",")?.forEach { s->
                        dissReportList.add(s)
                    }
                }
            }
            for ((index, s) in dissReportList.withIndex()) {
                if (index==2){
                    dissReportListStr.append(KnewView.application.getString(R.string.wait))
                    break
                }
                if (dissReportListStr.isEmpty()) {
                    dissReportListStr.append(s)
                } else {
                    dissReportListStr.append("，")
                    dissReportListStr.append(s)
                }
            }
        }

        /**
         * Each tag string is split on "|" and only the part before ":" is kept. Example: "x:1|y:2"
         * gives tags of the shield prefix plus x and y, and tagsStr "x，y". At most four entries
         * are kept.
         */
        private fun initTags() {
            dopamItemModel.tags?.forEach {
                it.split("|").forEach { s->
                    if (s.split(":").isNotEmpty()){
                        // A fifth piece adds the wait string and returns from initTags at once, so
                        // any tag strings after it are skipped too.
                        if (tags.size==4){
                            tagsStr.append(KnewView.application.getString(R.string.wait))
                            return
                        }
                        // The list entries carry the shield prefix for the group panel; the
                        // summary uses the bare names.
                        tags.add(KnewView.application.getString(R.string.shield)+s.split(":")[0])
                        if (tagsStr.isEmpty()) {
                            tagsStr.append(s.split(":")[0])
                        } else {
                            tagsStr.append("，")
                            tagsStr.append(s.split(":")[0])
                        }
                    }
                }

            }
        }

    }
}
