/*
 * Binds one observed TagViewModel to a row. executeBindings copies the model's two bitmaps, title
 * text and title colour into the views, and points two reused click listeners at the model.
 * setTagViewModel and the model's change notifications set dirty bits and request a rebind.
 * executeBindings takes and clears those bits under the object lock, then reads the model once and
 * updates every view when bit 0x1 or 0x4 is set.
 */
package com.elririx.webbrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds one row of the tags dialog: icon, title and title colour from the TagViewModel; a tap on
 * the row selects the tag, a tap on the delete icon deletes it.
 */
public class LayoutTagItemBindingImpl extends LayoutTagItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mTagViewModelSelectTagAndroidViewViewOnClickListener;
    /**
     * Both listener fields are created on first use in executeBindings and then kept. setValue
     * swaps the model they forward to, so no new listener is built per rebind.
     */
    private OnClickListenerImpl1 mTagViewModelDeleTagAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public LayoutTagItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 is the root LinearLayout, and slots 1 to 3 are the two image views
        // and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutTagItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves local field 0 for the TagViewModel that setTagViewModel
        // registers.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.imgDele.setTag(null);
        this.imgTagIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTagTitle.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It passes the 0x5 mask in executeBindings, so
                // every view is rewritten.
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
        // Only ids 13 and 20 are accepted. Any other id leaves variableSet false, telling the
        // caller this layout has no such variable.
        if (13 == variableId) {
            setTagViewModel((com.elririx.webbrowser.model.viewmodel.TagViewModel) variable);
        }
        else if (20 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTagViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.TagViewModel TagViewModel) {
        // Registering at local field 0 replaces any earlier model's subscription, so change
        // notifications from this model reach onFieldChange. Passing null just drops the old one.
        updateRegistration(0, TagViewModel);
        this.mTagViewModel = TagViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed. The views take the new model on the next rebind
            // pass, not here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the view: it sets no dirty bit and requests no rebind.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the TagViewModel, is the only observed field; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTagViewModel((com.elririx.webbrowser.model.viewmodel.TagViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTagViewModel(com.elririx.webbrowser.model.viewmodel.TagViewModel TagViewModel, int fieldId) {
        // Only a notification with field id 0 marks the row dirty. Any other field id returns
        // false and causes no rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.Bitmap tagViewModelImgTagIconId = null;
        android.graphics.Bitmap tagViewModelImgDeleteIconId = null;
        java.lang.String tagViewModelTvTagTitle = null;
        int tagViewModelTvTagTitleColor = 0;
        OnClickListenerImpl tagViewModelSelectTagAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 tagViewModelDeleTagAndroidViewViewOnClickListener = null;
        com.elririx.webbrowser.model.viewmodel.TagViewModel tagViewModel = mTagViewModel;

        // Mask 0x5 covers the model bit 0x1 and the invalidate bit 0x4. If only the view bit is
        // set, flags 0x2 give 0x2 & 0x5 = 0, and nothing is read or written.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model every local keeps its default: null bitmaps and title, colour
                // 0 and null listeners. Those defaults are then written to the views below.
                if (tagViewModel != null) {
                    // read tagViewModel.imgTagIconId
                    tagViewModelImgTagIconId = tagViewModel.getImgTagIconId();
                    // read tagViewModel.imgDeleteIconId
                    tagViewModelImgDeleteIconId = tagViewModel.getImgDeleteIconId();
                    // read tagViewModel.tvTagTitle
                    tagViewModelTvTagTitle = tagViewModel.getTvTagTitle();
                    // read tagViewModel.tvTagTitleColor
                    tagViewModelTvTagTitleColor = tagViewModel.getTvTagTitleColor();
                    // read tagViewModel::selectTag
                    tagViewModelSelectTagAndroidViewViewOnClickListener = (((mTagViewModelSelectTagAndroidViewViewOnClickListener == null) ? (mTagViewModelSelectTagAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mTagViewModelSelectTagAndroidViewViewOnClickListener).setValue(tagViewModel));
                    // read tagViewModel::deleTag
                    tagViewModelDeleTagAndroidViewViewOnClickListener = (((mTagViewModelDeleTagAndroidViewViewOnClickListener == null) ? (mTagViewModelDeleTagAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mTagViewModelDeleTagAndroidViewViewOnClickListener).setValue(tagViewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.elririx.webbrowser.ui.adapter.BindingAdapters.setImgBitMap(this.imgDele, tagViewModelImgDeleteIconId);
            // When the model is null this listener is null, so the delete icon keeps no click
            // handler.
            this.imgDele.setOnClickListener(tagViewModelDeleTagAndroidViewViewOnClickListener);
            com.elririx.webbrowser.ui.adapter.BindingAdapters.setImgBitMap(this.imgTagIcon, tagViewModelImgTagIconId);
            // The whole row gets the select listener, and the delete icon has its own listener set
            // above.
            this.mboundView0.setOnClickListener(tagViewModelSelectTagAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTagTitle, tagViewModelTvTagTitle);
            // Colour 0 is applied when the model is null, because the local starts at 0.
            this.tvTagTitle.setTextColor(tagViewModelTvTagTitleColor);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.TagViewModel value;
        public OnClickListenerImpl setValue(com.elririx.webbrowser.model.viewmodel.TagViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller gets no listener to install instead of
            // one that holds nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model given by the latest setValue call.
            this.value.selectTag(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.TagViewModel value;
        public OnClickListenerImpl1 setValue(com.elririx.webbrowser.model.viewmodel.TagViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped delete icon to the model given by the latest setValue call.
            this.value.deleTag(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tagViewModel
        flag 1 (0x2L): view
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
