package app.main.core.novel.shelf.voice.bridge.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

import app.browser.bridge.AppEnv;
import novel.util.NovelUtils;

/**
 * Opens the voice player page with one of its page messages (the "type" extra its presenter posts:
 * 1000 free-trial dialog, 1001 multi-role dialog, 1002 pay popup, 1003 network check); the dialogs
 * read their arguments from the "bundle" extra.
 */
public final class BookIdCodec {

    private BookIdCodec() {
    }

    public static void openPage(int type, Bundle args) {
        Context context = AppEnv.getAppContext();
        Intent intent = new Intent(context, NovelVoicePlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        if (args != null) {
            intent.putExtra("bundle", args);
        }
        NovelUtils.startActivity(context, intent);
    }

    /** The player page shows its pay popup (the charge menu). */
    public static void showChargeMenu() {
        openPage(1002, null);
    }
}
