/*
 * Reply to getReviews, where Gson fills "succ", "public_msg" and the nested reviews page under
 * "res", and the page is read through getNestedReviewsResponse.
 */
package sytevel.areadirectory.app.com.http;

import com.google.gson.annotations.SerializedName;

public class ReviewsResponse {

    @SerializedName("succ")
    private boolean success;

    @SerializedName("public_msg")
    private String publicMessage;

    @SerializedName("res")
    NestedReviewsResponse nestedReviewsResponse;

    public NestedReviewsResponse getNestedReviewsResponse() {
        return nestedReviewsResponse;
    }
}
