/*
 * Formats each log call as CSV through the logger library's CsvFormatStrategy, which hands the
 * finished line to the private FileLogStrategy for writing. isLoggable returns true for every
 * priority and tag, so this adapter never filters anything itself.
 */
package com.elririx.lib.foundation.internal

import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.LogAdapter
import com.orhanobut.logger.LogStrategy
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Writes every log line as CSV into one file per day under [dir], on a background thread.
 */
class CustomDiskLogAdapter(private val dir: File) : LogAdapter {
    private val formatStrategy = CsvFormatStrategy.newBuilder()
        .logStrategy(FileLogStrategy(dir))
        .build()

    override fun isLoggable(priority: Int, tag: String?): Boolean = true

    override fun log(priority: Int, tag: String?, message: String) {
        formatStrategy.log(priority, tag, message)
    }

    private class FileLogStrategy(private val dir: File) : LogStrategy {
        /**
         * One thread per strategy keeps appends in the order they were logged and keeps file work
         * off the caller's thread.
         */
        private val executor = Executors.newSingleThreadExecutor()

        override fun log(priority: Int, tag: String?, message: String) {
            executor.execute {
                // Any failure while making the folder or appending is swallowed, so one failed
                // write does not stop the executor from handling later lines.
                runCatching {
                    dir.mkdirs()
                    // The day is read when the task runs, not when log was called, so a line
                    // queued just before local midnight can land in the next day's file.
                    val day = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
                    File(dir, "logs_$day.csv").appendText(message)
                }
            }
        }
    }
}
