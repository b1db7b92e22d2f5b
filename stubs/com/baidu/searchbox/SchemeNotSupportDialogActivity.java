// Stand-in for the host app's "scheme not supported" page (com.baidu.searchbox.SchemeNotSupportDialogActivity): a
// see-through activity whose fragment shows a dialog saying this version can't open the link; Close or the back key
// closes the page, Upgrade opens the host's about/update settings (app.zenbezo's listeners).
package com.baidu.searchbox;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.ui.fragment.BaseMenuFragment;
import app.zenbezo.BackKeyListener;
import app.zenbezo.FinishOnClickListener;
import app.zenbezo.OpenSettingsListener;

public class SchemeNotSupportDialogActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(new MenuFragment(), "scheme_not_support").commit();
        }
    }

    /** The dialog's host; the dialog closes with it. */
    public static class MenuFragment extends BaseMenuFragment {
        private AlertDialog dialog;

        @Override
        public void onStart() {
            super.onStart();
            if (dialog == null) {
                dialog = new AlertDialog.Builder(requireActivity())
                        .setMessage("当前版本不支持打开该链接，请升级到最新版本")
                        .setNegativeButton("关闭", new FinishOnClickListener(this, requireActivity()))
                        .setPositiveButton("去升级", new OpenSettingsListener(this, requireActivity()))
                        .setOnKeyListener(new BackKeyListener(this, requireActivity()))
                        .setCancelable(false)
                        .create();
            }
            dialog.show();
        }

        @Override
        public void onDestroy() {
            if (dialog != null) {
                dialog.dismiss();
            }
            super.onDestroy();
        }
    }
}
