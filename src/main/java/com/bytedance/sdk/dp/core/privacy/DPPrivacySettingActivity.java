/*
 * Builds the privacy screen in code, with no layout file: a title over one checkbox that mirrors
 * FeedConfig's personal-recommendation flag and writes it back.
 */
package com.bytedance.sdk.dp.core.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.internal.AppContext;
import com.bytedance.sdk.dp.proguard.settings.FeedConfig;

/**
 * The privacy settings: personal recommendation on or off (kept in the settings).
 */
public class DPPrivacySettingActivity extends Activity {
    public static void start() {
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, DPPrivacySettingActivity.class);
        // The context comes from AppContext rather than from a calling activity, so the new-task
        // flag is needed to start an activity from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.ttdp_str_privacy_setting);
        root.addView(title);
        CheckBox personal = new CheckBox(this);
        personal.setId(R.id.ttdp_privacy_personal_rec);
        personal.setText(R.string.ttdp_str_personal_rec);
        // Only a stored value of exactly 1 shows as checked; any other value shows the box off.
        personal.setChecked(FeedConfig.getInstance().getPersonalRec() == 1);
        // Each toggle writes at once, with checked stored as 1 and unchecked as 0, so there is no
        // separate save step.
        personal.setOnCheckedChangeListener((b, checked) -> FeedConfig.getInstance().setPersonalRec(checked ? 1 : 0));
        root.addView(personal);
        setContentView(root);
    }
}
