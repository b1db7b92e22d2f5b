/*
 * Binds the text-only news item to a DopamItemModel. setModel sets bit 0x2, and a change of
 * model.isClicked() sets 0x1. executeBindings reads and clears these bits to set the title text,
 * pass the model to the included info group and pick the title color. The included binding is
 * invalidated, checked for pending work, given the lifecycle owner and executed together with this
 * one.
 */
package com.elririx.webbrowser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elririx.webbrowser.R;

/**
 * Binds the text-only news item: a title whose color follows model.isClicked() and an included
 * news info group.
 */
public class CustomizedDopamItemTextBindingImpl extends CustomizedDopamItemTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout at slot 1 includes widget_dopam_item_news_info_group, and that include's
        // binding is placed in slot 4 of the six-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"widget_dopam_item_news_info_group"},
            new int[] {4},
            new int[] {R.layout.widget_dopam_item_news_info_group});
        sViewsWithIds = new SparseIntArray();
        // layout_main is found by id and placed in slot 5.
        sViewsWithIds.put(R.id.layout_main, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Included info group binding; it is fed the same model and executed at the end of every pass.
     */
    @NonNull
    private final com.elririx.webbrowser.databinding.WidgetDopamItemNewsInfoGroupBinding mboundView11;

    public CustomizedDopamItemTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots used: 0 root, 1 the layout holding the include, 2 title, 4 included binding, 5
        // main layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomizedDopamItemTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, for model.isClicked().
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (com.elririx.webbrowser.ui.view.DopamListTitleTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.elririx.webbrowser.databinding.WidgetDopamItemNewsInfoGroupBinding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit 0x4 sits inside both masks 0x7 and 0x6, so the next pass
                // sets the title, the included model and the color.
                mDirtyFlags = 0x4L;
        }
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
        // Work pending only in the included binding also counts as pending here.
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
        // Only the model reference is stored; just its isClicked observable is registered, in
        // executeBindings.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers that variable 8 changed, then queues the rebind.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        com.elririx.view.component.dopamList.DopamItemModel model = mModel;
        int colorModelIsClickedColorColorPrimaryColorNewsHasRead = 0;
        java.lang.String modelTitle = null;
        androidx.databinding.ObservableBoolean modelIsClicked = null;
        boolean modelIsClickedJavaLangObjectNull = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.isClicked()
                    modelIsClicked = model.isClicked();
                }
            // Registering on every pass moves the listener to the current model's isClicked; a
            // null model leaves slot 0 without one.
            updateRegistration(0, modelIsClicked);


            if ((dirtyFlags & 0x7L) != 0) {
                    if (modelIsClicked != null) {
                        // read model.isClicked().get()
                        modelIsClickedJavaLangObjectNull = modelIsClicked.get();
                    }
                // 0x8 and 0x10 only record the chosen color in the local copy.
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
        // Mask 0x6 skips the title and included-model work when only isClicked changed.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model the title stays null and are bound as null.
                if (model != null) {
                    // read model.getTitle()
                    modelTitle = model.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                this.mboundView11.setModel(model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: isClicked true colors the title with colorNewsHasRead; false, or a null
            // model, uses textColorPrimary.
            this.tvTitle.setTextColor(colorModelIsClickedColorColorPrimaryColorNewsHasRead);
        }
        // Runs last so the model just set on the included binding is applied in this same pass.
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
