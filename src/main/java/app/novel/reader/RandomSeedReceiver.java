/*
 * Abstract broadcast receiver; loading the class draws one random long and discards it.
 */
package app.novel.reader;

import java.util.Random;

public abstract class RandomSeedReceiver extends android.content.BroadcastReceiver {
    static {
        new Random(System.currentTimeMillis()).nextLong();
    }
}
