/*
 * Copies the battery level from each received broadcast into the reader bridge's batteryLevel
 * field, and uses 100 when the intent has no "level" extra.
 */
package app.reader.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.geometerplus.android.fbreader.FBReader;

public class BatteryLevelReceiver extends BroadcastReceiver {
    public final FBReader reader;

    public BatteryLevelReceiver(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        FBReader.bridgeOf(this.reader).batteryLevel = intent.getIntExtra("level", 100);
    }
}
