package com.elririx.webbrowser.objectbox

/**
 * 历史 DB对象(离线存储)
 **/
data class HistoryBox(var id: Long = 0,
                      var historyTitle: String="",//历史标题
                      var historyUrl: String="")//历史链接
