/*
 * Presenter–view contract for the grid: the view receives loaded items plus whether they came from
 * a refresh.
 */
package com.bytedance.sdk.dp.proguard.grid;

import com.bytedance.sdk.dp.proguard.fragment.BaseContract;

import java.util.List;

interface GridContract {
    interface GridContractPresenter extends BaseContract.Presenter<GridContractView> {

    }

    interface GridContractView extends BaseContract.View {

        void onDataLoaded(boolean isRefresh, List data);
    }
}
