package com.elririx.webbrowser.objectbox

/**
 * 书签 DB对象(离线存储)
 **/
data class BookMarkBox(var id: Long = 0,
                       var bookMarkTitle: String="",//书签标题
                       var bookMarkUrl: String="")//书签链接
