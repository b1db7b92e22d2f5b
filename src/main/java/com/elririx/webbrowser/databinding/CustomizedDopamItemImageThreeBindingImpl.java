/*
 * Binds a news item made of a title, three images and an included info group to a DopamItemModel.
 * setModel, or a change to the model's isClicked observable, sets bits in mDirtyFlags and requests
 * a rebind. executeBindings then reads and clears those bits. It reloads the images, title and
 * included model only when the model itself changed, recolors the title for read or unread, and
 * finally runs the included binding's own pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach the included binding, keeping the pair in step.
 */
package com.elririx.webbrowser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elririx.webbrowser.R;

/**
 * Only model.isClicked() is observed, not the model, so other changes inside the model show only
 * after setModel is called again.
 */
public class CustomizedDopamItemImageThreeBindingImpl extends CustomizedDopamItemImageThreeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout at slot 1 includes widget_dopam_item_news_info_group, and that include's
        // binding is placed in slot 6 of the eight-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"widget_dopam_item_news_info_group"},
            new int[] {6},
            new int[] {R.layout.widget_dopam_item_news_info_group});
        // Only the image list container is found by id; it goes to slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_image_list_layout, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Binding of the included info group; it receives the same model and is executed at the end of
     * each pass.
     */
    @NonNull
    private final com.elririx.webbrowser.databinding.WidgetDopamItemNewsInfoGroupBinding mboundView11;

    public CustomizedDopamItemImageThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 root, 1 inner layout, 2 title, 3 to 5 images, 6 included binding, 7
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CustomizedDopamItemImageThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed slot handled in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.elririx.webbrowser.ui.view.DopamListTitleTextView) bindings[2]
            );
        this.ivImage1.setTag(null);
        this.ivImage2.setTag(null);
        this.ivImage3.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.elririx.webbrowser.databinding.WidgetDopamItemNewsInfoGroupBinding) bindings[6];
        // Marks the included binding as contained by this one.
        setContainedBinding(this.mboundView11);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit and lies inside both masks 0x7 and 0x6, so the
                // next pass redoes every view.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, and its views are redone when executeBindingsOn
        // runs it at the end of the next pass.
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
        // Work pending only in the included binding still counts as pending here.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id of the "model" variable
        if (8 == variableId) {
            setModel((com.elririx.view.component.dopamList.DopamItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.elririx.view.component.dopamList.DopamItemModel Model) {
        // The model is stored without being registered; only its isClicked observable is watched,
        // from executeBindings.
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 reloads the images, title and included model, and also rereads isClicked,
            // since 0x2 is inside mask 0x7.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding gets the same lifecycle owner.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; changes from any other slot id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsClicked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsClicked(androidx.databinding.ObservableBoolean ModelIsClicked, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so changes made during the pass are kept
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelImageUrl = null;
        com.elririx.view.component.dopamList.DopamItemModel model = mModel;
        int colorModelIsClickedColorColorPrimaryColorNewsHasRead = 0;
        java.lang.String modelTitle = null;
        java.lang.String modelImageUrl1 = null;
        java.lang.String modelImageUrl2 = null;
        androidx.databinding.ObservableBoolean modelIsClicked = null;
        boolean modelIsClickedJavaLangObjectNull = false;

        // Mask 0x7 means model, isClicked or invalidate-all; this branch resolves the title color.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.isClicked()
                    modelIsClicked = model.isClicked();
                }
            // Re-registers slot 0 on each pass, so after setModel the listener follows the new
            // model's isClicked; with a null model, slot 0 has none.
            updateRegistration(0, modelIsClicked);


            if ((dirtyFlags & 0x7L) != 0) {
                    if (modelIsClicked != null) {
                        // read model.isClicked().get()
                        modelIsClickedJavaLangObjectNull = modelIsClicked.get();
                    }
                // 0x8 and 0x10 only mark the chosen color in the local copy; they are not stored
                // back.
                if((dirtyFlags & 0x7L) != 0) {
                    if(modelIsClickedJavaLangObjectNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read model.isClicked().get() ? @color/colorNewsHasRead : @color/textColorPrimary
                    colorModelIsClickedColorColorPrimaryColorNewsHasRead = ((modelIsClickedJavaLangObjectNull) ? (getColorFromResource(tvTitle, R.color.colorNewsHasRead)) : (getColorFromResource(tvTitle, R.color.textColorPrimary)));
            }
        }
        // Mask 0x6 means only a model change or invalidate-all reloads the text and images; an
        // isClicked change alone sets just 0x1 and skips this.
        if ((dirtyFlags & 0x6L) != 0) {



                if (model != null) {
                    // read model.getImageUrl(0)
                    modelImageUrl2 = model.getImageUrl(0);
                    // read model.getTitle()
                    modelTitle = model.getTitle();
                    // read model.getImageUrl(2)
                    modelImageUrl = model.getImageUrl(2);
                    // read model.getImageUrl(1)
                    modelImageUrl1 = model.getImageUrl(1);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Images map in order: ivImage1 shows URL index 0, ivImage2 index 1 and ivImage3 index
            // 2; with a null model, all three get null.
            com.elririx.view.databindadatper.BindingAdapters.bindImageView(this.ivImage1, modelImageUrl2);
            com.elririx.view.databindadatper.BindingAdapters.bindImageView(this.ivImage2, modelImageUrl1);
            com.elririx.view.databindadatper.BindingAdapters.bindImageView(this.ivImage3, modelImageUrl);
                this.mboundView11.setModel(model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
        }
        // Example: isClicked true gives colorNewsHasRead; false, or a null model, gives
        // textColorPrimary.
        if ((dirtyFlags & 0x7L) != 0) {

            this.tvTitle.setTextColor(colorModelIsClickedColorColorPrimaryColorNewsHasRead);
        }
        // Runs last so the model just passed to the included binding is applied within this same
        // pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: model.isClicked()
        0x2L: model
        0x4L: invalidate all
        0x8L: title color for an unread item
        0x10L: title color for a read item
    */
}
