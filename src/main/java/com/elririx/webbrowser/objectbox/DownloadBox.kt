/*
 * Holds one download record for offline storage. The status is stored as the ordinal of an
 * okdownload StatusUtil.Status value, and the transient status string is recomputed from that
 * ordinal on every read rather than being stored.
 */
package com.elririx.webbrowser.objectbox

import com.liulishuo.okdownload.StatusUtil

/**
 * 下载 DB对象(离线存储)
 **/
data class DownloadBox(var id: Long = 0,
                       var downloadname: String="未知",//下载名
                       var downloadurl: String="",//下载链接
                       var downloaStatus: Int=StatusUtil.Status.PENDING.ordinal,//下载状态
                       var contentLength: Double = 0.0//总大小[初始化都是默认为0.0]
) {
    //PENDING:等待
    //RUNNING:进行中
    //COMPLETED:下载完成
    //IDLE:取消
    //UNKNOWN:未知
    @Transient
    var downloaStatusStr=""
        get() =checkStatus(downloaStatus)

    /**
     * Compares the ordinal with each Status constant's ordinal. IDLE maps to "CANCLE", and an
     * ordinal that matches no constant, such as -1, falls back to "UNKNOWN".
     */
    private fun checkStatus(status: Int): String {
        return when(status){
            StatusUtil.Status.PENDING.ordinal ->{
                "PENDING"
            }
            StatusUtil.Status.RUNNING.ordinal ->{
                "RUNNING"
            }
            StatusUtil.Status.COMPLETED.ordinal ->{
                "COMPLETED"
            }
            StatusUtil.Status.IDLE.ordinal ->{
                "CANCLE"
            }
            StatusUtil.Status.UNKNOWN.ordinal ->{
                "UNKNOWN"
            }
            else ->{
                "UNKNOWN"
            }
        }
    }

}
