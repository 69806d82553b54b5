/*
 * Declares the server's HTTP calls for Retrofit, which builds an implementation whose methods each
 * return a Call that runs through execute or enqueue. Every method posts a form-encoded body. Each
 * @Field parameter becomes one form key, and @Path values go into the relative URL, which is
 * resolved against the client's base URL. Retrofit rejects a form-encoded method without any
 * @Field, and each method here has at least one.
 */
package sytevel.areadirectory.app.com.http;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface Methods {

    /**
     * Status is sent as an int form value, e.g. 1 becomes "1", and the two sort values go as the
     * caller gives them.
     */
    @FormUrlEncoded
    @POST("offers/offersApi/get")
    Call<OffersResponse> getHomeSlideImageOffers(@Field("status") int offerStatus,
                                                 @Field("orderby") String sortById,
                                                 @Field("order") String sortOrder);

    /**
     * Seven form keys go with every category query. Ints are written in decimal, and Retrofit
     * form-encodes the search string, so spaces or ampersands in it stay inside its value.
     */
    @FormUrlEncoded
    @POST("categories/categoryApi/get")
    Call<CategoriesResponse> getCategories(@Field("limit") int limit,
                                           @Field("page") int page,
                                           @Field("status") int status,
                                           @Field("required_child") int requiredChild,
                                           @Field("search_string") String searchString,
                                           @Field("required_featured") int requiredFeatured,
                                           @Field("parent_id") int parentId);

    @FormUrlEncoded
    @POST("categories/categoryApi/get/{id}")
    Call<SingleCategoriesResponse> getSingleCategories(@Path("id") String id, @Field("required_child") int requiredChild);

    /**
     * Coordinates go as strings exactly as the caller formats them. The list is sent as one
     * repeated "category_ids[]" pair per element, e.g. ["3","7"] gives
     * category_ids[]=3&category_ids[]=7 before encoding, and an empty list adds no pair. The
     * brackets in the key are percent-encoded on the wire.
     */
    @FormUrlEncoded
    @POST("shop/shopApi/get")
    Call<ShopResponse> getShops(@Field("latitude") String latitude,
                                @Field("longitude") String longitude,
                                @Field("limit") int limit,
                                @Field("page") int page,
                                @Field("required_facilties") int requiredFacilities,
                                @Field("required_offers") int requiredOffers,
                                @Field("required_categories") int requiredCategories,
                                @Field("required_reviews") int requiredReviews,
                                @Field("required_featured") int requiredFeatured,
                                @Field("search_string") String searchString,
                                @Field("status") int status,
                                @Field("category_ids[]") List<String> categoryIds);

    /**
     * Shares the ShopResponse reply type with getShops, and the five int values are sent as form
     * keys next to the id placed in the path.
     */
    @FormUrlEncoded
    @POST("shop/shopApi/get/{id}")
    Call<ShopResponse> getSingleShop(@Path("id") String id,
                                     @Field("required_facilties") int requiredFacilities,
                                     @Field("required_offers") int requiredOffers,
                                     @Field("required_categories") int requiredCategories,
                                     @Field("required_reviews") int requiredReviews,
                                     @Field("required_images") int requiredImages);

    /**
     * Reviews are paged by limit and page, and NestedReviewsResponse also reports a total count
     * that can be compared with the pages already loaded.
     */
    @FormUrlEncoded
    @POST("shop/shopApi/getShopReviews")
    Call<ReviewsResponse> getReviews(@Field("id") String shopId,
                                     @Field("limit") int limit,
                                     @Field("page") int page);

    /**
     * updateProfile and resendOtp share ProfileUpdateResponse, whose ProfileUpdate part says
     * whether OTP or email verification follows and carries an OTP reference.
     */
    @FormUrlEncoded
    @POST("user/userApi/")
    Call<ProfileUpdateResponse> updateProfile(@Field("name") String name,
                                              @Field("email") String email,
                                              @Field("mobile") String mobile,
                                              @Field("token") String token);

    @FormUrlEncoded
    @POST("user/userApi/reSendOtp")
    Call<ProfileUpdateResponse> resendOtp(@Field("mobile") String mobile);

    /**
     * The "otp_ref" key matches the one ProfileUpdate reads from updateProfile and resendOtp
     * replies. A successful reply carries the profile under "res".
     */
    @FormUrlEncoded
    @POST("user/userApi/verifyOtp")
    Call<OtpVerificationResponse> verifyOtp(@Field("otp") String otp,
                                            @Field("otp_ref") String otpReference);

    /**
     * Sends the current and selected coordinates as strings next to the token and device address,
     * and enableNoti goes as an int value.
     */
    @FormUrlEncoded
    @POST("notification/notificationApi/saveFcmToken")
    Call<GeneralResponse> saveFCMToken(@Field("fcm_token") String fcmToken,
                                       @Field("device_ip") String deviceIp,
                                       @Field("current_latitude") String latitude,
                                       @Field("current_longitude") String longitude,
                                       @Field("selected_latitude") String selectedLatitude,
                                       @Field("selected_longitude") String selectedLongitude,
                                       @Field("enable_noti") int enableNoti);

    /**
     * The notification calls pass both the FCM token and the user token. markNotificationRead also
     * names one notification by the id NotificationModel.getId returns.
     */
    @FormUrlEncoded
    @POST("notification/notificationApi/get")
    Call<NotificationsResponse> getNotifications(@Field("fcm_token") String fcmToken,
                                                 @Field("token") String token);

    @FormUrlEncoded
    @POST("notification/notificationApi/markRead")
    Call<GeneralResponse> markNotificationRead(@Field("noti_id") String id,
                                               @Field("fcm_token") String fcmToken,
                                               @Field("token") String token);
    /**
     * Takes free text under "search", while getLocationDetails takes a single place id under
     * "place_id".
     */
    @FormUrlEncoded
    @POST("location/locationApi/searchLocations")
    Call<LocationResponse> getLocationResponse(@Field("search") String locationName);

    @FormUrlEncoded
    @POST("location/locationApi/getLocationDetails")
    Call<LocationDetailsResponse> getLocationDetails(@Field("place_id") String placeId);

    /**
     * Star offers use the same limit, page and status trio as the category paging above.
     */
    @FormUrlEncoded
    @POST("shop/shopApi/getStarOffers/")
    Call<StarOffersResponse> getStarOffers(@Field("limit") int limit,
                                           @Field("page") int page,
                                           @Field("status") int status);

    /**
     * Unlike getShops, this call takes doubles, which Retrofit writes with Double.toString. For
     * example, 12.5 becomes "12.5", and a very small value may come out in exponent form.
     */
    @FormUrlEncoded
    @POST("location/locationApi/getLocByLatLng")
    Call<LocationLatLonResponse> getLocationUsingLatLon(@Field("latitude") double latitude,
                                                        @Field("longitude") double longitude);

    /**
     * The rating is a float written with Float.toString, e.g. 4.5f becomes "4.5". The token, shop
     * id and text go as given, and the reply is the plain GeneralResponse.
     */
    @FormUrlEncoded
    @POST("shop/shopApi/saveReviews")
    Call<GeneralResponse> saveReview(@Field("token") String token,
                                     @Field("rating_stars") float ratingStars,
                                     @Field("shop_id") String shopId,
                                     @Field("desc") String description);
}
