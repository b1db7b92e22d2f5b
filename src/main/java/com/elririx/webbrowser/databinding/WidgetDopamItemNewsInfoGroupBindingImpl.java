/*
 * Binds a DopamItemModel onto a row of four views: a LinearLayout root that holds the source,
 * comment and datetime text views. setModel and invalidateAll record dirty bits under the instance
 * lock and ask for a rebind. executeBindings later takes and clears those bits, works out every
 * text and visibility from the model and writes them to the views. Bit 0x1 means the model changed
 * and 0x2 means a full refresh; the views are touched only when one of these is set. The model is
 * the only variable and no observable fields are watched, so a change inside the model shows only
 * after setModel or invalidateAll is called again.
 */
package com.elririx.webbrowser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elririx.webbrowser.R;

public class WidgetDopamItemNewsInfoGroupBindingImpl extends WidgetDopamItemNewsInfoGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WidgetDopamItemNewsInfoGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the layout's 4 tagged views. With no includes and no extra ids, the
        // array slots follow the layout's tags: 0 is the root, 1 is source, 2 is comment and 3 is
        // datetime.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetDopamItemNewsInfoGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange never reacting.
        // The slot order passed here must match the superclass's parameters: comment, datetime,
        // source.
        super(bindingComponent, root, 0
            , (com.elririx.webbrowser.ui.view.DopamListSubTitleTextView) bindings[2]
            , (com.elririx.webbrowser.ui.view.DopamListSubTitleTextView) bindings[3]
            , (com.elririx.webbrowser.ui.view.DopamListSubTitleTextView) bindings[1]
            );
        // Clearing the tags drops the markers that mapBindings used to find these views.
        this.comment.setTag(null);
        this.datetime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.source.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views show model-derived values even before setModel is
        // called; with a null model, both source and comment end up hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the full-refresh bit, which the 0x3 mask
                // in executeBindings covers.
                mDirtyFlags = 0x2L;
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
        // 8 is the only variable id accepted; any other id is ignored and reported back as false.
        if (8 == variableId) {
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
            // The 0x1 bit is ORed in, so a pending full refresh is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setModel that arrives mid-bind
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int subviewsModelReadCountLongThousandAndroidIntViewViewGONE = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSubviewsModelReadCount = null;
        java.lang.String commentResourcesGetStringRReadCountAndroidxDatabindingViewDataBindingSafeUnboxSubviewsModelReadCount = null;
        int subviewsModelSourceNullAndroidIntViewViewGONEViewVISIBLE = 0;
        long subviewsModelReadCountLongThousand = 0;
        boolean readCountAtLeastThousand = false;
        com.elririx.view.component.dopamList.DopamItemModel model = mModel;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSubviewsModelReadCountAndroidxDatabindingViewDataBindingSafeUnboxSubviewsModelReadCountCommentResourcesGetStringRReadCountAndroidxDatabindingViewDataBindingSafeUnboxSubviewsModelReadCount = null;
        java.lang.Long subviewsModelReadCount = null;
        java.lang.String sourceResourcesGetStringRMediaFromAndroidxDatabindingViewDataBindingSafeUnboxSubviewsModelSource = null;
        boolean subviewsModelSourceNull = false;
        com.elririx.view.component.dopamList.DopamItemModel checkedModel = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSubviewsModelSource = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves read_count and source null, and the steps below then treat
                // it as zero reads and an empty source.
                if (model != null) {
                    // read model.read_count
                    subviewsModelReadCount = model.getRead_count();
                    checkedModel = model;
                }
                // read com.elririx.view.utils.TimeUtils.fromNow(model)
                androidxDatabindingViewDataBindingSafeUnboxSubviewsModelReadCountAndroidxDatabindingViewDataBindingSafeUnboxSubviewsModelReadCountCommentResourcesGetStringRReadCountAndroidxDatabindingViewDataBindingSafeUnboxSubviewsModelReadCount = com.elririx.view.utils.TimeUtils.fromNow(model);
                if (checkedModel != null) {
                    // read model.source
                    androidxDatabindingViewDataBindingSafeUnboxSubviewsModelSource = checkedModel.getSource();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.read_count)
                subviewsModelReadCountLongThousand = androidx.databinding.ViewDataBinding.safeUnbox(subviewsModelReadCount);
                // read TextUtils.isEmpty(model.source)
                subviewsModelSourceNull = android.text.TextUtils.isEmpty(androidxDatabindingViewDataBindingSafeUnboxSubviewsModelSource);
                // read source.getResources().getString(R.string.media_from, model.source)
                sourceResourcesGetStringRMediaFromAndroidxDatabindingViewDataBindingSafeUnboxSubviewsModelSource = source.getResources().getString(R.string.media_from, androidxDatabindingViewDataBindingSafeUnboxSubviewsModelSource);
            if((dirtyFlags & 0x3L) != 0) {
                if(subviewsModelSourceNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read com.elririx.view.utils.NumberUtils.abbreviate(androidx.databinding.ViewDataBinding.safeUnbox(model.read_count))
                androidxDatabindingViewDataBindingSafeUnboxSubviewsModelReadCount = com.elririx.view.utils.NumberUtils.abbreviate(subviewsModelReadCountLongThousand);
                // read (androidx.databinding.ViewDataBinding.safeUnbox(model.read_count)) >= (1000L)
                readCountAtLeastThousand = ((subviewsModelReadCountLongThousand) >= (1000L)) ? true : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(readCountAtLeastThousand) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read TextUtils.isEmpty(model.source) ? View.GONE : View.VISIBLE
                subviewsModelSourceNullAndroidIntViewViewGONEViewVISIBLE = ((subviewsModelSourceNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (androidx.databinding.ViewDataBinding.safeUnbox(model.read_count)) >= (1000L) ? View.VISIBLE : View.GONE
                subviewsModelReadCountLongThousandAndroidIntViewViewGONE = ((readCountAtLeastThousand) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read comment.getResources().getString(R.string.watching_times, com.elririx.view.utils.NumberUtils.abbreviate(androidx.databinding.ViewDataBinding.safeUnbox(model.read_count)))
                commentResourcesGetStringRReadCountAndroidxDatabindingViewDataBindingSafeUnboxSubviewsModelReadCount = comment.getResources().getString(R.string.watching_times, androidxDatabindingViewDataBindingSafeUnboxSubviewsModelReadCount);
        }

        // All the derived values are written in one block, so text and visibility always come from
        // the same snapshot of the model.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comment, commentResourcesGetStringRReadCountAndroidxDatabindingViewDataBindingSafeUnboxSubviewsModelReadCount);
            this.comment.setVisibility(subviewsModelReadCountLongThousandAndroidIntViewViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.datetime, androidxDatabindingViewDataBindingSafeUnboxSubviewsModelReadCountAndroidxDatabindingViewDataBindingSafeUnboxSubviewsModelReadCountCommentResourcesGetStringRReadCountAndroidxDatabindingViewDataBindingSafeUnboxSubviewsModelReadCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.source, sourceResourcesGetStringRMediaFromAndroidxDatabindingViewDataBindingSafeUnboxSubviewsModelSource);
            this.source.setVisibility(subviewsModelSourceNullAndroidIntViewViewGONEViewVISIBLE);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
