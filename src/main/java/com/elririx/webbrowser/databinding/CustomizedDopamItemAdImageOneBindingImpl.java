/*
 * Binds a DopamItemModel to the single-image ad row. Image URL 0 goes to ivImage, the title goes
 * to tvTitle with a colour chosen by isClicked, and the model is passed to the included ad-info
 * group binding. mDirtyFlags uses bit 1 for isClicked, bit 2 for the model and bit 4 for a full
 * refresh. executeBindings copies and clears these bits, writes only the affected views, and then
 * runs the included binding. invalidateAll, hasPendingBindings and setLifecycleOwner also forward
 * to the included binding so the two stay in step.
 */
package com.elririx.webbrowser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.elririx.view.component.dopamList.DopamItemModel;
import com.elririx.view.databindadatper.BindingAdapters;
import com.elririx.webbrowser.R;
import com.elririx.webbrowser.ui.view.DopamListTitleTextView;

public class CustomizedDopamItemAdImageOneBindingImpl extends CustomizedDopamItemAdImageOneBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final WidgetDopamItemAdInfoGroupBinding mboundView11;
    private long mDirtyFlags;

    public CustomizedDopamItemAdImageOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CustomizedDopamItemAdImageOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for isClicked. Binding indices 3, 5 and 2 become
        // ivImage, layoutMain and tvTitle.
        super(bindingComponent, root, 1, (AppCompatImageView)bindings[3], (LinearLayout)bindings[5], (DopamListTitleTextView)bindings[2]);
        // All bits are set until invalidateAll replaces them with 4 at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.ivImage.setTag((Object)null);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (LinearLayout)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.mboundView11 = (WidgetDopamItemAdInfoGroupBinding)bindings[4];
        // This registers the included binding as a child of this one.
        this.setContainedBinding(this.mboundView11);
        this.tvTitle.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 matches both masks, 7 and 6, in executeBindings, so every view is written.
            this.mDirtyFlags = 4L;
        }

        this.mboundView11.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // The row is pending if either its own flags or the included binding has work left.
        return this.mboundView11.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 8 is the model variable, the same id that setModel passes to notifyPropertyChanged.
        if (8 == variableId) {
            this.setModel((DopamItemModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setModel(@Nullable DopamItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The listener on isClicked is not moved here; it follows the new model only when
            // executeBindings reaches updateRegistration.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeModelIsClicked((ObservableBoolean)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelIsClicked(ObservableBoolean ModelIsClicked, int fieldId) {
        // Bit 1 matches mask 7 but not mask 6, so a click change rewrites only the title colour
        // and leaves the image and text alone.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        String modelTitle = null;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String modelImageUrl0 = null;
        DopamItemModel model = this.mModel;
        boolean modelIsClickedGet = false;
        ObservableBoolean modelIsClicked = null;
        int tvTitleAndroidColorColorNewsHasReadTvTitleAndroidColorTextColorPrimary = 0;
        if ((dirtyFlags & 7L) != 0L) {
            // Example: with dirtyFlags 1, 1 & 6 is 0, so the URL and title stay null here. The
            // block at the setText call is skipped as well, so those nulls are never written.
            if ((dirtyFlags & 6L) != 0L && model != null) {
                modelImageUrl0 = model.getImageUrl(0);
                modelTitle = model.getTitle();
            }

            if (model != null) {
                modelIsClicked = model.isClicked();
            }

            // Registering slot 0 on each pass keeps the listener on the current model's isClicked.
            // With a null model the value reads false and the colour is textColorPrimary.
            this.updateRegistration(0, modelIsClicked);
            modelIsClickedGet = modelIsClicked != null ? modelIsClicked.get() : false;
            dirtyFlags |= modelIsClickedGet ? 16L : 8L;
            // Clicked items get colorNewsHasRead and all others get textColorPrimary.
            tvTitleAndroidColorColorNewsHasReadTvTitleAndroidColorTextColorPrimary = this.getColorFromResource(this.tvTitle, modelIsClickedGet ? R.color.colorNewsHasRead : R.color.textColorPrimary);
        }

        if ((dirtyFlags & 6L) != 0L) {
            BindingAdapters.bindImageView(this.ivImage, modelImageUrl0);
            this.mboundView11.setModel(model);
            TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
        }

        if ((dirtyFlags & 7L) != 0L) {
            this.tvTitle.setTextColor(tvTitleAndroidColorColorNewsHasReadTvTitleAndroidColorTextColorPrimary);
        }

        // The included binding receives the model above and then runs its own pending pass within
        // this call.
        executeBindingsOn(this.mboundView11);
    }

    static {
        // The array size of 6 matches the bindings array. The include inside view 1 is
        // widget_dopam_item_ad_info_group, bound into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"widget_dopam_item_ad_info_group"}, new int[]{4}, new int[]{R.layout.widget_dopam_item_ad_info_group});
        sViewsWithIds = new SparseIntArray();
        // layout_main has an id but no binding expression, so it is placed in slot 5 by id.
        sViewsWithIds.put(R.id.layout_main, 5);
    }
}
