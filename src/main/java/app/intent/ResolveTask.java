/*
 * Runnable that resolves an intent from the list on another thread and hands it back through slot
 * 0 of the shared array. It counts the latch down only after writing the slot, so a waiting caller
 * reads a filled slot. The array needs at least one element.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class ResolveTask implements Runnable {
    public final Intent[] intents;
    public final ArrayList list;
    public final Context context;
    public final CountDownLatch latch;
    
    public ResolveTask(Intent[] intents, ArrayList list, Context ctx, CountDownLatch latch) {
        this.intents = intents;
        this.list = list;
        this.context = ctx;
        this.latch = latch;
    }
    
    @Override
    public void run() {
        intents[0] = IntentResolver.resolve(list, context);
        latch.countDown();
    }
}
