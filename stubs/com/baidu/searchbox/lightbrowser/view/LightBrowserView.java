// Stand-in for the host app's light-browser view (com.baidu.searchbox.lightbrowser.view): the page view that holds a light-browser web view.
package com.baidu.searchbox.lightbrowser.view;

import android.content.Context;
import android.widget.FrameLayout;

public class LightBrowserView extends FrameLayout {

    public LightBrowserView(Context context) {
        super(context);
    }
}
