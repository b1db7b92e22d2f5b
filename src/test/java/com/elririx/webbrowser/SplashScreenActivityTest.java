/*
 * Checks two branches of the privacy dialog that the splash shows on a fresh start. Declining
 * twice finishes the activity without storing consent, and the second link in the policy text
 * starts the web detail screen.
 */
package com.elririx.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.elririx.view.datastore.MyAppDataStore;
import com.elririx.webbrowser.ui.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void secondDisagreeLeavesTheApp() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The first decline does not leave the app; it brings up a reminder dialog, which is why
        // the latest dialog is fetched again.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();

        Dialog reminder = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.privacy_policy_reminder),
                ((TextView) reminder.findViewById(R.id.tv_title)).getText().toString());
        reminder.findViewById(R.id.tv_exit).performClick();

        assertTrue(splash.isFinishing());
        assertTrue(!MyAppDataStore.INSTANCE.isPrivacyPolicyAccepted());
    }

    @Test
    public void policyLinkOpensTheDetailScreen() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The links are clickable spans inside the dialog's text, not separate views, so they are
        // reached through getSpans and clicked by calling onClick.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[1].onClick(content);

        // Read from the splash's shadow, which records the intent that the span's click started.
        Intent detail = shadowOf(splash).getNextStartedActivity();
        assertEquals(com.elririx.view.ui.activity.WebDetailActivity.class.getName(),
                detail.getComponent().getClassName());
    }
}
