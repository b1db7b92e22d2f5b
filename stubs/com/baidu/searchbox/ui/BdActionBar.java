// Stand-in for the host app's title bar view (com.baidu.searchbox.ui.BdActionBar): back zone, titles, right text and menu button.
package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BdActionBar extends LinearLayout {

    /** Title bar looks: dark text on light, or light text on dark. */
    public enum a {
        BALCK_TITLE_TEMPLATE,
        WHITE_TITLE_TEMPLATE
    }

    /** Told when the right menu button is tapped. */
    public interface c {
        void a(View view);
    }

    private final TextView leftZone;
    private final TextView leftSecondView;
    private final TextView titleView;
    private final TextView rightTxtView;
    private final TextView rightMenu;
    private a template = a.BALCK_TITLE_TEMPLATE;
    private c rightMenuListener;
    /** The bits of the page's "switches" value the bar was last given. */
    public int switches;

    public BdActionBar(Context context) {
        this(context, null);
    }

    public BdActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftZone = addText(context, "\u8fd4\u56de", 0f);
        leftSecondView = addText(context, "", 0f);
        leftSecondView.setVisibility(GONE);
        titleView = addText(context, "", 1f);
        titleView.setGravity(Gravity.CENTER);
        rightTxtView = addText(context, "", 0f);
        rightMenu = addText(context, "\u00b7\u00b7\u00b7", 0f);
        rightMenu.setVisibility(GONE);
        rightMenu.setOnClickListener(v -> {
            if (rightMenuListener != null) {
                rightMenuListener.a(v);
            }
        });
        setTemplate(template);
    }

    private TextView addText(Context context, String text, float weight) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(16, 8, 16, 8);
        addView(view, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setLeftTitle(String title) {
        leftZone.setText(title);
    }

    public void setTemplate(a template) {
        this.template = template;
        int text = template == a.WHITE_TITLE_TEMPLATE ? Color.WHITE : Color.BLACK;
        setBackgroundColor(template == a.WHITE_TITLE_TEMPLATE ? Color.DKGRAY : Color.WHITE);
        leftZone.setTextColor(text);
        leftSecondView.setTextColor(text);
        titleView.setTextColor(text);
        rightTxtView.setTextColor(text);
        rightMenu.setTextColor(text);
    }

    public a getTemplate() {
        return template;
    }

    public TextView getRightTxtView() {
        return rightTxtView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getLeftZoneView() {
        return leftZone;
    }

    public void setRightTxtZone1OnClickListener(OnClickListener listener) {
        rightTxtView.setOnClickListener(listener);
    }

    public void setLeftZonePadding(int left, int top, int right, int bottom) {
        leftZone.setPadding(left, top, right, bottom);
    }

    public void setLeftZonesVisibility(int visibility) {
        leftZone.setVisibility(visibility);
    }

    public void setLeftZoneOnClickListener(OnClickListener listener) {
        leftZone.setOnClickListener(listener);
    }

    public void setLeftSecondViewClickListener(OnClickListener listener) {
        leftSecondView.setOnClickListener(listener);
        leftSecondView.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setRightMenuVisibility(int visibility) {
        rightMenu.setVisibility(visibility);
    }

    public void setRightMenuClickListner(c listener) {
        this.rightMenuListener = listener;
    }

    public void setRightMenuClickListner(OnClickListener listener) {
        rightMenu.setOnClickListener(listener);
    }

    /** Keeps the page's switch bits (the host reads them for its own buttons). */
    public void f(int switches) {
        this.switches = switches;
    }

    /** A tap on the bar: the back zone's action runs. */
    public void handleClick() {
        leftZone.performClick();
    }

    /** Shows or hides the left first view (the back zone). */
    public void setLeftFirstViewVisibility(boolean visible) {
        leftZone.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The menu key: taps the right menu button when it shows; true when it did. */
    public boolean C() {
        return rightMenu.getVisibility() == VISIBLE && rightMenu.performClick();
    }
}
