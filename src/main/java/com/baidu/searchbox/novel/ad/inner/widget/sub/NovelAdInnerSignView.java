/*
 * Shows a name line and a sign line from the ad-inner sign layout and forwards taps on either to a
 * ClickListener. afterInit registers the view itself as the click handler for both texts, and
 * onClick routes each tap by view identity to onNameClick or onSignClick. setListener and setName
 * return this, so calls can be chained.
 */
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdInnerSignView extends BaseNovelCustomView {

    public interface ClickListener {
        void onNameClick();
        void onSignClick();
    }

    public TextView nameView;
    public TextView signView;
    public ClickListener listener;

    public NovelAdInnerSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
        // EMPTY
    }

    @Override
    public boolean isAutoInit() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_inner_sign;
    }

    @Override
    public void initViews() {
        nameView = (TextView) findViewById(R.id.tv_name);
        signView = (TextView) findViewById(R.id.tv_sign);
    }

    @Override
    public void initData() {
        // EMPTY
    }

    @Override
    public void afterInit() {
        if (null != nameView) {
            nameView.setOnClickListener(this);
        }
        if (null != signView) {
            signView.setOnClickListener(this);
        }
    }

    @Override
    public void onThemeChanged() {
        // Both lines get the same colour in each mode.
        boolean dayModel = !isNightMode();
        if (null != nameView) {
            nameView.setTextColor(dayModel ? -1979711488
                    : -12303292);
        }
        if (null != signView) {
            signView.setTextColor(dayModel ? -1979711488
                    : -12303292);
        }
    }

    /**
     * Taps are dropped while no listener is set, and clicks from any other view are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == nameView) {
            if (null != listener) {
                listener.onNameClick();
            }
        } else if (view == signView) {
            if (null != listener) {
                listener.onSignClick();
            }
        }
    }

    public NovelAdInnerSignView setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The text is only set when initViews found the view; the call returns this either way.
     */
    public NovelAdInnerSignView setName(final String name) {
        if (null != nameView) {
            this.nameView.setText(name);
        }
        return this;
    }

}
