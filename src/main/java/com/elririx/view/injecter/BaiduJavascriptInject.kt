/*
 * Drives scripted changes to pages on one host inside a wrapped WebView and turns the page's
 * replies into typed events. startInjecter first installs a shared sendEvent helper, then scroll
 * and fullscreen watchers, then starts a short timer that keeps retrying a home-button override
 * until the page confirms it or the retries run out. Replies come back as JSON strings through the
 * base bridge into onEvent, which parses them and passes them to the constructor callback. The
 * timer state (the started flag, the disposable and the run count) is shared between timerInject,
 * stopTimerInject and reset.
 */
package com.elririx.view.injecter

import com.elririx.lib.foundation.utils.JsonUtils
import com.elririx.view.component.web.NormalWebViewUtil
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The constructor property onEvent is the callback that gets each parsed JsEventData; calls with a
 * JsEventData argument go to it, not to the overridden String method. The bridge is registered
 * under the name jsListener, which the scripts below call.
 */
class BaiduJavascriptInject(normalWebViewUtil: NormalWebViewUtil, val onEvent: (JsEventData) -> Unit) : BaseJavaScriptInject(normalWebViewUtil, "jsListener") {

    companion object {
        /**
         * Defines window.sendEvent only if it is missing, so repeated injection keeps the first
         * one; it forwards a string to the jsListener bridge when that exists. The other scripts
         * call sendEvent, so this one must run first.
         */
        val COMMON_JS = "if (!window.sendEvent) {\n" +
                "    let sendEvent = data => {\n" +
                "        if (window.jsListener !== null && window.jsListener !== undefined) {\n" +
                "            window.jsListener.onJsEvent(data);\n" +
                "        }                    \n" +
                "    }\n" +
                "    window.sendEvent = sendEvent\n" +
                "}"

        const val HomeOnClickInjected = "homeOnClickInjected"
        const val HomeClickedEvent = "homeClicked"
        const val ScrolledEvent = "scrolled"

        const val VideoFullScreenInjected = "videoFullScreen"
        const val VideoNotFullScreenInjected = "videoNotFullScreen"


        /**
         * %CLASSNAME% must be replaced before use. Matching elements get an onclick that reports
         * homeClicked and returns false, which cancels the default action. The window.homeInjected
         * flag makes later runs do nothing. If no element matches, a log event is sent instead.
         */
        val OVERRIDE_HOME_BY_CLASS = "{\n" +
                "     if (!window.homeInjected) {\n" +
                "         var elements = document.getElementsByClassName('%CLASSNAME%');\n" +
                "         if (elements.length) {\n" +
                "             for (var i = 0; i < elements.length; i++) {\n" +
                "                 elements[i].onclick=function() {\n" +
                "                     sendEvent(JSON.stringify({eventName: '" + HomeClickedEvent + "'}));\n" +
                "                     return false;\n" +
                "                 }\n" +
                "             }\n" +
                "             window.homeInjected = true\n" +
                "             console.log('home injected')\n" +
                "             \n" +
                "             window.sendEvent(JSON.stringify({eventName: '" + HomeOnClickInjected + "'}))\n" +
                "         } else {\n" +
                "             window.sendEvent(JSON.stringify({eventName: 'log', message: 'Home element not found by class name %CLASSNAME%'}))\n" +
                "         }\n" +
                "     }\n" +
                " }"

        /**
         * Watches attribute changes on the first video-js-wrapper element only. A change reports
         * fullscreen only when className is exactly "video-js-wrapper virtual-fullscreen", so an
         * extra class or a different order counts as not fullscreen.
         */
        val OVERRIDE_FULL_SCREEN_BY_CLASS = "{\n" +
                "         var elements = document.getElementsByClassName('video-js-wrapper');\n" +
                "         \n" +
                "         if (elements.length) {\n" +
                "             var element=elements[0]\n" +
                "             \n" +
                "             var config = {attributes: true};\n        \n" +
                "                 var callback = function(mutationsList) {\n" +
                "                     mutationsList.forEach(function(item,index){\n" +
                "                         if (item.type == 'attributes') {\n" +
                "                             if(element.className==\"video-js-wrapper virtual-fullscreen\"){\n" +
                "                                 window.sendEvent(JSON.stringify({eventName: '" + VideoFullScreenInjected + "'}))\n" +
                "                             }else{\n" +
                "                                 window.sendEvent(JSON.stringify({eventName: '" + VideoNotFullScreenInjected + "'}))\n" +
                "                             }\n" +
                "                         }\n" +
                "                     });\n" +
                "                 };\n\n                 " +
                "var observer = new MutationObserver(callback);\n" +
                "                 observer.observe(element, config);\n         } else {\n" +
                "             window.sendEvent(JSON.stringify({eventName: 'log', message: 'video-js-wrapper element not found'}))\n" +
                "         }\n" +
                " }"

        /**
         * percent is scrollY over the body height times 100, so scrollY 500 with a clientHeight of
         * 2000 gives 25. A window flag keeps the listener from being added twice.
         */
        val SCROLL_EVENT_JS = "if (!window.scrollEventInjected) {\n" +
                "    window.addEventListener('scroll', function() {\n" +
                "        var percent = window.scrollY / document.body.clientHeight * 100;\n" +
                "        window.sendEvent(JSON.stringify({ eventName: \"scrolled\", scrollInfo: { y: window.scrollY, percent }}))\n" +
                "    })\n" +
                "    window.scrollEventInjected = true\n" +
                "}"
    }

