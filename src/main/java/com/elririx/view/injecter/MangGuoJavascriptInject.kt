/*
 * Hides page elements with class mg-app-swip on one host by setting their display to none. After
 * each hidden element the script reports a message through the jsMangGuoListener bridge.
 */
package com.elririx.view.injecter

import com.elririx.view.component.web.NormalWebViewUtil

class MangGuoJavascriptInject(normalWebViewUtil: NormalWebViewUtil) : BaseJavaScriptInject(normalWebViewUtil, "jsMangGuoListener") {

    companion object {
        /**
         * Sends one message per hidden element, and none when nothing matches.
         */
        val NONE_GO_TO_APP_BTN = "var elements = document.getElementsByClassName('mg-app-swip');\n" +
                "               for (var index = 0; index < elements.length; index++) {\n" +
                "                   elements[index].style.display = \"none\";\n" +
                "                  window.jsMangGuoListener.onJsEvent('芒果台注入成功');\n" +
                "               }"
    }

    private val HOST:String = "m.mgtv.com"

    override fun getHOST():String {
        return HOST
    }
    /**
     * Skips any URL whose host differs from HOST.
     */
    fun startInjecter(url: String?) {
        if (!isThisUrl(url)) return

        this.callJs(NONE_GO_TO_APP_BTN)
    }

    /**
     * Messages from the page are received and ignored.
     */
    override fun onEvent(eventData: String){

    }
}
