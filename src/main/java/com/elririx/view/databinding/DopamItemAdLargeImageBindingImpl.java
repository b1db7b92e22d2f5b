/*
 * Fills the large-image ad item from a DopamItemModel: it sets the title text, a single image from
 * URL index 0, and passes the model to an included ad-info group. No observable of the model is
 * watched. The only dirty bits are 0x1 for a new model and 0x2 for a full invalidation, and both
 * trigger the same refresh of every view. setModel or invalidateAll marks bits and calls
 * requestRebind. executeBindings then takes the bits under the lock, reads the model and runs the
 * included binding's own pending work.
 */
package com.elririx.view.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.BR;
import com.elririx.view.R;

public class DopamItemAdLargeImageBindingImpl extends DopamItemAdLargeImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five slots; the view in slot 1 hosts widget_ad_info_group, whose binding is
        // stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"widget_ad_info_group"},
            new int[] {4},
            new int[] {R.layout.widget_ad_info_group});
        // No view is found by id alone; each slot is located through binding tags or the include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final AppCompatImageView mboundView3;
    // included binding
    @NonNull
    private final WidgetAdInfoGroupBinding mboundView4;

    public DopamItemAdLargeImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DopamItemAdLargeImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable local fields, which matches onFieldChange below never
        // reporting a change.
        super(bindingComponent, root, 0
            , (com.elririx.view.ui.views.ItemTitleTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (WidgetAdInfoGroupBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        // The image view in slot 3 stays private and is reached only from executeBindings.
        this.mboundView3 = (AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so a full invalidation refreshes the title, the
                // image and the group model.
                mDirtyFlags = 0x2L;
        }
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included group counts as pending work for this binding.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than BR.model is rejected with false.
        if (BR.model == variableId) {
            setModel((com.elririx.view.component.dopamList.DopamItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.elririx.view.component.dopamList.DopamItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Either this bit or the one from invalidateAll leads to the same full refresh, since
            // executeBindings checks a single mask, 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false: with no registered observables, no field change can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setModel during the pass sets a new bit and
            // schedules another rebind.
            mDirtyFlags = 0;
        }
        com.elririx.view.component.dopamList.DopamItemModel model = mModel;
        java.lang.String modelTitle = null;
        java.lang.String modelGetImageUrlIndex0 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the title and URL null; they are still applied below, and
                // the group still receives the null model.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.getImageUrl(0)
                    modelGetImageUrlIndex0 = model.getImageUrl(0);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView4.setModel(model);
            // Only URL index 0 is used for the single large image.
            com.elririx.view.databindadatper.BindingAdapters.bindImageView(this.mboundView3, modelGetImageUrlIndex0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
        }
        // Runs the included group right after handing it the model, so it shows the new item in
        // this pass.
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
