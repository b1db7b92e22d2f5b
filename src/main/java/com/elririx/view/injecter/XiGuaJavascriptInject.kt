/*
 * Removes download prompts on one host by hiding elements with class xigua-download and then
 * writing a timestamp into the page's localStorage. Success messages come back through the
 * jsXiGuaListener bridge but are ignored.
 */
package com.elririx.view.injecter

import com.elririx.view.component.web.NormalWebViewUtil

class XiGuaJavascriptInject(normalWebViewUtil: NormalWebViewUtil) : BaseJavaScriptInject(normalWebViewUtil, "jsXiGuaListener") {

    companion object {
        /**
         * The lines starting with // inside this string are JavaScript comments, so only the
         * xigua-download loop runs. It reports once per hidden element.
         */
        val NONE_GO_TO_APP_BTN = """            var elements = document.getElementsByClassName('xigua-download');
                            for (var index = 0; index < elements.length; index++) {
                                elements[index].style.display = "none";
                               window.jsXiGuaListener.onJsEvent('西瓜视频注入成功');
                            }
//            var elements = document.getElementsByClassName('xigua-guide-button');
//                            for (var index = 0; index < elements.length; index++) {
//                                elements[index].style.display = "none";
//                               window.jsXiGuaListener.onJsEvent('西瓜视频注入成功');
//                            }               
                            """

        /**
         * Stores the current time in milliseconds under the localStorage key daily_click_time.
         */
        val NONE_GO_TO_APP_BTN_LOCAL_STORAGE = """var timestamp = (new Date()).valueOf();
window.localStorage.setItem('daily_click_time',timestamp);"""

    }

    private val HOST:String = "m.ixigua.com"

    override fun getHOST():String {
        return HOST
    }

    /**
     * Both scripts run only on the matching host, and the hiding script goes first.
     */
    fun startInjecter(url: String?) {
        if (!isThisUrl(url)) return

        this.callJs(NONE_GO_TO_APP_BTN)
        this.callJs(NONE_GO_TO_APP_BTN_LOCAL_STORAGE)
    }

    /**
     * Bridge messages are received and ignored.
     */
    override fun onEvent(eventData: String){

    }
}
