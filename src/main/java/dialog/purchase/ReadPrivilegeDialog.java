/*
 * Shows a non-cancelable offer dialog whose title, description and button text come from a JSON
 * string in the "extra" argument. onCreateView inflates the layout, and bindViews caches the
 * views, wires both buttons and styles them for day or night before the JSON fills in the texts.
 * Either button dismisses the dialog and then calls the optional DialogButtonListener.
 */
package dialog.purchase;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import org.json.JSONObject;

import app.novel.detail.NovelLog;
import app.novel.guide.listeners.DialogButtonListener;
import app.novel.offline.NovelBackgroundLoader;
import app.theme.NightMode;
import novel.ad.util.NovelUiUtils;

import androidx.fragment.app.DialogFragment;

public class ReadPrivilegeDialog extends DialogFragment implements View.OnClickListener {

    public LinearLayout rootContainer;
    public TextView titleView;
    public TextView descView;
    public Button buyButton;
    public ImageView closeButton;

    /**
     * Optional; when it is null the buttons only dismiss.
     */
    public DialogButtonListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.novel_31_day_read_privilege_dialog, container, false);
        bindViews(view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String extra = arguments.getString("extra");
            // Without an extra string the layout's default texts stay.
            if (!TextUtils.isEmpty(extra)) {
                try {
                    // A malformed string throws here, before any setText, so either all three
                    // texts are replaced or none are. The error is only logged.
                    JSONObject object = new JSONObject(extra);
                    // optString returns an empty string for a missing key, so an absent key blanks
                    // that view rather than keeping its layout text.
                    titleView.setText(object.optString("buy_31_day_read_privilege_dlg_title"));
                    descView.setText(object.optString("buy_31_day_read_privilege_dlg_desc"));
                    buyButton.setText(object.optString("buy_31_day_read_privilege_dlg_btn_txt"));
                } catch (Exception e) {
                    NovelLog.logErrorMessage(e.toString());
                }
            }
        }
        // Back presses and outside touches are ignored; only the two buttons close the dialog.
        setCancelable(false);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // No title and a transparent window, so the background loaded in applyTheme is the visible
        // frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(requireActivity().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    /**
     * applyTheme comes last because it writes to every cached view.
     */
    public final void bindViews(View view) {
        rootContainer = view.findViewById(R.id.ll_root_container);
        titleView = view.findViewById(R.id.tv_title);
        descView = view.findViewById(R.id.tv_desc);
        buyButton = view.findViewById(R.id.btn_buy);
        closeButton = view.findViewById(R.id.iv_close);

        buyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        applyTheme();
    }

    public final void applyTheme() {
        // Both modes load the container background by drawable name through NovelBackgroundLoader.
        // They differ only in that name, the text colours, the button drawable and the close icon.
        NovelBackgroundLoader backgroundLoader = new NovelBackgroundLoader();
        if (NightMode.isNightMode()) {
            // requireActivity() throws if the fragment is not attached; here it runs from
            // onCreateView, where it is.
            backgroundLoader.loadShelfImage(getContext(),
                    requireActivity().getResources(),
                    rootContainer,
                    "novel_31_day_read_privilege_dialog_bg_night"
            );
            titleView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_261508));
            descView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_472811));
            buyButton.setBackgroundResource(R.drawable.novel_31_day_read_privilege_btn_night);
            buyButton.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_492c15));
            closeButton.setImageResource(R.drawable.novel_cash_back_close_night);
        } else {
            backgroundLoader.loadShelfImage(getContext(),
                    requireActivity().getResources(),
                    rootContainer,
                    "novel_31_day_read_privilege_dialog_bg"
            );
            titleView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_4d2c12));
            descView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_8f5223));
            buyButton.setBackgroundResource(R.drawable.novel_31_day_read_privilege_btn);
            buyButton.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_8f5223));
            closeButton.setImageResource(R.drawable.novel_cash_back_close);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback, so onReadClick and onCloseClick run with it
        // already closing.
        if (v.getId() == R.id.btn_buy) {
            //浮层弹窗按钮点击
            dismiss();
            if (listener != null) {
                listener.onReadClick();
            }
        } else if (v.getId() == R.id.iv_close) {
            //点击关闭按钮
            dismiss();
            if (listener != null) {
                listener.onCloseClick();
            }
        }
    }

}
