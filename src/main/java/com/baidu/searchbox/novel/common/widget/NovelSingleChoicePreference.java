/*
 * Offers a row of exclusive choices as a settings preference. The chosen index is kept in its own
 * shared-preferences entry, and the chosen value goes through the base preference persistence. The
 * constructor reads entries and values from attributes and opens the preferences file. Each
 * binding rebuilds the items inside a NovelSingleChoiceView, and persistIndex and setValueByIndex
 * record a selection.
 */
package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import android.preference.Preference;
import com.example.novelaarmerge.R;

import reader.preference.PreferenceHelper;
import reader.preference.SingleChoiceItem;
import ui.listener.SingleChoiceListener;

public class NovelSingleChoicePreference extends Preference {

    public CharSequence[] entries;
    public CharSequence[] entryValues;
    public int selectedIndex = 0;
    public String selectedValue;
    /**
     * The key for the stored index is the preference key plus "_single_suffix", which keeps it
     * apart from the key that persistString writes to.
     */
    public String preferenceKey;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    public NovelSingleChoicePreference(Context context) {
        this(context, null);
    }

    public NovelSingleChoicePreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.singleChoicePreferenceStyle);
    }

    public NovelSingleChoicePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SingleChoicePreference);
        entries = a.getTextArray(R.styleable.SingleChoicePreference_entries);
        entryValues = a.getTextArray(R.styleable.SingleChoicePreference_entryValues);
        preferenceKey = getKey() + "_single_suffix";
        a.recycle();

        sharedPreferences = context.getSharedPreferences(PreferenceHelper.getPrefsName(context), Context.MODE_PRIVATE);
        setLayoutResource(R.layout.novel_single_choice_preference);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public CharSequence[] getEntries() {
        return entries;
    }

    public int getSavedIndex() {
        // Falls back to the in-memory selectedIndex, which is 0 unless set, when no index has been
        // saved yet.
        return sharedPreferences.getInt(preferenceKey, getSelectedIndex());
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    /** Colour resource of the preference's title, applied when the row is bound. */
    public int titleColorRes;

    public void setTitleColor(int colorRes) {
        this.titleColorRes = colorRes;
    }

    @Override
    public void onBindView(View view) {
        // With no explicit colour, GC1 is assigned and kept, so later bindings skip this default.
        if (titleColorRes == 0) {
            setTitleColor(R.color.GC1);
        }
        super.onBindView(view);
        android.widget.TextView titleView = (android.widget.TextView) view.findViewById(android.R.id.title);
        if (titleView != null && titleColorRes != 0) {
            titleView.setTextColor(getContext().getResources().getColor(titleColorRes));
        }
        NovelSingleChoiceView singleChoiceView = (NovelSingleChoiceView) view.findViewById(R.id.my_choice_view);

        // This is a dimension resource id, not pixels. It gives each item a width of 163.5dp for
        // two entries, 106.5dp for three, and 80dp for four or any other count.
        int weight = R.dimen.novel_dimens_80dp;
        // With no entries nothing is rebuilt, so the choice view keeps the items of any earlier
        // binding.
        if (entries.length == 0) {
            return;
        }
        switch (entries.length) {
            case 2:
                weight = R.dimen.novel_dimens_163_5dp;
                break;
            case 3:
                weight = R.dimen.novel_dimens_106_5dp;
                break;
            case 4:
                weight = R.dimen.novel_dimens_80dp;
                break;
            default:
                break;
        }

        // Item indices match entry positions, and the one whose index equals the saved index
        // starts selected. A row bound again drops the items of its last binding first.
        singleChoiceView.getFollowingChoiceView().removeAllViews();
        singleChoiceView.items.clear();
        for (int index = 0; index < entries.length; index++) {
            // The saved index is read again for each entry. A saved index outside the entry range
            // leaves no item selected.
            boolean isSelect = getSavedIndex() == index ? true : false;
            singleChoiceView.addItem(new SingleChoiceItem(index, entries[index].toString(), isSelect,
                    new SingleChoiceListener(this)), weight);
        }

    }

    public boolean isCheckable() {
        return false;
    }

    public void setEntries(CharSequence[] content) {
        entries = content;
    }

    public void setSelectedIndex(int findIndex) {
        selectedIndex = findIndex;
    }

    public int indexOfValue(String value) {
        if(value != null && entryValues != null) {
            // Scans from the end, so with duplicate values the last match wins. Returns -1 when
            // the value or entryValues is null, or when nothing matches.
            for (int i = entryValues.length - 1; i >= 0; --i) {
                if (entryValues[i].equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setSelectedValue(String value) {
        selectedValue = value;
        // The value is stored under getKey() through the base persistence, apart from the index
        // stored under preferenceKey.
        persistString(selectedValue);
    }
    
    public void persistIndex(int index) {
        // Negative indexes, such as the -1 from indexOfValue, are ignored; apply writes in the
        // background.
        if (index >= 0) {
            editor = sharedPreferences.edit();
            editor.putInt(preferenceKey, index).apply();
        }
    }

    public void setValueByIndex(int index) {
        if (entryValues != null) {
            // The index must lie within entryValues; without entryValues nothing is stored.
            setSelectedValue(entryValues[index].toString());
        }
    }

    public static boolean isSameValue(NovelSingleChoicePreference preference, Object obj) {
        // Returns true when no change listener is set or when the listener accepts obj, so a
        // listener can veto the change.
        return preference.callChangeListener(obj);
    }
}
