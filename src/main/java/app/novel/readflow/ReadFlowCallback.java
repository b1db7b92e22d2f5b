/*
 * Handles the result of a read-time sync request sent by ReadFlowManager.requestReadTimeSync. When
 * the response has status "1", it stores the server's week info and update time on the manager and
 * zeroes the local accumulated time. It then refreshes the store, posts the week-task event,
 * clears the in-flight flag through notifyReadTimeUpdated, and may open the coupon guide. A null
 * response, any other status, or an error only clears the static requesting flag, so a later sync
 * can start.
 */
package app.novel.readflow;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.util.AdListener;

/**
 * 阅读流量时间回调监听 */
public class ReadFlowCallback implements AdListener {
    
    public final ReadFlowManager manager;
    
    public ReadFlowCallback(ReadFlowManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onSuccess(Object response) {
        // A null response passes the cast and falls into the else branch; any object that is not a
        // ReadTimeInfo throws ClassCastException here.
        ReadTimeInfo response_read_time_info = (ReadTimeInfo) response;
        if (response_read_time_info != null && TextUtils.equals(response_read_time_info.status, "1")) {
            ReadFlowManager.setWeekReadInfo(manager, response_read_time_info);
            ReadFlowManager.setLastUpdateTime(manager, response_read_time_info.lastUpdateTime);
            
            manager.resetAccumulatedTime();
            ReadFlowStore.getInstance().refresh();
            
            ReadFlowManager.registerWeekTask();
            
            manager.notifyReadTimeUpdated();
            
            // showCouponGuide is armed by triggerUpload. Clearing it before starting the activity
            // opens the guide once for each arming.
            if (ReadFlowManager.showCouponGuide) {
                ReadFlowManager.showCouponGuide = false;
                Intent couponIntent = new Intent(ReadFlowManager.getContext(manager), NovelFloatGuideActivity.class);
                couponIntent.putExtra("guide_type", "coupon_reminder");
                if (ReadFlowManager.getRecord(manager) != null && ReadFlowManager.getRecord(manager).extra != null) {
                    couponIntent.putExtra("extra", ReadFlowManager.getRecord(manager).extra.toString());
                }
                // The context is the application context, and Android needs FLAG_ACTIVITY_NEW_TASK
                // to start an activity from a non-activity context.
                couponIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ReadFlowManager.getContext(manager).startActivity(couponIntent);
            }
        } else {
            ReadFlowManager.requesting = false;
        }
    }
    
    @Override
    public void onError() {
        ReadFlowManager.requesting = false;
    }
}
