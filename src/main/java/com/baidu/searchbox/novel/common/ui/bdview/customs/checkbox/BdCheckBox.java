/*
 * A CheckBox that always uses the bd_checkbox_private drawable as its button image. Every
 * constructor calls applyButtonDrawable after super, so this drawable replaces any button set by
 * XML attributes or a style.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.example.novelaarmerge.R;

public class BdCheckBox extends CheckBox {
    public BdCheckBox(Context context) {
        super(context);
        applyButtonDrawable();
    }

    public BdCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyButtonDrawable();
    }

    public BdCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyButtonDrawable();
    }

    public final void applyButtonDrawable() {
        setButtonDrawable(getResources().getDrawable(R.drawable.bd_checkbox_private));
    }
}
