/*
 * Concrete binding for activity_debug that locates its views once and then has nothing to update.
 * mapBindings walks the root into an eight-slot array using sViewsWithIds, and the private
 * constructor casts each slot into the matching field. invalidateAll then schedules a single
 * rebind, whose executeBindings only clears mDirtyFlags.
 */
package com.elririx.view.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.elririx.view.R;

public class ActivityDebugBindingImpl extends ActivityDebugBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view's resource id to its slot in the bindings array; slot 0 is left for the root,
   * so the seven ids take slots 1 to 7, which is why mapBindings is asked for 8 slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tab_layout, 1);
    sViewsWithIds.put(R.id.tab_1_sc, 2);
    sViewsWithIds.put(R.id.ll_item_group, 3);
    sViewsWithIds.put(R.id.tab_other_ll, 4);
    sViewsWithIds.put(R.id.ed_settings, 5);
    sViewsWithIds.put(R.id.btn_search, 6);
    sViewsWithIds.put(R.id.tv_settings, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Dirty bits; -1 sets every bit until the constructor's invalidateAll narrows the value to 1.
   */
  private long mDirtyFlags = -1;

  public ActivityDebugBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityDebugBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts must match the slot numbers in sViewsWithIds: btn_search was put at 6, so
    // bindings[6] becomes btnSearch, and a mismatch throws ClassCastException or wires the wrong
    // view.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (android.widget.EditText) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ScrollView) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
