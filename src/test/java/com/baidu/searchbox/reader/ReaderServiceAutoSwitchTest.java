package com.baidu.searchbox.reader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.baidu.localserver.NovelServer;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import app.reader.menu.ReaderOnScreen;

/** Auto day/night switching: the alarm at the night start turns the reader dark, the one at the day start turns it light. */
@RunWith(RobolectricTestRunner.class)
public class ReaderServiceAutoSwitchTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theNextAlarmSwitchesToTheModeThatStartsAtItsTime() throws Exception {
        server = ReaderOnScreen.serveBook();
        FBReader reader = ReaderOnScreen.open().get();

        ReaderService service = Robolectric.buildService(ReaderService.class).create().get();
        service.scheduleAutoSwitch(true);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) service.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // the settings' defaults: night from 23:30, day from 6:00
        String time = at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE);

        // the alarm goes off: the service gets its intent
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        Robolectric.buildService(ReaderService.class, fired).create().startCommand(0, 1);
        assertEquals(time, "23:30".equals(time), reader.bridge.isNightMode());
    }
}
