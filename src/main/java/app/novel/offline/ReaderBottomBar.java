/*
 * Process-wide reader bottom bar that shows a text tip with icons and reacts to clicks. Callers
 * such as BottomShowTask and showYunyingTip post text, bind icon and color data and post a bottom
 * task; text, image, color and mode changes go through NovelHelper.postToMainThread. mode decides
 * the click action: 1 opens actionUrl, 2 runs a reward task for taskId, and every click that is
 * not ignored reports a stat. The bar registers with TaskRegistry as an AdViewCallback to recolor
 * itself, and offers cross-fade, fade-out and bounce animations for its views.
 */
package app.novel.offline;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.LoomingTextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import novel.shelf.guide.NovelHelper;
import novel.ad.util.NovelUiUtils;
import app.novel.detail.NovelLog;
import app.promo.model.TaskRewardTask;
import app.callback.AdViewCallback;
import app.data.model.TaskRegistry;
import app.browser.bridge.AppEnv;
import app.reader.manager.ReaderManager;
import app.theme.NightMode;
import app.novel.reader.NovelUtility;
import ad.data.bean.ReaderBottomAnimData;
import android.webkit.URLUtil;

public final class ReaderBottomBar implements AdViewCallback, View.OnClickListener {
    /**
     * volatile plus the double-checked lock in getInstance builds a single bar.
     */
    public static volatile ReaderBottomBar instance;
    public LinearLayout bottomView;
    public int mode;
    public String taskId;
    public int taskIndex = -1;
    public TextView normalText;
    public LoomingTextView loomingText;
    public NovelContainerImageView iconFirst;
    public NovelContainerImageView iconSecond;
    public String bottomTag;
    public String actionUrl;
    public boolean bottomVisible = false;
    public String source;
    /**
     * Registration key passed to TaskRegistry together with this bar.
     */
    public final Object lock = new Object();

    public ReaderBottomBar() {
        // The view is inflated in the constructor, so getInstance needs the app context to be
        // available.
        this.initView();
    }

    public static ReaderBottomBar getInstance() {
        if (instance == null) {
            synchronized (ReaderBottomBar.class) {
                if (instance == null) {
                    instance = new ReaderBottomBar();
                }
            }
        }
        return instance;
    }

    /**
     * Prepares a cross-fade between the looming text and the normal text.
     */
    public static void switchText(ReaderBottomBar bar, boolean showLooming) {
        // The two views swap roles: showing looming text fades the normal text out, and the
        // reverse.
        TextView hideView;
        if (showLooming) {
            hideView = bar.normalText;
        } else {
            hideView = bar.loomingText;
        }
        TextView showView;
        if (showLooming) {
            showView = bar.loomingText;
        } else {
            showView = bar.normalText;
        }
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(showView, "alpha", 0f, 1f);
        fadeIn.setDuration(300);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(hideView, "alpha", 1f, 0f);
        fadeOut.setDuration(300);
        AnimatorSet animSet = new AnimatorSet();
        animSet.addListener(new CrossfadeListener(bar, hideView, showView));
        // Both fades run together over 300 ms; CrossfadeListener receives the bar and both views.
        animSet.play(fadeOut).with(fadeIn);
        animSet.start();
    }

    public static int setTaskIndex(ReaderBottomBar bar, int taskIndex) {
        bar.taskIndex = taskIndex;
        return taskIndex;
    }

    public static LoomingTextView getLoomingText(ReaderBottomBar bar) {
        return bar.loomingText;
    }

    public static String setSource(ReaderBottomBar bar, String source) {
        bar.source = source;
        return source;
    }

    public static LinearLayout getBottomView(ReaderBottomBar bar) {
        return bar.bottomView;
    }

    public static boolean setBottomVisible(ReaderBottomBar bar, boolean bottomVisible) {
        bar.bottomVisible = bottomVisible;
        return bottomVisible;
    }

    public static int getMode(ReaderBottomBar bar) {
        return bar.mode;
    }

    public static int getTaskIndex(ReaderBottomBar bar) {
        return bar.taskIndex;
    }

    public static boolean isBottomVisible(ReaderBottomBar bar) {
        return bar.bottomVisible;
    }

    public static NovelContainerImageView getIconFirst(ReaderBottomBar bar) {
        return bar.iconFirst;
    }

    public static NovelContainerImageView getIconSecond(ReaderBottomBar bar) {
        return bar.iconSecond;
    }

    public static String getBottomTag(ReaderBottomBar bar) {
        return bar.bottomTag;
    }

    public static TextView getNormalText(ReaderBottomBar bar) {
        return bar.normalText;
    }

