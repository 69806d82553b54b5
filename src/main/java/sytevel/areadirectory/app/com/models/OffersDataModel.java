package sytevel.areadirectory.app.com.models;

/**
 * Placeholder offer with a title and a description, built by SingleListingOffersRepository.
 */
public class OffersDataModel {

    private String title;
    private String description;

    public OffersDataModel(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
