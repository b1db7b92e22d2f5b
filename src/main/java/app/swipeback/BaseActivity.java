/*
 * Base screen class that adds swipe-to-go-back, transition animations, night-mode theming and
 * intent fan-out on top of FragmentActivity. Animations start as static pending values set by
 * setPendingAnimations. They are copied into instance fields in onCreate or onNewIntent, then
 * applied once when the window attaches or when the screen finishes. Sliding is built only in
 * onPostCreate, so setSlidable or setSlideCallback must run before then. While the panel slides,
 * the previous activity recorded by ActivityStack is shifted sideways. onCreate and onDestroy add
 * and remove the NightMode listener under the instance token.
 */
package app.swipeback;


import androidx.fragment.app.FragmentActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import com.baidu.searchbox.widget.NovelCustomNovelSlidingPanelLayout;
import com.baidu.searchbox.widget.NovelSlidingPaneLayout;
import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import multiwindow.state.MultiWindowState;
import app.theme.api.ResourcesHolder;
import app.theme.listener.NightModeListener;
import novel.util.NovelUtils;
import app.core.AppContext;
import novel.sdk.reader.base.api.SlidingPolicy;
import app.toolbar.ToolbarAccessor;
import app.toolbar.ToolbarDelegate;
import novel.sdk.reader.settings.display.core.ThemeConfig;
import app.theme.NightMode;
import novel.sdk.reader.slide.PanelHelper;
import novel.sdk.reader.slide.SlideCallback;
import novel.sdk.reader.slide.ThemeHelper;

import framework.support.router.core.ActionRouter;

