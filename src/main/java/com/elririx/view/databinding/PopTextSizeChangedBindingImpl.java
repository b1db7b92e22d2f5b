/*
 * Binds a fourteen-view popup layout to a TextSizeChangeModel. Five click targets forward to the
 * model's size and close actions, and four ObservableBoolean selections each drive one label's
 * text color and one icon's visibility. Every state change sets bits in the shared mDirtyFlags
 * word under the instance lock and requests a rebind. executeBindings later takes and clears those
 * bits and writes only the views whose bits were set. setTextSizeChangeModel marks everything that
 * depends on the model, while onFieldChange marks only the selection whose observable fired.
 */
package com.elririx.view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elririx.view.BR;
import com.elririx.view.R;

public class PopTextSizeChangedBindingImpl extends PopTextSizeChangedBinding {

    /**
     * Both tables are null, so mapBindings gets no include or id lookup and fills the bindings
     * array only from the tagged views of the layout.
     */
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
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views 1 to 8 form label and icon pairs: small is 1 and 2, middle is 3 and 4, big is 5 and 6,
     * huge is 7 and 8. Each TextView gets its selection color and each image view gets its
     * selection visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Views 9 to 12 are the click targets for small, middle, big and huge, in that order, while
     * view 13 and the root view 0 both close the popup.
     */
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView8;
    @NonNull
    private final android.view.View mboundView9;
    // variables
    private OnClickListenerImpl mTextSizeChangeModelTextSizeBigAndroidViewViewOnClickListener;
    /**
     * Each listener field is created lazily on the first rebind that has a non-null model, and
     * later rebinds reuse it and only swap the model it holds.
     */
    private OnClickListenerImpl1 mTextSizeChangeModelTextSizeMiddleAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mTextSizeChangeModelClosePopAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mTextSizeChangeModelTextSizeHugeAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mTextSizeChangeModelTextSizeSmallAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root and collects the fourteen tagged views into an array indexed by
     * their tag number, and the private constructor then casts each slot.
     */
    public PopTextSizeChangedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PopTextSizeChangedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 4 is the number of observed local fields, matching registration slots 0 to 3
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 4);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Once a view is captured in its field, its binding tag is cleared so the tag does not
        // stay on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so later lookups of the binding for that view find
        // this instance.
        setRootTag(root);
        // Forces the first executeBindings pass to write every view, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, which falls inside every mask that executeBindings tests. For
                // example, 0x20 & 0x31 = 0x20, so all branches run and every view is rewritten.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read takes the same lock that every writer of mDirtyFlags uses, and the method
        // reports true while any bit is still waiting to be consumed.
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
        // textSizeChangeModel is the only variable this layout accepts, and any other id returns
        // false so the caller knows it was not consumed. A value of the wrong type fails at the
        // cast.
        if (BR.textSizeChangeModel == variableId) {
            setTextSizeChangeModel((com.elririx.view.ui.pop.TextSizePopWindow.TextSizeChangeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextSizeChangeModel(@Nullable com.elririx.view.ui.pop.TextSizePopWindow.TextSizeChangeModel TextSizeChangeModel) {
        // Flag 4 (0x10) matches the masks 0x30 and 0x31 through 0x38, so a new model rereads the
        // listeners and all four selections.
        this.mTextSizeChangeModel = TextSizeChangeModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding's own textSizeChangeModel property that it changed, and
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.textSizeChangeModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is big, 1 is middle, 2 is huge,
        // 3 is small. Any other id returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeTextSizeChangeModelSelectBigTextSize((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTextSizeChangeModelSelectMiddleTextSize((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeTextSizeChangeModelSelectHugeTextSize((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeTextSizeChangeModelSelectSmallTextSize((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextSizeChangeModelSelectBigTextSize(androidx.databinding.ObservableBoolean TextSizeChangeModelSelectBigTextSize, int fieldId) {
        // ObservableBoolean reports a set as BR._all. Returning true after setting flag 0 makes
        // the base request a rebind in which only the big-size branch and its two views rerun.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextSizeChangeModelSelectMiddleTextSize(androidx.databinding.ObservableBoolean TextSizeChangeModelSelectMiddleTextSize, int fieldId) {
        // Marks flag 1, so only the middle label and icon are recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextSizeChangeModelSelectHugeTextSize(androidx.databinding.ObservableBoolean TextSizeChangeModelSelectHugeTextSize, int fieldId) {
        // Marks flag 2, so only the huge label and icon are recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextSizeChangeModelSelectSmallTextSize(androidx.databinding.ObservableBoolean TextSizeChangeModelSelectSmallTextSize, int fieldId) {
        // Marks flag 3, so only the small label and icon are recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock before any work starts. A change that
        // arrives during binding then sets fresh bits and schedules another pass instead of being
        // wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults cover a null model: every selection reads as false, so icons become
        // INVISIBLE and labels use textColorPrimary, and the listener locals stay null.
        int textSizeChangeModelSelectSmallTextSizeTextViewAndroidColorTextSizeChangedColorTextViewAndroidColorTextColorPrimary = 0;
        com.elririx.view.ui.pop.TextSizePopWindow.TextSizeChangeModel textSizeChangeModel = mTextSizeChangeModel;
        int textSizeChangeModelSelectHugeTextSizeTextViewAndroidColorTextSizeChangedColorTextViewAndroidColorTextColorPrimary = 0;
        androidx.databinding.ObservableBoolean textSizeChangeModelSelectHugeTextSize = null;
        int textSizeChangeModelSelectBigTextSizeTextViewAndroidColorTextSizeChangedColorTextViewAndroidColorTextColorPrimary = 0;
        int textSizeChangeModelSelectMiddleTextSizeViewVISIBLEViewINVISIBLE1 = 0;
        int textSizeChangeModelSelectSmallTextSizeViewVISIBLEViewINVISIBLE1 = 0;
        androidx.databinding.ObservableBoolean textSizeChangeModelSelectMiddleTextSize = null;
        androidx.databinding.ObservableBoolean textSizeChangeModelSelectSmallTextSize = null;
        androidx.databinding.ObservableBoolean textSizeChangeModelSelectBigTextSize = null;
        int textSizeChangeModelSelectHugeTextSizeViewVISIBLEViewINVISIBLE1 = 0;
        int textSizeChangeModelSelectMiddleTextSizeTextViewAndroidColorTextSizeChangedColorTextViewAndroidColorTextColorPrimary = 0;
        OnClickListenerImpl mTextSizeChangeModelTextSizeBigAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 mTextSizeChangeModelTextSizeMiddleAndroidViewViewOnClickListener = null;
        int textSizeChangeModelSelectBigTextSizeViewVISIBLEViewINVISIBLE1 = 0;
        OnClickListenerImpl2 mTextSizeChangeModelClosePopAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 mTextSizeChangeModelTextSizeHugeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 mTextSizeChangeModelTextSizeSmallAndroidViewViewOnClickListener = null;
        boolean textSizeChangeModelSelectBigTextSizeGetValue1 = false;
        boolean textSizeChangeModelSelectMiddleTextSizeGetValue1 = false;
        boolean textSizeChangeModelSelectHugeTextSizeGetValue1 = false;
        boolean textSizeChangeModelSelectSmallTextSizeGetValue1 = false;

        // 0x3f covers flags 0 to 5, which are the only bits set outside this method. The higher
        // bits are added to the local copy below.
        if ((dirtyFlags & 0x3fL) != 0) {

            // The listeners depend only on the model reference, so they are refreshed only for
            // flag 4 (new model) or flag 5 (full invalidate).
            if ((dirtyFlags & 0x30L) != 0) {

                // With a null model the listener locals stay null, and the setOnClickListener
                // calls after the batch install null, removing the previous click handlers.
                if (textSizeChangeModel != null) {
                    // read textSizeChangeModel::textSizeBig
                    mTextSizeChangeModelTextSizeBigAndroidViewViewOnClickListener = this.mTextSizeChangeModelTextSizeBigAndroidViewViewOnClickListener == null ? (this.mTextSizeChangeModelTextSizeBigAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mTextSizeChangeModelTextSizeBigAndroidViewViewOnClickListener;
                    // setValue returns the same cached instance, now holding the new model,
                    // because the model is non-null here.
                    mTextSizeChangeModelTextSizeBigAndroidViewViewOnClickListener = mTextSizeChangeModelTextSizeBigAndroidViewViewOnClickListener.setValue(textSizeChangeModel);
                    // read textSizeChangeModel::textSizeMiddle
                    mTextSizeChangeModelTextSizeMiddleAndroidViewViewOnClickListener = this.mTextSizeChangeModelTextSizeMiddleAndroidViewViewOnClickListener == null ? (this.mTextSizeChangeModelTextSizeMiddleAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : this.mTextSizeChangeModelTextSizeMiddleAndroidViewViewOnClickListener;
                    mTextSizeChangeModelTextSizeMiddleAndroidViewViewOnClickListener = mTextSizeChangeModelTextSizeMiddleAndroidViewViewOnClickListener.setValue(textSizeChangeModel);
                    // read textSizeChangeModel::closePop
                    mTextSizeChangeModelClosePopAndroidViewViewOnClickListener = this.mTextSizeChangeModelClosePopAndroidViewViewOnClickListener == null ? (this.mTextSizeChangeModelClosePopAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : this.mTextSizeChangeModelClosePopAndroidViewViewOnClickListener;
                    mTextSizeChangeModelClosePopAndroidViewViewOnClickListener = mTextSizeChangeModelClosePopAndroidViewViewOnClickListener.setValue(textSizeChangeModel);
                    // read textSizeChangeModel::textSizeHuge
                    mTextSizeChangeModelTextSizeHugeAndroidViewViewOnClickListener = this.mTextSizeChangeModelTextSizeHugeAndroidViewViewOnClickListener == null ? (this.mTextSizeChangeModelTextSizeHugeAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : this.mTextSizeChangeModelTextSizeHugeAndroidViewViewOnClickListener;
                    mTextSizeChangeModelTextSizeHugeAndroidViewViewOnClickListener = mTextSizeChangeModelTextSizeHugeAndroidViewViewOnClickListener.setValue(textSizeChangeModel);
                    // read textSizeChangeModel::textSizeSmall
                    mTextSizeChangeModelTextSizeSmallAndroidViewViewOnClickListener = this.mTextSizeChangeModelTextSizeSmallAndroidViewViewOnClickListener == null ? (this.mTextSizeChangeModelTextSizeSmallAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : this.mTextSizeChangeModelTextSizeSmallAndroidViewViewOnClickListener;
                    mTextSizeChangeModelTextSizeSmallAndroidViewViewOnClickListener = mTextSizeChangeModelTextSizeSmallAndroidViewViewOnClickListener.setValue(textSizeChangeModel);
                }
            }

            // 0x31 is flag 0 plus flags 4 and 5. A change to the middle observable alone sets 0x2,
            // and 0x2 & 0x31 == 0, so this branch is skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                if (textSizeChangeModel != null) {
                    // read textSizeChangeModel.selectBigTextSize
                    textSizeChangeModelSelectBigTextSize = textSizeChangeModel.getSelectBigTextSize();
                }
                // Moves the slot 0 listener from the previously observed ObservableBoolean to the
                // current one, or drops it when null. This is how a later set on selectBigTextSize
                // reaches onFieldChange with id 0.
                updateRegistration(0, textSizeChangeModelSelectBigTextSize);

                if(textSizeChangeModelSelectBigTextSize != null) {
                    // read textSizeChangeModel.selectBigTextSize.get()
                    textSizeChangeModelSelectBigTextSizeGetValue1 = textSizeChangeModelSelectBigTextSize.get();
                }
                // Records in the local flag copy which side of the condition was taken, as the
                // flag mapping lists, before the derived values are computed.
                if((dirtyFlags & 0x31L) != 0) {
                    if(textSizeChangeModelSelectBigTextSizeGetValue1) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // INVISIBLE rather than GONE keeps the icon's space in the layout, so
                    // selecting a size does not shift the rows.
                    textSizeChangeModelSelectBigTextSizeViewVISIBLEViewINVISIBLE1 = textSizeChangeModelSelectBigTextSizeGetValue1 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                    // The color is resolved through mboundView5's context: text_size_changed_color
                    // when selected, textColorPrimary otherwise.
                    textSizeChangeModelSelectBigTextSizeTextViewAndroidColorTextSizeChangedColorTextViewAndroidColorTextColorPrimary = textSizeChangeModelSelectBigTextSizeGetValue1 ? getColorFromResource(mboundView5, R.color.text_size_changed_color) : getColorFromResource(mboundView5, R.color.textColorPrimary);
            }

            // 0x32 is flag 1 plus flags 4 and 5, and the branch mirrors the big-size one for slot
            // 1 and views 3 and 4.
            if ((dirtyFlags & 0x32L) != 0) {

                if (textSizeChangeModel != null) {
                    // read textSizeChangeModel.selectMiddleTextSize
                    textSizeChangeModelSelectMiddleTextSize = textSizeChangeModel.getSelectMiddleTextSize();
                }
                // Slot 1 follows whichever middle-size observable the current model returns.
                updateRegistration(1, textSizeChangeModelSelectMiddleTextSize);

                if(textSizeChangeModelSelectMiddleTextSize != null) {
                    // read textSizeChangeModel.selectMiddleTextSize.get()
                    textSizeChangeModelSelectMiddleTextSizeGetValue1 = textSizeChangeModelSelectMiddleTextSize.get();
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(textSizeChangeModelSelectMiddleTextSizeGetValue1) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                    textSizeChangeModelSelectMiddleTextSizeViewVISIBLEViewINVISIBLE1 = textSizeChangeModelSelectMiddleTextSizeGetValue1 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                    textSizeChangeModelSelectMiddleTextSizeTextViewAndroidColorTextSizeChangedColorTextViewAndroidColorTextColorPrimary = textSizeChangeModelSelectMiddleTextSizeGetValue1 ? getColorFromResource(mboundView3, R.color.text_size_changed_color) : getColorFromResource(mboundView3, R.color.textColorPrimary);
            }

            // 0x34 is flag 2 plus flags 4 and 5, and the branch mirrors the big-size one for slot
            // 2 and views 7 and 8.
            if ((dirtyFlags & 0x34L) != 0) {

                if (textSizeChangeModel != null) {
                    // read textSizeChangeModel.selectHugeTextSize
                    textSizeChangeModelSelectHugeTextSize = textSizeChangeModel.getSelectHugeTextSize();
                }
                updateRegistration(2, textSizeChangeModelSelectHugeTextSize);

                if(textSizeChangeModelSelectHugeTextSize != null) {
                    // read textSizeChangeModel.selectHugeTextSize.get()
                    textSizeChangeModelSelectHugeTextSizeGetValue1 = textSizeChangeModelSelectHugeTextSize.get();
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(textSizeChangeModelSelectHugeTextSizeGetValue1) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                    textSizeChangeModelSelectHugeTextSizeViewVISIBLEViewINVISIBLE1 = textSizeChangeModelSelectHugeTextSizeGetValue1 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                    textSizeChangeModelSelectHugeTextSizeTextViewAndroidColorTextSizeChangedColorTextViewAndroidColorTextColorPrimary = textSizeChangeModelSelectHugeTextSizeGetValue1 ? getColorFromResource(mboundView7, R.color.text_size_changed_color) : getColorFromResource(mboundView7, R.color.textColorPrimary);
            }

            // 0x38 is flag 3 plus flags 4 and 5, and the branch mirrors the big-size one for slot
            // 3 and views 1 and 2.
            if ((dirtyFlags & 0x38L) != 0) {

                if (textSizeChangeModel != null) {
                    // read textSizeChangeModel.selectSmallTextSize
                    textSizeChangeModelSelectSmallTextSize = textSizeChangeModel.getSelectSmallTextSize();
                }
                updateRegistration(3, textSizeChangeModelSelectSmallTextSize);

                if(textSizeChangeModelSelectSmallTextSize != null) {
                    // read textSizeChangeModel.selectSmallTextSize.get()
                    textSizeChangeModelSelectSmallTextSizeGetValue1 = textSizeChangeModelSelectSmallTextSize.get();
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(textSizeChangeModelSelectSmallTextSizeGetValue1) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // Here the color is computed before the visibility, the reverse of the other
                    // branches. The two values are independent, so the order has no effect.
                    textSizeChangeModelSelectSmallTextSizeTextViewAndroidColorTextSizeChangedColorTextViewAndroidColorTextColorPrimary = textSizeChangeModelSelectSmallTextSizeGetValue1 ? getColorFromResource(mboundView1, R.color.text_size_changed_color) : getColorFromResource(mboundView1, R.color.textColorPrimary);
                    textSizeChangeModelSelectSmallTextSizeViewVISIBLEViewINVISIBLE1 = textSizeChangeModelSelectSmallTextSizeGetValue1 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

                // The root view and view 13 share the same closePop listener instance, so clicking
                // either one closes the popup.
                this.mboundView0.setOnClickListener(mTextSizeChangeModelClosePopAndroidViewViewOnClickListener);
                this.mboundView10.setOnClickListener(mTextSizeChangeModelTextSizeMiddleAndroidViewViewOnClickListener);
                this.mboundView11.setOnClickListener(mTextSizeChangeModelTextSizeBigAndroidViewViewOnClickListener);
                this.mboundView12.setOnClickListener(mTextSizeChangeModelTextSizeHugeAndroidViewViewOnClickListener);
                this.mboundView13.setOnClickListener(mTextSizeChangeModelClosePopAndroidViewViewOnClickListener);
                this.mboundView9.setOnClickListener(mTextSizeChangeModelTextSizeSmallAndroidViewViewOnClickListener);
        }
        // Each pair is written only when its own selection bit or a model-level bit was set, so
        // one changed selection leaves the other three pairs untouched.
        if ((dirtyFlags & 0x38L) != 0) {

                this.mboundView1.setTextColor(textSizeChangeModelSelectSmallTextSizeTextViewAndroidColorTextSizeChangedColorTextViewAndroidColorTextColorPrimary);
                this.mboundView2.setVisibility(textSizeChangeModelSelectSmallTextSizeViewVISIBLEViewINVISIBLE1);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                this.mboundView3.setTextColor(textSizeChangeModelSelectMiddleTextSizeTextViewAndroidColorTextSizeChangedColorTextViewAndroidColorTextColorPrimary);
                this.mboundView4.setVisibility(textSizeChangeModelSelectMiddleTextSizeViewVISIBLEViewINVISIBLE1);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                this.mboundView5.setTextColor(textSizeChangeModelSelectBigTextSizeTextViewAndroidColorTextSizeChangedColorTextViewAndroidColorTextColorPrimary);
                this.mboundView6.setVisibility(textSizeChangeModelSelectBigTextSizeViewVISIBLEViewINVISIBLE1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

                this.mboundView7.setTextColor(textSizeChangeModelSelectHugeTextSizeTextViewAndroidColorTextSizeChangedColorTextViewAndroidColorTextColorPrimary);
                this.mboundView8.setVisibility(textSizeChangeModelSelectHugeTextSizeViewVISIBLEViewINVISIBLE1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to. It is replaced on each rebind that has a
         * non-null model.
         */
        private com.elririx.view.ui.pop.TextSizePopWindow.TextSizeChangeModel value;
        /**
         * Returning null for a null model lets the caller install null and clear the click handler
         * in one assignment.
         */
        public OnClickListenerImpl setValue(com.elririx.view.ui.pop.TextSizePopWindow.TextSizeChangeModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // This listener is attached only after setValue has received a non-null model, so
            // value is set whenever it can be clicked.
            this.value.textSizeBig(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.elririx.view.ui.pop.TextSizePopWindow.TextSizeChangeModel value;
        public OnClickListenerImpl1 setValue(com.elririx.view.ui.pop.TextSizePopWindow.TextSizeChangeModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards clicks on view 10 to the model's middle-size action.
            this.value.textSizeMiddle(view); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.elririx.view.ui.pop.TextSizePopWindow.TextSizeChangeModel value;
        public OnClickListenerImpl2 setValue(com.elririx.view.ui.pop.TextSizePopWindow.TextSizeChangeModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards clicks on the root view and view 13 to the model's close action.
            this.value.closePop(view); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.elririx.view.ui.pop.TextSizePopWindow.TextSizeChangeModel value;
        public OnClickListenerImpl3 setValue(com.elririx.view.ui.pop.TextSizePopWindow.TextSizeChangeModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards clicks on view 12 to the model's huge-size action.
            this.value.textSizeHuge(view); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.elririx.view.ui.pop.TextSizePopWindow.TextSizeChangeModel value;
        public OnClickListenerImpl4 setValue(com.elririx.view.ui.pop.TextSizePopWindow.TextSizeChangeModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards clicks on view 9 to the model's small-size action.
            this.value.textSizeSmall(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textSizeChangeModel.selectBigTextSize
        flag 1 (0x2L): textSizeChangeModel.selectMiddleTextSize
        flag 2 (0x4L): textSizeChangeModel.selectHugeTextSize
        flag 3 (0x8L): textSizeChangeModel.selectSmallTextSize
        flag 4 (0x10L): textSizeChangeModel
        flag 5 (0x20L): null
        flag 6 (0x40L): textSizeChangeModel.selectBigTextSize.get() ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): textSizeChangeModel.selectBigTextSize.get() ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): textSizeChangeModel.selectSmallTextSize.get() ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): textSizeChangeModel.selectSmallTextSize.get() ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): textSizeChangeModel.selectMiddleTextSize.get() ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): textSizeChangeModel.selectMiddleTextSize.get() ? View.VISIBLE : View.INVISIBLE
        flag 12 (0x1000L): textSizeChangeModel.selectHugeTextSize.get() ? View.VISIBLE : View.INVISIBLE
        flag 13 (0x2000L): textSizeChangeModel.selectHugeTextSize.get() ? View.VISIBLE : View.INVISIBLE
        flag 14 (0x4000L): textSizeChangeModel.selectBigTextSize.get() ? @color/text_size_changed_color : @color/textColorPrimary
        flag 15 (0x8000L): textSizeChangeModel.selectBigTextSize.get() ? @color/text_size_changed_color : @color/textColorPrimary
        flag 16 (0x10000L): textSizeChangeModel.selectMiddleTextSize.get() ? @color/text_size_changed_color : @color/textColorPrimary
        flag 17 (0x20000L): textSizeChangeModel.selectMiddleTextSize.get() ? @color/text_size_changed_color : @color/textColorPrimary
        flag 18 (0x40000L): textSizeChangeModel.selectSmallTextSize.get() ? @color/text_size_changed_color : @color/textColorPrimary
        flag 19 (0x80000L): textSizeChangeModel.selectSmallTextSize.get() ? @color/text_size_changed_color : @color/textColorPrimary
        flag 20 (0x100000L): textSizeChangeModel.selectHugeTextSize.get() ? @color/text_size_changed_color : @color/textColorPrimary
        flag 21 (0x200000L): textSizeChangeModel.selectHugeTextSize.get() ? @color/text_size_changed_color : @color/textColorPrimary
    flag mapping end*/
}
