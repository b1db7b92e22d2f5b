/*
 * Asks the user for a comment nickname in a dialog fragment hosted by an otherwise empty activity,
 * then opens a comment page with that name. When the fragment resumes and a name is already saved,
 * it navigates straight away and finishes. Otherwise it hides the dialog, overlays a loading view
 * and submits an empty name through UserNameTask to ask for one. Results come back as status codes
 * to UsernameStatusHandler, which either toasts (when the dialog is not attached) or updates the
 * tip text, error icon and confirm button in place. On success it saves the name, navigates and
 * finishes the host. The static helpers give other classes access to the fragment's fields and
 * methods.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;

import app.novel.reader.NovelUtility;
import app.novel.task.UserNameTask;
import novel.util.NovelUtils;
import app.browser.bridge.AppEnv;
import app.novel.reader.ui.comment.UserNameCancelListener;
import app.novel.detail.UserNameConfirmListener;
import app.novel.detail.UserNameResultListener;
import app.novel.detail.UserNameSubmitTask;
import app.novel.detail.UserNameTextWatcher;
import app.novel.guide.style.LightGuideStyle;
import novel.ad.util.NovelUiUtils;
import app.toast.ToastBuilder;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Host activity that only exists to show InputUserNameDialogFragment. It finishes immediately if
 * isReaderReady() fails or no fragment manager is available.
 */
public class NovelInputUserNameActivity extends LightGuideStyle {

    /**
     * Gates every Log.d call in this file.
     */
    public static final boolean DEBUG = AppEnv.isDebug;
    private static final String TAG = "InputUserNameActivity";