public class BaseActivity extends FragmentActivity implements NightModeListener,
        ToolbarDelegate, ToolbarAccessor, SlidingPolicy {

    /**
     * These are static so a caller can set animations before a screen starts. Whichever screen
     * next runs commitPendingAnimations takes these values and clears them.
     */
    public static int pendingEnterResId = 0;
    public static int pendingEnterExitResId = 0;
    public static int pendingExitResId = 0;
    public static int pendingExitExitResId = 0;
    /**
     * Static, so once the multi-window toast has been shown, no screen shows it again until
     * multi-window mode is left.
     */
    public static boolean toastShown = false;
    /**
     * Shared by every instance. onNewIntent passes each new intent to every listener in this list.
     */
    public static ArrayList<IntentListener> intentListeners;
    public PanelHelper panelHelper;

    public NovelSlidingPaneLayout.PanelSlideListener panelListener, secondaryPanelListener;
    /**
     * Resource ids used by applyPendingEnterAnimation (the enter pair) and by finish (the finish
     * pair); 0 means no override.
     */
    public int enterAnim = 0;
    public int exitAnim = 0;
    public int finishEnterAnim = 0;
    public int finishExitAnim = 0;
    public boolean accelerateEnabled = true;
    /**
     * Cached once a live activity is found, so later slide offsets keep moving that same screen
     * for as long as it stays alive.
     */
    public WeakReference<Activity> previousActivity;
    public boolean slidable = false;
    public SlideCallback slideCallback;
    public ThemeHelper themeHelper;
    /**
     * When true, sliding stays allowed even on the task's root screen.
     */
    public boolean swipeLocked = false;
    public boolean nightMode = false;
    /**
     * Swipe and theme support stay off whenever the ThemeHelper flag is off, and setSwipeEnabled
     * cannot turn them on past that flag.
     */
    public boolean enableSlide = ThemeHelper.SLIDE_ENABLED;

    public interface IntentListener {
        void onIntent(Object intent);
    }

    static {
        intentListeners = new ArrayList();
    }

    /**
     * Identity key for the NightMode listener, so onDestroy removes the same registration that
     * onCreate added.
     */
    public final Object mToken = new Object();

    /**
     * Each static pair is copied only when one of its two values is non-zero, so an unset pair
     * leaves values from setEnterExitAnimations alone. All four statics are then zeroed. Example:
     * pending 5,6,0,0 sets enterAnim=5 and exitAnim=6 and keeps the finish pair.
     */
    public void commitPendingAnimations() {
        if (pendingEnterResId != 0 || pendingEnterExitResId != 0) {
            enterAnim = pendingEnterResId;
            exitAnim = pendingEnterExitResId;
        }
        if (pendingExitResId != 0 || pendingExitExitResId != 0) {
            finishEnterAnim = pendingExitResId;
            finishExitAnim = pendingExitExitResId;
        }
        pendingEnterResId = 0;
        pendingEnterExitResId = 0;
        pendingExitResId = 0;
        pendingExitExitResId = 0;
    }

    /**
     * Calls the hidden Activity method by reflection. Any failure is only printed, and the window
     * stays as it was.
     */
    public void disableTranslucency() {
        try {
            Method localMethod = Activity.class.getDeclaredMethod("convertFromTranslucent", new Class[0]);
            localMethod.setAccessible(true);
            localMethod.invoke(this, new Object[0]);
        } catch (Throwable localThrowable) {
            localThrowable.printStackTrace();
        }
    }

    /**
     * Takes the second-newest ActivityStack entry as the previous screen and looks it up again on
     * each call until one is cached. If the top screen has the same class name as the previous
     * one, the previous content is reset to 0 instead of moved to x.
     */
    public final void offsetPreviousActivity(float x) {
        try {
            if (previousActivity == null || previousActivity.get() == null) {
                Activity pre = null;
                ActivityStack task = ActivityStack.getInstance();
                if (task != null && !task.activityStack.isEmpty() && task.activityStack.size() >= 2) {
                    pre = task.activityStack.get(task.activityStack.size() - 2).get();
                }
                previousActivity = new WeakReference(pre);
            }

            if (previousActivity != null && previousActivity.get() != null) {
                Activity current = ActivityStack.getInstance().getTopActivity();
                Activity pre = previousActivity.get();
                if (current != null && pre != null && current.getLocalClassName().equals(pre.getLocalClassName())) {
                    setActivityOffset(pre, 0.0F);
                } else {
                    setActivityOffset(pre, x);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Moves only the content view, so the decor and system bars stay where they are.
     */
    public final void setActivityOffset(Activity activity, float offset) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            ViewGroup root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (root != null) {
                root.setX(offset);
            }
        }
    }

    @Override
    public int checkSelfPermission(String permission) {
        // Below API 23 this reports 0, the platform's granted value, because runtime permissions
        // do not exist there.
        return Build.VERSION.SDK_INT >= 23 ? super.checkSelfPermission(permission) : 0;
    }

    @Override
    public void finish() {
        super.finish();
        // The override is applied after super.finish so it sets the closing transition. Zeroing
        // the pair stops a second finish from reusing it.
        if (finishEnterAnim != 0 || finishExitAnim != 0) {
            overridePendingTransition(finishEnterAnim, finishExitAnim);
            finishEnterAnim = 0;
            finishExitAnim = 0;
        }

    }

    @Override
    public Resources getResources() {

        // Runs before every resources lookup, so the provider is prepared before any caller reads
        // resources.
        ResourcesHolder.provider.prepare();
        return super.getResources();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyPendingEnterAnimation();
        String accelerate = "0";
        if (getIntent() != null && getIntent().hasExtra("winAccelerate")) {
            accelerate = getIntent().getStringExtra("winAccelerate");
        }

        // accelerateEnabled starts as true, so the extra value "1" matters only after the field
        // has been set to false.
        if ((accelerateEnabled || TextUtils.equals("1", accelerate)) && findViewById(android.R.id.content) != null) {
            ActionRouter.post(new LayoutReadyTask(this));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PanelHelper helper = panelHelper;
        if (helper != null) {
            // Same rule as onPostCreate: no sliding in landscape, and no sliding on the task's
            // root screen unless swipeLocked is set.
            boolean canSlide = newConfig.orientation != 2 && (swipeLocked || !isTaskRoot());
            NovelSlidingPaneLayout layout = helper.slidingLayout;
            if (layout instanceof NovelCustomNovelSlidingPanelLayout) {
                ((NovelCustomNovelSlidingPanelLayout) layout).setCanSlidable(canSlide);
            }
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        MultiWindowState.update(isInMultiWindowMode);
        boolean showToast = false;
        // Entering multi-window mode shows the toast once and sets toastShown; entering again
        // while it is set returns early. Leaving resets toastShown to false, except on the listed
        // device models, where the early return keeps it true and suppresses the toast next time.
        if (isInMultiWindowMode && !toastShown) {
            Toast.makeText(this.getApplicationContext(), R.string.androidn_multiwindow_user_toast, 1).show();
            showToast = true;
        } else {
            if (isInMultiWindowMode) {
                return;
            }
            boolean skipToast = false;
            String[] huaweiMimo2ModeList = new String[]{"RLI-AN00", "RLI-N29", "TAH-AN00", "TAH-N29", "TAH-AN00m", "RHA-AN00m", "TET-AN00"};
            if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
                String[] models = huaweiMimo2ModeList;
                int count = huaweiMimo2ModeList.length;

                for (int index = 0; index < count; ++index) {
                    String modelSimple = models[index];
                    if (modelSimple.equalsIgnoreCase(Build.MODEL)) {
                        skipToast = true;
                        break;
                    }
                }
            }

            if (skipToast) {
                return;
            }
        }

        toastShown = showToast;

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs only if sliding was enabled before this point, so enabling it later does not build
        // the panel.
        if (slidable) {
            boolean canSlide = getResources().getConfiguration().orientation != 2;
            if (!swipeLocked && isTaskRoot()) {
                canSlide = false;
            }

            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            panelHelper = new PanelHelper();
            // Wraps the content view in the sliding layout. The night-mode, RTL and direction
            // settings below apply only when that layout is the custom subtype.
            panelHelper.attach(this, findViewById(android.R.id.content));
            panelHelper.setCanSlide(canSlide);
            boolean isNight = NightMode.isNightMode();
            NovelSlidingPaneLayout layout = panelHelper.slidingLayout;
            if (layout instanceof NovelCustomNovelSlidingPanelLayout) {
                ((NovelCustomNovelSlidingPanelLayout) layout).setNightMode(isNight);
            }
            layout = panelHelper.slidingLayout;
            if (layout instanceof NovelCustomNovelSlidingPanelLayout) {
                layout.setSupportRtl(nightMode);
            }
            layout = panelHelper.slidingLayout;
            if (layout instanceof NovelCustomNovelSlidingPanelLayout) {
                layout.setSlideDirection(this);
            }
            panelHelper.setSlideCallback(slideCallback);
            SlideStateListener slideListener = new SlideStateListener(this, screenWidth);
            layout = panelHelper.slidingLayout;
            if (layout != null) {
                layout.setPanelSlideListener(slideListener);
            }
        }
        // Called whether or not sliding was set up; it has no effect unless enableSlide is true.
        initThemeHelper();
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        // Below API 23 this always returns false, because no rationale applies without runtime
        // permissions.
        return Build.VERSION.SDK_INT >= 23 && super.shouldShowRequestPermissionRationale(permission);
    }

    public static PanelHelper getPanelHelper(BaseActivity activity) {
        return activity.panelHelper;
    }

    public static void setPendingAnimations(int enter, int holdEnter, int exit, int holdExit) {
        pendingEnterResId = enter;
        pendingEnterExitResId = holdEnter;
        pendingExitResId = exit;
        pendingExitExitResId = holdExit;
    }

    public static void offsetActivity(BaseActivity activity, float x) {
        activity.offsetPreviousActivity(x);
    }

    public static void setDrawDuringAnimatingOn(BaseActivity activity, View view) {
        activity.setDrawDuringAnimating(view);
    }

    public static NovelSlidingPaneLayout.PanelSlideListener getSecondaryPanelListener(BaseActivity activity) {
        return activity.secondaryPanelListener;
    }

    public static NovelSlidingPaneLayout.PanelSlideListener getPanelListener(BaseActivity activity) {
        return activity.panelListener;
    }

    /**
     * Creates the helper once and applies it again on every call; this is how night-mode changes
     * refresh it.
     */
    public void initThemeHelper() {
        if (enableSlide) {
            if (themeHelper == null) {
                themeHelper = new ThemeHelper(this);
            }
            themeHelper.apply();
        }
    }

    public boolean shouldApplyTheme() {
        return ThemeConfig.getInstance().isEnabled();
    }

    public boolean isSwipeEnabled() {
        return enableSlide;
    }

    /** The page's toolbar state, kept for ToolbarUtils. */
    public Object toolbarTag;

    @Override
    public Object getTag() {
        return toolbarTag;
    }

    @Override
    public Object setTag(Object tag) {
        toolbarTag = tag;
        return tag;
    }

    @Override
    public Object resolve(Object extra) {
        return extra;
    }

    @Override
    public Object current() {
        return toolbarTag;
    }

    /** Novel screens run only once the novel SDK has been set up; a screen restored before that closes at once. */
    public boolean isReaderReady() {
        return com.baidu.searchbox.sdkenvironment.application.NovelSDKApplication.getInstance().hasSDKInited;
    }

    public final void applyPendingEnterAnimation() {
        if (enterAnim != 0 || exitAnim != 0) {
            overridePendingTransition(enterAnim, exitAnim);
            enterAnim = 0;
            exitAnim = 0;
        }
    }

    public final void setDrawDuringAnimating(View view) {
        // On API 24 and above nothing is done. On older versions the hidden method of the root
        // view's parent is enabled by reflection, and any failure is only printed.
        if (Build.VERSION.SDK_INT > 23) {
        }
        else {
            try {
                ViewParent viewParent = view.getRootView().getParent();
                Method method = viewParent.getClass().getDeclaredMethod("setDrawDuringWindowsAnimating", new Class[]{Boolean.TYPE});
                method.setAccessible(true);
                method.invoke(viewParent, new Object[]{Boolean.valueOf(true)});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNightModeChanged(boolean dayModeEnabled) {
        if (enableSlide) {
            initThemeHelper();
        }
    }

    public void setSlideCallback(boolean slidable, SlideCallback callback) {
        this.slidable = slidable;
        slideCallback = callback;
    }

    public void setEnterExitAnimations(int enterAnim, int exitAnim, int finishEnterAnim, int finishExitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.finishEnterAnim = finishEnterAnim;
        this.finishExitAnim = finishExitAnim;
    }

    public void setSwipeEnabled(boolean enable) {
        // The helper is released only when swiping is turned off while enabled. Turning swiping on
        // does not create a helper until initThemeHelper runs.
        if (!enable && enableSlide && themeHelper != null) {
            themeHelper.release();
            themeHelper = null;
        }

        enableSlide = ThemeHelper.SLIDE_ENABLED && enable;
    }

    public void setSlidable(boolean slidable) {
        this.slidable = slidable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (shouldApplyTheme()) {
            ThemeConfig.getInstance().init();
        }
        // The router's before and after hooks bracket super.onCreate and share the value that the
        // first hook returns.
        int currentTask = ActionRouter.beforeCreate(this);
        super.onCreate(savedInstanceState);
        ActionRouter.afterCreate(this, currentTask);
        // If finishIfBadExtras returns true, pending animations stay uncommitted, no night-mode
        // listener is added and the next scheme is not handled.
        if (shouldApplyTheme() && !AppContext.finishIfBadExtras(this)) {
            commitPendingAnimations();
            NightMode.addListener(mToken, this);
            NovelUtils.handleNextScheme((Context) this, getIntent());
        }

    }

    @Override
    public void onDestroy() {
        if (shouldApplyTheme()) {
            NightMode.removeListener(mToken);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A long press on the menu key is consumed.
        return keyCode == KeyEvent.KEYCODE_MENU && event.isLongPress() ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The animation is applied here directly because this screen is already attached when a
        // new intent arrives.
        commitPendingAnimations();
        applyPendingEnterAnimation();
        NovelUtils.handleNextScheme((Context) this, intent);
        if (intentListeners != null) {
            ArrayList copy;
            // The copy is made under the list's lock, so a listener that registers or unregisters
            // during onIntent does not disturb this loop.
            synchronized (intentListeners) {
                copy = new ArrayList(intentListeners);
            }

            Iterator iterator = copy.iterator();

            while (iterator.hasNext()) {
                IntentListener listener = (IntentListener) iterator.next();
                listener.onIntent(intent);
            }
        }

    }
}
