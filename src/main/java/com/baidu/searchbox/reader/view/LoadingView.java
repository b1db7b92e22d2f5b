/*
 * Shows a loading layout with one message line. Every constructor inflates the layout into this
 * frame and keeps its message TextView, which both setMsg overloads write to.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

public class LoadingView extends FrameLayout {
    public TextView messageView;

    public LoadingView(Context context) {
        super(context);
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.bdreader_loading_layout, this, true);
        messageView = (TextView) findViewById(R.id.message);
    }

    /**
     * The int is a string resource id, resolved by the TextView.
     */
    public void setMsg(int msg) {
        messageView.setText(msg);
    }

    public void setMsg(String msg) {
        messageView.setText(msg);
    }
}
