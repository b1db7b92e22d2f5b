package ad.source;

/**
 * Event: the speech player's state changed; shelf items of voice-read books redraw their play mark.
 */
public class ShelfItemInfo {
}
