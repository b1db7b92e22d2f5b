// Stand-in for the host account SDK's login request parameters: a plain login with no options.
package app.novel.core.common.account;

public class LoginParams {
    /** Kind of login asked for; 0 is the plain one. */
    public int loginType;
}
