/*
 * Event-name keys for statistics on app start, first popup, button clicks on the main and about-us
 * screens, and starting mode.
 */
package com.elririx.view.statistics

/**
 * 统计Activity使用情况
 */
const val APPLICATION_START = "application_start"
const val ACTIVITY_POPUP_FIRST = "activity_popup_first"
const val MAIN_ACTIVITY_BTN_CLICKS = "main_activity_btn_clicks"
const val ABOUT_US_ACTIVITY_BTN_CLICKS = "about_us_activity_btn_clicks"
const val STARTING_MODE = "starting_mode"
