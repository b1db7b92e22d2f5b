/*
 * Keeps the tag counter text, the back and forward icons and a set of click targets in step with
 * three view models. Setters and observable callbacks only OR bits into mDirtyFlags under the
 * object lock and request a rebind. executeBindings later takes and clears those bits, re-reads
 * only the values whose bits are set, and writes them to the views. Six observable slots (the
 * three view models plus canGoBack, canGoForward and tagNum) are registered through
 * updateRegistration, so their changes come back through onFieldChange. An included
 * layout_tag_item binding is invalidated, given the lifecycle owner and executed together with
 * this one.
 */
package com.elririx.webbrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elririx.webbrowser.R;

public class DialogTagsBindingImpl extends DialogTagsBinding {

  /**
   * Describes the include: the view at binding index 1 hosts a layout_tag_item whose binding is
   * stored at index 11, out of 12 binding slots; no views are mapped by id alone.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(1, 
            new String[]{"layout_tag_item"},
            new int[]{11},
            new int[]{com.elririx.webbrowser.R.layout.layout_tag_item});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.elririx.webbrowser.databinding.LayoutTagItemBinding mboundView1;
  @NonNull
  private final android.widget.FrameLayout mboundView10;
  @NonNull
  private final android.widget.FrameLayout mboundView2;
  @NonNull
  private final android.widget.FrameLayout mboundView3;
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView mboundView4;
  @NonNull
  private final android.widget.FrameLayout mboundView5;
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView mboundView6;
  @NonNull
  private final android.widget.FrameLayout mboundView7;
  @NonNull
  private final android.widget.FrameLayout mboundView8;
  @NonNull
  private final android.widget.TextView mboundView9;

  // Listeners
  private com.elririx.webbrowser.databinding.DialogTagsBindingImpl.OnClickListenerImpl mDialogTagsViewModelOpenNewTagAndroidViewViewOnClickListener;
  /**
   * Both listener objects are cached across passes and only retargeted with setValue, so binding a
   * new DialogTagsViewModel does not allocate new listeners.
   */
  private com.elririx.webbrowser.databinding.DialogTagsBindingImpl.OnClickListenerImpl1 mDialogTagsViewModelHiddenTagsDialogAndroidViewViewOnClickListener;
  // state fields
  /* flag mapping
      0x1L: webViewModel.canGoBack
      0x2L: operateViewModel
      0x4L: webViewModel
      0x8L: webViewModel.canGoForward
      0x10L: dialogTagsViewModel
      0x20L: operateViewModel.tagNum
      0x80L: invalidate all
      0x100L / 0x200L: webViewModel.canGoForward.get() false / true
      0x400L / 0x800L: webViewModel.canGoBack.get() false / true
  */
  private long mDirtyFlags = -1L;
  /**
   * mapBindings walks the inflated root and returns the 12-slot array of views and the included
   * binding, which the private constructor unpacks.
   */
  public DialogTagsBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  /**
   * Passes 6 as the local field count to match the observable slots 0 to 5 handled in
   * onFieldChange; bindings[1] becomes llTagRoot.
   */
  private DialogTagsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 6
      , (android.widget.LinearLayout) bindings[1]
      );
    // Clearing each tag removes the marker the layout used so mapBindings could find the view.
    this.llTagRoot.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.elririx.webbrowser.databinding.LayoutTagItemBinding) bindings[11];
    // Marks the included binding as contained in this one, so rebinds of the two are scheduled
    // together.
    setContainedBinding(this.mboundView1);
    this.mboundView10 = (android.widget.FrameLayout) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView2 = (android.widget.FrameLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.FrameLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.FrameLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.FrameLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.FrameLayout) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (android.widget.TextView) bindings[9];
    this.mboundView9.setTag(null);
    // Attaches this binding to root so it can later be looked up from the view.
    setRootTag(root);
    // Schedules a first full pass so the views get their values before any variable is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Replaces the flags rather than ORing them. 0x80 alone matches every mask in executeBindings,
    // so all values are recomputed on the next pass; the included binding is invalidated too.
    synchronized(this) {
        mDirtyFlags = 0x80L;
    }
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending if any own dirty bit is set or the included binding has work queued.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Maps variable ids to typed setters: 19 is operateViewModel, 15 is webViewModel, 20 is view
    // and 14 is dialogTagsViewModel. An unknown id returns false, and a value of the wrong type
    // fails the cast with ClassCastException.
    if (19 == variableId) {
      setOperateViewModel((com.elririx.webbrowser.model.viewmodel.OperateViewModel) variable);
    }
    else if (15 == variableId) {
      setWebViewModel((com.elririx.webbrowser.model.viewmodel.WebViewModel) variable);
    }
    else if (20 == variableId) {
      setView((android.view.View) variable);
    }
    else if (14 == variableId) {
      setDialogTagsViewModel((com.elririx.webbrowser.model.viewmodel.DialogTagsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOperateViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.OperateViewModel OperateViewModel) {
    // updateRegistration moves observable slot 1 to the new model and drops the listener on the
    // previous one. Then bit 0x2 is set, observers of property 19 on this binding are told, and a
    // rebind is requested.
    updateRegistration(1, OperateViewModel);
    this.mOperateViewModel = OperateViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public void setWebViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.WebViewModel WebViewModel) {
    // Same sequence as setOperateViewModel, with slot 2, bit 0x4 and property 15; canGoBack and
    // canGoForward are re-registered later, inside executeBindings.
    updateRegistration(2, WebViewModel);
    this.mWebViewModel = WebViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void setView(@Nullable android.view.View view) {
    // Only stores the reference: no dirty bit, notification or rebind follows, and no expression
    // in executeBindings reads view.
    this.mView = view;
  }
  @Override
  public void setDialogTagsViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.DialogTagsViewModel DialogTagsViewModel) {
    // Uses slot 4, bit 0x10 and property 14; bit 0x10 drives only the click listener block.
    updateRegistration(4, DialogTagsViewModel);
    this.mDialogTagsViewModel = DialogTagsViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passes the owner to the included binding as well, so both observe with the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes a change callback by slot number to the handler that knows that slot's type; an
    // unknown slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeWebViewModelCanGoBack((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeOperateViewModel((com.elririx.webbrowser.model.viewmodel.OperateViewModel) object, fieldId);
      case 2 :
        return onChangeWebViewModel((com.elririx.webbrowser.model.viewmodel.WebViewModel) object, fieldId);
      case 3 :
        return onChangeWebViewModelCanGoForward((androidx.databinding.ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeDialogTagsViewModel((com.elririx.webbrowser.model.viewmodel.DialogTagsViewModel) object, fieldId);
      case 5 :
        return onChangeOperateViewModelTagNum((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  /**
   * Reacts only to field id 0, the id an ObservableBoolean or ObservableInt reports from set; any
   * other id returns false and leaves the flags untouched. Returning true tells the base class a
   * rebind is needed.
   */
  private boolean onChangeWebViewModelCanGoBack(androidx.databinding.ObservableBoolean WebViewModelCanGoBack, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * For the view models, only a whole-object change (id 0) marks bit 0x2; notifications for
   * specific properties with other ids are ignored here.
   */
  private boolean onChangeOperateViewModel(com.elririx.webbrowser.model.viewmodel.OperateViewModel OperateViewModel, int fieldId) {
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
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeWebViewModelCanGoForward(androidx.databinding.ObservableBoolean WebViewModelCanGoForward, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDialogTagsViewModel(com.elririx.webbrowser.model.viewmodel.DialogTagsViewModel DialogTagsViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x20 affects only the tag count text block (mask 0xa2).
   */
  private boolean onChangeOperateViewModelTagNum(androidx.databinding.ObservableInt OperateViewModelTagNum, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes the flags and clears them under the lock, so a change that arrives during this pass
    // sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each variable is read once into a local, so the whole pass works on one consistent set of
    // references.
    com.elririx.webbrowser.model.viewmodel.OperateViewModel operateViewModel = mOperateViewModel;
    boolean webViewModelCanGoBackGet = false;
    com.elririx.webbrowser.model.viewmodel.DialogTagsViewModel dialogTagsViewModel = mDialogTagsViewModel;
    android.graphics.drawable.Drawable webViewModelCanGoBackGetBooleanBooleanDrawableMboundView4AndroidDrawableIcBack = null;
    android.graphics.drawable.Drawable webViewModelCanGoForwardGetBooleanBooleanDrawableMboundView6AndroidDrawableIcForwardDefAndroidDrawableIcForward = null;
    com.elririx.webbrowser.model.viewmodel.WebViewModel webViewModel = mWebViewModel;
    int operateViewModelTagNumGet = 0;
    java.lang.String operateViewModelTagNumInt0Activity = null;
    androidx.databinding.ObservableBoolean webViewModelCanGoBack = null;
    boolean webViewModelCanGoForwardGet = false;
    androidx.databinding.ObservableBoolean webViewModelCanGoForward = null;
    androidx.databinding.ObservableInt operateViewModelTagNum = null;
    com.elririx.webbrowser.databinding.DialogTagsBindingImpl.OnClickListenerImpl dialogTagsViewModelOpenNewTagAndroidViewViewOnClickListener = null;
    com.elririx.webbrowser.databinding.DialogTagsBindingImpl.OnClickListenerImpl1 dialogTagsViewModelHiddenTagsDialogAndroidViewViewOnClickListener = null;

    // 0xa2 covers invalidate-all, operateViewModel and tagNum. Example: setting tagNum to 3 marks
    // 0x20, so this block reads 3 and later writes "3". A null operateViewModel or null tagNum
    // leaves the count at 0, shown as "0".
    if ((dirtyFlags & 0xa2L) != 0) {


        if (operateViewModel != null) {
          // read operateViewModel.tagNum
          operateViewModelTagNum = operateViewModel.getTagNum();
        }
        // Called even with null, so the slot-5 listener follows the current tagNum object and the
        // previous one is released.
        updateRegistration(5, operateViewModelTagNum);


        if (operateViewModelTagNum != null) {
          // read operateViewModel.tagNum.get()
          operateViewModelTagNumGet = operateViewModelTagNum.get();
        }


        // read String.valueOf(operateViewModel.tagNum.get())
        operateViewModelTagNumInt0Activity = java.lang.String.valueOf(operateViewModelTagNumGet);
    }
    // 0x8d covers invalidate-all, both ObservableBooleans and webViewModel. The inner masks narrow
    // it: 0x85 is canGoBack and webViewModel, 0x8c is canGoForward and webViewModel. Example:
    // canGoBack firing alone sets 0x1, which passes 0x85 but not 0x8c, so only the back icon is
    // recomputed.
    if ((dirtyFlags & 0x8dL) != 0) {


        if ((dirtyFlags & 0x85L) != 0) {

                if (webViewModel != null) {
                    // read webViewModel.canGoBack
                    webViewModelCanGoBack = webViewModel.getCanGoBack();
                }
                // Re-registers slot 0 on whichever canGoBack the current webViewModel holds, or on
                // none when it is null.
                updateRegistration(0, webViewModelCanGoBack);


                // A null webViewModel or canGoBack leaves the value false, which selects
                // ic_icon_back_def below.
                if (webViewModelCanGoBack != null) {
                    // read webViewModel.canGoBack.get()
                    webViewModelCanGoBackGet = webViewModelCanGoBack.get();
                }
            // Records the branch taken in bits 0x800 or 0x400 of the local copy only; the stored
            // flags are not affected.
            if((dirtyFlags & 0x85L) != 0) {
                if(webViewModelCanGoBackGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read webViewModel.canGoBack.get() ? @drawable/ic_icon_back : @drawable/ic_icon_back_def
                webViewModelCanGoBackGetBooleanBooleanDrawableMboundView4AndroidDrawableIcBack = webViewModelCanGoBackGet ? getDrawableFromResource(mboundView4, R.drawable.ic_icon_back) : getDrawableFromResource(mboundView4, R.drawable.ic_icon_back_def);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

                if (webViewModel != null) {
                    // read webViewModel.canGoForward
                    webViewModelCanGoForward = webViewModel.getCanGoForward();
                }
                // Same pattern for slot 3: a null webViewModel or canGoForward gives false and the
                // ic_icon_forward_def drawable.
                updateRegistration(3, webViewModelCanGoForward);


                if (webViewModelCanGoForward != null) {
                    // read webViewModel.canGoForward.get()
                    webViewModelCanGoForwardGet = webViewModelCanGoForward.get();
                }
            if((dirtyFlags & 0x8cL) != 0) {
                if(webViewModelCanGoForwardGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read webViewModel.canGoForward.get() ? @drawable/ic_icon_forward : @drawable/ic_icon_forward_def
                webViewModelCanGoForwardGetBooleanBooleanDrawableMboundView6AndroidDrawableIcForwardDefAndroidDrawableIcForward = webViewModelCanGoForwardGet ? getDrawableFromResource(mboundView6, R.drawable.ic_icon_forward) : getDrawableFromResource(mboundView6, R.drawable.ic_icon_forward_def);
        }
    }
    // 0x90 covers invalidate-all and dialogTagsViewModel. With a model, the cached listeners are
    // retargeted at it; with null, both locals stay null, so the setOnClickListener calls below
    // clear the clicks.
    if ((dirtyFlags & 0x90L) != 0) {



                if (dialogTagsViewModel != null) {
                    // read dialogTagsViewModel::openNewTag
                    dialogTagsViewModelOpenNewTagAndroidViewViewOnClickListener = (((mDialogTagsViewModelOpenNewTagAndroidViewViewOnClickListener == null) ? (mDialogTagsViewModelOpenNewTagAndroidViewViewOnClickListener = new com.elririx.webbrowser.databinding.DialogTagsBindingImpl.OnClickListenerImpl()) : mDialogTagsViewModelOpenNewTagAndroidViewViewOnClickListener).setValue(dialogTagsViewModel));
                    // read dialogTagsViewModel::hiddenTagsDialog
                    dialogTagsViewModelHiddenTagsDialogAndroidViewViewOnClickListener = (((mDialogTagsViewModelHiddenTagsDialogAndroidViewViewOnClickListener == null) ? (mDialogTagsViewModelHiddenTagsDialogAndroidViewViewOnClickListener = new com.elririx.webbrowser.databinding.DialogTagsBindingImpl.OnClickListenerImpl1()) : mDialogTagsViewModelHiddenTagsDialogAndroidViewViewOnClickListener).setValue(dialogTagsViewModel));
                }
    }
    if ((dirtyFlags & 0x90L) != 0) {

        // mboundView2 opens a new tag; views 10, 3, 5, 7 and 8 all share the hiddenTagsDialog
        // listener.
        this.mboundView10.setOnClickListener(dialogTagsViewModelHiddenTagsDialogAndroidViewViewOnClickListener);
        this.mboundView2.setOnClickListener(dialogTagsViewModelOpenNewTagAndroidViewViewOnClickListener);
        this.mboundView3.setOnClickListener(dialogTagsViewModelHiddenTagsDialogAndroidViewViewOnClickListener);
        this.mboundView5.setOnClickListener(dialogTagsViewModelHiddenTagsDialogAndroidViewViewOnClickListener);
        this.mboundView7.setOnClickListener(dialogTagsViewModelHiddenTagsDialogAndroidViewViewOnClickListener);
        this.mboundView8.setOnClickListener(dialogTagsViewModelHiddenTagsDialogAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x85L) != 0) {

        // Applied only when the back inputs changed, so a rebind for other inputs does not reload
        // this drawable.
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, webViewModelCanGoBackGetBooleanBooleanDrawableMboundView4AndroidDrawableIcBack);
    }
    if ((dirtyFlags & 0x8cL) != 0) {

        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, webViewModelCanGoForwardGetBooleanBooleanDrawableMboundView6AndroidDrawableIcForwardDefAndroidDrawableIcForward);
    }
    if ((dirtyFlags & 0xa2L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, operateViewModelTagNumInt0Activity);
    }
    // Runs the included layout_tag_item binding's pending work after this binding's own views are
    // set.
    executeBindingsOn(mboundView1);
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.elririx.webbrowser.model.viewmodel.DialogTagsViewModel value;
    /**
     * Stores the target and returns null for a null model, so executeBindings passes null to
     * setOnClickListener instead of a listener with no target.
     */
    public OnClickListenerImpl setValue(com.elririx.webbrowser.model.viewmodel.DialogTagsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view to openNewTag on the model last set through setValue.
      this.value.openNewTag(arg0); 
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private com.elririx.webbrowser.model.viewmodel.DialogTagsViewModel value;
    public OnClickListenerImpl1 setValue(com.elririx.webbrowser.model.viewmodel.DialogTagsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view to hiddenTagsDialog on the model last set through setValue.
      this.value.hiddenTagsDialog(arg0); 
    }
  }
}
