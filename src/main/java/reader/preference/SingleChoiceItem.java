/*
 * Data holder pairing a position, a title and an enabled flag with a SingleChoiceListener target;
 * the boolean is boxed into a Boolean field.
 */
package reader.preference;

import ui.listener.SingleChoiceListener;

public class SingleChoiceItem {
    public SingleChoiceListener target;
    public int position;
    public String title;
    public Boolean enabled;

    public SingleChoiceItem(int position, String title, boolean enabled, SingleChoiceListener target) {
        this.position = position;
        this.title = title;
        this.enabled = enabled;
        this.target = target;
    }
}
