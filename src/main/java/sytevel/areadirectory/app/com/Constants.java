/*
 * Shared mutable strings, empty until the launcher stores the area coordinates in latitude and
 * longitude.
 */
package sytevel.areadirectory.app.com;

public class Constants {
    public static String latitude = "";
    public static String longitude = "";
    public static String locationId = "";
}