    /**
     * Guards against starting a second interval while one is running; cleared by stopTimerInject
     * and reset.
     */
    private var isStartTimerInject = false

    private var disposed: Disposable? = null
    private val HOST: String = "cpu.baidu.com"

    override fun getHOST(): String {
        return HOST
    }

    /**
     * JavascriptInterface calls do not arrive on the main thread, so stopping the timer is posted
     * to the main thread. A parse failure throws here and is caught in onJsEvent.
     */
    override fun onEvent(eventData: String) {
        val data = JsonUtils.parse(eventData, JsEventData::class.java)
        when (data.eventName) {
            "log" -> {
                Logger.d("JSLog: " + data.message)
            }
            // Confirmation that the home override took hold, so the retries stop, and the event is
            // still forwarded.
            HomeOnClickInjected -> {
                AndroidSchedulers.mainThread().scheduleDirect { this.stopTimerInject() }
                onEvent(data)
            }
            else -> {
                onEvent(data)
            }
        }
    }

    /**
     * Lets a later startInjecter run start the retry timer again.
     */
    fun reset(){
        this.stopTimerInject()
        isStartTimerInject = false
    }

    /**
     * Does nothing for other hosts. The call order matters because the later scripts depend on
     * sendEvent from COMMON_JS.
     */
    fun startInjecter(url: String?) {
        if (!isThisUrl(url)) return
        this.callJs(COMMON_JS)
        this.callJs(SCROLL_EVENT_JS)
        this.callJs(OVERRIDE_FULL_SCREEN_BY_CLASS)
        this.timerInject()
    }

    private var timerInjectRunTimes = 0

    private fun timerInject() {
        if (isStartTimerInject) return
        isStartTimerInject = true

        // Ticks every 500 ms on the main thread and tries both class names on each tick.
        disposed = Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The check comes before the increment, so the twelfth tick (count 11)
                    // disposes the timer, yet that tick still injects. This gives about six
                    // seconds of retries.
                    if (timerInjectRunTimes > 10) {
                        stopTimerInject()
                    }
                    timerInjectRunTimes++
                    this.callJs(OVERRIDE_HOME_BY_CLASS.replace("%CLASSNAME%", "icon icon-home"))
                    this.callJs(OVERRIDE_HOME_BY_CLASS.replace("%CLASSNAME%", "_2LOah"))
                }
    }

    /**
     * Clears all timer state, so timerInject may start afresh.
     */
    private fun stopTimerInject() {
        disposed?.dispose()
        disposed = null
        timerInjectRunTimes = 0
        isStartTimerInject = false
    }

    /**
     * Every field is nullable with a default, so JSON that lacks a key parses to null. scrollInfo
     * is only filled for scrolled events.
     */
    data class JsEventData(
            var eventName: String? = null,
            var message: String? = null,
            var scrollInfo: ScrollInfo? = null
    ) {
        data class ScrollInfo(
                var y: Double? = null,
                var percent: Double? = null
        )
    }
}
