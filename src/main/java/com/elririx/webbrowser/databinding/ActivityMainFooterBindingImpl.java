/*
 * Keeps the footer bar in step with two view models. The back and forward buttons take their icons
 * and clickability from WebViewModel's canGoBack and canGoForward and from OperateViewModel's tag
 * dialog flag. Home, tag toggle and menu clicks go to OperateViewModel, and a text view shows its
 * tag count. Two setters and the observable callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and refreshes only the views whose
 * masks they hit. Bit 1<<n stands for local field n, 0x100 forces every view, and bits from 0x200
 * up only record branches within one pass.
 */
package com.elririx.webbrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elririx.webbrowser.R;

public class ActivityMainFooterBindingImpl extends ActivityMainFooterBinding {

    /**
     * No included layouts and no id-only views are declared, so mapBindings returns just the nine
     * indexed views held below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The nine view fields are filled from bindings[0..8], and index 0 is the root LinearLayout.
     * This frame takes the goBack listener together with its clickable state.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Shows the back icon, either ic_icon_back or ic_icon_back_def depending on canGoBack.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    /**
     * Frame that takes the goForward listener together with its clickable state.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    /**
     * Shows the forward icon, either ic_icon_forward or ic_icon_forward_def depending on
     * canGoForward.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    /**
     * Frame whose click goes to OperateViewModel.goHome.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    /**
     * Frame whose click goes to OperateViewModel.showOrHiddenTagViewGroup.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    /**
     * Shows the tag count as text. It reads "0" when the count observable or the OperateViewModel
     * is null.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Frame whose click goes to OperateViewModel.showOperate.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    // listeners
    private OnClickListenerImpl mOperateViewModelShowOrHiddenTagViewGroupAndroidViewViewOnClickListener;
    /**
     * Each cached listener is created the first time executeBindings needs it and is reused after
     * that. setValue re-points it at the current OperateViewModel, so later passes allocate no new
     * listener.
     */
    private OnClickListenerImpl1 mOperateViewModelGoBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mOperateViewModelGoHomeAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mOperateViewModelGoForwardAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mOperateViewModelShowOperateAndroidViewViewOnClickListener;

