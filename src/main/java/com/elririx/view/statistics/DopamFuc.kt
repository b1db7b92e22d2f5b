package com.elririx.view.statistics

/**
 * Dopam_Fragment Event
 */
const val LEAVE_DETAIL_PAGE = "leave_detail_page"
