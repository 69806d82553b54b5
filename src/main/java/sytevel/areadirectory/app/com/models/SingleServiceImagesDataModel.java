/*
 * Holds a title and URL pair, with no accessors or constructor.
 */
package sytevel.areadirectory.app.com.models;

public class SingleServiceImagesDataModel {

    private String title;
    private String url;
}