    public final void initView() {
        if (this.bottomView == null) {
            // Inflated without a parent, so the root's XML layout parameters are dropped; whoever
            // adds bottomView supplies them.
            bottomView = (LinearLayout) LayoutInflater.from(AppEnv.getAppContext()).inflate(R.layout.bdreader_special_bottom, null, false);
            loomingText = (LoomingTextView) bottomView.findViewById(R.id.bottom_looming_tv);
            normalText = (TextView) bottomView.findViewById(R.id.bottom_normal_tv);
            // Initial text color; onChanged below sets it again from getNormalColor.
            normalText.setTextColor(NovelUiUtils.getColorById(R.color.NC8));
            iconFirst = (NovelContainerImageView) bottomView.findViewById(R.id.botton_icon_first);
            iconSecond = (NovelContainerImageView) bottomView.findViewById(R.id.botton_icon_second);
            bottomView.setOnClickListener(this);
            TaskRegistry.register(lock, this);
            // Applies the current night mode straight away at inflation.
            onChanged(NightMode.isNightMode());
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored entirely while the reader manager reports busy, including the stat
        // report.
        if (ReaderManager.getInstance(AppEnv.getAppContext()).isBusy()) {
            return;
        }
        if (mode == 1) {
            if (!TextUtils.isEmpty(actionUrl)) {
                // http and https targets go through NovelUtility.openObnoVik; anything else goes
                // to the host's openUrlWithFlag.
                if (URLUtil.isNetworkUrl(actionUrl)) {
                    NovelUtility.openObnoVik(AppEnv.getAppContext(), actionUrl);
                } else {
                    AppEnv.createHost().openUrlWithFlag(AppEnv.getAppContext(), actionUrl, true);
                }
            }
        } else if (mode == 2) {
            new TaskRewardTask("onClick", taskId).execute();
        }

        NovelHelper.reportStat("835", "click", "reader", null, null, "task_assistant", null);
        // An extra stat is reported only when source equals "yunying", the same string
        // showYunyingTip passes to postBottomTask.
        if (TextUtils.equals("yunying", source)) {
            NovelHelper.reportStatWithExt("1022", "click", "readpage", "noad", "novel", "yunying", null);
        }
    }

    public void bindData(ReaderBottomAnimData data) {
        actionUrl = data.getJumpUrl();

        String icon = data.getIcon();
        String iconGray = data.getIconGray();
        // Image and color changes are deferred to the main thread; only actionUrl is set here
        // directly.
        NovelHelper.postToMainThread(new SetImageRunnable(this, iconGray, icon));

        String black = data.getTextColor();
        String white = data.getTextColorNight();
        // The runnable takes the night color before the day color, the reverse of the getter order
        // above.
        NovelHelper.postToMainThread(new TitleColorRunnable(this, white, black));
        actionUrl = data.getJumpUrl();
    }

    /**
     * Shows an operations tip with the given text and click target.
     */
    public boolean showYunyingTip(String text, String url) {
        // Empty text shows nothing and returns false, leaving actionUrl unchanged.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        postText(text);
        this.actionUrl = url;
        // Mode 1 pairs with onClick, which opens actionUrl when the mode is 1.
        postBottomTask(1, false, "yunying");
        return true;
    }

    public synchronized void postBottomTask(final int newMode, final boolean newBottomMode, final String source) {
        // All changes are applied by BottomTypeRunnable on the main thread; synchronized only
        // orders the posting.
        NovelHelper.postToMainThread(new BottomTypeRunnable(this, newMode, source, newBottomMode));
    }

    public void playFadeOut(final View view) {
        // false: each child animation keeps its own interpolator.
        AnimationSet animSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        // Grows to 1.4 times about the view's centre while fading out.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 1.4f,
                1.0f, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animSet.addAnimation(alphaAnimation);
        animSet.addAnimation(scaleAnimation);
        animSet.setDuration(300);
        // Starts 200 ms after startAnimation and runs 300 ms, so the view is gone at 500 ms;
        // fillAfter keeps it invisible and enlarged afterwards.
        animSet.setStartOffset(200);
        animSet.setFillAfter(true);
        animSet.setAnimationListener(new FadeOutListener(this));
        view.startAnimation(animSet);
    }

    public void postText(final String newText) {
        NovelHelper.postToMainThread(new SetBottomTextRunnable(this, newText));
    }

    @Override
    public void onChanged(boolean mode) {
        NovelLog.logDebugWithTag("NovelNewActUtils", "onNightModeChanged isNightMode: " + mode);
        // The views may not be inflated yet, so both are checked before use.
        if (normalText != null && iconSecond != null) {
            iconSecond.invalidate();
            normalText.setTextColor(getNormalColor());
        }
    }

    public final int getNormalColor() {
        return NovelUiUtils.getColorById(R.color.novel_color_666666);
    }

    public void playBounceAnimation(View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        alpha.setDuration(300);

        ObjectAnimator scale0 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.4f);
        scale0.setDuration(300);
        ObjectAnimator scale1 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.4f);
        scale1.setDuration(300);

        // After the first 300 ms grow, this dips from 1.4 to 1 and back to 1.4 over 200 ms as a
        // pulse.
        ObjectAnimator scale2 = ObjectAnimator.ofFloat(view, "scaleX", 1.4f, 1f, 1.4f);
        scale2.setDuration(200);
        ObjectAnimator scale3 = ObjectAnimator.ofFloat(view, "scaleY", 1.4f, 1f, 1.4f);
        scale3.setDuration(200);

        // Rotation wobble: 0 to 10, back through 0 to -10 and then 0 degrees over 800 ms.
        ObjectAnimator translate = ObjectAnimator.ofFloat(view, "rotation", 0f, 10f, 0f, -10f, 0f).setDuration(800);

        ObjectAnimator scale4 = ObjectAnimator.ofFloat(view, "scaleX", 1.4f, 1f);
        scale4.setDuration(900);
        ObjectAnimator scale5 = ObjectAnimator.ofFloat(view, "scaleY", 1.4f, 1f);
        scale5.setDuration(900);

        AnimatorSet animSet = new AnimatorSet();
        animSet.addListener(new FadeInListener(this));
        animSet.setStartDelay(200);
        // Timeline after the 200 ms start delay: fade in and grow for 300 ms, the pulse for 200
        // ms, the wobble for 800 ms, then shrink back for 900 ms, 2400 ms in all.
        animSet.play(alpha).with(scale0).with(scale1).before(scale2);
        animSet.play(scale2).with(scale3);
        animSet.play(translate).after(scale2);
        animSet.play(scale4).after(translate);
        // scale5 is tied to scale4, so both axes shrink together.
        animSet.play(scale4).with(scale5);

        animSet.start();
    }
}
