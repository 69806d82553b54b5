/*
 * Holds one public integer constant, _all, fixed at zero.
 */
package sytevel.areadirectory.app.com;

public class BR {
  public static final int _all = 0;
}
