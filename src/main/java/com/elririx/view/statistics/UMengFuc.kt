package com.elririx.view.statistics

/**
 * 统计频道使用情况
 */
const val CHANNEL_EVENT = "channel_event"
/**
 * 在哪一个resource中点了多少思想
 */
const val CLICK_DOPAM_ITEM_IN_WHICH_FETCH_NUM = "click_dopam_item_in_which_fetch_num"
/**
 * 统计启动 App 时候，才在前后台启动的 APP 的名字
 */
const val APP_START_APP_IDS = "app_start_app_ids"
/**
 * 统计点击分享短视频的状况
 */
const val SHARE_VIDEO = "share_video"
/**
 * 统计不喜欢某一条数据
 */
const val NEGATIVE_FEED_BACK = "negative_feed_back"
/**
 * 统计 global 广告的记录
 */
const val GLOBAL_EVENT = "global_event"
/**
 * 统计 pangolin activity 广告
 */
const val PANGOLIN_EVENT = "pangolin_event"
/**
 * 统计 baidu lib 广告
 */
const val BAIDU_CPU_EVENT = "baidu_cpu_event"
/**
 * 统计 kcs lib 广告
 */
const val KCS_EVENT = "kcs_event"
/**
 * 统计 haotu lib 广告
 */
const val HAOTU_EVENT = "haotu_event"
/**
 * 统计 kuaishou lib 广告
 */
const val KUAISHOU_EVENT = "kuaishou_event"
/**
 * 统计 bugly
 */
const val BUGLY_EVENT = "bugly_event"
/**
 * 统计点击 web page
 */
const val LEAVE_WEB_PAGE = "leave_web_page"
