package smoke;

import android.app.Activity;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void resourcesLoad() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("WebBrowser", a.getString(com.elririx.webbrowser.R.string.app_name));
        TextView t = new TextView(a);
        t.setText(androidx.appcompat.R.string.abc_action_bar_home_description);
        assertEquals("Navigate home", t.getText().toString());
    }
}
