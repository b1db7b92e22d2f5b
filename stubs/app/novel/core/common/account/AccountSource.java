// Stand-in for the host account SDK's login sources: where a login request comes from.
package app.novel.core.common.account;

public enum AccountSource {
    NATIVE("native");

    public final String value;

    AccountSource(String value) {
        this.value = value;
    }
}
