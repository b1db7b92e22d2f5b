package app.reader.view;

/**
 * How a wallpaper fills the page: scaled to cover it, stretched, or repeated as tiles.
 */
public enum FillMode {
    TILE, TILE_MIRROR, FULLSCREEN, STRETCH, EXTRUDE
}
