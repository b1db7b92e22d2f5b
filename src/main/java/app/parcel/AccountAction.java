package app.parcel;

/**
 * Account-related action types, each carrying its string value.
 */
public enum AccountAction {
    /**
     * Each constant carries the string form used for its action.
     */
    LOGIN("login"),
    LOGOUT("logout"),
    BIND("bind");

    /**
     * Public and non-final, so the string can be reassigned at runtime.
     */
    public String value;

    AccountAction(String value) {
        this.value = value;
    }
}
