/*
 * Shows the sourceText ObservableField of a NormalWebWidgetUtil in tvWebSource and keeps it
 * current. Two observed slots drive updates: slot 0 listens to the util set through
 * setNormalWebWidgetUtil, and slot 1 listens to its sourceText field, which is re-registered on
 * every bind. A change on either slot, or invalidateAll, sets a dirty bit and requests a rebind.
 * executeBindings then reads the current field value and writes it to the TextView. The refresh
 * layout and progress view are only found and passed to the superclass.
 */
package com.elririx.view.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.BR;
import com.elririx.view.R;

public class WidgetNormalWebBindingImpl extends WidgetNormalWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views without expressions get slots 2 and 3; slot 0 is the root frame and slot 1 is
        // tvWebSource, both found by tag.
        sViewsWithIds.put(R.id.smart_refresh_layout, 2);
        sViewsWithIds.put(R.id.web_progress, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout flRoot;

    public WidgetNormalWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetNormalWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two observed slots used by updateRegistration.
        super(bindingComponent, root, 2
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.elririx.view.component.webwidget.WebProgress) bindings[3]
            );
        this.flRoot = (android.widget.FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.tvWebSource.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit; 0x1 and 0x2 are kept for util and sourceText
                // changes.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (BR.normalWebWidgetUtil == variableId) {
            setNormalWebWidgetUtil((com.elririx.view.component.web.NormalWebWidgetUtil) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNormalWebWidgetUtil(@Nullable com.elririx.view.component.web.NormalWebWidgetUtil NormalWebWidgetUtil) {
        // Moves the slot 0 listener to the new util before storing it, so change notices come from
        // the object now in use.
        updateRegistration(0, NormalWebWidgetUtil);
        this.mNormalWebWidgetUtil = NormalWebWidgetUtil;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.normalWebWidgetUtil);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observed slot: 0 for the util, 1 for its sourceText field.
        switch (localFieldId) {
            case 0 :
                return onChangeNormalWebWidgetUtil((com.elririx.view.component.web.NormalWebWidgetUtil) object, fieldId);
            case 1 :
                return onChangeNormalWebWidgetUtilSourceText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNormalWebWidgetUtil(com.elririx.view.component.web.NormalWebWidgetUtil NormalWebWidgetUtil, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; a notice for a single property id
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNormalWebWidgetUtilSourceText(androidx.databinding.ObservableField<java.lang.String> NormalWebWidgetUtilSourceText, int fieldId) {
        // A change reported as BR._all on the field marks bit 0x2, and returning true asks for a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sourceTextGet = null;
        com.elririx.view.component.web.NormalWebWidgetUtil normalWebWidgetUtil = mNormalWebWidgetUtil;
        androidx.databinding.ObservableField<java.lang.String> sourceText = null;

        // Any of the three bits recomputes the text, since each can change what sourceText.get()
        // returns.
        if ((dirtyFlags & 0x7L) != 0) {


                // A null util leaves sourceText null. Registering null in slot 1 then drops any
                // earlier listener, and the view gets null text.
                if (normalWebWidgetUtil != null) {
                    // read normalWebWidgetUtil.sourceText
                    sourceText = normalWebWidgetUtil.getSourceText();
                }
                // Re-registering on each pass keeps slot 1 attached to the field the current util
                // returns, so a util that swaps its field is still followed.
                updateRegistration(1, sourceText);


                if (sourceText != null) {
                    // read normalWebWidgetUtil.sourceText.get()
                    sourceTextGet = sourceText.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: after sourceText.set("abc"), slot 1 sets bit 0x2, and the next pass reads
            // abc and writes it to tvWebSource.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWebSource, sourceTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
