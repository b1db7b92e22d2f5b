/*
 * Holds one HeaderFooterAdapter so HeaderFooterSpanLookup can query it during grid layout.
 */
package shelf.adapter;

public class AdapterWrapper {

    public final HeaderFooterAdapter adapter;

    public AdapterWrapper(HeaderFooterAdapter adapter) {
        this.adapter = adapter;
    }
}
