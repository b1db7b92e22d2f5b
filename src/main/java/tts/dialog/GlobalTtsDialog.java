/*
 * Shows the global TTS player's card dialog, configured by a Builder that also creates the
 * fragment and shows it on an Activity. At view creation, it hands the Builder's data to the
 * ProgressCallback through onSuccess and asks the DialogSwitch to suppress other dialogs. It then
 * loads the icon by key and fills texts, colors and visibility; without a Builder, it closes
 * itself. The close icon, first button and second button report onCancel, onStart and onFinish and
 * then dismiss, while the checkbox reports its new state and leaves the dialog open. Dismissal
 * reports onDismiss and re-enables dialogs through the same DialogSwitch.
 */
package tts.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.AlignTextView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.example.novelaarmerge.R;

import app.novel.offline.NovelBackgroundLoader;
import app.theme.NightMode;
import novel.ad.util.NovelUiUtils;
import app.novel.reader.player.callback.ProgressCallback;
import app.novel.tts.dialog.DialogSwitch;

/**
 * 全局的tts播放器的dialog窗
 */
public class GlobalTtsDialog<T> extends DialogFragment implements View.OnClickListener
{

    /**
     * Set by Builder.build from the Builder's listener at that moment; a later setListener on the
     * Builder does not reach this field.
     */
    public ProgressCallback<T> listener;

    /**
     * The Builder itself, so setter calls made after build but before the view is created still
     * show up in the dialog.
     */
    public Builder<T> params;

    public RelativeCardView cardView;
    public ImageView iconView;
    public TextView titleView;
    public AlignTextView descView;
    public TextView button1;
    public TextView button2;
    public View line1View;
    public View line2View;
    public ImageView closeView;
    public View checkboxLayout;
    public View checkbox;
    public TextView checkboxTips;
    public View spaceView;

