/*
 * Uploads stored "dopam" events from the local event box to a log server in batches, and can also
 * post a single event straight away without storing it. schedule lets only one delayed upload be
 * pending, tracked by the available flag; its coroutine waits, then calls send. send posts up to
 * 50 of the oldest entries, deletes them only on success, and reschedules itself after one second
 * while the box is not empty. Failures bump errorTimes and report the host to DopamServerList;
 * after ten failures in a row send stops rescheduling itself.
 */
package com.elririx.lib.foundation.event_tracking.dopam

import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.Location
import com.elririx.lib.foundation.event_tracking.box.EventEntity
import com.elririx.lib.foundation.event_tracking.box.EventEntity_
import com.elririx.lib.foundation.services.dopam.DopamService
import com.elririx.lib.foundation.services.dopam.LogListRequestEntity
import com.elririx.lib.foundation.utils.DopamServerList
import com.elririx.lib.foundation.utils.JsonUtils
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DopamLogDaemon {
    private const val TAG = "lib_foundation"
    /**
     * Long because it is passed as the limit to find(0, limit).
     */
    private const val MAX_LOGS_AT_ONCE = 50L
    private const val LOG_ENDPOINT = "applogs_v2"
    private const val MAX_RETRY_TIMES = 10
    /**
     * In seconds; schedule multiplies by 1000 before delay, so 30 waits 30000 ms.
     */
    private const val DEFAULT_SCHEDULE_DELAY = 30L

    /**
     * False while an upload is pending; set back to true when the job finds the box empty or send
     * finishes. Volatile because send writes it from an IO thread.
     */
    @Volatile
    private var available = true

    /**
     * Counts consecutive batch failures and is reset to 0 only after a successful post;
     * sendImmediate never changes it.
     */
    private var errorTimes = 0

    @Synchronized
    fun schedule(delay: Long = DEFAULT_SCHEDULE_DELAY) {
        check(delay > 0) { "Delay must larger then 0" }

        // A call while an upload is pending does nothing, so repeated calls do not stack
        // coroutines.
        if (!available) return

        Logger.t(TAG).d("Daemon send task scheduled")
        available = false

        GlobalScope.launch {
            try {
                delay(delay * 1000)
                val box = EventEntity.box
                // Checks the whole box, not just "dopam" entries; if only other adapters remain,
                // send finds nothing, warns and resets available.
                if (box.isEmpty) {
                    available = true
                    Logger.t(TAG).d("No more logs need to be sent")
                } else {
                    send()
                }
            } catch (e: Exception) {
                Logger.e(e, "Schedule error")
            }
        }
    }

    /**
     * Fire-and-forget; does not touch the box, available or errorTimes.
     */
    fun sendImmediate(name: String, params: Map<String, Any>?) {
        GlobalScope.launch {
            try {
                send(name = name, params = params)
            } catch (e: Exception) {
                Logger.e(e, "Schedule error")
            }
        }
    }

    private suspend fun send() {
        withContext(Dispatchers.IO) {
            var host: String? = null

            try {
                // Assigned first so the catch can report the host; it stays null if logServer
                // itself throws, and then nothing is reported.
                host = DopamServerList.logServer()

                val box = EventEntity.box
                // Oldest first by timestamp, at most 50 per batch; use closes the query.
                val logs: List<EventEntity> = box.query()
                    .equal(EventEntity_.adapter, "dopam")
                    .order(EventEntity_.timestamp)
                    .build()
                    .use { it.find(0, MAX_LOGS_AT_ONCE) }
                if (logs.isEmpty()) {
                    Logger.t(TAG).w("No log need to send?")
                    available = true
                    return@withContext
                }

                Logger.t(TAG)
                    .d("Number (${logs.size}/${EventEntity.box.count()}) of logs need to send")

                val logRequests =
                    logs.map {
                        LogListRequestEntity.LogRequestEntity(
                            channel = Channel.value,
                            location =
                            LogListRequestEntity.makeLocationParam(
                                Location.value
                            ),
                            eventName = it.name,
                            params = try {
                                // An entry whose data fails to parse is still sent, with null
                                // params, rather than dropped.
                                JsonUtils.parseMap(it.data, Any::class.java)
                            } catch (e: Throwable) {
                                Logger.t(TAG).e(e, "Can not parse params of log")
                                null
                            },
                            timestamp = it.timestamp
                        )
                    }

                val payload = LogListRequestEntity(logs = logRequests)

                val resp = DopamService.create(Channel.value)
                    .sendLogs("$host/$LOG_ENDPOINT", payload)

                // Reached only when sendLogs returned without throwing.
                errorTimes = 0;

                // Removes exactly the ids just sent, so entries added during the upload stay; on
                // failure nothing is removed and the batch is retried.
                EventEntity.box.query()
                    .`in`(EventEntity_.id, logs.map { it.id }.toLongArray())
                    .build()
                    ?.use { it.remove() }

                Logger.t(TAG)
                    .d("Number (${logs.size}/${EventEntity.box.count()}) sent, $resp")

            } catch (e: Throwable) {
                errorTimes++
                Logger.t(TAG).e(e, "Can not send logs: Error times: ($errorTimes)")

                if (host != null) {
                    DopamServerList.reportLogServerError(host)
                }
            }

            // Must be reset before schedule(1), which returns early while available is false.
            available = true

            if (errorTimes >= MAX_RETRY_TIMES)
                return@withContext

            // With 120 entries, batches of 50, 50 and 20 go out about one second apart.
            if (!EventEntity.box.isEmpty) {
                Logger.t(TAG).d("More logs need to be sent")
                schedule(1)
            }
        }
    }

    /**
     * Sends one event stamped with the current time; a failure is logged and the event is lost,
     * with no retry.
     */
    private suspend fun send(name: String, params: Map<String, Any>?) {
        withContext(Dispatchers.IO) {
            Logger.t(TAG).d("dopam event: $name start sendImmediate")
            var host: String? = null

            try {
                host = DopamServerList.logServer()

                val payload = LogListRequestEntity(
                    listOf(
                        LogListRequestEntity.LogRequestEntity(
                            channel = Channel.value,
                            location =
                            LogListRequestEntity.makeLocationParam(
                                Location.value
                            ),
                            eventName = name,
                            params = params,
                            timestamp = System.currentTimeMillis()
                        )
                    )
                )

                val resp = DopamService.create(Channel.value)
                    .sendLogs("$host/$LOG_ENDPOINT", payload)

                Logger.t(TAG).d("dopam event: $name end sendImmediate, $resp")

            } catch (e: Throwable) {
                Logger.t(TAG).e(e, "Can not send logs: Error times: ($errorTimes)")

                if (host != null) {
                    DopamServerList.reportLogServerError(host)
                }
            }
        }
    }
}
