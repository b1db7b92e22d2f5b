/*
 * Binds a video list item to a DopamItemModel. The model supplies the title, a clicked flag that
 * picks the title color, and the first image URL for the cover. The model is also passed to the
 * included video info group. setModel and changes to the observed flag set dirty bits and request
 * a rebind. executeBindings takes and clears the bits, reapplies all expressions if any bit was
 * set, and then always runs the included binding.
 */
package com.elririx.view.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.elririx.view.BR;
import com.elririx.view.R;

public class DopamItemVideoBindingImpl extends DopamItemVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 and 1 are LinearLayouts, 2 is the title, 3 is the cover image and 4 is the
        // included video info binding, which setIncludes places inside the view at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"widget_video_info_group"},
            new int[] {4},
            new int[] {R.layout.widget_video_info_group});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DopamItemVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DopamItemVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields; the casts follow the base constructor's order: include,
        // image, then title.
        super(bindingComponent, root, 2
            , (com.elririx.view.databinding.WidgetVideoInfoGroupBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.elririx.view.ui.views.ItemTitleTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves the item dirty, so the first frame binds the title, color, cover and include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x8, a bit nothing else uses, so setModel's 0x4 and
                // the field bits 0x1 and 0x2 from before are replaced, not merged.
                mDirtyFlags = 0x8L;
        }
        // Forces the included group to redo its own bindings on the next pass as well.
        includeVideoInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding's waiting work also makes this item pending.
        if (includeVideoInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.model returns false without touching the binding.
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
            // Sets 0x4 under the lock after storing the model, so the next pass picks up the new
            // value.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeVideoInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 1 would set 0x2 and id 0 sets 0x1. Returning true tells the library to schedule
        // a rebind; ids of 2 or more are refused.
        if (localFieldId >= 0 && localFieldId < 2) {
            synchronized(this) {
                    mDirtyFlags |= (1L << localFieldId);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-then-clear under the lock keeps changes from another thread for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            com.elririx.view.component.dopamList.DopamItemModel model = mModel;
            androidx.databinding.ObservableBoolean modelIsClicked = null;
            java.lang.String title = null;
            // A null model leaves title, flag and image URL null, so the title is set to null in
            // textColorPrimary and bindImageView receives null.
            if (model != null) {
                title = model.getTitle();
                modelIsClicked = model.isClicked();
            }
            // Observes the flag at local id 0 so a later set() on it marks 0x1 dirty; null removes
            // a previous registration.
            updateRegistration(0, modelIsClicked);
            boolean clicked = modelIsClicked != null && modelIsClicked.get();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
            // Example: a flag holding true gives colorNewsHasRead, anything else gives
            // textColorPrimary.
            this.tvTitle.setTextColor(getColorFromResource(this.tvTitle, clicked ? R.color.colorNewsHasRead : R.color.textColorPrimary));
            // Passes the model's image URL at index 0, or null when there is no model, to the
            // bindImageView adapter.
            com.elririx.view.databindadatper.BindingAdapters.bindImageView(this.ivImage, model == null ? null : model.getImageUrl(0));
            this.includeVideoInfo.setModel(model);
        }
        // Called on every pass, even with no dirty bits here, so changes pending only in the
        // include still run.
        executeBindingsOn(includeVideoInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
