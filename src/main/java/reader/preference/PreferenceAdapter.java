/*
 * Flattens a PreferenceGroup tree into a list-backed adapter for a ListView. The constructor
 * registers as the root's internal change listener and builds the list at once. collectPreferences
 * walks the tree depth-first: it sorts each group, assigns background drawables and margins, and
 * records distinct layout keys in sortKeys. A value change only notifies observers, while a
 * hierarchy change posts AdapterRefreshTask, so several changes in one pass lead to one rebuild.
 * sortKeys grows only until getItemViewType or getViewTypeCount is first called, which keeps the
 * reported type count fixed after the ListView has read it.
 */
package reader.preference;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreferenceAdapter extends BaseAdapter implements Preference.OnPreferenceChangeInternalListener {

    /** 查找视图类型时复用的键 */
    public SortKey lookupKey = new SortKey(null);
    /**
     * Set by the first view-type query; after that, collectPreferences stops adding keys, so the
     * type count the ListView has already seen cannot change.
     */
    public boolean typesQueried = false;
    public PreferenceGroup rootGroup;
    public List<Preference> items;
    public ArrayList<SortKey> sortKeys;
    /**
     * Guards rebuild against reentry; it is read and written under the adapter's monitor.
     */
    public volatile boolean building = false;
    public Handler handler = new Handler();
    /**
     * A single shared instance, so removeCallbacks in onPreferenceHierarchyChange can drop a
     * rebuild that is already posted.
     */
    public Runnable rebuildTask = new AdapterRefreshTask(PreferenceAdapter.this);

    public PreferenceAdapter(PreferenceGroup rootGroup) {
        this.rootGroup = rootGroup;
        this.rootGroup.setOnPreferenceChangeInternalListener(this);
        items = new ArrayList<Preference>();
        sortKeys = new ArrayList<SortKey>();
        this.rebuild();
    }

    public static void rebuildAdapter(PreferenceAdapter adapter) {
        adapter.rebuild();
    }

    @Override
    public void onPreferenceChange(Preference preference) {
        notifyDataSetChanged();
    }

    @Override
    public void onPreferenceHierarchyChange(Preference preference) {
        // Removing the pending rebuild first collapses a burst of hierarchy changes into one
        // rebuild on the handler's thread.
        handler.removeCallbacks(rebuildTask);
        handler.post(rebuildTask);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the ListView ask isEnabled for each position.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        if (position >= 0 && position < items.size()) {
            return getItem(position).isEnabled();
        }
        // Positions outside the list report true instead of dereferencing the null that getItem
        // returns for them.
        return true;
    }


    /**
     * 返回item的视图类型：
     * 指定了布局的preference，或其键不在sortKeys中时返回-1，
     * 否则返回其键在sortKeys中的位置
     */
    @Override
    public int getItemViewType(int position) {
        if (!typesQueried) {
            typesQueried = true;
        }
        Preference preference = getItem(position);
        if (preference.hasSpecifiedLayout()) {
            return -1;
        }

        lookupKey = makeSortKey(preference, lookupKey);
        // The binary search depends on sortKeys staying sorted, which collectPreferences keeps by
        // inserting at the search's insertion point.
        int index = Collections.binarySearch(sortKeys, lookupKey);
        if (index < 0) {
            return -1;
        }

        return index;
    }

    @Override
    public int getViewTypeCount() {
        if (!typesQueried) {
            typesQueried = true;
        }

        // At least 1 is reported because a ListView adapter must report a positive type count,
        // even when every item has its own layout and sortKeys is empty.
        return Math.max(1, sortKeys.size());
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Preference getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        } else return null;
    }

    @Override
    public long getItemId(int position) {
        // Out-of-range positions map to Long.MIN_VALUE instead of throwing.
        return (position >= 0 && position < items.size()) ? getItem(position).getId()
                : Long.MIN_VALUE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Preference preference = getItem(position);
        lookupKey = makeSortKey(preference, lookupKey);
        int index = Collections.binarySearch(sortKeys, lookupKey);
        // A preference whose key is not registered gets null instead of convertView, so it never
        // reuses a recycled view of a different layout.
        return preference.getView(index < 0 ? null : convertView, parent);
    }

    /**
     * Sets class name as key, layout resource as order and widget layout resource as index. A null
     * argument gets a fresh instance; otherwise the given one is overwritten and returned. Two
     * preferences of the same class and layouts therefore produce equal keys and share one view
     * type.
     */
    public final SortKey makeSortKey(Preference preference, SortKey sortKey) {
        if (sortKey == null) {
            sortKey = new SortKey(null);
        }
        SortKey.setKey(sortKey, preference.getClass().getName());
        SortKey.setOrder(sortKey, preference.getLayoutResource());
        SortKey.setIndex(sortKey, preference.getWidgetLayoutResource());
        return sortKey;
    }


    /**
     * A call made while a rebuild is running returns at once. notifyAll wakes any thread waiting
     * on the adapter after building is cleared.
     */
    public final void rebuild() {
        synchronized (this) {
            if (building) {
                return;
            }

            building = true;
        }

        // items is replaced only once the new list is complete; the old size serves only as a
        // capacity hint.
        ArrayList<Preference> newItems = new ArrayList<Preference>(items.size());
        collectPreferences(newItems, rootGroup);
        items = newItems;
        notifyDataSetChanged();
        synchronized (this) {
            building = false;
            notifyAll();
        }
    }

    /**
     * 递归收集group中的每个preference
     * 1,group.sortPreferences()先对group的子项排序
     * 2,每一项preference都保存在list中，视图类型被查询之前还会登记到sortKeys中
     */
    public void collectPreferences(List<Preference> list, PreferenceGroup group) {
        group.sortPreferences();
        int preferenceCount = group.getPreferenceCount();

        for (int i = 0; i < preferenceCount; i++) {
            Preference preference = (Preference) group.getPreference(i);
            if (group instanceof PreferenceCategory) {
                // Inside a category, the child's position picks the drawable. For example, with 3
                // children, index 0 gets top, 1 gets middle and 2 gets bottom; a lone child gets
                // single.
                preference.setBackgroundResource(preferenceCount == 1 ? R.drawable.bdreader_preference_item_single
                        : i == 0 ? R.drawable.bdreader_preference_item_top
                        : i == preferenceCount - 1 ? R.drawable.bdreader_preference_item_bottom
                                : R.drawable.bdreader_preference_item_middle);

                preference.setTopMargin(0);
            }
            else {
                // Children of a group that is not a category each get the single-item background
                // and a top margin from bdreader_dimens_10dp.
                preference.setBackgroundResource(R.drawable.bdreader_preference_item_single);
                preference.setTopMarginRes(R.dimen.bdreader_dimens_10dp);
            }
            list.add(preference);

            if (!typesQueried && !preference.hasSpecifiedLayout()) {
                SortKey key = makeSortKey(preference, null);
                int keyIndex = Collections.binarySearch(sortKeys, key);
                if (keyIndex < 0) {
                    // A negative search result r encodes insertion point -r-1; for example, r = -3
                    // inserts at 2, which keeps sortKeys sorted and free of duplicates.
                    sortKeys.add((keyIndex * -1) - 1, key);
                }
            }

            if (preference instanceof PreferenceGroup) {
                PreferenceGroup preferenceGroup = (PreferenceGroup) preference;
                // Only groups shown on the same screen as their children are expanded inline; any
                // other group stays a single row.
                if (preferenceGroup.isOnSameScreenAsChildren()) {
                    collectPreferences(list, preferenceGroup);
                }
            }
            // Registering on every item routes its changes to onPreferenceChange and
            // onPreferenceHierarchyChange.
            preference.setOnPreferenceChangeInternalListener(this);
        }
    }

}
