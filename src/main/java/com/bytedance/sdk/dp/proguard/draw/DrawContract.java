package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.proguard.fragment.BaseContract;

import java.util.List;

/**
 * The draw page's side of its presenter.
 */
interface DrawContract {
    interface IView extends BaseContract.View {
        /**
         * refresh: the items replace the page's (else they are appended); null on failure.
         */
        void onDataLoaded(boolean refresh, List list);

        long getLastCursor();

        void setLoadEnabled(boolean enable);

        int getContentCount();

        Object getItemAt(int position);
    }
}
