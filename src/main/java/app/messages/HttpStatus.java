/*
 * Holds the HTTP Not Found status code as a boxed Integer.
 */
package app.messages;

public final class HttpStatus {

  public static final Integer notFound = 404;

}
