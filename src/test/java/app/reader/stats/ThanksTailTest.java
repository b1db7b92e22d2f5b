/*
 * Checks that showing the author's thanks on the current page reports a "show" statistic with the
 * value "thankful". The test serves a two-chapter book and opens the reader. It stores thanks text
 * under a key built from the book's novel id. It then wraps the manager's launcher in a dynamic
 * proxy that records matching sendStatistic calls and forwards every call, and it puts the real
 * launcher back in a finally block.
 */
package app.reader.stats;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.RelativeLayout;

import com.baidu.localserver.NovelServer;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.menu.ReaderOnScreen;

/** The author's thanks under a book's last page: showing it is counted as a show of "thankful". */
@RunWith(RobolectricTestRunner.class)
public class ThanksTailTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showingTheThanksIsCounted() throws Exception {
        server = ReaderOnScreen.serveBook("清晨的雾气笼罩着山谷。", "海风扑面而来，船帆鼓起。");
        FBReader reader = ReaderOnScreen.open().get();
        // The key ends in the open book's novel id, so the text belongs to this book only; commit
        // writes synchronously, so it is stored before showThanks runs.
        reader.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE).edit()
                .putString("key_gift_reward_thanks_content" + reader.bridge.book.getNovelId(), "谢谢你读到这里").commit();
        reader.footerLayout = new RelativeLayout(reader);
        ReaderManager manager = ReaderManager.getInstance(reader);
        ReaderBridge host = manager.launcher;
        List<String> shown = new ArrayList<>();
        manager.launcher = (ReaderBridge) Proxy.newProxyInstance(ReaderBridge.class.getClassLoader(),
                new Class<?>[]{ReaderBridge.class}, (proxy, method, args) -> {
                    // Only calls whose second argument equals "show" are recorded, and their third
                    // argument is the value kept.
                    if (method.getName().equals("sendStatistic") && "show".equals(args[1])) {
                        shown.add((String) args[2]);
                    }
                    // Every call, recorded or not, still reaches the real launcher, and its return
                    // value is passed back through the proxy.
                    return method.invoke(host, args);
                });
        try {
            // The static instance is cleared so getInstance does not hand back one kept from an
            // earlier test.
            ThanksTail.instance = null;
            ThanksTail.getInstance().showThanks(reader.bridge.primaryView.getCurrentPage(), true);
            // The recorded list is the failure message, so a failed run shows which values were
            // sent instead.
            assertTrue(shown.toString(), shown.contains("thankful"));
        } finally {
            manager.launcher = host;
        }
    }
}
