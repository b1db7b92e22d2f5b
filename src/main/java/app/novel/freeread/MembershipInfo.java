package app.novel.freeread;

/**
 * Membership toast, label prefix and end time in seconds, read from the "membership" response
 * object.
 */
public class MembershipInfo {
  public long endTime;
  public String toast;
  public String txtProfix;
}
