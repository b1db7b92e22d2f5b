/*
 * Full-screen popup that holds the pay menu layout for PayPopupController. It inflates the layout
 * and makes the window touchable and focusable with input method support, so a text field inside
 * can take typing. Dismissal goes through the controller: a tap on the mask view or a key event on
 * the content reaches listeners built with both this popup and the controller.
 */
package app.novel.pay.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.novelaarmerge.R;

import app.novel.pay.ui.DismissButtonListener;
import app.novel.pay.ui.DismissKeyListener;
import novel.ad.util.NovelUiUtils;

public class PayMenuPopup extends PopupWindow {

    public final PayPopupController controller;

    public PayMenuPopup(PayPopupController controller, View parent) {
        super(-1, -1);
        this.controller = controller;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.novel_pay_menu_layout, null, false);
        setContentView(contentView);

        setTouchable(true);
        setFocusable(true);
        // Lets the content view take focus from touch, so the key listener set below can receive
        // key events.
        getContentView().setFocusableInTouchMode(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(20);
        setBackgroundDrawable(new ColorDrawable(NovelUiUtils.getColorById(R.color.transparent)));
        setOutsideTouchable(true);

        // The layout must contain a view with id mask; if findViewById returned null, the next
        // line would throw.
        View dim = contentView.findViewById(R.id.mask);
        dim.setOnClickListener(new DismissButtonListener(this, controller));
        getContentView().setOnKeyListener(new DismissKeyListener(this, controller));
    }
}
