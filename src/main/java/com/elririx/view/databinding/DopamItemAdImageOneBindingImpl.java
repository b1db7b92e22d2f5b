/*
 * Binds a single-image ad item: the title text and colour, the first image URL, and an included
 * info-group binding that receives the same model. Observation slot 0 watches the model's
 * isClicked ObservableBoolean so a change recolours the title without a full rebind. Dirty bits
 * are 0x1 for isClicked, 0x2 for the model and 0x4 for the initial bind. executeBindings applies
 * colour on mask 0x7 and content on mask 0x6, then runs the included binding's pending work.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to the included binding so
 * both stay in step.
 */
package com.elririx.view.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.BR;
import com.elririx.view.R;
import com.elririx.view.component.dopamList.DopamItemModel;

public class DopamItemAdImageOneBindingImpl extends DopamItemAdImageOneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the six binding slots; the include lives inside the view at index 1, and its
        // binding is stored at index 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"widget_ad_info_group"},
            new int[] {4},
            new int[] {com.elririx.view.R.layout.widget_ad_info_group});
        sViewsWithIds = new SparseIntArray();
        // layout_main is found by id and stored at index 5, since it carries no binding tag.
        sViewsWithIds.put(R.id.layout_main, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.elririx.view.databinding.WidgetAdInfoGroupBinding mboundView11;

    public DopamItemAdImageOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 inner layout, 2 title, 3 image, 4 included binding, 5 main layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DopamItemAdImageOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for model.isClicked.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.elririx.view.ui.views.ItemTitleTextView) bindings[2]
            );
        this.ivImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.elririx.view.databinding.WidgetAdInfoGroupBinding) bindings[4];
        // Registers the included binding as a child so it is scheduled and torn down along with
        // this one.
        setContainedBinding(this.mboundView11);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding has its own dirty state, so it must be invalidated separately.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports work pending in the included binding, not only in this binding's own bits.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((DopamItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DopamItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Sets the model bit only; the isClicked registration is refreshed during the next
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData observed by the included binding follows the same lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsClicked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsClicked(androidx.databinding.ObservableBoolean ModelIsClicked, int fieldId) {
        // Only whole-object changes mark isClicked dirty; a plain set() on ObservableBoolean
        // notifies with BR._all, so toggling it reaches here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        java.lang.String modelTitle = null;
        com.elririx.view.component.dopamList.DopamItemModel model = mModel;
        java.lang.String modelGetImageUrl0 = null;
        int tvTitleAndroidColorColorNewsHasReadTvTitleAndroidColorTextColorPrimary = 0;
        androidx.databinding.ObservableBoolean modelIsClicked = null;
        boolean modelIsClickedGet = false;

        // Any of the three bits re-reads the clicked state, because a new model may bring a
        // different ObservableBoolean.
        if ((dirtyFlags & 0x7L) != 0) {


                if (model != null) {
                    // read model.isClicked
                    modelIsClicked = model.isClicked();
                }
                // Called even when modelIsClicked is null, which unregisters the previously
                // observed boolean from slot 0.
                updateRegistration(0, modelIsClicked);


                if (modelIsClicked != null) {
                    // read model.isClicked.get()
                    modelIsClickedGet = modelIsClicked.get();
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (modelIsClickedGet) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }


                // read model.isClicked.get() ? @color/colorNewsHasRead : @color/textColorPrimary
                tvTitleAndroidColorColorNewsHasReadTvTitleAndroidColorTextColorPrimary = getColorFromResource(tvTitle, modelIsClickedGet ? R.color.colorNewsHasRead : R.color.textColorPrimary);
        }
        // Mask 0x6 excludes the isClicked bit. For example, toggling isClicked alone gives
        // dirtyFlags 0x1, which matches 0x7 so the title is recoloured, but 0x1 & 0x6 is 0, so the
        // image and text are not reloaded.
        if ((dirtyFlags & 0x6L) != 0) {

                if (model != null) {
                    // read model.getImageUrl(0)
                    modelGetImageUrl0 = model.getImageUrl(0);
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Loads image index 0 from the model; a null model passes a null URL through to the
            // adapter.
            com.elririx.view.databindadatper.BindingAdapters.bindImageView(this.ivImage, modelGetImageUrl0);
            // Hands the same model to the included info group so both bindings show one item.
            this.mboundView11.setModel(model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.tvTitle.setTextColor(tvTitleAndroidColorColorNewsHasReadTvTitleAndroidColorTextColorPrimary);
        }
        // Runs the included binding after setModel so it binds the new model in this same pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isClicked
        flag 1 (0x2L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): model.isClicked.get() ? @color/colorNewsHasRead : @color/textColorPrimary
        flag 4 (0x10L): model.isClicked.get() ? @color/colorNewsHasRead : @color/textColorPrimary
    flag mapping end*/
}
