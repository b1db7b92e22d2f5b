package app.reader.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.localserver.NovelServer;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.reader.action.ReaderView;

/** While the reader is on screen, the system's battery broadcast sets the level the page footer draws. */
@RunWith(RobolectricTestRunner.class)
public class ReaderBatteryFooterTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void batteryBroadcastReachesTheFooterWhileTheReaderIsOnScreen() throws Exception {
        server = ReaderOnScreen.serveBook();
        ActivityController<FBReader> controller = ReaderOnScreen.open();
        FBReader reader = controller.get();

        battery(37);
        // the footer's painter reads the level from its page view's reader
        assertEquals(37, ReaderView.getReader(reader.bridge.primaryView).batteryLevel);

        // a paused reader no longer listens
        controller.pause();
        battery(80);
        assertEquals(37, ReaderView.getReader(reader.bridge.primaryView).batteryLevel);
    }

    private static void battery(int level) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
