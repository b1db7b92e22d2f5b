/*
 * Background service for the reader's automatic day/night switch and an optional foreground
 * keep-alive. onStartCommand branches on the intent action. A switch action flips the shared
 * ReaderHost to day or night, arms the next alarm, tells the ReaderBridge the new mode and hides
 * the menu. An enable action arms or cancels the alarm, and a keep-alive action puts the service
 * in the foreground. scheduleAutoSwitch turns the two configured times of day into the next switch
 * moment and sets a one-shot alarm whose PendingIntent, from createSwitchIntent, sends the switch
 * action back here, so each switch arms the next one.
 */
package com.baidu.searchbox.reader;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import java.util.Calendar;

import app.reader.manager.ReaderBridge;
import app.reader.manager.ServiceStopTask;
import app.reader.state.ReaderHost;
import app.reader.novel.core.menu.BookInfoHelper;

import app.reader.action.BookReaderBridge;

/**
 * 阅读器后台服务
 */
public class ReaderService extends Service {

    public static class InnerService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        public void onCreate() {
            super.onCreate();

            startForeground(17, new Notification.Builder(this).build());

            // The Handler is bound to the looper of the thread running onCreate, so the task runs
            // there about 100 ms after the foreground call above.
            new Handler().postDelayed(new ServiceStopTask(this), 100);
        }
    }

    private static final String ACTION_ENABLE_AUTO_SWITCH = "com.baidu.searchbox.reader.action.ENABLE_AUTO_SWITCH";
    private static final String EXTRA_ENABLE = "enable";
    // 自动日夜间切换
    private static final String ACTION_SWITCH_DAY_NIGHT = "com.baidu.searchbox.reader.action.SWITCH_DAY_NIGHT";
    private static final String EXTRA_SWITCH_TO_DAY = "switch_to_day";
    // 保活提升notification权限
    private static final String ACTION_KEEP_ALIVE = "com.baidu.searchbox.reader.action.KEEP_ALIVE";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // The superclass result is returned unchanged. A null intent, as on a system restart, runs
        // none of the branches.
        int result = super.onStartCommand(intent, flags, startId);

        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_SWITCH_DAY_NIGHT.equals(action)) {
                final ReaderHost ctx = ReaderHost.instance;
                boolean nightMode = false;
                // Without a host or without the extra, nothing switches and no alarm is set.
                // nightMode then stays false, so a present host still has the bridge told day
                // mode.
                if (ctx != null && intent.hasExtra(EXTRA_SWITCH_TO_DAY)) {
                    if (intent.getBooleanExtra(EXTRA_SWITCH_TO_DAY, false)) {
                        ctx.switchToDayMode(); // 切日间
                    } else {
                        ctx.switchToNightMode(); // 切夜间
                        nightMode = true;
                    }
                    // The alarm fires only once, so setting it again after every switch keeps the
                    // daily chain going.
                    scheduleAutoSwitch(true);
                }
                // stopSelf only asks the system to stop the service; the bridge and menu steps
                // below still run in this call.
                stopSelf();

                if (ctx != null) {
                    ReaderBridge bridge = BookInfoHelper.getReaderBridge();
                    if (bridge != null) {
                        bridge.onNightModeChanged(nightMode);
                    }
                }

                if (ctx != null) {
                    // 隐藏菜单: the menu_hide action is optional and skipped when absent.
                    ctx.runAction("menu_hide");
                }
            } else if (ACTION_ENABLE_AUTO_SWITCH.equals(action)) {
                // A missing extra counts as enable.
                scheduleAutoSwitch(intent.getBooleanExtra(EXTRA_ENABLE, true));
                stopSelf();
            } else if (ACTION_KEEP_ALIVE.equals(action)) {
                try {
                    Notification notification;
                    if (Build.VERSION.SDK_INT < 18) {
                        notification = new Notification();
                    } else {
                        final Notification.Builder builder = new Notification.Builder(this);
                        builder.setContentTitle("书城阅读");
                        builder.setContentText("点进继续阅读小说");
                        notification = builder.build();
                    }

                    // Id 17 is also the one InnerService uses.
                    startForeground(17, notification);

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public final void scheduleAutoSwitch(final boolean enable) {
        final ReaderHost ctx = ReaderHost.instance;
        if (ctx == null) {
            return;
        }
        final AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // Cancelling matches by action and component but ignores extras, so the false extra still
        // cancels whichever switch alarm is pending.
        if (!enable) { // 取消启动
            alarmMgr.cancel(createSwitchIntent(false));
            return;
        }

        // Both values are milliseconds since midnight: 27,000,000 gives hour 7, minute 30. When
        // the two are equal, no alarm is set and any pending one is left alone.
        final long autoStartFrom = ((BookReaderBridge) ctx).autoSwitchDayOption.getValue();
        final long autoStartTo = ((BookReaderBridge) ctx).autoSwitchNightOption.getValue();
        if (autoStartFrom == autoStartTo) {
            return;
        }

        // getInstance starts from now, so both times fall on today's date.
        final Calendar fromHour = Calendar.getInstance();
        fromHour.set(Calendar.HOUR_OF_DAY, (int) (autoStartFrom / (3600 * 1000)));
        fromHour.set(Calendar.MINUTE, (int) (autoStartFrom / (60 * 1000) % 60));
        fromHour.set(Calendar.SECOND, 0);
        fromHour.set(Calendar.MILLISECOND, 0);

        final Calendar toHour = Calendar.getInstance();
        toHour.set(Calendar.HOUR_OF_DAY, (int) (autoStartTo / (3600 * 1000)));
        toHour.set(Calendar.MINUTE, (int) (autoStartTo / (60 * 1000) % 60));
        toHour.set(Calendar.SECOND, 0);
        toHour.set(Calendar.MILLISECOND, 0);

        // 设置定时调用
        final long now = System.currentTimeMillis();
        long atMillis;
        boolean switchToDay;
        final long fromHourTM = fromHour.getTimeInMillis();
        final long toHourTM = toHour.getTimeInMillis();
        // Example with day at 07:00 and night at 22:00: at 06:00 the next switch is day at 07:00;
        // at 12:00 it is night at 22:00; at 23:00 it is day at 07:00 tomorrow. The else branch
        // mirrors this when the day time is later.
        if (fromHourTM < toHourTM) {
            if (now <= fromHourTM) {
                atMillis = fromHourTM;
                switchToDay = true;
            } else if (now <= toHourTM) {
                atMillis = toHourTM;
                switchToDay = false;
            } else {
                atMillis = fromHourTM + 24 * 60 * 60 * 1000;
                switchToDay = true;
            }
        } else {
            if (now <= toHourTM) {
                atMillis = toHourTM;
                switchToDay = false;
            } else if (now <= fromHourTM) {
                atMillis = fromHourTM;
                switchToDay = true;
            } else {
                atMillis = toHourTM + 24 * 60 * 60 * 1000;
                switchToDay = false;
            }
        }

        final PendingIntent operation = createSwitchIntent(switchToDay);
        try {
            alarmMgr.set(AlarmManager.RTC, atMillis, operation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means every call yields the same PendingIntent with
     * its extra replaced, so at most one switch alarm is pending.
     */
    public final PendingIntent createSwitchIntent(final boolean backToDay) {
        final Intent intent = new Intent(this, ReaderService.class);
        intent.setAction(ACTION_SWITCH_DAY_NIGHT);
        intent.putExtra(EXTRA_SWITCH_TO_DAY, backToDay);
        return PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
