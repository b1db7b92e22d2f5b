// Stand-in for the host app's activity-hosted dialog (com.baidu.android.ext.widget.dialog.BdDialog): a builder (b)
// is shown by starting this activity (app.widget.dialog.DialogShowRunnable), which takes the builder back from the
// registry (b.c), shows its title, message and buttons over a dimmed window, and closes when a button's event comes
// back over the event bus (app.widget.dialog.DialogResultListener).
package com.baidu.android.ext.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.eventbus.EventBusFactory;
import app.theme.NightMode;
import app.ui.view.LinkTouchMovementMethod;
import app.widget.dialog.DialogButtonClickListener;
import app.widget.dialog.DialogCancelClickListener;
import app.widget.dialog.DialogDimListener;
import app.widget.dialog.DialogDismissClickListener;
import app.widget.dialog.DialogEventClickListener;
import app.widget.dialog.DialogLinkColorListener;
import app.widget.dialog.DialogResultListener;
import app.widget.dialog.DialogShowRunnable;

public class BdDialog extends Activity {

    /** Told when its button is tapped. */
    public interface d {
        void a(View view);
    }

    /** One button: its text and the optional callback f. */
    public static class a {
        public final CharSequence text;
        public final d f;

        public a(CharSequence text, d f) {
            this.text = text;
            this.f = f;
        }
    }

    /** What the dialog shows; show() starts the dialog activity with it. */
    public static class b {
        /** The context the dialog starts from. */
        public Context p;
        /** Where the dialog was asked for (an extra of the started activity). */
        public String r;
        /** Extras for the started activity. */
        public Bundle l;
        public CharSequence title;
        public CharSequence message;
        public final List<a> buttons = new ArrayList<>();
        private Class<? extends Activity> activityClass;

        public b(Context context) {
            p = context;
        }

        public static Class<? extends Activity> a(b builder) {
            return builder.activityClass;
        }

        public static void a(b builder, Class<? extends Activity> activityClass) {
            builder.activityClass = activityClass;
        }

        public void show() {
            new Handler(Looper.getMainLooper()).post(new DialogShowRunnable(this));
        }

        /** The builders whose dialog activity is starting, by key. */
        public static class c {
            private static final Map<String, b> BUILDERS = new HashMap<>();

            public static synchronized void a(String key, b builder) {
                BUILDERS.put(key, builder);
            }

            static synchronized b take(String key) {
                return BUILDERS.remove(key);
            }
        }

        /** A tap in dialog id: a is the button's index, -100 a cancel. */
        public static class b_2 {
            public final String id;
            public final int a;

            public b_2(String id, int a) {
                this.id = id;
                this.a = a;
            }
        }
    }

    /** Lays out a row of two or more buttons. */
    public static class e {
        public final BdDialog dialog;

        public e(BdDialog dialog) {
            this.dialog = dialog;
        }

        void addButtons(LinearLayout row, List<a> buttons) {
            for (int i = 0; i < buttons.size(); i++) {
                TextView button = dialog.newButton(buttons.get(i).text);
                button.setOnClickListener(new DialogEventClickListener(this, i, buttons.get(i)));
                row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    private String dialogId;
    private LinearLayout panel;
    private TextView titleView;
    private TextView messageView;
    private final List<TextView> buttonViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogId = getIntent().getStringExtra("BOX_ACTIVITY_DIALOG_FOR_BUILDER");
        b builder = dialogId == null ? null : b.c.take(dialogId);
        if (builder == null) {
            finish();
            return;
        }
        int pad = dp(16);
        FrameLayout root = new FrameLayout(this);
        root.setOnClickListener(new DialogCancelClickListener(this));
        panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(pad, pad, pad, pad);
        panel.setClickable(true);

        LinearLayout titleRow = new LinearLayout(this);
        titleView = new TextView(this);
        titleView.setText(builder.title);
        titleView.setTextSize(17);
        titleRow.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(this);
        close.setText("\u00d7");
        close.setTextSize(20);
        close.setOnClickListener(new DialogDismissClickListener(this));
        titleRow.addView(close);
        panel.addView(titleRow);

        messageView = new TextView(this);
        messageView.setText(builder.message);
        messageView.setPadding(0, pad, 0, pad);
        LinkTouchMovementMethod linkMethod = new LinkTouchMovementMethod();
        linkMethod.clickListener = new DialogLinkColorListener(this);
        messageView.setMovementMethod(linkMethod);
        panel.addView(messageView);

        LinearLayout buttonRow = new LinearLayout(this);
        if (builder.buttons.size() == 1) {
            TextView button = newButton(builder.buttons.get(0).text);
            button.setOnClickListener(new DialogButtonClickListener(this, 0, builder.buttons.get(0)));
            buttonRow.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            new e(this).addButtons(buttonRow, builder.buttons);
        }
        panel.addView(buttonRow);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        lp.leftMargin = lp.rightMargin = dp(32);
        root.addView(panel, lp);
        setContentView(root);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        DialogDimListener dimListener = new DialogDimListener(this);
        dimListener.onNightModeChanged(NightMode.isNightMode());
        NightMode.addListener(this, dimListener);
        EventBusFactory.getInstance().register(this, b.b_2.class, new DialogResultListener(this));
    }

    @Override
    protected void onDestroy() {
        NightMode.removeListener(this);
        EventBusFactory.getInstance().unregister(this);
        super.onDestroy();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    TextView newButton(CharSequence text) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, dp(12), 0, dp(12));
        buttonViews.add(button);
        return button;
    }

    public void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void dismiss() {
        setResult(RESULT_OK);
        finish();
    }

    /** Colours of the panel, title and message for the current night mode. */
    public void d() {
        boolean night = NightMode.isNightMode();
        if (panel == null) {
            return;
        }
        panel.setBackgroundColor(night ? 0xFF2A2A2A : 0xFFFFFFFF);
        titleView.setTextColor(night ? 0xFFBBBBBB : 0xFF1F1F1F);
        messageView.setTextColor(night ? 0xFF999999 : 0xFF555555);
    }

    /** Colours of the buttons for the current night mode. */
    public void c() {
        boolean night = NightMode.isNightMode();
        for (TextView button : buttonViews) {
            button.setTextColor(night ? 0xFF4A6FB5 : 0xFF3C76FF);
        }
    }

    /** The dialog's id: the key its builder was handed on under. */
    public static String a(BdDialog dialog) {
        return dialog.dialogId;
    }

    public static TextView b(BdDialog dialog) {
        return dialog.messageView;
    }
}
