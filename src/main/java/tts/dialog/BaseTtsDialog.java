/*
 * Shows a card-style TTS dialog fragment whose icon, title, description, optional checkbox and up
 * to two buttons are filled from a Params object attached before display. onCreateView inflates
 * the layout, binds the views and paints theme colors. It then lets Params override texts, colors
 * and visibility, so Params must be set before the view is created. Both buttons and the close
 * icon only dismiss, and the checkbox toggles its own selection. On dismiss, the Params listener
 * is told through its ResultHandler delegate that the dialog closed.
 */
package tts.dialog;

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

import app.theme.NightMode;
import novel.ad.util.NovelUiUtils;
import app.novel.reader.player.callback.Holder;
import app.novel.tts.dialog.TtsBaseTask;
import app.novel.tts.menu.message.ResultHandler;

/**
 * T ties the dialog to its Params and to the Holder taken by onBind.
 */
public class BaseTtsDialog<T> extends DialogFragment implements View.OnClickListener {

    /**
     * Read once in onCreateView; when null, the view keeps its inflated and themed defaults, and
     * dismissal sends nothing.
     */
    public Params<T> params;

    /**
     * View fields are filled by bindViews and are null when the layout lacks a matching id, which
     * is why most uses check for null first.
     */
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
     * Takes raw types, so any Params can be attached without a type check; it must run before the
     * fragment's view is created to affect what is shown.
     */
    public static void setParams(BaseTtsDialog dialog, Params params) {
        dialog.params = params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            final ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's layout attributes are not applied against a
        // container; the dialog window hosts the view.
        View v = inflater.inflate(R.layout.novell_tts_base_dialog, null);
        bindViews(v);
        // Theme colors go on first so that any explicit color in Params, applied below, overrides
        // them.
        applyTheme();

        if (params != null) {
            if (params.listener != null) {
                // The task listener is reset each time the view is created, before any content is
                // shown.
                params.listener.reset();
            }
            if (iconView != null && params.icon != null) {
                iconView.setImageDrawable(params.icon);
                iconView.setVisibility(View.VISIBLE);
            }

            if (titleView != null) {
                titleView.setText(params.title);
                // -1 means no override and keeps the theme color; as a color int, -1 equals opaque
                // white, so that exact white cannot be chosen here.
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
                // A null or empty checkboxText hides the whole checkbox row; otherwise the row
                // shows, with its initial selected state taken from Params.
                if (TextUtils.isEmpty(params.checkboxText)) {
                    checkboxLayout.setVisibility(View.GONE);
                } else if (checkboxTips != null){
                    checkboxTips.setText(params.checkboxText);
                    checkboxLayout.setVisibility(View.VISIBLE);
                    checkbox.setSelected(params.checked);
                    if (params.checkboxColor != -1) {
                        checkboxTips.setTextColor(params.checkboxColor);
                    }
                }
            }

            // Counts the visible buttons to decide the divider layout below.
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

            // Example: button1Text "OK" and an empty button2Text give btnNum 1, so the spacer and
            // first divider show and the second divider hides; with both texts empty, both
            // dividers hide; with two buttons, the dividers stay as inflated.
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
                // iconVisible controls the close icon, not the top icon, which shows only when
                // Params carries a drawable.
                closeView.setVisibility(params.iconVisible ? View.VISIBLE : View.GONE);
            }

        }

        // Click handlers are set even without Params, so the buttons and close icon still dismiss.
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

        // Back press and touches outside cannot cancel; the dialog closes only through dismiss, as
        // onClick calls it.
        setCancelable(false);

        return v;
    }

    /**
     * Empty hook taking a Holder of T; nothing in this class calls it, and subclasses may override
     * it.
     */
    public void onBind(Holder<T> holder) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Nothing is sent when params are not set; the listener, when present, must be a
        // ResultHandler or the cast throws.
        if (params != null && params.listener != null) {
            ((ResultHandler) params.listener).delegate.onDialogClosed();
        }
    }

    /**
     * Paints the card, texts, dividers, checkbox and close icon from color and drawable resources;
     * the checkbox background uses the night selector when NightMode reports night mode. It must
     * run after bindViews, since it only touches bound, non-null views.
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
     * Looks up every view by id; findViewById yields null for an id the layout lacks, leaving that
     * field null.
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
        // Any of the three dismissing views closes the dialog, which in turn runs onDismiss and
        // its listener call.
        if (view == closeView || view == button1 || view == button2) {
            dismiss();
        } else if (view == checkboxLayout) {
            // The checkbox only toggles its visual selection and reports nothing, so its state
            // lives only in the view.
            boolean select = !checkbox.isSelected();
            checkbox.setSelected(select);
            return;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before content is set, which is why it happens as
        // the Dialog is created; the transparent window background leaves only the card's own
        // background visible.
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.getWindow().setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        return dlg;
    }

    /**
     * Holder of dialog settings: Strings default to null, colors to -1 (no override), iconVisible
     * to true and alignment to left.
     */
    public static final class Params<T> {

        /**
         * Reset when the view is created and, on dismiss, cast to ResultHandler to reach its
         * delegate.
         */
        public TtsBaseTask listener;
        public BaseTtsDialog<T> fragment;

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

        public Drawable icon;

    }

}
