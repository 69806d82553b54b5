/*
 * Carries one offer together with the shop making it: the offer text, its description, and the
 * shop's name, image and address. All five values are set through the constructor, and each can be
 * read or replaced through its own getter and setter pair.
 */
package sytevel.areadirectory.app.com.models;

public class StarOffersDataModel {

    private String offer;
    private String description;
    private String offeringShopName;
    private String offeringShopImage;
    private String offeringShopAddress;

    /**
     * Arguments are stored in the order given, with no checks, so null values pass straight
     * through to the getters.
     */
    public StarOffersDataModel(String offer,
                               String description,
                               String offeringShopName,
                               String offeringShopImage,
                               String offeringShopAddress) {
        this.offer = offer;
        this.description = description;
        this.offeringShopName = offeringShopName;
        this.offeringShopImage = offeringShopImage;
        this.offeringShopAddress = offeringShopAddress;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOfferingShopName() {
        return offeringShopName;
    }

    public void setOfferingShopName(String offeringShopName) {
        this.offeringShopName = offeringShopName;
    }

    public String getOfferingShopImage() {
        return offeringShopImage;
    }

    public void setOfferingShopImage(String offeringShopImage) {
        this.offeringShopImage = offeringShopImage;
    }

    public String getOfferingShopAddress() {
        return offeringShopAddress;
    }

    public void setOfferingShopAddress(String offeringShopAddress) {
        this.offeringShopAddress = offeringShopAddress;
    }

    /**
     * Returns the same offer field as getOffer, so a setOffer call changes what both return.
     */
    public String getOfferTitle(){

        return offer;
    }
}
