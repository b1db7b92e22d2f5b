/*
 * Declares compile-time string constants, each a snake_case event key for a button click or a
 * finished search.
 */
package com.elririx.webbrowser.umeng

const val CLICK_MING_RAILWAY_STATION = "click_ming_railway_station"
const val CLICK_OPERATE_BUTTON = "click_operate_button"
/**
 * Anything matching this event by string must use the value's exact spelling, which differs from
 * the constant's name.
 */
const val CLICK_MULTI_PAGE_BUTTON = "click_multi_pag_button"
const val CLICK_GO_HOME_BUTTON = "click_go_home_button"
const val CLICK_SEARCH_BUTTON = "click_search_button"
const val CLICK_GO_BACK_BUTTON = "click_go_back_button"
const val CLICK_GO_FORWARD_BUTTON = "click_go_forward_button"
const val SEARCH_FINISH = "search_finish"
