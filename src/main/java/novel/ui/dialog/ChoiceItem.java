/*
 * Pairs a choice's display text with the position number used to match the chosen index.
 */
package novel.ui.dialog;

public class ChoiceItem {
    public int position;
    public String text;

    public ChoiceItem(String text, int position) {
        this.position = position;
        this.text = text;
    }
}