    public ActivityMainFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of nine views, which the private constructor casts to its
        // fields in index order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMainFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 7 reserves local observable slots 0 to 6. These match the cases in
        // onFieldChange and the slot numbers passed to updateRegistration.
        super(bindingComponent, root, 7
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding as the root view's tag, so the binding can be looked up again from
        // the view.
        setRootTag(root);
        // invalidateAll replaces the all-ones initial value of mDirtyFlags with 0x100. As a
        // result, the first pass fills every view even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bit 0x100 is in every mask executeBindings
                // tests except 0x14000, whose bits the pass sets itself, so any earlier bits add
                // nothing.
                mDirtyFlags = 0x100L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use. Any nonzero value counts as pending,
        // including the 0x100 left by invalidateAll.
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
        // Ids 15, 17, 19 and 20 select the setter. A value of the wrong type throws
        // ClassCastException at the cast. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (15 == variableId) {
            setWebViewModel((com.elririx.webbrowser.model.viewmodel.WebViewModel) variable);
        }
        else if (17 == variableId) {
            setMainViewModel((com.elririx.webbrowser.model.viewmodel.MainViewModel) variable);
        }
        else if (19 == variableId) {
            setOperateViewModel((com.elririx.webbrowser.model.viewmodel.OperateViewModel) variable);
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
    public void setWebViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.WebViewModel WebViewModel) {
        // Registering the model as local field 2 routes change notices on the model itself to
        // onChangeWebViewModel. The canGoBack and canGoForward observables inside it are
        // registered separately during executeBindings.
        updateRegistration(2, WebViewModel);
        this.mWebViewModel = WebViewModel;
        synchronized(this) {
            // Bit 0x4 falls in masks 0x147, 0x105, 0x14e and 0x10c. A new model therefore
            // recomputes both icons and both click states.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 15 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
    }
    @Override
    public void setOperateViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.OperateViewModel OperateViewModel) {
        // Local field 6 holds the OperateViewModel itself. Its bit 0x40 is in every mask that
        // builds a listener or reads tagNum, so a new model rewires all five click targets and the
        // count text.
        updateRegistration(6, OperateViewModel);
        this.mOperateViewModel = OperateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that variable 19 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, and each handler ORs in bit
        // 1<<localFieldId. An unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeWebViewModelCanGoBack((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeOperateViewModelTagDialogIsShow((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeWebViewModel((com.elririx.webbrowser.model.viewmodel.WebViewModel) object, fieldId);
            case 3 :
                return onChangeWebViewModelCanGoForward((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeOperateViewModelTagNum((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeMainViewModel((com.elririx.webbrowser.model.viewmodel.MainViewModel) object, fieldId);
            case 6 :
                return onChangeOperateViewModel((com.elririx.webbrowser.model.viewmodel.OperateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWebViewModelCanGoBack(androidx.databinding.ObservableBoolean WebViewModelCanGoBack, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; any other field id returns false. The
        // handlers below follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOperateViewModelTagDialogIsShow(androidx.databinding.ObservableBoolean OperateViewModelTagDialogIsShow, int fieldId) {
        // Bit 0x2 is tested by masks 0x147 and 0x14e. A dialog change therefore re-evaluates both
        // click states but neither icon.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebViewModel(com.elririx.webbrowser.model.viewmodel.WebViewModel WebViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A change signalled on the WebViewModel itself marks the same bit as
                    // setWebViewModel. This makes the next pass fetch the back and forward
                    // observables again.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebViewModelCanGoForward(androidx.databinding.ObservableBoolean WebViewModelCanGoForward, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 falls in 0x14e and 0x10c, which drive the forward click state and
                    // the forward icon.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOperateViewModelTagNum(androidx.databinding.ObservableInt OperateViewModelTagNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 is only in 0x150, among the view masks, so a tag count change
                    // rewrites just the count text.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModel(com.elririx.webbrowser.model.viewmodel.MainViewModel MainViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOperateViewModel(com.elririx.webbrowser.model.viewmodel.OperateViewModel OperateViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 rebuilds every listener and re-reads tagNum on the next pass.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads each observable only when a mask covering its inputs is hit. It records the boolean
     * branch taken in bits 0x200 to 0x10000 of the local copy, then pushes values only to views
     * whose masks match. For example, canGoBack turning true sets 0x1, which hits 0x147 and 0x105.
     * The back icon becomes ic_icon_back and 0x4000 is set, so the tag dialog flag is read. If the
     * dialog is hidden, the back frame becomes clickable, and the forward views are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change arriving mid-pass sets fresh bits and
        // triggers another pass, instead of being wiped out unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean webViewModelCanGoBack = null;
        android.graphics.drawable.Drawable mboundView2AndroidDrawableCanGoBackIcGoViewjavaLangObjectNullMboundView2AndroidDrawableCanGoBackIcGoDef = null;
        java.lang.String operateViewModelTagNumJavaLangString = null;
        androidx.databinding.ObservableBoolean operateViewModelTagDialogIsShow = null;
        androidx.databinding.ObservableInt operateViewModelTagNum = null;
        // Each variable field is read once into a local, so the whole pass works from one value of
        // each.
        com.elririx.webbrowser.model.viewmodel.WebViewModel webViewModel = mWebViewModel;
        boolean webViewModelCanGoForwardGet = false;
        boolean webViewModelCanGoBackGet = false;
        com.elririx.webbrowser.model.viewmodel.OperateViewModel operateViewModel = mOperateViewModel;
        androidx.databinding.ObservableBoolean webViewModelCanGoForward = null;
        android.graphics.drawable.Drawable mboundView4AndroidDrawableCanGoForwardIcForwardViewjavaLangObjectNullMboundView4AndroidDrawableCanGoForwardIcForwardDef = null;
        boolean operateViewModelTagDialogIsNotShown = false;
        boolean goBackClickable = false;
        boolean goForwardClickable = false;

        // 0x14f is the union of the back mask 0x147 and the forward mask 0x14e.
        if ((dirtyFlags & 0x14fL) != 0) {


            if ((dirtyFlags & 0x147L) != 0) {

                    // With a null WebViewModel the observable stays null and canGoBack reads as
                    // false. This gives the default icon and an unclickable back button.
                    if (webViewModel != null) {
                        // read WebViewModel.canGoBack
                        webViewModelCanGoBack = webViewModel.getCanGoBack();
                    }
                    // Re-registering on every pass moves slot 0 to the current model's canGoBack,
                    // so flips of that observable reach onChangeWebViewModelCanGoBack.
                    updateRegistration(0, webViewModelCanGoBack);


                    if (webViewModelCanGoBack != null) {
                        // read WebViewModel.canGoBack.get()
                        webViewModelCanGoBackGet = webViewModelCanGoBack.get();
                    }
                // 0x105 covers canGoBack, the WebViewModel and a full refresh, which are the
                // inputs of the back icon. 0x400 or 0x200 records which branch was chosen.
                if((dirtyFlags & 0x105L) != 0) {
                    if(webViewModelCanGoBackGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // 0x4000 marks that back navigation is possible in this pass. It is one of the two
                // bits tested by 0x14000.
                if((dirtyFlags & 0x147L) != 0) {
                    if(webViewModelCanGoBackGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read WebViewModel.canGoBack.get() ? ic_icon_back : ic_icon_back_def
                    mboundView2AndroidDrawableCanGoBackIcGoViewjavaLangObjectNullMboundView2AndroidDrawableCanGoBackIcGoDef = ((dirtyFlags & 0x105L) != 0) ? (webViewModelCanGoBackGet) ? getDrawableFromResource(mboundView2, R.drawable.ic_icon_back) : getDrawableFromResource(mboundView2, R.drawable.ic_icon_back_def) : null;
            }
            // The forward half mirrors the back half, using slot 3 and bits 0x8, 0x800, 0x1000 and
            // 0x10000.
            if ((dirtyFlags & 0x14eL) != 0) {


                if (webViewModel != null) {
                    // read WebViewModel.canGoForward
                    webViewModelCanGoForward = webViewModel.getCanGoForward();
                }
                updateRegistration(3, webViewModelCanGoForward);


                if (webViewModelCanGoForward != null) {
                    // read WebViewModel.canGoForward.get()
                    webViewModelCanGoForwardGet = webViewModelCanGoForward.get();
                }
                if((dirtyFlags & 0x10cL) != 0) {
                    if(webViewModelCanGoForwardGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // 0x10000 is the forward counterpart of 0x4000 and the other bit tested by
                // 0x14000.
                if((dirtyFlags & 0x14eL) != 0) {
                    if(webViewModelCanGoForwardGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read WebViewModel.canGoForward.get() ? ic_icon_forward : ic_icon_forward_def
                    mboundView4AndroidDrawableCanGoForwardIcForwardViewjavaLangObjectNullMboundView4AndroidDrawableCanGoForwardIcForwardDef = ((dirtyFlags & 0x10cL) != 0) ? (webViewModelCanGoForwardGet) ? getDrawableFromResource(mboundView4, R.drawable.ic_icon_forward) : getDrawableFromResource(mboundView4, R.drawable.ic_icon_forward_def) : null;
                }
        }

        com.elririx.webbrowser.databinding.ActivityMainFooterBindingImpl.OnClickListenerImpl operateViewModelShowOrHiddenTagViewGroupAndroidViewViewOnClickListenerValue = null;
        com.elririx.webbrowser.databinding.ActivityMainFooterBindingImpl.OnClickListenerImpl1 operateViewModelGoBackAndroidViewViewOnClickListenerValue = null;
        com.elririx.webbrowser.databinding.ActivityMainFooterBindingImpl.OnClickListenerImpl2 operateViewModelGoHomeAndroidViewViewOnClickListenerValue = null;
        com.elririx.webbrowser.databinding.ActivityMainFooterBindingImpl.OnClickListenerImpl4 operateViewModelShowOperateAndroidViewViewOnClickListenerValue = null;
        com.elririx.webbrowser.databinding.ActivityMainFooterBindingImpl.OnClickListenerImpl3 operateViewModelGoForwardAndroidViewViewOnClickListenerValue = null;

        // 0x15f is the union of the listener and count masks 0x140, 0x147, 0x150 and 0x14e.
        if ((dirtyFlags & 0x15fL) != 0) {


            // Home, tag toggle and menu listeners depend only on the OperateViewModel, so only
            // 0x40 or a full refresh rebuilds them. Each ternary creates its cached listener once
            // and reuses it afterwards.
            if ((dirtyFlags & 0x140L) != 0) {

                    // When operateViewModel is null, these listener values stay null and the three
                    // frames receive null click listeners.
                    if (operateViewModel != null) {
                        // read (operateViewModel::showOrHiddenTagViewGroup)
                        operateViewModelShowOrHiddenTagViewGroupAndroidViewViewOnClickListenerValue = (((mOperateViewModelShowOrHiddenTagViewGroupAndroidViewViewOnClickListener == null) ? (mOperateViewModelShowOrHiddenTagViewGroupAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOperateViewModelShowOrHiddenTagViewGroupAndroidViewViewOnClickListener).setValue(operateViewModel));
                    }
                    if (operateViewModel != null) {
                        // read (operateViewModel::goHome)
                        operateViewModelGoHomeAndroidViewViewOnClickListenerValue = (((mOperateViewModelGoHomeAndroidViewViewOnClickListener == null) ? (mOperateViewModelGoHomeAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mOperateViewModelGoHomeAndroidViewViewOnClickListener).setValue(operateViewModel));
                    }
                    if (operateViewModel != null) {
                        // read (operateViewModel::showOperate)
                        operateViewModelShowOperateAndroidViewViewOnClickListenerValue = (((mOperateViewModelShowOperateAndroidViewViewOnClickListener == null) ? (mOperateViewModelShowOperateAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mOperateViewModelShowOperateAndroidViewViewOnClickListener).setValue(operateViewModel));
                    }
            }
            // The goBack listener is built under the back mask, so it is recomputed in the same
            // passes as goBackClickable, which setOnClick receives alongside it.
            if ((dirtyFlags & 0x147L) != 0) {

                    if (operateViewModel != null) {
                        // read (operateViewModel::goBack)
                        operateViewModelGoBackAndroidViewViewOnClickListenerValue = (((mOperateViewModelGoBackAndroidViewViewOnClickListener == null) ? (mOperateViewModelGoBackAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mOperateViewModelGoBackAndroidViewViewOnClickListener).setValue(operateViewModel));
                    }
            }
            // Slot 4 is re-registered to the current tagNum observable. If that observable or the
            // model is null, the count shows "0".
            if ((dirtyFlags & 0x150L) != 0) {


                if (operateViewModel != null) {
                    // read OperateViewModel.tagNum
                    operateViewModelTagNum = operateViewModel.getTagNum();
                }
                updateRegistration(4, operateViewModelTagNum);


                    // read String.valueOf(OperateViewModel.tagNum.get())
                    operateViewModelTagNumJavaLangString = java.lang.String.valueOf(operateViewModelTagNum != null ? operateViewModelTagNum.get() : 0);
            }
            // The goForward listener is built under the forward mask, for the same reason as
            // goBack.
            if ((dirtyFlags & 0x14eL) != 0) {

                    if (operateViewModel != null) {
                        // read (operateViewModel::goForward)
                        operateViewModelGoForwardAndroidViewViewOnClickListenerValue = (((mOperateViewModelGoForwardAndroidViewViewOnClickListener == null) ? (mOperateViewModelGoForwardAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mOperateViewModelGoForwardAndroidViewViewOnClickListener).setValue(operateViewModel));
                    }
            }
        }
        // the tag dialog state is only needed when going back or forward is possible
        if ((dirtyFlags & 0x14000L) != 0) {


            // Otherwise operateViewModelTagDialogIsNotShown keeps its false default. The two
            // clickable expressions below never read it then, because each takes its false branch.
            if (operateViewModel != null) {
                // read OperateViewModel.tagDialogIsShow
                operateViewModelTagDialogIsShow = operateViewModel.getTagDialogIsShow();
            }
            // Slot 1 follows the current tagDialogIsShow, so opening or closing the dialog sets
            // 0x2 and reruns the click state logic.
            updateRegistration(1, operateViewModelTagDialogIsShow);


                // read !OperateViewModel.tagDialogIsShow.get()
                operateViewModelTagDialogIsNotShown = !(operateViewModelTagDialogIsShow != null ? operateViewModelTagDialogIsShow.get() : false);
        }
        // goBackClickable is true only when canGoBack is true and the dialog is not shown. For
        // example, canGoBack true with the dialog open gives false.
        if ((dirtyFlags & 0x147L) != 0) {

                // read (WebViewModel.canGoBack.get() && !OperateViewModel.tagDialogIsShow.get())
                goBackClickable = webViewModelCanGoBackGet ? operateViewModelTagDialogIsNotShown : false;
        }
        if ((dirtyFlags & 0x14eL) != 0) {

                // read (WebViewModel.canGoForward.get() && !OperateViewModel.tagDialogIsShow.get())
                goForwardClickable = webViewModelCanGoForwardGet ? operateViewModelTagDialogIsNotShown : false;
        }

        // setOnClick sets the listener and then the clickable flag. A frame that holds a listener
        // can therefore still be made unclickable.
        if ((dirtyFlags & 0x147L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView1, operateViewModelGoBackAndroidViewViewOnClickListenerValue, goBackClickable);
        }
        // The back drawable was computed only when 0x105 was hit. The same mask guards its use, so
        // the icon is set only in a pass that computed it.
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, mboundView2AndroidDrawableCanGoBackIcGoViewjavaLangObjectNullMboundView2AndroidDrawableCanGoBackIcGoDef);
        }
        if ((dirtyFlags & 0x14eL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView3, operateViewModelGoForwardAndroidViewViewOnClickListenerValue, goForwardClickable);
        }
        if ((dirtyFlags & 0x10cL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, mboundView4AndroidDrawableCanGoForwardIcForwardViewjavaLangObjectNullMboundView4AndroidDrawableCanGoForwardIcForwardDef);
        }
        // All three frames share mask 0x140, because their listeners depend only on the
        // OperateViewModel.
        if ((dirtyFlags & 0x140L) != 0) {

            this.mboundView5.setOnClickListener(operateViewModelGoHomeAndroidViewViewOnClickListenerValue);
            this.mboundView6.setOnClickListener(operateViewModelShowOrHiddenTagViewGroupAndroidViewViewOnClickListenerValue);
            this.mboundView8.setOnClickListener(operateViewModelShowOperateAndroidViewViewOnClickListenerValue);
        }
        // The count text is set only when 0x150 was hit, matching the pass that built the string.
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, operateViewModelTagNumJavaLangString);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.OperateViewModel value;
        /**
         * setValue returns null for a null model, so callers get either a listener tied to a
         * non-null model or null. onClick relies on this and calls showOrHiddenTagViewGroup on
         * value without a check.
         */
        public OnClickListenerImpl setValue(com.elririx.webbrowser.model.viewmodel.OperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showOrHiddenTagViewGroup(arg0); 
        }
    }
    /**
     * Relays back-frame clicks to goBack, with the same setValue contract as OnClickListenerImpl.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.OperateViewModel value;
        public OnClickListenerImpl1 setValue(com.elririx.webbrowser.model.viewmodel.OperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goBack(arg0); 
        }
    }
    /**
     * Relays home-frame clicks to goHome, with the same setValue contract as OnClickListenerImpl.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.OperateViewModel value;
        public OnClickListenerImpl2 setValue(com.elririx.webbrowser.model.viewmodel.OperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goHome(arg0); 
        }
    }
    /**
     * Relays forward-frame clicks to goForward, with the same setValue contract as
     * OnClickListenerImpl.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.OperateViewModel value;
        public OnClickListenerImpl3 setValue(com.elririx.webbrowser.model.viewmodel.OperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goForward(arg0); 
        }
    }
    /**
     * Relays menu-frame clicks to showOperate, with the same setValue contract as
     * OnClickListenerImpl.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.OperateViewModel value;
        public OnClickListenerImpl4 setValue(com.elririx.webbrowser.model.viewmodel.OperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showOperate(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
