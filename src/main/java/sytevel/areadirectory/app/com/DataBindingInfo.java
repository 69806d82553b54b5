/*
 * Declares an empty public class with no fields or methods.
 */
package sytevel.areadirectory.app.com;

public class DataBindingInfo {}
