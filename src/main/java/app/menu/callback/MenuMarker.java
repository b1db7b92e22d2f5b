package app.menu.callback;

/**Marker only interface*/
public interface MenuMarker{

}
