/*
 * Builds a horizontal input row of an optional label, an edit text that takes the remaining width,
 * and a clear button, all created in code. Attributes from layout XML go both to the inner edit
 * text and to the custom label attribute. Focus changes on the inner edit text pass through this
 * wrapper, which toggles the clear button and then forwards them to any listener given to
 * setOnFocusChangeListener. The wrapper also keeps a list of text watchers, with itself as the
 * first entry.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import novel.ad.util.NovelUiUtils;
import lib.lib.novel.common.ui.view.widget.lib.ClearTextListener;
import lib.lib.novel.common.ui.view.widget.lib.EditTextWatcher;

/**
 * Acts as the focus listener of the inner edit text, and as a text watcher whose onTextChanged
 * shows the clear button for non-empty text.
 */
public class EditTextWrapper extends LinearLayout implements
        View.OnFocusChangeListener ,TextWatcher{

    public EditText editText;
    public ImageView clearButton;
    public TextView label;
    /**
     * Receives focus changes of the inner edit text, not of the wrapper layout itself. It may stay
     * null.
     */
    public View.OnFocusChangeListener focusChangeListener ;
    /**
     * Holds watchers added through addTextWatcher, with this wrapper put in first by the
     * constructor. Adding the same watcher twice stores it twice.
     */
    public List<TextWatcher> textWatchers = new ArrayList<TextWatcher>();
    
    
    public EditTextWrapper(Context context, AttributeSet attrs){
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        
        label = new TextView(context);
        this.addView(label, 0);
        
        // Passing the same attrs lets standard edit-text attributes from the layout, such as hint
        // or input type, apply to the inner edit text.
        editText = new EditText(context, attrs);
        editText.setTextColor(NovelUiUtils
                .getColorById(R.color.edittext_wrapper_text));
        editText.setHintTextColor(NovelUiUtils
                .getColorById(R.color.edittext_wrapper_hint_text));
        editText.setId(0);
        editText.setBackgroundDrawable(null);
        editText.setOnFocusChangeListener(this);
        this.textWatchers.add(this);
        
        editText.addTextChangedListener(new EditTextWatcher(this));
        // Index 1 keeps the edit text between the label at 0 and the clear button at 2. Weight 1
        // with the pixel margins makes it fill the width the other two leave.
        this.addView(editText, 1);
        LayoutParams layoutParams = (LayoutParams) editText.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        layoutParams.weight = 1;
        layoutParams.leftMargin = 10;
        layoutParams.rightMargin = 10;
        editText.setLayoutParams(layoutParams);
        
        
        clearButton = new BdBaseImageView(context);
        clearButton.setImageDrawable(this.getResources().getDrawable(R.drawable.novel_styles_searchbox_clear_text));
        clearButton.setContentDescription(this.getResources().getString(R.string.edittext_wraper_clean));
        clearButton.setOnClickListener(new ClearTextListener(this));
        this.addView(clearButton, 2);
        layoutParams = (LayoutParams) clearButton.getLayoutParams();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.rightMargin = 8;
        clearButton.setLayoutParams(layoutParams);
        // INVISIBLE rather than GONE keeps the button's space reserved, so the edit text's width
        // stays the same when the button appears.
        clearButton.setVisibility(View.INVISIBLE);
        
        
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.EditTextWrapper, 0, 0);
        // 0 is the result when the label attribute is absent, and setLabel treats 0 as no label.
        final int labelId = a.getResourceId(
                R.styleable.EditTextWrapper_label, 0);
        a.recycle();
        
        setLabel(labelId);
    }



    /**
     * @return the textWatchers
     */
    public static List getTextWatchers(EditTextWrapper et) {
        return et.textWatchers;
    }



    /**
     * Returns the wrapped edit text of the given wrapper.
     */
    public static EditText getEditText(EditTextWrapper et) {
        return et.editText;
    }



    public EditText getEditText() {
        return editText;
    }
    
    public void addTextWatcher(TextWatcher textWatcher) {
        textWatchers.add(textWatcher);
    }



    /* (non-Javadoc)
     * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
     */
    @Override
    public void afterTextChanged(Editable s) {

    }



    /* (non-Javadoc)
     * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }



    /**
     * Returns the content with leading and trailing whitespace removed. For example, "  abc "
     * gives "abc", and whitespace-only input gives an empty string.
     */
    public String getText(){
    	return editText.getText().toString().trim();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The button shows only when the field is focused, non-empty and enabled. For example,
        // focus leaving a field that holds text hides it even though the text remains.
        if (hasFocus && editText.getText().toString().length() > 0 && this.editText.isEnabled()) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.INVISIBLE);
        }
        if (hasFocus) {
            int backgroundRes = R.drawable.novel_styles_navigator_edit_input_focus;
        }else {
            int backgroundRes = R.drawable.novel_styles_navigator_edit_input_normal;
        }
        // v is the inner edit text, since this method is registered on it in the constructor.
        if(focusChangeListener != null) {
            focusChangeListener.onFocusChange(v,hasFocus);
        }
        
    }
    
    /* (non-Javadoc)
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Unlike onFocusChange, this checks only the length, so it shows the button regardless of
        // focus or enabled state.
        if (s.length() > 0) {
            this.clearButton.setVisibility(View.VISIBLE);
        } else {
            this.clearButton.setVisibility(View.INVISIBLE);
        }

    }
    /**
     * onFocusChange reads isEnabled, so the enabled state chosen here affects the clear button at
     * the next focus change.
     */
    public void setEditTextViewEnable(boolean enable) {
        if (this.editText != null) {
            this.editText.setEnabled(enable);
        }
    }
    /**
     * 0 hides the label with GONE, which frees its space for the edit text. Any other value is
     * used as a string resource id.
     */
    public void setLabel(int labelId) {
        if (labelId == 0) {
            this.label.setVisibility(View.GONE);
        } else {
            this.label.setVisibility(View.VISIBLE);
            this.label.setText(labelId);
        }
    }
    
    /**
     * null hides the label. An empty string keeps it visible with no text.
     */
    public void setLabel(String text) {
        if (text == null) {
            this.label.setVisibility(View.GONE);
        } else {
            this.label.setVisibility(View.VISIBLE);
            this.label.setText(text);
        }
    }
    
    
    public void setLabelColor(int color) {
        this.label.setTextColor(color);
    }
    
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }
    
    /**
     * Stores the listener instead of registering it on this layout, so callers get the inner edit
     * text's focus changes after the clear button has been updated.
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener e) {
        this.focusChangeListener = e;
        
    }
    
    /**
     * pos must lie within the current text length, because EditText.setSelection throws otherwise.
     */
    public void setSelection(int pos) {
        editText.setSelection(pos);
    }
    
    public void setText(CharSequence text) {
        editText.setText(text);
    }
    
    
}
