/*
 * Runs the first launch once. The privacy dialog is accepted and the single permission request is
 * answered with all permissions granted. The intent the splash then starts must name MainActivity,
 * and consent must be stored by then. MainActivity is built from that intent, and its feed tab
 * bar, search field and web group layout are checked.
 */
package com.elririx.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.elririx.view.datastore.MyAppDataStore;
import com.elririx.webbrowser.ui.activity.MainActivity;
import com.elririx.webbrowser.ui.activity.SplashScreenActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The first start, from the launcher to the browser: consent, the one-time permission request, init, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Test
    public void consentGivenLeadsToMainActivityWithTopBarFooterAndFeedTabs() {
        // a device has an ANDROID_ID; Robolectric's settings provider starts without one
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3c9e0d1a2b4c6e");
        // Called before the splash is built, because the splash waits for the config before it
        // goes on.
        AppFlow.serve();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertNotNull("privacy dialog shown on first start", policy);

        policy.findViewById(R.id.tv_sure).performClick();

        // first start: the permissions are asked once, then init and the splash go on
        final ShadowActivity.PermissionsRequest[] asked = new ShadowActivity.PermissionsRequest[1];
        // Polled for up to 10 s; the lambda stores the request it finds in asked, and a timeout
        // fails the test.
        assertTrue(AppFlow.waitFor(() -> (asked[0] = shadowOf(splash).getLastRequestedPermission()) != null, 10000));
        assertTrue(Arrays.asList(asked[0].requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        // Waited for before the permission result is delivered, so that consent is stored by the
        // time the flow goes on.
        AppFlow.awaitConsentStored();
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so each requested permission
        // counts as granted.
        int[] granted = new int[asked[0].requestedPermissions.length];
        splash.onRequestPermissionsResult(asked[0].requestCode, asked[0].requestedPermissions, granted);

        // Up to 20 s, since the splash goes on only after consent, init and the config have all
        // come through.
        Intent next = AppFlow.nextStarted(splash, 20000);
        assertNotNull("splash goes on once consent is given and the config has arrived", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(MyAppDataStore.INSTANCE.isPrivacyPolicyAccepted());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity activity = main.get();
        // Lets pending work run so the feed tabs exist before they are counted.
        AppFlow.settle();
        TabLayout feedTabs = activity.findViewById(R.id.top_tab_bar);
        // Four feed tabs is what the served config yields here; adding a channel to that config
        // changes this count.
        assertEquals(4, feedTabs.getTabCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ed_search).getVisibility());
        assertTrue(activity.findViewById(R.id.web_group_layout) != null);
    }
}
