/*
 * Runnable that shows a dialog by starting an activity for it. It fills in the builder's context
 * and activity class when they are missing, then builds an Intent that carries a lookup key, an
 * optional source string and the builder's extras. It hands the key and the builder to
 * BdDialog.b.c.a, and only then starts the activity.
 */
package app.widget.dialog;

import android.content.Intent;
import android.text.TextUtils;

import app.core.AppContext;

import com.baidu.android.ext.widget.dialog.BdDialog;
import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.ServiceRegistry;
import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.externalservice.IContextService;

import novel.util.NovelUtils;

public class DialogShowRunnable implements Runnable {
    public final BdDialog.b builder;

    @Override
    public void run() {
        // With no context on the builder, the application context is used. If AppContext has none,
        // it is fetched from the context service, and it stays null if that service is absent.
        if (builder.p == null) {
            if (AppContext.application == null) {
                IContextService contextService = ServiceRegistry.getContextService();
                if (contextService != null) {
                    AppContext.application = contextService.getApplicationContext();
                }
            }
            builder.p = AppContext.application;
        }
        // When BdDialog.b.a(builder) yields nothing, BdDialog.class is passed to the two-argument
        // form before the Intent is built.
        if (BdDialog.b.a(builder) == null) {
            BdDialog.b.a(builder, BdDialog.class);
        }
        Intent in = new Intent(builder.p, BdDialog.b.a(builder));
        // The key is the Intent's hash code as a decimal string, so a hash of 12345 gives "12345".
        String dialogParamKey = String.valueOf(in.hashCode());
        in.putExtra("BOX_ACTIVITY_DIALOG_FOR_BUILDER", dialogParamKey);
        if (!TextUtils.isEmpty(builder.r)) {
            in.putExtra("BOX_ACTIVITY_DIALOG_FROM", builder.r);
        }
        if (builder.l != null) {
            // These extras are added after the fixed keys, so a bundle entry with the same key
            // replaces them.
            in.putExtras(builder.l);
        }
        BdDialog.b.c.a(dialogParamKey, builder);
        // Starting an activity from a non-activity context, such as the application context,
        // requires NEW_TASK.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Launch failures are only printed, and the builder stays registered under its key.
        try {
            NovelUtils.startActivitySafely(builder.p, in, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DialogShowRunnable(BdDialog.b builder) {
        this.builder = builder;
    }
}
