/*
 * Hosts the novel SDK's fragment directly, with no parameters. create stores the tab index under
 * "realIndex", the same way the news tabs fragment does.
 */
package com.elririx.pangolin.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.bytedance.novel.pangolin.NovelSDK

class PangolinNovelFragment : PangolinBaseFragment () {
    companion object {
        fun create(realIndex: Int): PangolinNovelFragment {
            val fragment = PangolinNovelFragment()
            val bundle = Bundle()
            bundle.putInt("realIndex",realIndex)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun initFragment(): Fragment {
        return NovelSDK.getNovelFragment()
    }

}
