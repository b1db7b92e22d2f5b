/*
 * A time-picker preference that colours its title and subtitle by enabled state after each
 * binding.
 */
package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.bdbase.TimePickerPreference;
import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;

public class NovelTimePickerPreference extends TimePickerPreference {

    public NovelTimePickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateTextColors() {
        try {
            // Title and subtitle use GC1 when enabled and GC5 when disabled. Without an itemView
            // nothing changes, and any exception is printed and swallowed.
            if (itemView != null) {
                TextView titleTv = (TextView) itemView.findViewById(R.id.title);
                if (titleTv != null) {
                    titleTv.setTextColor(NovelUiUtils.getColorById(isEnabled()
                            ? R.color.GC1 : R.color.GC5));
                }

                TextView summaryTv = (TextView) itemView.findViewById(R.id.subtitle);
                if (summaryTv != null) {
                    summaryTv.setTextColor(NovelUiUtils.getColorById(isEnabled()
                            ? R.color.GC1 : R.color.GC5));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindView(View view) {
        // The base binding runs first, so these colours are applied last.
        super.onBindView(view);
        updateTextColors();
    }
}
