/*
 * Keeps the app-wide text size choice and maps it to a web size. The object's first access reads
 * the saved choice from the preferences DataStore and blocks the calling thread. setTestSizeType
 * updates the in-memory value, saves it in the background, then posts an onTextChanged event on
 * the EventBus. getWebSize uses that value only when font scaling is enabled in
 * TextSizeSettingsProvider.model.
 */
package com.elririx.view.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.elririx.lib.foundation.Foundation
import com.elririx.view.configkcs.TextSizeSettingsModel
import com.elririx.view.configkcs.TextSizeSettingsProvider
import com.elririx.view.eventbus.onTextChanged

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import org.greenrobot.eventbus.EventBus

object TextSizeUtils {
    private val PREFS_KEY_TEXT_SIZE_TYPE = stringPreferencesKey("text_size_type")

    enum class TextSizeType {
        NONE, SMALL, MIDDLE, BIG, HUGE
    }

    private val dataStore: DataStore<Preferences>
        get() = Foundation.dataStore

    /**
     * The init block always replaces this MIDDLE default. A missing or unrecognised stored name
     * yields NONE, not MIDDLE.
     */
    var textSizeType: TextSizeType = TextSizeType.MIDDLE

    init {
        // runBlocking waits for the first DataStore emission, so whichever thread first touches
        // the object waits for the disk read.
        runBlocking {
            val value = dataStore.data.map { it[PREFS_KEY_TEXT_SIZE_TYPE] }.first()
            textSizeType = when (value) {
                TextSizeType.SMALL.name -> TextSizeType.SMALL
                TextSizeType.MIDDLE.name -> TextSizeType.MIDDLE
                TextSizeType.BIG.name -> TextSizeType.BIG
                TextSizeType.HUGE.name -> TextSizeType.HUGE
                else -> TextSizeType.NONE
            }
        }
    }

    /**
     * Callers see the new value at once, before the save finishes. The event is posted only after
     * edit returns, so a failing edit throws inside the coroutine and posts no event.
     */
    fun setTestSizeType(type: TextSizeType) {
        textSizeType = type
        MainScope().launch {
            dataStore.edit {
                // Stores the enum name, which the init block matches back by name.
                it[PREFS_KEY_TEXT_SIZE_TYPE] = textSizeType.name
            }

            EventBus.getDefault().post(onTextChanged())
        }
    }

    /**
     * Each size falls back to the caller's argument when level or its field is null. For example,
     * with scaling enabled, SMALL and level.small null, it returns small. With scaling disabled
     * and level null, it returns 100 whatever the choice.
     */
    fun getWebSize(level: TextSizeSettingsModel.Level?, none: Int, small: Int, middle: Int, big: Int, huge: Int): Int {
        if (TextSizeSettingsProvider.model?.enable_font_scale == true) {
            when (textSizeType) {
                TextSizeType.SMALL -> return level?.small?.toInt() ?: small
                TextSizeType.MIDDLE -> return level?.middle?.toInt() ?: middle
                TextSizeType.BIG -> return level?.big?.toInt() ?: big
                TextSizeType.HUGE -> return level?.huge?.toInt() ?: huge
                else -> return level?.none?.toInt() ?: none
            }
        } else {
            return level?.none?.toInt() ?: 100
        }
    }
}
