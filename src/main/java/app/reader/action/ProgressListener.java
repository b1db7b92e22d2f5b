/*
 * Relays countdown events to AppConfig. Each tick records the seconds left, saves them to the free
 * or reward slot, and forwards them to every registered listener. Finishing zeroes that slot and
 * forwards onFinished.
 */
package app.reader.action;

import java.util.Iterator;

import app.reader.stats.CountdownListener;

public class ProgressListener implements CountdownListener {
    public final AppConfig manager;

    @Override
    public void onTick(int i, int i2) {
        // Ticks that arrive after cancelTimer are dropped until StartTimerTask clears the flag;
        // onFinished has no such check.
        if (this.manager.cancelled) {
            return;
        }
        AppConfig manager = this.manager;
        manager.progress = i2;
        // Mode 102 writes the free-seconds slot, and any other mode writes the reward slot.
        manager.saveLeftTime(102 == i, i2);
        Iterator<CountdownListener> it = this.manager.listeners.iterator();
        while (it.hasNext()) {
            it.next().onTick(i, i2);
        }
    }

    @Override
    public void onFinished(int i) {
        if (102 == i) {
            this.manager.saveLeftTime(true, 0);
        } else {
            this.manager.saveLeftTime(false, 0);
        }
        Iterator<CountdownListener> it = this.manager.listeners.iterator();
        while (it.hasNext()) {
            it.next().onFinished(i);
        }
    }

    public ProgressListener(AppConfig manager) {
        this.manager = manager;
    }
}
