/*
 * Shows a non-cancelable listening-reward dialog. onCreateView inflates the views, binds them and
 * applies day or night colors, then fills the texts from the TrialEntity under "ttsJiliData".
 * Every button dismisses the dialog and finishes the activity held in callback.activityRef.
 * button1 also stores the retry count and fetches a TTS reward ad, and button2 opens the member
 * settings page. The texts come from the arguments while the clicks read callback.jiliData, so the
 * two sources are supplied separately.
 */
package app.novel.reader.bookshelf.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;

import app.novel.detail.ReaderMenuManager;
import app.browser.bridge.AppEnv;
import app.shelf.model.TrialEntity;
import novel.ad.util.NovelUiUtils;
import novel.shelf.guide.NovelHelper;
import novel.shelf.guide.AdCloseCallback;
import novel.shelf.guide.AdRewardCallback;
import novel.shelf.guide.EncourageVideoLauncher;
import novel.shelf.guide.RewardVideoState;
import app.novel.ad.NovelAdRepository;

import app.theme.NightMode;

import app.novel.reader.feature.bookshelf.callback.TtsJiliCallback;

import android.app.DialogFragment;

/**
 *  听书激励提示框
 */
public class TtsJiliDialog extends DialogFragment implements View.OnClickListener {
    public TextView titleView;
    public TextView descView;
    public TextView button1;
    public TextView button2;
    public ImageView closeView;
    public View line1;
    public View line2;
    public RelativeCardView rootCard;
    /**
     * Set before the view is created; it supplies the activity to finish, the click-time
     * TrialEntity and the onBound hook.
     */
    public TtsJiliCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false; the returned view becomes the
        // dialog's content.
        View view = inflater.inflate(R.layout.novel_reader_tts_jili_dialog, null, false);
        bindViews(view);
        // Arguments come from the fragment's arguments; without "ttsJiliData" the texts keep their
        // layout defaults.
        Bundle bundle = getArguments();
        if(bundle != null){
            // A value of another type under this key throws ClassCastException.
            TrialEntity trialEntity = (TrialEntity) bundle.get("ttsJiliData");
            if(trialEntity != null){
                if (titleView != null) {
                    // Once no reward video is left to watch, the no-time title is shown.
                    titleView.setText(trialEntity.retryNum <= 0 ? trialEntity.notimeTitle : trialEntity.title);
                }
                if (descView != null) {
                    descView.setText(trialEntity.content);
                }
                if (button1 != null) {
                    button1.setText(trialEntity.noVipBtn);
                }
                if (button2 != null) {
                    button2.setText(trialEntity.vipBtn);
                }
            }
        }
        // No null checks here: the layout must provide tv_btn_1, tv_btn_2 and iv_close.
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        closeView.setOnClickListener(this);
        // Only the three click targets close the dialog; back presses and outside taps do not.
        setCancelable(false);
        return view;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getActivity() must be non-null here, so the fragment must be attached; the transparent
        // background leaves only the card visible.
        dialog.getWindow().setBackgroundDrawable(getActivity().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Each branch dismisses first, then finishes the host activity only if the weak reference
        // still holds it; a collected activity is just skipped.
        if (v == closeView) {
            dismiss();
            if (callback != null) {
                WeakReference<Activity> activityRef = callback.activityRef;
                if (activityRef != null && activityRef.get() != null) {
                    callback.activityRef.get().finish();
                }
            }
        } else if (v == button1) {
            dismiss();
            // With no callback, button1 only dismisses: no ad fetch and no stat.
            if (callback != null) {
                WeakReference<Activity> activityRef = callback.activityRef;
                if (activityRef != null && activityRef.get() != null) {
                    callback.activityRef.get().finish();
                }
                // jiliData is read from the callback, not from the TrialEntity passed in the
                // arguments.
                TrialEntity jiliData = callback.jiliData;
                if (jiliData != null) {
                    // The retry count is stored in shared static state before the ad is fetched,
                    // so a failed fetch can try again.
                    RewardVideoState.rewardCount = jiliData.retryNum;
                    // Throws ClassCastException if the shared rewardCallback is of another type;
                    // both ad callbacks wrap the same launcher.
                    EncourageVideoLauncher launcher = (EncourageVideoLauncher) RewardVideoState.rewardCallback;
                    NovelAdRepository.INSTANCE.fetchTtsRewardAd(new AdRewardCallback(launcher), new AdCloseCallback(launcher));
                }
                // Reported whenever a callback exists, even without jiliData and thus without an
                // ad request.
                NovelHelper.reportAdStat("novel", "click",
                        "afd" ,"1429", "tts_free", null, null);
            }
        } else if (v == button2) {
            dismiss();
            if (callback != null) {
                WeakReference<Activity> activityRef = callback.activityRef;
                if (activityRef != null && activityRef.get() != null) {
                    callback.activityRef.get().finish();
                }
                // The settings page opens only when jiliData is present, but the stat below is
                // reported either way.
                if (callback.jiliData != null) {
                    ReaderMenuManager.getInstance(AppEnv.getAppContext()).openOfflineSettings("memberReaderTTSReward");
                }
                NovelHelper.reportBookStat("novel", "click",
                        "tts_popup", null, "vip", null, null,
                        null);
            }
        }
    }

    /**
     * The colors set here from NovelUiUtils for the title, the description and both buttons are
     * overwritten by applyNightMode, which runs after all lookups; onBound fires last, once the
     * views are bound and colored.
     */
    public final void bindViews(View view) {
        rootCard = view.findViewById(R.id.root_layout);
        titleView = view.findViewById(R.id.tv_title);
        titleView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        descView = view.findViewById(R.id.tv_desc);
        descView.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
        button1 = view.findViewById(R.id.tv_btn_1);
        button1.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        button2 = view.findViewById(R.id.tv_btn_2);
        button2.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
        line1 = view.findViewById(R.id.v_line_1);
        line2 = view.findViewById(R.id.v_line_2);
        closeView = view.findViewById(R.id.iv_close);
        applyNightMode();
        if (callback != null) {
            callback.onBound();
        }
    }

    /**
     * Picks fixed ARGB colors and the close icon from NightMode.isNightMode() at bind time only; a
     * later mode switch takes effect only if this runs again.
     */
    public final void applyNightMode() {
        boolean isNight = NightMode.isNightMode();
        if (rootCard != null) {
            rootCard.setCardBackgroundColor(isNight ? 0xFF1B1B1B : 0xFFFFFFFF);
        }
        if (titleView != null) {
            titleView.setTextColor(isNight ? 0xFF666666 : 0xFF000000);
        }
        if (descView != null) {
            descView.setTextColor(isNight ? 0xFF444444 : 0xFF999999);
        }
        if (button1 != null) {
            button1.setTextColor(isNight ? 0xFF666666 : 0xFF333333);
        }
        if (button2 != null) {
            button2.setTextColor(isNight ? 0xFF773214 : 0xFFFF5519);
        }
        if (line1 != null) {
            line1.setBackgroundColor(isNight ? 0xFF333333 : 0xFFe0e0e0);
        }
        if (line2 != null) {
            line2.setBackgroundColor(isNight ? 0xFF333333 : 0xFFe0e0e0);
        }
        if (closeView != null) {
            closeView.setImageResource(isNight ? R.drawable.novel_reader_tts_jili_dialog_close_night : R.drawable.novel_reader_tts_jili_dialog_close_day);
        }
    }
}
