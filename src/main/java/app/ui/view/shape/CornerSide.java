/*
 * Chooses which edge of a BubbleDrawable carries the arrow; each constant's index repeats its
 * declaration position.
 */
package app.ui.view.shape;

public enum CornerSide {

    LEFT(0),

    RIGHT(1),

    TOP(2),

    BOTTOM(3);

    public int index;

    CornerSide(int index){
        this.index = index;
    }

}
