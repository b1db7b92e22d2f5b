/*
 * Process-wide singleton that holds the parsed activity items and walks them one at a time with a
 * Timer. CommonActParseTask fills items off the main thread and starts scheduleCountDown. Each
 * CountDownTask then shows the item at index, advances index and schedules the next, so index
 * marks the next item to show. The static accessors give those tasks access to the timer, list and
 * index.
 */
package app.novel.offline;

import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

import novel.shelf.guide.NovelHelper;
import app.novel.detail.NovelLog;

public class CommonActManager {
    /**
     * Double-checked locking; volatile makes the fully built instance visible to other threads.
     */
    public static volatile CommonActManager instance;
    /**
     * Set once a parse has begun while the reader is active; later parses return early while it is
     * true.
     */
    public static AtomicBoolean running = new AtomicBoolean(false);
    public AtomicInteger index;
    /**
     * Copy-on-write, so the timer thread can read by index while a parse clears and refills the
     * list.
     */
    public CopyOnWriteArrayList<CommonActItem> items;
    public Timer timer;

    static {
        new TimestampComparator();
    }

    public CommonActManager() {
        index = new AtomicInteger(0);
        items = new CopyOnWriteArrayList<>();
        timer = new Timer();
    }

    public static Timer setTimer(CommonActManager manager, Timer timer) {
        manager.timer = timer;
        return timer;
    }

    public static CopyOnWriteArrayList<CommonActItem> getItems(CommonActManager manager) {
        return manager.items;
    }

    public static CommonActManager getInstance() {
        if (instance == null) {
            synchronized (CommonActManager.class) {
                if (instance == null) {
                    instance = new CommonActManager();
                }
            }
        }
        return instance;
    }

    public static Timer getTimer(CommonActManager manager) {
        return manager.timer;
    }

    public static AtomicInteger getIndex(CommonActManager manager) {
        return manager.index;
    }

    public void parseAndStore(final JSONArray array, boolean isLeftSlide) {
        NovelHelper.executeTask(new CommonActParseTask(this, array), "parseCommonActDatas", 1);
    }

    public synchronized void postBottomShow(CommonActItem item) {
        NovelHelper.postToMainThread(new BottomShowTask(this, item));
    }

    public synchronized void scheduleCountDown() {
        // Nothing to do when the list is empty or index has run past its end, which is how the
        // chain stops after the last item.
        if (items == null || items.size() == 0 || index.get() < 0 || index.get() >= items.size()) {
            return;
        }
        CommonActItem target = items.get(index.get());
        if (target == null) {
            return;
        }
        if (timer == null) {
            timer = new Timer();
        }
        // Delay from now to the due time; an item parsed with timer 3000 gives about 3000 ms here.
        long nextCountDownTime = (target.time - System.currentTimeMillis());
        NovelLog.logDebugWithTag("NovelCommonActUtils", "countDown\uff0cnextCountDownTime =\uff1a  " + nextCountDownTime);
        // An item already past due is never scheduled; the chain moves on to the items after it.
        if (nextCountDownTime < 0) {
            index.incrementAndGet();
            scheduleCountDown();
            return;
        }
        timer.schedule(new CountDownTask(this), nextCountDownTime);
    }
}
