/*
 * Declares an empty package-private class with no fields or methods.
 */
package sytevel.areadirectory.app.com.http;

class SingleCategoryNestedResponse {
}
