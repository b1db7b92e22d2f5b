/*
 * Builds the display values for one tab entry. Comparing its own NormalWebViewUtil with the
 * current one picks the highlighted delete icon and blue title. A "home" metadata flag gives a
 * fixed title and the home icon. Clicks are forwarded to OperateViewModel with this tab's
 * NormalWebViewUtil.
 */
package com.elririx.webbrowser.model.viewmodel

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.BaseObservable

import com.elririx.view.component.web.NormalWebViewUtil
import com.elririx.webbrowser.R
import com.elririx.webbrowser.ui.activity.MainActivity

class TagViewModel(val activity:MainActivity,private val operateViewModel: OperateViewModel
, private val normalWebViewUtil: NormalWebViewUtil, private val nowNormalWebViewUtil:NormalWebViewUtil):BaseObservable(){
    /**
     * Selected-state icon and colour come from equality with the currently shown tab's util.
     */
    val imgDeleteIconId: Bitmap? = if(normalWebViewUtil == nowNormalWebViewUtil){
            getBitMap(R.drawable.ic_icon_dele_tag_select)
        }
        else{
            getBitMap(R.drawable.ic_icon_dele_tag)
        }
    /**
     * The title is computed once at construction, so later title changes of the page don't update
     * this value.
     */
    val tvTagTitle: String = if(normalWebViewUtil.metadataHash["home"] == "true"){
            "主页"
        }else{
            normalWebViewUtil.getNowTitle() ?: ""
        }
    val tvTagTitleColor: Int = Color.parseColor(
        if(normalWebViewUtil == nowNormalWebViewUtil){
            "#1871ED"
        }else{
            "#333333"
        }
    )

    fun getBitMap(id:Int):Bitmap?{
        return AppCompatResources.getDrawable(activity, id)?.toBitmap()
    }

    fun getImgTagIconId(): Bitmap? {
        if(normalWebViewUtil.metadataHash["home"] == "true"){
            return getBitMap(R.mipmap.ic_icon_home)
        }
        // Uses the page's favicon when present, otherwise a generic link icon.
        return normalWebViewUtil.webIcon ?: getBitMap(R.drawable.ic_icon_link)
    }
    fun deleTag(view:View){
        operateViewModel.deleteSelectTag(normalWebViewUtil)
    }
    fun selectTag(view:View){
        operateViewModel.openSelectTag(normalWebViewUtil)
    }
}
