package app.reader.lib.core.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the reader's trees: made under its parent (null for a root), which lists it among its
 * children.
 */
public abstract class TreeNode<T extends TreeNode<T>> {
    public final T parent;
    public final List<T> children = new ArrayList<>();

    @SuppressWarnings("unchecked")
    protected TreeNode(T parent) {
        this.parent = parent;
        if (parent != null) {
            parent.children.add((T) this);
        }
    }
}
