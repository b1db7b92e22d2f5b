/*
 * Binds a DopamItemModel to a small row layout. The model's source string becomes the text of
 * tvAdSource, and that view is hidden when the string is null or empty. setModel and invalidateAll
 * set bits in mDirtyFlags under a lock and request a rebind. executeBindings later takes and
 * clears those bits, and it writes the views only when bit 0x1 (new model) or 0x2 (full refresh)
 * is set. The other views are found by id and passed to the superclass constructor with no bound
 * values.
 */
package com.elririx.view.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.BR;
import com.elririx.view.R;

public class WidgetAdInfoGroupBindingImpl extends WidgetAdInfoGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions are mapped by id to slots 2, 3 and 4; slots 0 and 1
        // hold the root and tvAdSource, which mapBindings finds through their layout tags instead.
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.fl_remove_item, 3);
        sViewsWithIds.put(R.id.ib_remove_item, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout llRoot;
    @NonNull
    private final TextView tvAdSource;

    public WidgetAdInfoGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in total: the two tagged views plus the three views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WidgetAdInfoGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // The layout tag is dropped once the view is held in a field.
        this.llRoot.setTag(null);
        this.tvAdSource = (android.widget.TextView) bindings[1];
        this.tvAdSource.setTag(null);
        setRootTag(root);
        // Forces a first full bind, replacing the all-ones start value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from setModel or invalidateAll, means executeBindings still has views
            // to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is accepted; any other id returns false, so the caller can tell
        // the value was not applied.
        if (BR.model == variableId) {
            setModel((com.elririx.view.component.dopamList.DopamItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.elririx.view.component.dopamList.DopamItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 records a new model; it is set under the same lock that executeBindings
            // uses, so a concurrent pass cannot lose it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together means a change made while this pass runs
            // sets fresh bits and causes another pass, instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tvAdSourceVISIBLEGONE = 0;
        java.lang.String modelGetSource = null;
        com.elririx.view.component.dopamList.DopamItemModel model = mModel;
        boolean modelIsNewsSourceEmpty = false;

        // This runs for a new model (0x1) or a full refresh (0x2); the mask 0x3 covers both.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null model leaves modelGetSource null, which TextUtils.isEmpty treats as
                // empty, so the view ends up GONE with no text.
                if (model != null) {
                    // read model.getSource()
                    modelGetSource = model.getSource();
                }

                // read TextUtils.isEmpty(model.getSource())
                modelIsNewsSourceEmpty = TextUtils.isEmpty(modelGetSource);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsNewsSourceEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read TextUtils.isEmpty(model.getSource()) ? View.GONE : View.VISIBLE
                tvAdSourceVISIBLEGONE = ((modelIsNewsSourceEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a source of "abc" gives the text abc and VISIBLE; a source of "" gives empty
        // text and GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdSource, modelGetSource);
            this.tvAdSource.setVisibility(tvAdSourceVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
