/*
 * Builds a grid video widget from the SDK factory and hands its fragment to the base class, which
 * attaches it. The widget is configured with three ad code ids read from
 * PangolinFragmentProvider.model. Its grid listener reports every widget callback through the
 * inherited upEvent, and ad callbacks use the inherited iDPAdListener. A report result also shows
 * a success or failure toast. create packs the given realIndex into the fragment arguments under
 * the key "realIndex".
 */
package com.elririx.pangolin.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetGridParams
import com.bytedance.sdk.dp.IDPGridListener
import com.elririx.view.configkcs.PangolinFragmentProvider
import com.elririx.view.utils.ToastUtils

class PangolinGridVideoFragment : PangolinBaseFragment() {

    companion object {
        /**
         * Factory that returns a new instance with realIndex stored in its arguments bundle.
         */
        fun create(realIndex: Int): PangolinGridVideoFragment {
            val fragment = PangolinGridVideoFragment()
            val bundle = Bundle()
            bundle.putInt("realIndex", realIndex)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each id is read once, when the fragment is constructed. It falls back to an empty string
     * when the model or its grid_video_ad_code_id is null.
     */
    private val adGridCodeId: String = PangolinFragmentProvider.model?.grid_video_ad_code_id?.ad_grid_code_id ?: ""
    private val adDrawCodeId: String = PangolinFragmentProvider.model?.grid_video_ad_code_id?.ad_draw_code_id ?: ""
    private val nativeAdDrawCodeId: String = PangolinFragmentProvider.model?.grid_video_ad_code_id?.native_ad_draw_code_id ?: ""
    override fun initFragment(): Fragment {

        // The widget is stored in the inherited field, so the base class's reFlush, onBackPress
        // and onDestroy act on it. Any earlier widget was already destroyed in initView before
        // this call.
        iDPWidget =
            DPSdk.factory().createGrid(
                DPWidgetGridParams.obtain()
                    .adGridCodeId(adGridCodeId)
                    .adDrawCodeId(adDrawCodeId)
                    .nativeAdDrawCodeId(nativeAdDrawCodeId)
                    .listener(object : IDPGridListener {
                        override fun onDPRefreshFinish() {
                            upEvent("onDPRefreshFinish")
                        }

                        override fun onDPPageChange(position: Int) {
                            // This callback has no SDK params. The page position is sent as a
                            // string in the extra map instead.
                            upEvent("onDPPageChange", null, hashMapOf("position" to position.toString()))

                        }

                        override fun onDPVideoPlay(params: MutableMap<String, Any>?) {
                            upEvent("onDPVideoPlay", params)
                        }

                        override fun onDPVideoPause(params: MutableMap<String, Any>?) {
                            upEvent("onDPVideoPause", params)
                        }

                        override fun onDPVideoContinue(params: MutableMap<String, Any>?) {
                            upEvent("onDPVideoContinue", params)
                        }

                        override fun onDPVideoCompletion(params: MutableMap<String, Any>?) {
                            upEvent("onDPVideoCompletion", params)
                        }

                        override fun onDPVideoOver(params: MutableMap<String, Any>?) {
                            upEvent("onDPVideoOver", params)
                        }

                        override fun onDPClose() {
                            upEvent("onDPClose")
                        }

                        override fun onDPReportResult(
                            isSucceed: Boolean,
                            params: MutableMap<String, Any>?
                        ) {
                            // The event is sent before the toast. isSucceed picks which of the two
                            // messages is shown.
                            upEvent("onDPReportResult", params, hashMapOf("isSucceed" to isSucceed.toString()))
                            if (isSucceed) {
                                ToastUtils.toast("举报成功")
                            } else {
                                ToastUtils.toast("举报失败，请稍后再试")
                            }
                        }

                        override fun onDPRequestStart(params: MutableMap<String, Any>?) {

                            upEvent("onDPRequestStart", params)
                        }

                        override fun onDPRequestFail(
                            code: Int,
                            msg: String?,
                            params: MutableMap<String, Any>?
                        ) {
                            upEvent("onDPRequestFail", params, hashMapOf("code" to code.toString(), "msg" to msg.toString()))

                        }

                        override fun onDPRequestSuccess(list: List<MutableMap<String, Any>>?) {
                            // Only the item count is tracked, not the items. A null list gives a
                            // null size, which upEvent records as "null".
                            upEvent("onDPRequestSuccess", mapOf("size" to list?.size))

                        }

                        override fun onDPClickAvatar(params: MutableMap<String, Any>?) {
                            upEvent("onDPClickAvatar", params)

                        }

                        override fun onDPClickAuthorName(params: MutableMap<String, Any>?) {
                            upEvent("onDPClickAuthorName", params)

                        }

                        override fun onDPClickComment(params: MutableMap<String, Any>?) {
                            upEvent("onDPClickComment", params)

                        }

                        override fun onDPClickLike(isLike: Boolean, params: MutableMap<String, Any>?) {
                            upEvent("onDPClickLike", params, hashMapOf("isLike" to isLike.toString()))

                        }

                        override fun onDPClientShow(params: MutableMap<String, Any>?) {
                            // These params are stringified here and passed as the extra map rather
                            // than as map. upEvent applies the same toString, so the resulting
                            // key/value strings match the map path.
                            upEvent("onDPClientShow", null, HashMap<String, String>().apply { params?.forEach { this[it.key] = it.value.toString() } })

                        }

                        override fun onDPGridItemClick(params: MutableMap<String, Any>?) {
                            // Same flattening as onDPClientShow, applied to the clicked item's
                            // params.
                            upEvent("onDPGridItemClick", null, HashMap<String, String>().apply { params?.forEach { this[it.key] = it.value.toString() } })
                        }
                    })
                    .adListener(iDPAdListener)
            )
        // Returns the widget's own fragment, which the base initView adds into root_layout.
        return iDPWidget!!.fragment
    }

}
