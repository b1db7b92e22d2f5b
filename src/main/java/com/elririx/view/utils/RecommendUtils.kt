/*
 * Stores the personalized recommendation switch and limits how often a recommendation prompt may
 * appear, using counters kept in DataStoreUtils. isRecommend reads the switch once (default true),
 * keeps it in memory and copies it into Foundation.isRecommend. save resets the stored date to
 * today and both counters to 0, then writes the new switch value and posts onRecommendChanged from
 * the save callback. checkSettings decides whether the prompt may appear by comparing the counters
 * with the days and times_per_day limits from PersonalizedRecommendationProvider.model, and
 * judgeShowView records one appearance.
 */
package com.elririx.view.utils

import com.elririx.lib.foundation.Foundation
import com.elririx.view.configkcs.PersonalizedRecommendationProvider
import com.elririx.view.datastore.DataStoreUtils
import com.elririx.view.datastore.MyAppDataStore.PREFS_KEY_PERSONALIZED_RECOMMENDATION
import com.elririx.view.datastore.MyAppDataStore.PREFS_KEY_PERSONALIZED_RECOMMENDATION_DATE
import com.elririx.view.datastore.MyAppDataStore.PREFS_KEY_PERSONALIZED_RECOMMENDATION_DATES_NUM
import com.elririx.view.datastore.MyAppDataStore.PREFS_KEY_PERSONALIZED_RECOMMENDATION_SHOW_TIMES_PER_DAY
import com.elririx.view.eventbus.onRecommendChanged
import com.orhanobut.logger.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus

object RecommendUtils {
    /**
     * Null means the switch has not been read yet; reSetCache sets it back to null so the next
     * isRecommend reads storage again.
     */
    private var cacheIsRecommend: Boolean? = null
    fun isRecommend(): Boolean {
        if (cacheIsRecommend == null) {
            cacheIsRecommend = DataStoreUtils.read(PREFS_KEY_PERSONALIZED_RECOMMENDATION, true)
        }
        // Written on every call, cache hit or not, so Foundation.isRecommend follows the latest
        // value returned here.
        Foundation.isRecommend = cacheIsRecommend!!
        return this.cacheIsRecommend!!
    }

    private fun reSetCache() { // 开关更改都需要将弹窗的相关状态设定为初始
        cacheIsRecommend = null
        // Setting the date to today means a judgeShowView later that same day does not count it as
        // a new day.
        DataStoreUtils.save(PREFS_KEY_PERSONALIZED_RECOMMENDATION_DATE, getToday())
        DataStoreUtils.save(PREFS_KEY_PERSONALIZED_RECOMMENDATION_DATES_NUM, 0)
        DataStoreUtils.save(PREFS_KEY_PERSONALIZED_RECOMMENDATION_SHOW_TIMES_PER_DAY, 0)
    }

    private fun getToday(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(Date())
    }

    fun save(value: Boolean) {
        reSetCache()
        // Listeners get onRecommendChanged only through the callback passed to
        // DataStoreUtils.save, not directly from this method.
        DataStoreUtils.save(PREFS_KEY_PERSONALIZED_RECOMMENDATION, value, function = {
            EventBus.getDefault()
                .post(onRecommendChanged())
        })
    }

    /**
     * The times-per-day counter goes up on every call and returns to 0 only in checkSettings or
     * reSetCache. The day counter goes up only when the stored date is not today. Example: after
     * checkSettings on a new day, times 0 and days 1 become times 1 and days 2.
     */
    fun judgeShowView() {
        var currentTimesPerDay =
            DataStoreUtils.read(PREFS_KEY_PERSONALIZED_RECOMMENDATION_SHOW_TIMES_PER_DAY, 0)
        currentTimesPerDay++
        DataStoreUtils.save(PREFS_KEY_PERSONALIZED_RECOMMENDATION_SHOW_TIMES_PER_DAY, currentTimesPerDay)
        Logger.d("个性化推荐:增加一天的弹出次数 增加完之后:${currentTimesPerDay}")
        // A missing date reads as "", which never equals a formatted date, so the first appearance
        // ever counts as a day.
        if (DataStoreUtils.read(PREFS_KEY_PERSONALIZED_RECOMMENDATION_DATE, "") != getToday()) {
            var currentDates =
                DataStoreUtils.read(PREFS_KEY_PERSONALIZED_RECOMMENDATION_DATES_NUM, 0)
            currentDates++
            DataStoreUtils.save(PREFS_KEY_PERSONALIZED_RECOMMENDATION_DATES_NUM, currentDates)
            Logger.d("个性化推荐:增加弹出的天数 增加完之后:${currentDates}")
        }
        DataStoreUtils.save(PREFS_KEY_PERSONALIZED_RECOMMENDATION_DATE, getToday())
        Logger.d("个性化推荐:刷新弹出的日期 修改之后:${getToday()}")
    }

    /**
     * Returns false once either limit is reached; a null model or a null limit means no limit on
     * that count. On a new day it clears the times count but leaves the date alone, so only
     * judgeShowView moves the stored date forward.
     */
    fun checkSettings(): Boolean {
        //判断当前的日期和之前记录的日期是否还是同一天
        val flag = DataStoreUtils.read(
            PREFS_KEY_PERSONALIZED_RECOMMENDATION_DATE,
            ""
        ) == getToday()
        if (!flag) {
            //是第二天
            DataStoreUtils.save(PREFS_KEY_PERSONALIZED_RECOMMENDATION_SHOW_TIMES_PER_DAY, 0)
            Logger.d("个性化推荐:第二天了 清除times_per_day")
        }

        //判断弹出过几天
        val currentStoredDates =
            DataStoreUtils.read(PREFS_KEY_PERSONALIZED_RECOMMENDATION_DATES_NUM, 0)
        val configuredDates: Int? =
            PersonalizedRecommendationProvider.model?.days
        if (configuredDates != null) {
            // Example: days = 3 with 3 days stored gives false; with 2 stored the times check
            // still runs.
            if (currentStoredDates >= configuredDates) {
                Logger.d(
                    "个性化推荐:判断弹出的天数" + " 当前:" + currentStoredDates + " 配置次数:" + configuredDates
                )
                return false
            }
        }
        //判断一天弹出的次数
        val currentStoredTimes =
            DataStoreUtils.read(PREFS_KEY_PERSONALIZED_RECOMMENDATION_SHOW_TIMES_PER_DAY, 0)
        val configuredTimes: Int? =
            PersonalizedRecommendationProvider.model?.times_per_day
        if (configuredTimes != null) {
            // Example: times_per_day = 2 with 1 stored gives true; with 2 stored gives false.
            if (currentStoredTimes >= configuredTimes) {
                Logger.d("个性化推荐:判断一天的弹出次数" + " 当前:" + currentStoredTimes + " 配置次数:" + configuredTimes)
                return false
            }
        }
        return true
    }
}
