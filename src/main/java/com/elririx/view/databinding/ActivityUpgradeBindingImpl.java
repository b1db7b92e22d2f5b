/*
 * Fills the upgrade screen from UpgradeActivity.ViewModel. Six ObservableField strings of the view
 * model are tracked as local fields 0 to 5. A change in any of them, or a new view model, sets a
 * bit in mDirtyFlags and requests a rebind, and executeBindings then rewrites every text and both
 * click listeners in one pass. The constructor maps nine view slots and invalidates everything, so
 * the first bind is a full one.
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

public class ActivityUpgradeBindingImpl extends ActivityUpgradeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array: content_layout to 1, background to 2,
        // background_bottom to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.background_bottom, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityUpgradeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the size of the bindings array, slots 0 to 8, which the private constructor
        // casts to the base class's views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityUpgradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the local field count, one per updateRegistration slot in executeBindings; the
        // views must follow the base constructor's parameter order.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag used to find the root view, leaving its tag free for other use.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is bit 7, above the view model bit 6 and the field bits 0 to 5; any nonzero
                // value triggers a full pass, because executeBindings does not test single bits.
                mDirtyFlags = 0x80L;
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
        // Ids other than viewModel return false, telling the caller that this layout has no such
        // variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.elririx.view.ui.activity.UpgradeActivity.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elririx.view.ui.activity.UpgradeActivity.ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 6 marks a new view model; the rebind then re-reads all six fields from it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 5 match the six registrations, for example a change in content, field 4, sets
        // bit 0x10.
        if (localFieldId >= 0 && localFieldId < 6) {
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
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change that arrives during the bind
            // sets a fresh bit and leads to another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            com.elririx.view.ui.activity.UpgradeActivity.ViewModel viewModel = mViewModel;
            androidx.databinding.ObservableField<java.lang.String> title = null, version = null, size = null, time = null, content = null, action = null;
            // With no view model all six fields stay null, so the texts are cleared and the button
            // listeners are removed.
            if (viewModel != null) {
                title = viewModel.getTitle(); version = viewModel.getVersion(); size = viewModel.getSize();
                time = viewModel.getTime(); content = viewModel.getContent(); action = viewModel.getActionButtonText();
            }
            // Registering a different field drops the listener on the one held before, and null
            // drops it without adding one.
            updateRegistration(0, title); updateRegistration(1, version); updateRegistration(2, size);
            updateRegistration(3, time); updateRegistration(4, content); updateRegistration(5, action);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title == null ? null : title.get());
            // The version line fills the resource format with version, size and time, and a
            // missing field becomes an empty string, so the format always gets all three.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionTitle, this.versionTitle.getResources().getString(R.string.view_upgrade_version_info,
                    version == null ? "" : version.get(), size == null ? "" : size.get(), time == null ? "" : time.get()));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoFeature, content == null ? null : content.get());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, action == null ? null : action.get());
            // A final copy lets the lambdas capture it; with no view model both listeners are set
            // to null.
            final com.elririx.view.ui.activity.UpgradeActivity.ViewModel vm = viewModel;
            this.confirmButton.setOnClickListener(vm == null ? null : v -> vm.onClickActionButton(v));
            this.closeButton.setOnClickListener(vm == null ? null : v -> vm.onClickCloseButton(v));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
