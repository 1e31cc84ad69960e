/*
 * Builds messages of the form "X is empty"; for example, emptyMessage("User") returns "User is
 * empty", and each label is computed once when the class loads.
 */
package app.messages;

public final class EmptyMessages {

  public static final String userLabel = emptyMessage("User");

  public static final String commutesLabel = emptyMessage("Commutes");
  public static final String commuteModesLabel = emptyMessage("Commute modes");
  public static final String commuteTimesLabel = emptyMessage("Commute times");

  public static final String argumentsLabel = emptyMessage("Arguments");

  static {
    emptyMessage("List");
    emptyMessage("Title");
  }

  public static String emptyMessage(String what) {
    return String.format("%s is empty", what);
  }

}
