/*
 * Downloads one URL into Path.externalDataPath with OkDownload and turns the task's lifecycle
 * events into calls on an optional DownloadCallBack, including a "done/total" progress string. The
 * constructor builds the task, then reads any saved breakpoint info to seed contentLength and
 * increaseBytes. start enqueues the task with downloadListener and stop cancels it. The listener
 * resets both counters when the task starts and takes the total from block 0 whether the download
 * begins fresh or resumes. It adds every fetched chunk to increaseBytes and reports progress after
 * each chunk and at the end of each block.
 */
package com.elririx.webbrowser.utils

import com.elririx.lib.foundation.Path
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.StatusUtil.Status
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import java.io.File
import java.text.DecimalFormat

class WebDownloadUtils(downloadUrl: String) {
    /**
     * Built once in initTask during construction; start, stop and getStatus all act on this same
     * task.
     */
    private lateinit var task: DownloadTask
    var downloadCallBack: DownloadCallBack? = null
    /**
     * Total size in bytes, stored as a Double; each assignment passes the new value to getFileSize
     * before the field changes.
     */
    var contentLength = 0.0
        set(length) {
            if (downloadCallBack != null) {
                downloadCallBack!!.getFileSize(length)
            }
            field = length
        }
    /**
     * Bytes received so far; every fetchProgress chunk is added to it.
     */
    var increaseBytes = 0.0
    fun start() {
        // Runs asynchronously, and because of setAutoCallbackToUIThread(true) the listener methods
        // are delivered on the main thread.
        task.enqueue(downloadListener)
    }

    fun stop() {
        task.cancel()
    }

    fun getStatus(): Status {
        return StatusUtil.getStatus(task)
    }

    private val downloadListener: DownloadListener = object : DownloadListener {
        override fun taskStart(task: DownloadTask) {
            // Both counters restart at zero here, so a resumed download only regains its saved
            // offset in downloadFromBreakpoint.
            contentLength = 0.0
            increaseBytes = 0.0
        }

        override fun connectTrialStart(
            task: DownloadTask,
            requestHeaderFields: Map<String, List<String>>
        ) {
        }

        override fun connectTrialEnd(
            task: DownloadTask,
            responseCode: Int,
            responseHeaderFields: Map<String, List<String>>
        ) {
        }

        override fun downloadFromBeginning(
            task: DownloadTask,
            info: BreakpointInfo,
            cause: ResumeFailedCause
        ) {
            if (downloadCallBack != null) {
                downloadCallBack!!.getFileName(task.filename)
            }
            // The task is built with setConnectionCount(1), so block 0 is read as the whole file.
            contentLength = info.getBlock(0).contentLength.toDouble()
        }

        override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
            if (downloadCallBack != null) {
                downloadCallBack!!.getFileName(task.filename)
            }
            contentLength = info.getBlock(0).contentLength.toDouble()
            // Adds the saved offset to the zero set in taskStart. For example, 3 MB already on
            // disk plus a 1 MB chunk is reported as 4.00MB.
            increaseBytes += info.getBlock(0).currentOffset.toDouble()
        }

        override fun connectStart(
            task: DownloadTask,
            blockIndex: Int,
            requestHeaderFields: Map<String, List<String>>
        ) {
        }

        override fun connectEnd(
            task: DownloadTask,
            blockIndex: Int,
            responseCode: Int,
            responseHeaderFields: Map<String, List<String>>
        ) {
        }

        override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {
            if (downloadCallBack != null) {
                downloadCallBack!!.fetchStart(getStatus())
            }
        }

        override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {
            // Qualified to tell the class field apart from the parameter, which holds only this
            // chunk's byte count.
            this@WebDownloadUtils.increaseBytes += increaseBytes.toDouble()
            invalideProgress()
        }

        override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {
            invalideProgress()
        }

        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
            val status = getStatus()
            // Every cause other than COMPLETED or CANCELED, such as an error, goes to error.
            when (cause) {
                EndCause.COMPLETED -> downloadCallBack?.completed(status)
                EndCause.CANCELED -> {
                    if (downloadCallBack != null) {
                        downloadCallBack!!.canceled(status)
                    }
                }
                else -> {
                    if (downloadCallBack != null) {
                        downloadCallBack!!.error(status)
                    }
                }
            }
        }
    }

    /**
     * Uses 1024-based units and two decimal places. For example, 1572864 gives "1.50MB", 1536
     * gives "1.50KB", 500 gives "500B", and zero or any negative value gives "0B".
     */
    fun getPrintSize(size: Long): String {
        val sb = StringBuffer()
        val df = DecimalFormat("###.00")
        when {
            size >= 1073741824L -> {
                val d: Double = size.toDouble() / (1024.0 * 1024.0 * 1024.0)
                sb.append(df.format(d))
                sb.append("GB")
            }
            size >= 1048576L -> {
                val d: Double = size.toDouble() / (1024.0 * 1024.0)
                sb.append(df.format(d))
                sb.append("MB")
            }
            size >= 1024L -> {
                val d: Double = size.toDouble() / 1024.0
                sb.append(df.format(d))
                sb.append("KB")
            }
            size < 1024L -> {
                if (size <= 0) {
                    sb.append("0B")
                } else {
                    sb.append(size.toInt())
                    sb.append("B")
                }
            }
        }
        return sb.toString()
    }

    private fun invalideProgress() {
        if (downloadCallBack != null) {
            // For example, 1048576 bytes done out of 2097152 gives "1.00MB/2.00MB".
            downloadCallBack!!.fetchProgress(getPrintSize(increaseBytes.toLong()) + "/" + contentLengthStr)
        }
    }

    val contentLengthStr: String
        get() = getPrintSize(contentLength.toLong())

    interface DownloadCallBack {
        fun getFileName(filename: String?)
        fun getFileSize(contentLength: Double)
        fun fetchStart(status: Status)
        fun error(status: Status)
        fun canceled(status: Status)
        fun completed(status: Status)
        fun fetchProgress(progressStr: String)
    }

    private fun initTask(downloadUrl: String) {
        // The File is the parent directory for the download. Progress callbacks are spaced at
        // least 1000 ms apart.
        task = DownloadTask.Builder(downloadUrl, File(Path.externalDataPath))
            .setAutoCallbackToUIThread(true)
            .setMinIntervalMillisCallbackProcess(1000)
            // Download again from the beginning even if the file is already completed.
            .setPassIfAlreadyCompleted(false)
            .setConnectionCount(1)
            .build()
        if (downloadCallBack != null) {
            downloadCallBack!!.getFileName(task.filename)
        }
    }

    /**
     * Reads breakpoint info kept from an earlier run, if there is any; without it, both counters
     * stay at 0.
     */
    private fun getProgress() {
        val info = task.info
        if (info != null) {
            val blockInfo = info.getBlock(0)
            if (blockInfo != null) {
                contentLength = blockInfo.contentLength.toDouble()
                increaseBytes = blockInfo.currentOffset.toDouble()
                invalideProgress()
            }
        }
    }

    /**
     * The task must exist before getProgress reads task.info, which is why these two calls run in
     * this order.
     */
    init {
        initTask(downloadUrl)
        getProgress()
    }
}
