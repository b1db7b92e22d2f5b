/*
 * Tree node whose TextBuilder parent, or null for a root, is passed to TreeNode; it holds no state
 * of its own.
 */
package app.tts.reader;

import org.geometerplus.zlibrary.text.model.ZLTextModel;

public class TextBuilder extends app.reader.lib.core.tree.TreeNode<TextBuilder> {

    /**
     * Builds a root node with no parent.
     */
    public TextBuilder() {
        super(null);
    }

    public TextBuilder(TextBuilder textBuilder) {
        super(textBuilder);
    }

    public final void normalizeSpaces(String str) {
        if (str != null) {
            str.trim().replaceAll("[\t ]+", " ");
        }
    }

    public void layout(ZLTextModel zLTextModel, int i) {
    }
}