    /**
     * Attaches the builder as the dialog's configuration; onCreateView reads it only if it is
     * non-null, and a dialog without it (as the system recreates it) closes itself.
     */
    public static void setParams(GlobalTtsDialog dialog, Builder builder) {
        dialog.params = builder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            final ViewGroup container, Bundle savedInstanceState) {

        // Theme colors are painted before the Builder's values, so explicit colors set below win.
        View v = inflater.inflate(R.layout.novel_global_tts_dialog, null);
        bindViews(v);
        applyTheme();

        if (params != null) {
            if (listener != null) {
                // Runs each time the view is created, passing the Builder's data, possibly null,
                // back to the callback before anything else is filled in.
                listener.onSuccess(params.data);
            }

            if (params.dialogListener != null) {
                // Paired with enableDialogs in onDismiss, so suppression lasts while this dialog
                // is up.
                params.dialogListener.suppressDialogs();
            }

            // The icon is loaded only when a key is set; at night the key gets a "_night" suffix,
            // so key "cover" loads "cover_night".
            if (iconView != null && params.iconKey != null) {

                NovelBackgroundLoader loader = new NovelBackgroundLoader();
                if (NightMode.isNightMode()) {
                    loader.loadShelfImage(iconView.getContext(), iconView.getResources(), iconView, params.iconKey + "_night");
                } else {
                    loader.loadShelfImage(iconView.getContext(), iconView.getResources(), iconView, params.iconKey);
                }
                iconView.setVisibility(View.VISIBLE);
            }

            if (titleView != null) {
                titleView.setText(params.title);
                // -1 keeps the theme color; since -1 is opaque white as a color int, that white
                // cannot be set explicitly.
                if (params.titleColor != -1) {
                    titleView.setTextColor(params.titleColor);
                }
            }

            if (descView != null) {
                descView.setAlign(params.align);
                descView.setText(params.description);
                if (params.descriptionColor != -1) {
                    descView.setTextColor(params.descriptionColor);
                }
            }

            if (checkboxLayout != null) {
                // A null or empty checkboxText hides the row; otherwise it shows, with the
                // Builder's checked value as the initial selection.
                if (TextUtils.isEmpty(params.checkboxText)) {
                    checkboxLayout.setVisibility(View.GONE);
                } else if (checkboxTips != null) {
                    checkboxTips.setText(params.checkboxText);
                    checkboxLayout.setVisibility(View.VISIBLE);
                    checkbox.setSelected(params.checked);
                    if (params.checkboxColor != -1) {
                        checkboxTips.setTextColor(params.checkboxColor);
                    }
                }
            }

            // Counts visible buttons; a button with empty text is hidden and not counted.
            int btnNum = 0;

            if (button1 != null) {
                if (!TextUtils.isEmpty(params.button1Text)) {
                    button1.setText(params.button1Text);
                    btnNum++;
                    if (params.button1Color != -1) {
                        button1.setTextColor(params.button1Color);
                    }
                    button1.setVisibility(View.VISIBLE);
                } else {
                    button1.setVisibility(View.GONE);
                }
            }

            if (button2 != null) {
                if (!TextUtils.isEmpty(params.button2Text)) {
                    button2.setText(params.button2Text);
                    btnNum++;
                    if (params.button2Color != -1) {
                        button2.setTextColor(params.button2Color);
                    }
                    button2.setVisibility(View.VISIBLE);
                } else {
                    button2.setVisibility(View.GONE);
                }
            }

            // With one button, the spacer and first divider show and the second divider hides; for
            // example, setting only button2Text gives btnNum 1. With no buttons, both dividers
            // hide, and two buttons leave the inflated layout.
            if (btnNum == 1) {
                spaceView.setVisibility(View.VISIBLE);
                if (line1View != null) {
                    line1View.setVisibility(View.VISIBLE);
                }
                if (line2View != null) {
                    line2View.setVisibility(View.GONE);
                }
            } else if (btnNum == 0) {
                if (line1View != null) {
                    line1View.setVisibility(View.GONE);
                }
                if (line2View != null) {
                    line2View.setVisibility(View.GONE);
                }
            }

            if (closeView != null) {
                // iconVisible governs the close icon, while the top icon depends only on iconKey.
                closeView.setVisibility(params.iconVisible ? View.VISIBLE : View.GONE);
            }

        } else {
            // Recreated by the system (rotation, activity restore): the builder's settings and
            // callback are not kept, so the dialog closes rather than show blank; its view is then
            // not put into the dialog.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }

        // Handlers are attached whether or not a Builder was set; onClick guards each callback
        // against a null listener.
        if (button1 != null) {
            button1.setOnClickListener(this);
        }
        if (button2 != null) {
            button2.setOnClickListener(this);
        }
        if (closeView != null) {
            closeView.setOnClickListener(this);
        }
        if (checkboxLayout != null) {
            checkboxLayout.setOnClickListener(this);
        }

        // Back press and outside touches cannot close the dialog; it closes through dismiss, and
        // each path still runs onDismiss.
        setCancelable(false);

        return v;
    }

    /**
     * Applies theme colors and drawables to the bound views, choosing the night checkbox selector
     * when NightMode is on; it must follow bindViews because it only touches non-null bound
     * fields.
     */
    public final void applyTheme() {
        if (cardView != null) {
            cardView.setCardBackgroundColor(NovelUiUtils.getColorById(R.color.GC10));
        }
        if (titleView != null) {
            titleView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        }
        if (descView != null) {
            descView.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
        }
        if (checkboxTips != null) {
            checkboxTips.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }
        int color = NovelUiUtils.getColorById(R.color.GC34);
        if (line1View != null) {
            line1View.setBackgroundColor(color);
        }
        if (line2View != null) {
            line2View.setBackgroundColor(color);
        }

        if (checkbox != null) {
            Drawable drawable = NightMode.isNightMode() ? NovelUiUtils.getDrawableById(R.drawable.novel_tts_multi_roles_checkbox_selector_night)
                    : NovelUiUtils.getDrawableById(R.drawable.novel_tts_multi_roles_checkbox_selector);
            checkbox.setBackground(drawable);
        }

        if (closeView != null) {
            closeView.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.global_tts_dialog_close));
        }
    }

    /**
     * Fills every view field by id; an id missing from the layout leaves that field null, which
     * the null checks elsewhere allow for.
     */
    public final void bindViews(View v) {
        cardView = v.findViewById(R.id.root_layout);
        iconView = v.findViewById(R.id.iv_top_icon);

        titleView = v.findViewById(R.id.tv_title);
        descView = v.findViewById(R.id.tv_desc);
        button1 = v.findViewById(R.id.tv_btn_1);
        button2 = v.findViewById(R.id.tv_btn_2);
        line1View = v.findViewById(R.id.v_line_1);
        line2View = v.findViewById(R.id.v_line_2);
        closeView = v.findViewById(R.id.iv_close);
        checkboxLayout = v.findViewById(R.id.checkbox_layout);
        checkbox = v.findViewById(R.id.checkbox);
        checkboxTips = v.findViewById(R.id.checkbox_tips);
        spaceView = v.findViewById(R.id.space_view);
    }

    @Override
    public void onClick(View view) {
        // The close icon maps to onCancel, button1 to onStart and button2 to onFinish; these three
        // branches fall through to dismiss below, whether or not a listener is set.
        if (view == closeView) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (view == button1) {
            if (listener != null) {
                listener.onStart();
            }
        } else if (view == button2) {
            if (listener != null) {
                listener.onFinish();
            }
        } else if (view == checkboxLayout) {
            // Toggles and reports the new state through onResult, for example a selected box
            // becomes unselected and onResult(false) is sent, then returns without dismissing.
            boolean select = !checkbox.isSelected();
            checkbox.setSelected(select);
            if (listener != null) {
                listener.onResult(checkbox.isSelected());
            }
            return;
        } else {
            // Clicks from any other view are ignored and do not dismiss.
            return;
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before content is set, which is why it happens as
        // the Dialog is created; the transparent window background leaves only the card background
        // visible.
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.getWindow().setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        return dlg;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback hears onDismiss first, then dialogs are re-enabled; on a dialog recreated
        // by the system, both fields are null and nothing is sent.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
        if (params != null && params.dialogListener != null) {
            params.dialogListener.enableDialogs();
        }
    }

    /**
     * Fluent builder: setters return the same Builder, build creates and wires the fragment, and
     * show displays it. Fields without setters, such as most colors, are assigned directly, and -1
     * colors mean no override.
     */
    public static final class Builder<T> {

        public GlobalTtsDialog<T> fragment;

        public ProgressCallback<T> listener;
        /**
         * Told to suppress dialogs when the view is created and to enable them again on dismiss.
         */
        public DialogSwitch dialogListener;
        public String title;
        public String description;
        public String button1Text;
        public String button2Text;

        public int titleColor = -1;
        public int descriptionColor = -1;
        public int button1Color = -1;
        public int button2Color = -1;
        public int checkboxColor = -1;
        public boolean iconVisible = true;

        public String checkboxText;
        public boolean checked;
        public AlignTextView.Align align = AlignTextView.Align.ALIGN_LEFT;

        /**
         * Image key for NovelBackgroundLoader; null leaves the top icon as inflated.
         */
        public String iconKey;

        /**
         * Handed to listener.onSuccess every time the dialog's view is created.
         */
        public T data;

        public Builder<T> setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder<T> setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder<T> setDescription(String description, AlignTextView.Align align) {
            this.description = description;
            this.align = align;
            return this;
        }

        public Builder<T> setButton1Text(String text) {
            this.button1Text = text;
            return this;
        }

        public Builder<T> setButton1Color(int color) {
            this.button1Color = color;
            return this;
        }

        public Builder<T> setButton2Text(String text) {
            this.button2Text = text;
            return this;
        }

        public Builder<T> setButton2Color(int color) {
            this.button2Color = color;
            return this;
        }

        public Builder<T> setCheckboxText(String text) {
            this.checkboxText = text;
            return this;
        }

        public Builder<T> setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public Builder<T> setData(T data) {
            this.data = data;
            return this;
        }

        public Builder<T> setListener(ProgressCallback<T> listener) {
            this.listener = listener;
            return this;
        }

        public Builder<T> setDialogListener(DialogSwitch dialogListener) {
            this.dialogListener = dialogListener;
            return this;
        }

        public Builder<T> setIconVisible(boolean visible) {
            this.iconVisible = visible;
            return this;
        }

        public Builder<T> setIcon(String iconKey) {
            this.iconKey = iconKey;
            return this;
        }

        public Builder<T> setAlign(AlignTextView.Align align) {
            this.align = align;
            return this;
        }

        /**
         * Each call makes a new fragment pointing at this Builder and copies the current listener
         * into it, replacing any fragment from an earlier build.
         */
        public Builder<T> build() {
            fragment = new GlobalTtsDialog<>();
            GlobalTtsDialog.setParams(fragment, this);
            fragment.listener = listener;
            return this;
        }

        /**
         * Does nothing unless build has run and activity is non-null; the Builder's class name is
         * the fragment tag. Any exception from show is printed and swallowed, leaving the dialog
         * unshown.
         */
        public Builder<T> show(Activity activity) {
            if (fragment != null && activity != null) {
                try {
                    fragment.show(activity.getFragmentManager(), getClass().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return this;
        }
    }

}
