/*
 * Inner part of a reviews reply, with one page of reviews plus the overall review count from
 * "required_count", which can differ from the size of the page list.
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sytevel.areadirectory.app.com.models.RatesAndReviewsDataModel;

public class NestedReviewsResponse {
    @SerializedName("reviews")
    private List<RatesAndReviewsDataModel> reviews;

    @SerializedName("required_count")
    private int totalReviewsCount;

    public List<RatesAndReviewsDataModel> getReviews() {
        return reviews;
    }

    public int getTotalReviewsCount() {
        return totalReviewsCount;
    }
}
