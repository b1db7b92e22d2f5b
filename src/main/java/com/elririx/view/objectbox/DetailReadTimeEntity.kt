package com.elririx.view.objectbox

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 详情页阅读时长：某天(date)某次(timestamp)的阅读时长(runningTime)
 */
@Entity
data class DetailReadTimeEntity(
    @Id
    var id: Long = 0,
    // 日期
    val date: String? = null,
    // 时间戳
    val timestamp: Long = 0L,
    // 阅读时长
    val runningTime: Long = 0L
)
