package app.shelf.model;

import java.io.Serializable;

/**
 * The shelf's pay (VIP offer) popup as the shelfget reply sends it (payPopUp, payPopUpConf),
 * handed to the shelf's tips dialog.
 */
public class PayPopupInfo implements Serializable {
    public boolean isVip;
    /** Whether the popup's shown-count starts again. */
    public boolean cleanY;
    public String title;
    public String content;
    public String btnText;
    /** Books the offer is about. */
    public int count;
    /** Scheme the button opens. */
    public String vipCmd;
    public String cover1;
    public String cover2;
    public String cover3;
    /** Set once the popup has been shown for this reply. */
    public boolean handled;
}
