/*
 * Creates the fragment for a Baidu SDK news channel and makes sure an outer id is set before any
 * fragment is built. initOuterId reads the id from Foundation's DataStore. If none is stored, it
 * generates one on the main scope and saves it. createFragmentForViewPager calls initOuterId
 * first, then chooses a fragment class by channel type.
 */
package com.elririx.baidu

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit

import com.elririx.baidu.fragment.BaiDuCpuAdFragment
import com.elririx.baidu.fragment.BaiDuNativeCpuAdFragment
import com.elririx.baidu.fragment.BaiDuNovelFragment
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.news.models.NewsChannelModel
import com.elririx.view.ui.fragment.basefragment.KnewBaseFragment

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import java.util.UUID

object BaiDuSDKUtils {
    private const val fakeOuterId = "0123456789012345"

    private val dataStore: DataStore<Preferences>
        get() = Foundation.dataStore

    private val PREFS_KEY_OUTER_ID = stringPreferencesKey("outerId")

    var outerId: String = fakeOuterId

    private fun initOuterId() {
        // The DataStore is read only while outerId still holds the placeholder.
        if (outerId != fakeOuterId) return
        // runBlocking holds the calling thread until DataStore emits its first value.
        var oid = runBlocking {
            dataStore.data.map {
                it[PREFS_KEY_OUTER_ID]
            }.first()
        }
        // Until the launched coroutine runs, outerId keeps the placeholder, so a call made in that
        // gap reads the DataStore again.
        if (oid == null) {
            // No stored id yet: generate a 16-char random id and persist it
            MainScope().launch {
                val u = UUID.randomUUID().toString()
                // Removing the four dashes leaves 32 hex characters, and the first 16 are kept.
                u.replace("-", "").substring(0, 16).also {
                    outerId = it
                }
                dataStore.edit {
                    it[PREFS_KEY_OUTER_ID] = outerId
                }
            }
        } else {
            outerId = oid
        }
    }

    fun createFragmentForViewPager(
        type: NewsChannelModel.Type, realIndex: Int
    ): KnewBaseFragment? {
        initOuterId()
        return if(type == NewsChannelModel.Type.BAIDU_SDK_CPU){
            BaiDuCpuAdFragment.create(realIndex)
        } else if(type == NewsChannelModel.Type.BAIDU_SDK_NATIVE_CPU){
            BaiDuNativeCpuAdFragment.create(realIndex)
        } else if(type == NewsChannelModel.Type.BAIDU_SDK_NOVEL){
            BaiDuNovelFragment.create(realIndex)
        }else {
            null
        }
    }

}
