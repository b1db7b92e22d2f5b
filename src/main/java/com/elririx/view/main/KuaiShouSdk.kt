/*
 * Kuaishou hooks that KnewView.initKuaiShou calls. The initializer does nothing, and
 * createFragmentForViewPager returns null for every type and index.
 */
package com.elririx.view.main

import android.app.Application
import com.elririx.lib.news.models.NewsChannelModel
import com.elririx.view.ui.fragment.basefragment.KnewBaseFragment

object KuaiShouSdk {

    fun initKuyaiShou(application: Application){

    }

    fun createFragmentForViewPager(type: NewsChannelModel.Type, realIndex: Int): KnewBaseFragment?{
        return null
    }
}
