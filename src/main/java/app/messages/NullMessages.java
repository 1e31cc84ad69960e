/*
 * Builds messages of the form "X is null" for the named subject, with the common labels built once
 * at class initialization.
 */
package app.messages;

public final class NullMessages {

  public static final String adapterLabel = nullMessage("Adapter");

  public static final String activityLabel = nullMessage("Activity");
  public static final String focusedViewLabel = nullMessage("Focused view");

  public static final String inputMethodManagerLabel = nullMessage("Input method manager");
  public static final String fragmentClassLabel = nullMessage("Fragment class");

  public static final String resourceLabel = nullMessage("Resource");

  public static final String siteLabel = nullMessage("Site");
  public static final String userLabel = nullMessage("User");

  static {
    nullMessage("Drawable");
    nullMessage("Current fragment");
  }

  /**
   * String.format substitutes the subject, so nullMessage("Site") yields "Site is null", and a
   * null subject gives "null is null".
   */
  public static String nullMessage(String what) {
    return String.format("%s is null", what);
  }

}
