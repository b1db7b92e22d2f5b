/*
 * Binds a DopamItemModel to a news-style item with a title, one image and an included news-info
 * group, and switches the title colour once the item has been clicked. Setters and the isClicked
 * observable OR bits into mDirtyFlags and request a rebind. executeBindings takes the bits under
 * the lock and refreshes only what they cover. Bit 0x1 is isClicked, 0x2 the model and 0x4 a full
 * invalidation. The colour follows any of these bits, while the title, image and group model
 * follow only 0x2 or 0x4. The included WidgetNewsInfoGroupBinding shares invalidation, pending
 * checks, the lifecycle owner and each rebind pass.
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

public class DopamItemImageOneBindingImpl extends DopamItemImageOneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots; the view in slot 1 hosts widget_news_info_group, whose binding is
        // stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[] {"widget_news_info_group"},
                new int[] {4},
                new int[] {R.layout.widget_news_info_group});
        sViewsWithIds = new SparseIntArray();
        // Slot 5 is found by the layout_main id and becomes layoutMain on the base type.
        sViewsWithIds.put(R.id.layout_main, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    // included binding
    @NonNull
    private final WidgetNewsInfoGroupBinding mboundView4;

    public DopamItemImageOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DopamItemImageOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable local field, slot 0, which is later tied to model.isClicked.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (com.elririx.view.ui.views.ItemTitleTextView) bindings[2]
        );
        this.ivImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (WidgetNewsInfoGroupBinding) bindings[4];
        // Marks this binding as the container of the included one.
        setContainedBinding(this.mboundView4);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags; 0x4 passes both the 0x7 and 0x6 checks, so
            // everything is recomputed.
            mDirtyFlags = 0x4L;
        }
        // The included group is invalidated at the same time so a full refresh reaches its views
        // too.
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
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // 0x2 passes both masks in executeBindings, so the title, image, group model and
            // colour are all refreshed.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear about the new model before the rebind is scheduled.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included group follows the same lifecycle owner as this binding.
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isClicked observable registered in executeBindings; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsClicked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsClicked(androidx.databinding.ObservableBoolean ModelIsClicked, int fieldId) {
        // Toggling isClicked notifies with BR._all and sets 0x1. That bit passes 0x7 but not 0x6,
        // so only the title colour is redone.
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
            // Copying and then clearing the flags under the lock lets a change made during this
            // pass queue a fresh rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elririx.view.component.dopamList.DopamItemModel model = mModel;
        java.lang.String titleModelGetTitle = null;
        androidx.databinding.ObservableBoolean modelIsClicked = null;
        java.lang.String modelGetImageUrlIndex0 = null;
        int viewColorSchemeValColorColorPrimaryViewColorSchemeValColorColorNewsHasReadTvTitleAndroidColorTextColorPrimary = 0;
        int tvTitleAndroidColorTextColorPrimary = 0;
        boolean modelIsClickedGet = false;

        if ((dirtyFlags & 0x7L) != 0) {



            // The title and URL are read only for a new model or a full invalidation. On a bare
            // isClicked toggle (0x1) they stay null but are never applied, because the 0x6 block
            // below is skipped as well.
            if ((dirtyFlags & 0x6L) != 0 && model != null) {
                // read model.title
                titleModelGetTitle = model.getTitle();
                // read model.getImageUrl(0)
                modelGetImageUrlIndex0 = model.getImageUrl(0);
            }
            if (model != null) {
                // read model.isClicked
                modelIsClicked = model.isClicked();
            }
            // Registering even a null observable removes the listener from a previous model's
            // isClicked, so only the current model's flag can mark this binding dirty.
            updateRegistration(0, modelIsClicked);


            if (modelIsClicked != null) {
                // read model.isClicked.get()
                modelIsClickedGet = modelIsClicked.get();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(modelIsClickedGet) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read ModelIsClicked.get() ? @color/colorNewsHasRead : @color/textColorPrimary
            viewColorSchemeValColorColorPrimaryViewColorSchemeValColorColorNewsHasReadTvTitleAndroidColorTextColorPrimary = ((modelIsClickedGet) ? (R.color.colorNewsHasRead) : (R.color.textColorPrimary));

            // Example: isClicked true gives colorNewsHasRead; otherwise, including a null model,
            // it gives textColorPrimary, resolved to a colour through the title view.
            tvTitleAndroidColorTextColorPrimary = getColorFromResource(this.tvTitle, viewColorSchemeValColorColorPrimaryViewColorSchemeValColorColorNewsHasReadTvTitleAndroidColorTextColorPrimary);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Binds URL index 0 to the image; a null model passes null here, to the group and to
            // the title.
            com.elririx.view.databindadatper.BindingAdapters.bindImageView(this.ivImage, modelGetImageUrlIndex0);
            this.mboundView4.setModel(model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleModelGetTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The colour is applied whenever any of the three bits was set, so a toggled click
            // state recolours the title without touching the image.
            this.tvTitle.setTextColor(tvTitleAndroidColorTextColorPrimary);
        }
        // Runs the group's pending bindings now, after its model was set above.
        executeBindingsOn(mboundView4);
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
