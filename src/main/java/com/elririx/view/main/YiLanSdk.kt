/*
 * YiLan hooks that KnewView.initYiLan calls. The initializer and the preloader do nothing,
 * createFragmentForViewPager returns null for every input, and isYiLanShortFragment returns true
 * for any object.
 */
package com.elririx.view.main

import android.app.Application
import com.elririx.lib.news.models.NewsChannelModel
import com.elririx.view.ui.fragment.basefragment.KnewBaseFragment

object YiLanSdk {
    fun initYiLan(application: Application){

    }

    /**
     * 预加载一览短视频
     */
    fun preLoadYiLanVideo(){

    }

    fun createFragmentForViewPager(type: NewsChannelModel.Type, realIndex: Int): KnewBaseFragment?{
        return null
    }

    fun isYiLanShortFragment(obj: Any): Boolean{

        return true
    }
}
