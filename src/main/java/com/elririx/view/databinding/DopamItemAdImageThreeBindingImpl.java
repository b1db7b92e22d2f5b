/*
 * Binds a DopamItemModel to an ad item view that shows a title, three images and an included
 * ad-info group, and refreshes only the parts whose inputs changed. Setters and the observable
 * callback OR bits into mDirtyFlags and call requestRebind. executeBindings later takes and clears
 * those bits under the lock, reads the model and pushes the values into the views. Bit 0x1 tracks
 * the model's isClicked observable, 0x2 the model itself and 0x4 a full invalidation. The title
 * colour depends on all three bits, while the title text, the image URLs and the group's model
 * depend only on 0x2 or 0x4. The included WidgetAdInfoGroupBinding is invalidated, checked for
 * pending work, given the lifecycle owner and rebound together with this binding.
 */
package com.elririx.view.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.BR;
import com.elririx.view.R;

public class DopamItemAdImageThreeBindingImpl extends DopamItemAdImageThreeBinding  {

    /**
     * Describes the include: the view in binding slot 1 holds widget_ad_info_group, and its
     * binding is stored in slot 6 of the 8-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"widget_ad_info_group"},
            new int[] {6},
            new int[] {R.layout.widget_ad_info_group});
        sViewsWithIds = new SparseIntArray();
        // Slot 7 is found by the cl_image_list_layout id rather than by a binding tag, and becomes
        // the constraint layout passed to the base constructor.
        sViewsWithIds.put(R.id.cl_image_list_layout, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    // included binding
    @NonNull
    private final WidgetAdInfoGroupBinding mboundView6;

    public DopamItemAdImageThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an 8-entry array indexed by the
        // slot numbers used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DopamItemAdImageThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is later tied to model.isClicked
        // through updateRegistration.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.elririx.view.ui.views.ItemTitleTextView) bindings[2]
            );
        // Clears the tag that the binding lookup used to find this view.
        this.ivImage1.setTag(null);
        this.ivImage2.setTag(null);
        this.ivImage3.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (WidgetAdInfoGroupBinding) bindings[6];
        // Marks this binding as the container of the included one.
        setContainedBinding(this.mboundView6);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can be found again from the view.
        setRootTag(root);
        // Starts with everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, and it replaces the all-ones start value. The
                // 0x4 bit alone passes both masks checked in executeBindings (0x7 and 0x6), so
                // everything is recomputed.
                mDirtyFlags = 0x4L;
        }
        // The included group is invalidated too, or its views would keep stale values after a full
        // refresh.
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id returns false so the caller knows the variable
        // does not belong to this layout.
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
            // 0x2 passes both the 0x7 and 0x6 masks in executeBindings, so the colour, title,
            // images and group model are all refreshed.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told the model property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
        mboundView6.setLifecycleOwner(lifecycleOwner);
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
        // An ObservableBoolean reports changes with BR._all, so toggling isClicked sets 0x1. That
        // bit passes only the 0x7 mask, so the title colour is redone while the images and title
        // text are left alone.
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
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elririx.view.component.dopamList.DopamItemModel model = this.mModel;
        java.lang.String titleModelGetTitle = null;
        java.lang.String modelGetImageUrlIndex1 = null;
        androidx.databinding.ObservableBoolean ModelIsClicked = null;
        java.lang.String modelGetImageUrlIndex2 = null;
        java.lang.String modelGetImageUrlIndex0 = null;
        boolean ModelIsClickedGet = false;
        int viewColorSchemeValColorColorPrimaryViewColorSchemeValColorColorNewsHasReadTvTitleAndroidColorTextColorPrimary = 0;
        int tvTitleAndroidColorTextColorPrimary = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.isClicked
                    ModelIsClicked = model.isClicked();
                }
            // This runs even when the model is null: registering null drops any listener on a
            // previous model's isClicked, so only the current model can mark this binding dirty.
            updateRegistration(0, ModelIsClicked);


                if (ModelIsClicked != null) {
                    // read model.isClicked.get()
                    ModelIsClickedGet = ModelIsClicked.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(ModelIsClickedGet) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
            }


            // read ModelIsClicked.get() ? @color/colorNewsHasRead : @color/textColorPrimary
            viewColorSchemeValColorColorPrimaryViewColorSchemeValColorColorNewsHasReadTvTitleAndroidColorTextColorPrimary = ((ModelIsClickedGet) ? (R.color.colorNewsHasRead) : (R.color.textColorPrimary));

            // Example: isClicked true gives colorNewsHasRead; false, a null model or a null
            // observable gives textColorPrimary. The resource id is resolved to a colour through
            // the title view.
            tvTitleAndroidColorTextColorPrimary = getColorFromResource(this.tvTitle, viewColorSchemeValColorColorPrimaryViewColorSchemeValColorColorNewsHasReadTvTitleAndroidColorTextColorPrimary);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model all four strings stay null and are still applied below.
                if (model != null) {
                    // read model.title
                    titleModelGetTitle = model.getTitle();
                    // read model.getImageUrl(0)
                    modelGetImageUrlIndex0 = model.getImageUrl(0);
                    // read model.getImageUrl(2)
                    modelGetImageUrlIndex2 = model.getImageUrl(2);
                    // read model.getImageUrl(1)
                    modelGetImageUrlIndex1 = model.getImageUrl(1);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Images fill in order: URL index 0 goes to ivImage1, 1 to ivImage2 and 2 to ivImage3.
            com.elririx.view.databindadatper.BindingAdapters.bindImageView(this.ivImage1, modelGetImageUrlIndex0);
            com.elririx.view.databindadatper.BindingAdapters.bindImageView(this.ivImage2, modelGetImageUrlIndex1);
            com.elririx.view.databindadatper.BindingAdapters.bindImageView(this.ivImage3, modelGetImageUrlIndex2);
            // The included group receives the same model, which may be null.
            this.mboundView6.setModel(model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleModelGetTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The colour is applied on any of the three bits, so it follows both a new model and a
            // toggled isClicked.
            this.tvTitle.setTextColor(tvTitleAndroidColorTextColorPrimary);
        }
        // Runs the included binding's pending work now, after its model was set above, so the
        // group updates in the same pass.
        executeBindingsOn(mboundView6);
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
