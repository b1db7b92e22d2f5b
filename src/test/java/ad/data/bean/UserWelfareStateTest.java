package ad.data.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The shelf's sign-in state compared with another, some of whose texts never came. */
public class UserWelfareStateTest {

    @Test
    public void statesWithUnsetTextsCompare() {
        UserWelfareState shown = new UserWelfareState();
        shown.buttonText = "签到";
        UserWelfareState empty = new UserWelfareState();

        assertNotEquals(shown, empty);
        assertNotEquals(empty, shown);
        assertEquals(empty, new UserWelfareState());
    }
}
