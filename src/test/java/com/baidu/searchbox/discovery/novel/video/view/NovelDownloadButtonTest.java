package com.baidu.searchbox.discovery.novel.video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.elririx.webbrowser.AppFlow;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import app.core.AppContext;
import app.novel.offline.FastClickGuard;

/** The ad's download button, once the apk lies in the download folder, hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class NovelDownloadButtonTest {

    /** The host has started the novel part on this test's application. */
    @Before
    public void host() {
        AppContext.application = null;
        NovelSDKConfig.attachBaseContext(RuntimeEnvironment.getApplication(), "local-novel", "WebBrowser");
        // as on a device, the app's external files (.../Android/data/<package>/files) lie in the external storage
        File files = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        ShadowEnvironment.setExternalStorageDirectory(files.getParentFile().getParentFile().getParentFile().getParentFile().toPath());
    }

    @Test
    public void aTapOnInstallGivesTheInstallerAnAddressItMayRead() throws Exception {
        File dir = new File(FastClickGuard.getDownloadDir());
        dir.mkdirs();
        Files.write(new File(dir, "com.example.game.apk").toPath(), new byte[]{7});
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        NovelDownloadButton button = new NovelDownloadButton(activity);
        root.addView(button, new FrameLayout.LayoutParams(300, 100));
        activity.setContentView(root, new ViewGroup.LayoutParams(-1, -1));
        button.setDownloadInfo("http://127.0.0.1/game.apk", "com.example.game");
        shadowOf(Looper.getMainLooper()).idle();

        AppFlow.touch(button);
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // a file address is refused by current Android versions; the installer gets the app's provider's
        assertEquals("content", install.getData().getScheme());
        try (InputStream in = activity.getContentResolver().openInputStream(install.getData())) {
            assertEquals(7, in.read());
        }
    }
}
