package app.reader.menu;

/**
 * Holds the guide bubble being set up through {@link TipManager}'s setters.
 */
public class TipBuilder {
    public final TipManager tip;

    public TipBuilder(TipManager tip) {
        this.tip = tip;
    }
}