    /**
     * Tag used both to find an earlier dialog fragment and to add the new one.
     */
    private static final String INPUT_DIALOG_TAG = "InputUserNameActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isReaderReady()) {
            finish();
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        boolean succeed = false;
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            // An earlier fragment under the same tag is dismissed and removed in the same
            // transaction that adds the new one, so only one dialog is live.
            Fragment prev = fm.findFragmentByTag(INPUT_DIALOG_TAG);
            if (prev != null) {
                ((InputUserNameDialogFragment) prev).dismiss();
                ft.remove(prev);
            }
            InputUserNameDialogFragment fragment = new InputUserNameDialogFragment();
            ft.add(fragment, INPUT_DIALOG_TAG);
            // Allowing state loss lets the commit go through even after state was saved, instead
            // of throwing.
            ft.commitAllowingStateLoss();
            succeed = true;
        }
        if (!succeed) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static class InputUserNameDialogFragment extends DialogFragment {

        public Context context;
        public View loadingView;
        public TextView tipView;
        public EditText inputView;
        public Drawable errorIcon;
        /**
         * Read from the launching intent's extras (0 when absent) and forwarded as the "gid" extra
         * to the comment page.
         */
        public long gid;
        /**
         * When true, a successful name sets RESULT_OK on the host before it finishes.
         */
        public boolean sendComment;
        /**
         * Defaults to true, so any dismiss also finishes the host activity unless
         * setFinishOnDismiss turned it off.
         */
        public boolean finishOnDismiss = true;

        /**
         * Created with the fragment, so it binds to the looper of the thread that built it. Status
         * messages delivered through it run there.
         */
        public Handler handler = new UsernameStatusHandler(this);

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // context is set in onCreate, which runs before onCreateDialog in the DialogFragment
            // lifecycle.
            View content = LayoutInflater.from(context).inflate(R.layout.novel_input_name, null);
            tipView = (TextView) content.findViewById(R.id.tip_text);// 提示文字
            inputView = (EditText) content.findViewById(R.id.input_text);// 用户名内容编辑框
            // The watcher gets the fragment so it can reach the validation and button-state
            // helpers.
            inputView.addTextChangedListener(new UserNameTextWatcher(this));
            // The dialog is built only once. If getDialog() already exists it is reused, but the content
            // view inflated above is discarded in that case.
            if (getDialog() == null) {
                BoxAlertDialog dialog = new BoxAlertDialog.Builder(context)
                        .setTitle(R.string.novel_input_name)// 标题
                        .setNegativeButton(R.string.novel_positive_button_text, new UserNameConfirmListener(
                                this)) // 确定button
                        .setPositiveButton("取消", new UserNameCancelListener(this))
                        .setCustomView(content)
                        .create();
                // 确定 keeps the dialog up (提交中) until the server answers, as the answer's handling
                // expects; the builder's button would close it, and the page with it, first.
                dialog.builder.views.positiveButton.setOnClickListener(v -> new UserNameConfirmListener(this).onClick(dialog, -1));
                return dialog;
            } else
                return getDialog();
        }

        @Override
        public void onResume() {
            super.onResume();
            // A saved name skips the dialog entirely. An empty one starts the lookup flow below.
            String userName = NovelUtility.getSavedUserName(context);
            if (TextUtils.isEmpty(userName)) {
                // hide keeps the dialog window alive, so status 0 with an empty name can show it
                // again later.
                getDialog().hide();
                if (null == loadingView) {
                    loadingView = new LoadingView(getActivity());
                }
                FrameLayout.LayoutParams spLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                spLp.gravity = Gravity.CENTER;
                // The loading view is detached from any earlier parent first, because addView
                // throws if the view already has one. This can happen when onResume runs again.
                ViewGroup parent = (ViewGroup) loadingView.getParent();
                if (parent != null) {
                    parent.removeView(loadingView);
                }
                ViewGroup root = (ViewGroup) getActivity().getWindow().getDecorView();
                root.addView(loadingView, spLp);
                if (loadingView instanceof LoadingView) {
                    ((LoadingView) loadingView).show();
                }

                // 传入空用户名取用户名
                submitName(userName);

                // The confirm button starts disabled while the input is empty (state 1).
                if (inputView != null && TextUtils.isEmpty(inputView.getText())) {
                    setButtonState(1);
                }
            } else {
                // Navigation happens before the dismiss and the finish, so the comment page is
                // launched while the fragment still has its activity.
                navigateToCommentWithName(userName);
                getDialog().dismiss();
                getActivity().finish();
            }
        }

        public static void hideLoading(InputUserNameDialogFragment fragment) {
            View loadingView = fragment.loadingView;
            // Does nothing before onResume has created the loading view.
            if (loadingView != null && loadingView instanceof LoadingView) {
                ((LoadingView) loadingView).hide();
            }
        }

        public static void refreshErrorIcon(InputUserNameDialogFragment fragment) {
            Drawable errorIcon = fragment.errorIcon;
            if (errorIcon != null) {
                // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized
                // to its intrinsic width and height here. When errorIcon is null, the right-hand
                // drawable is simply cleared.
                errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), fragment.errorIcon.getIntrinsicHeight());
            }
            fragment.inputView.setCompoundDrawables(null, null, fragment.errorIcon, null);
        }

        // 0: 可点击，1: 不可点击，2: 提交中
        public final void setButtonState(int state) {
            // Before the dialog is built, or if it is not a BoxAlertDialog, every state is
            // ignored.
            if(getDialog() == null || !(getDialog() instanceof BoxAlertDialog)){
                return;
            }
            BoxAlertDialog.Builder builder = ((BoxAlertDialog)getDialog()).builder;
            // The "确定" label lives on the negative button. For example, state 2 shows the
            // novel_comment_pushing text, disables the button and falls through to the
            // positive_normal colour. State 1 returns early with the grey tip colour instead.
            switch (state) {
                case 1: {
                	builder.setNegativeText("确定");
                	builder.setNegativeEnabled(false);
                	builder.setNegativeTextColorRes(R.color.novel_input_tip_normal_color);
                    inputView.setCompoundDrawables(null, null, null, null);
                    return;
                }
                case 0: {
                	builder.setNegativeText("确定");
                	builder.setNegativeEnabled(true);
                    inputView.setCompoundDrawables(null, null, null, null);
                    break;
                }
                case 2: {
                	builder.setNegativeText(getString(R.string.novel_comment_pushing));
                	builder.setNegativeEnabled(false);
                    break;
                }
                default:
                    return;
            }
            builder.setNegativeTextColorRes(R.color.novel_input_username_positive_normal);
        }

        public final void submitName(String name) {
            // Each submission builds a new task, whose listener reports back for this fragment.
            UserNameTask task = new UserNameTask();
            task.userName = name;
            task.listener = new UserNameResultListener(this);
            task.execute();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            int style = 0;// STYLE_NORMAL

            int theme = R.style.phone_numbers_selector_dialog;

            setStyle(style, theme);
            // Cancelling via back or an outside tap reaches onCancel, which finishes the host.
            setCancelable(true);
            context = getActivity();
            initErrorIcon();
            // gid and key_send_comment are only read when the intent carries an extras bundle.
            // Otherwise they keep 0 and false.
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                Bundle arguments = intent.getExtras();
                if (arguments != null) {
                    gid = arguments.getLong("gid");
                    sendComment = intent.getBooleanExtra("key_send_comment", false);
                }
            }
        }

        public final void initErrorIcon() {
            // Loaded once here and later sized and attached by refreshErrorIcon.
            errorIcon = context.getResources().getDrawable(R.drawable.novel_input_error);
        }

        public final void scheduleTask() {
            // A new Handler on the calling thread's looper posts the submit task to run after the
            // current message finishes, rather than inline.
            Handler handler = new Handler();
            handler.post(new UserNameSubmitTask(this));
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (DEBUG) {
                Log.d(TAG, "onCancel");
            }
            // The dialog is dismissed and the host finished, so cancelling leaves no empty
            // activity behind.
            getDialog().dismiss();
            getActivity().finish();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (DEBUG) {
                Log.d(TAG, "onDismiss");
            }
            super.onDismiss(dialog);
            // Both the flag and a non-null activity are checked, since the fragment may already be
            // detached when the dismiss arrives.
            if (finishOnDismiss) {
                Activity activity = getActivity();

                if (activity != null) {
                    activity.finish();
                }
            }
        }

        public final void navigateToCommentWithName(String userName) {
            Intent intent = null;
            // key_from equal to 1 opens DiscoveryNovelCommentActivity. Any other value, including
            // the default -1 when the extra is missing, opens the write-comment page.
            int from = getActivity().getIntent().getIntExtra("key_from", -1);
            if (1 == from) {
                intent = new Intent(context, DiscoveryNovelCommentActivity.class);
            } else {
                intent = new Intent(context, DiscoveryNovelWriteCommentActivity.class);
            }
            intent.putExtra("username", userName);
            intent.putExtra("gid", gid);
            NovelUtils.startActivity(context, intent);
        }

        /**
         * Null is invalid. For example, "ab_12" matches, "abcdefghi" (nine characters) fails, and
         * "a b" fails on the space.
         */
        public final boolean isValidName(String name) {
            if (name != null) {
                // 1到8个字符，包括汉字、英文字母、数字及下划线
                return name.matches("[\u4e00-\u9fa5_a-zA-Z0-9_]{1,8}");
            }
            return false;
        }

        public static void updateButtonState(InputUserNameDialogFragment fragment, int state) {
            fragment.setButtonState(state);
        }

        public static boolean checkName(InputUserNameDialogFragment fragment, String name) {
            return fragment.isValidName(name);
        }

        public static boolean setFinishOnDismiss(InputUserNameDialogFragment fragment, boolean finish) {
            fragment.finishOnDismiss = finish;
            return finish;
        }

        public static Handler getHandler(InputUserNameDialogFragment fragment) {
            return fragment.handler;
        }

        /**
         * Returns the name unchanged. The fragment argument is not used.
         */
        public static String passName(InputUserNameDialogFragment fragment, String name) {
            return name;
        }

        public static void postScheduleTask(InputUserNameDialogFragment fragment) {
            fragment.scheduleTask();
        }

        public static void startSubmit(InputUserNameDialogFragment fragment, String name) {
            fragment.submitName(name);
        }

        public static Context getContext(InputUserNameDialogFragment fragment) {
            return fragment.context;
        }

        public static void navigateWithName(InputUserNameDialogFragment fragment, String name) {
            fragment.navigateToCommentWithName(name);
        }

        public static boolean isSendComment(InputUserNameDialogFragment fragment) {
            return fragment.sendComment;
        }

        public static EditText getInputView(InputUserNameDialogFragment fragment) {
            return fragment.inputView;
        }

        public static TextView getTipView(InputUserNameDialogFragment fragment) {
            return fragment.tipView;
        }

        private static class UsernameStatusHandler extends Handler {

            /**
             * A weak reference lets a pending status message arrive after the fragment is gone
             * without keeping it in memory. The null checks below then drop the message.
             */
            public WeakReference<InputUserNameDialogFragment> activityRef;

            public UsernameStatusHandler(InputUserNameDialogFragment activity) {
                activityRef = new WeakReference<InputUserNameDialogFragment>(activity);
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (activityRef != null) {
                    InputUserNameDialogFragment activity = activityRef.get();
                    if (activity != null) {
                        int what = msg.what;
                        String name = null;
                        Object obj = msg.obj;
                        // The name is only taken when the message object is a String. Otherwise it
                        // stays null.
                        if (obj instanceof String) {
                            name = (String) obj;
                        }
                        // Whether the fragment is added, combined with the dialog being up (shown and not
                        // dismissed, though hidden while loading), decides whether to update the dialog in
                        // place or fall back to a toast.
                        boolean isAdd = activity.isAdded();
                        // If the fragment is not added, or has no dialog, it counts as not
                        // showing. Status codes are then reported by toast only.
                        boolean isshowing = isAdd && activity.getDialog() != null && activity.getDialog().getWindow().getDecorView().isAttachedToWindow();
                        String showToast = null;
                        if (!isshowing) {// 对话框未显示时只弹toast提示
                            switch (what) {
                                // Statuses 3 and 4 share the generic error toast. Status 0 shows
                                // nothing, and unknown codes produce no toast.
                                case 3:
                                case 4:
                                    showToast = AppEnv.getAppContext().getResources().getString(R.string.novel_comment_tip_error);
                                    break;
                                case 1:
                                    showToast = AppEnv.getAppContext().getResources().getString(R.string.novel_comment_tip_repeat);
                                    break;
                                case 2:
                                    showToast = AppEnv.getAppContext().getResources().getString(R.string.novel_comment_tip_yellow);
                                    break;
                                case 5:
                                    // A name longer than 8 characters gets the too-long tip. Any
                                    // other invalid name, or a missing name, gets the format tip.
                                    if (name != null && name.length() > 8) {
                                        showToast = AppEnv.getAppContext().getResources().getString(R.string.novel_comment_tip_too_long);
                                    } else {
                                        showToast = AppEnv.getAppContext().getResources().getString(R.string.novel_comment_tip_name_error);
                                    }
                                    break;

                                case 0:
                                    break;
                                case 6:
                                    showToast = AppEnv.getAppContext().getResources().getString(R.string.novel_net_error);
                                    break;
                            }

                            if (showToast != null) {
                                // The toast uses the application context, since the fragment may
                                // be detached at this point.
                                ToastBuilder.make(AppEnv.getAppContext(), showToast)
                                        .setDuration(3)
                                        .show(false);
                            }
                            return;
                        }
                        switch (what) {
                            case 0:
                                if (DEBUG) {
                                    Log.d(TAG, "status = success and name = " + name);
                                }
                                // Success with an empty name means no name came back. The loading
                                // view is hidden, the dialog is shown for input, and a submit task
                                // is posted. Failures here are only printed.
                                if (TextUtils.isEmpty(name)) {
                                    try {
                                        hideLoading(activity);
                                        activity.getDialog().show();
                                        postScheduleTask(activity);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Order matters: the name is saved and the next page opened
                                    // before the dialog is dismissed. setResult comes before
                                    // finish so the caller receives RESULT_OK.
                                    NovelUtility.saveUserName(getContext(activity), name);
                                    navigateWithName(activity, name);
                                    updateButtonState(activity, 0);
                                    activity.getDialog().dismiss();
                                    if (isSendComment(activity)) {
                                        activity.getActivity().setResult(Activity.RESULT_OK);
                                    }
                                    activity.getActivity().finish();
                                }
                                break;
                            case 1:
                                if (DEBUG) {
                                    Log.d(TAG, "status = repeat ");
                                }
                                // For repeat, error and yellow statuses, the button and input are
                                // re-enabled so the user can try again. The error icon appears and
                                // the tip turns the error colour.
                                updateButtonState(activity, 0);
                                refreshErrorIcon(activity);
                                if (getInputView(activity) != null) {
                                    getInputView(activity).setEnabled(true);
                                }
                                if (getTipView(activity) != null) {
                                    getTipView(activity).setText(getContext(activity).getResources().getString(R.string.novel_comment_tip_repeat));
                                    getTipView(activity).setTextColor(NovelUiUtils.getColorById(R.color.novel_input_tip_error_color));
                                }
                                break;
                            case 3:
                                if (DEBUG) {
                                    Log.d(TAG, "status = error ");
                                }
                                updateButtonState(activity, 0);
                                if (getInputView(activity) != null) {
                                    getInputView(activity).setEnabled(true);
                                }
                                refreshErrorIcon(activity);
                                if (getTipView(activity) != null) {
                                    getTipView(activity).setText(getContext(activity).getResources().getString(R.string.novel_comment_tip_error));
                                    getTipView(activity).setTextColor(NovelUiUtils.getColorById(R.color.novel_input_tip_error_color));
                                }
                                break;
                            case 2:
                                if (DEBUG) {
                                    Log.d(TAG, "status = yellow ");
                                }
                                updateButtonState(activity, 0);
                                if (getInputView(activity) != null) {
                                    getInputView(activity).setEnabled(true);
                                }
                                refreshErrorIcon(activity);
                                if (getTipView(activity) != null) {
                                    getTipView(activity).setText(getContext(activity).getResources().getString(R.string.novel_comment_tip_yellow));
                                    getTipView(activity).setTextColor(NovelUiUtils.getColorById(R.color.novel_input_tip_error_color));
                                }
                                break;
                            case 5:
                                if (DEBUG) {
                                    Log.d(TAG, "status = format error ");
                                }
                                // A format error updates only the tip and the icon. The button and
                                // input keep their current state.
                                if (getTipView(activity) != null) {
                                    if (name != null && name.length() > 8) {
                                        getTipView(activity).setText(getContext(activity).getResources().getString(R.string.novel_comment_tip_too_long));
                                    } else {
                                        getTipView(activity).setText(getContext(activity).getResources().getString(R.string.novel_comment_tip_name_error));
                                    }
                                    getTipView(activity).setTextColor(NovelUiUtils.getColorById(R.color.novel_input_tip_error_color));
                                }
                                refreshErrorIcon(activity);
                                break;
                            case 4:
                                if (DEBUG) {
                                    Log.d(TAG, "status = uid null ");
                                }
                                // Status 4 (uid null) only shows the error icon, with no tip text.
                                refreshErrorIcon(activity);
                                break;
                            case 6:
                                // A network failure removes the loading view, toasts, and closes
                                // both the dialog and the host.
                                hideLoading(activity);
                                ToastBuilder.make(getContext(activity), R.string.novel_net_error)
                                        .show(false);
                                activity.getDialog().dismiss();
                                activity.getActivity().finish();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }
}
