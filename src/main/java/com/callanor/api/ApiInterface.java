/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface. A Retrofit instance
 * builds the implementation at runtime, and each method maps to one request whose verb and
 * relative path come from its annotation. @Query arguments go into the URL's query string, and
 * @Body objects are serialized by whichever converter that instance was configured with. Each
 * returned Call sends nothing until it is executed or enqueued, and the reply is decoded into the
 * declared response model. The interface holds no state, so call order matters only where the
 * server's own flows require it, such as validating or logging in before using the returned user
 * data.
 */
package com.callanor.api;

import com.callanor.model.AutoReload;
import com.callanor.model.ChargerIssue;
import com.callanor.model.CreditCard;
import com.callanor.model.CurrentScreen;
import com.callanor.model.DriverGroup;
import com.callanor.model.EV;
import com.callanor.model.Favourite;
import com.callanor.model.Filter;
import com.callanor.model.NotifyMe;
import com.callanor.model.OCPP;
import com.callanor.model.Payment;
import com.callanor.model.PromoCode;
import com.callanor.model.RFID;
import com.callanor.model.RatingsAndReview;
import com.callanor.model.ServerFailed;
import com.callanor.model.SessionFeedback;
import com.callanor.model.Settings;
import com.callanor.model.TripPlanner;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL; that base URL must
 * end in "/" or its last path segment is replaced. A Call can be executed only once, so a retry
 * needs call.clone(). String query values that are null are left out of the URL, while primitive
 * int, long, double, float and boolean arguments are always sent.
 */
public interface ApiInterface {

    /// Auth

    @POST("auth/register")
    Call<UserResponse.UserData> register(@Body UserRquest.Register params);

    /**
     * login and otpVerification post the same Login body, so a field added to that model is sent
     * by both endpoints.
     */
    @POST("auth/login")
    Call<UserResponse.UserData> login(@Body UserRquest.Login params);

    /**
     * validateUser, resetPassword and resendOTP all post the Validate body; only the path differs,
     * and the last two return a bare Status instead of user data.
     */
    @POST("auth/validate")
    Call<UserResponse.UserData> validateUser(@Body UserRquest.Validate params);

    @POST("verify")
    Call<UserResponse.UserData> verify(@Body UserRquest.Verify params);

    @POST("auth/resetPassword")
    Call<InfoResponse.Status> resetPassword(@Body UserRquest.Validate params);

    @POST("auth/resendOTP")
    Call<InfoResponse.Status> resendOTP(@Body UserRquest.Validate params);

    @POST("auth/otpVerification")
    Call<UserResponse.UserData> otpVerification(@Body UserRquest.Login params);

    /**
     * accountVerification uses PUT with its own body type, unlike the POST-based auth calls above
     * it.
     */
    @PUT("accountVerification")
    Call<InfoResponse.Status> accountVerification(@Body UserRquest.AccountVerification params);

    /**
     * On this DELETE both identifiers travel in the query string because there is no body; a null
     * deviceToken is dropped from the URL rather than sent as the text "null".
     */
    @DELETE("logout")
    Call<InfoResponse.Status> logout(@Query("uuid") String uuid, @Query("deviceToken") String deviceToken);

    /// User

    @GET("user")
    Call<UserResponse.UserData> user(@Query("uuid") String uuid, @Query("time") String time);

    /**
     * The same "user" path serves GET for reading, PUT for updating and DELETE for removal; only
     * the verb annotation tells them apart.
     */
    @PUT("user")
    Call<InfoResponse.Status> updateUser(@Body UserRquest.UpdateProfile params);

    @PUT("twoFactorAuthentication")
    Call<InfoResponse.Status> twoFactorAuthentication(@Body UserRquest.TwoFactorAuthentication params);

    /**
     * orgId is a primitive int, so it is always sent; passing 0 produces "orgId=0" rather than
     * omitting the parameter.
     */
    @DELETE("user")
    Call<InfoResponse.Status> deleteUser(@Query("uuid") String uuid, @Query("orgId") int orgId);

    @POST("changePassword")
    Call<InfoResponse.Status> changePassword(@Body UserRquest.ChangePassword params);

    /// Stripe

    @POST("stripe/card")
    Call<InfoResponse.Status> stripeAddCard(@Body Payment.StripePayment params);

    /**
     * The three add-amount endpoints all take a StripePayment body, and the server path alone
     * decides whether the card is saved, not saved, or an existing card is charged. Callers
     * therefore choose the method, not a flag in the body.
     */
    @POST("stripe/addAmountWithoutSavingCard")
    Call<InfoResponse.Status> stripeAddAmountWithoutSavingCard(@Body Payment.StripePayment params);

    @POST("stripe/addAmountWithSavingCard")
    Call<InfoResponse.Status> stripeAddAmountWithSavingCard(@Body Payment.StripePayment params);

    @POST("stripe/addAmountWithExistingCard")
    Call<InfoResponse.Status> stripeAddAmountWithExistingCard(@Body Payment.StripePayment params);

    @POST("stripe/autoReload")
    Call<InfoResponse.Status> stripeAutoReload(@Body AutoReload params);

    /**
     * GET and DELETE here share the "stripe/card" path with the POST in stripeAddCard; the delete
     * identifies the card by its cardId query value.
     */
    @GET("stripe/card")
    Call<UserResponse.CreditCardList> stripeCardList(@Query("uuid") String uuid, @Query("time") String time);

    @DELETE("stripe/card")
    Call<InfoResponse.Status> deleteStripeCard(@Query("cardId") String cardId, @Query("uuid") String uuid);

    @PUT("stripe/defaultCard")
    Call<InfoResponse.Status> stripeDefaultCard(@Body CreditCard params);

    /**
     * payDueAmountWithStripe is a GET that carries only query values, with no body, even though it
     * triggers a payment.
     */
    @GET("stripe/payDueAmount")
    Call<InfoResponse.Status> payDueAmountWithStripe(@Query("uuid") String uuid, @Query("time") String time);

    @POST("stripe/googlePay")
    Call<InfoResponse.Status> googlePayWithStripe(@Body Payment.GooglePayWithStripe params);

    /// Razorpay

    @POST("razorpay/capture")
    Call<InfoResponse.Status> razorpayCapture(@Body Payment.RazorpayPayment params);

    /// Payment

    @GET("promoCode")
    Call<UserResponse.PromoCodeList> promoCodeHistory(@Query("uuid") String uuid, @Query("time") String time);

    /**
     * stationId is a long and currencyCode a String; both are sent verbatim, so the caller must
     * supply the currency code format the server expects.
     */
    @GET("sessionPromoCode")
    Call<UserResponse.PromoCodeList> promoCodeList(@Query("uuid") String uuid, @Query("orgId") int orgId,
            @Query("stationId") long stationId, @Query("currencyCode") String currencyCode, @Query("time") String time);

    /**
     * transactionHistory takes only uuid and time and has no paging parameters, unlike
     * chargingActivity below.
     */
    @GET("transactionHistory")
    Call<UserResponse.TransactionHistoryData> transactionHistory(@Query("uuid") String uuid, @Query("time") String time);

    @POST("promoCode")
    Call<UserResponse.PromoCodeData> addPromoCode(@Body PromoCode params);

    @GET("balance")
    Call<UserResponse.AccountBalance> accountBalance(@Query("uuid") String uuid, @Query("time") String time);

    /**
     * startDate and endDate are passed through as strings without formatting here. For example,
     * start=0 and limit=20 produce "...&start=0&limit=20" after the dates.
     */
    @GET("chargingActivityList")
    Call<UserResponse.ChargingActivityData> chargingActivity(@Query("uuid") String uuid, @Query("orgId") int orgId,
            @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("start") int start,
            @Query("limit") int limit, @Query("time") String time);

    /// Info

    @GET("info/config")
    Call<InfoResponse.Configuration> config(@Query("orgId") int orgId, @Query("uuid") String uuid,
            @Query("deviceType") String deviceType, @Query("timeZone") String timeZone,
            @Query("timeZoneOffset") String timeZoneOffset, @Query("time") String time);

    /**
     * Two overloads share the name map, a GET with orgId and a POST with a Filter body; Java
     * chooses between them by argument type, and both decode to Cluster.
     */
    @GET("info/map")
    Call<SiteResponse.Cluster> map(@Query("orgId") int orgId, @Query("time") String time);

    @POST("info/filter")
    Call<SiteResponse.Cluster> map(@Body Filter params);

    @POST("info/filterBySiteIds")
    Call<SiteResponse.Cluster> filterBySiteIds(@Body Filter params);

    /**
     * nearMeStations returns the same SearchResult type as searchStation, so both results can be
     * handled by the same code.
     */
    @POST("info/nearMeStations")
    Call<SiteResponse.SearchResult> nearMeStations(@Body Filter params);

    /**
     * lat, lng and radius are converted with String.valueOf, so a radius of 5f is sent as
     * "radius=5.0".
     */
    @GET("info/sites")
    Call<SiteResponse.Sites> nearMeSite(@Query("orgId") int orgId, @Query("lat") double lat,
            @Query("lng") double lng, @Query("radius") float radius, @Query("time") String time);

    @POST("info/tripPlanner")
    Call<SiteResponse.Sites> tripPlanner(@Body TripPlanner params);

    /**
     * currentScreen is overloaded on the same path: POST carries a CurrentScreen body, and DELETE
     * names the device and screen in the query string.
     */
    @POST("info/currentScreen")
    Call<InfoResponse.Status> currentScreen(@Body CurrentScreen params);

    @DELETE("info/currentScreen")
    Call<InfoResponse.Status> currentScreen(@Query("deviceToken") String deviceToken,
                                            @Query("screen") String screen);

    /**
     * networks, like map and totalStations, is keyed only by orgId and time and sends no user
     * identifier.
     */
    @GET("info/network")
    Call<InfoResponse.NetworkList> networks(@Query("orgId") int orgId, @Query("time") String time);

    @GET("info/search")
    Call<SiteResponse.SearchResult> searchStation(@Query("query") String query,
            @Query("orgId") int orgId, @Query("uuid") String uuid, @Query("lat") double lat,
            @Query("lng") double lng,   @Query("time") String time);

    /**
     * stationDetails identifies the caller by uuid, while guestStationDetails uses
     * "info/stationDetails" with a deviceToken; both return StationData.
     */
    @GET("stationDetails")
    Call<SiteResponse.StationData> stationDetails(@Query("stationId") long stationId,
        @Query("uuid") String uuid, @Query("orgId") int orgId, @Query("lat") double lat,
        @Query("lng") double lng, @Query("time") String time);

    /**
     * The station is looked up by its reference string, and the reply holds the identifier that
     * the long stationId parameters elsewhere expect.
     */
    @GET("info/stationIdFromReferNo")
    Call<SiteResponse.StationID> searchStationId(@Query("referNo") String referNo,
                                                   @Query("orgId") int orgId,
                                                   @Query("time") String time);

    @GET("info/stations")
    Call<SiteResponse.StationName> totalStations(@Query("orgId") int orgId, @Query("time") String time);

    /**
     * siteInfo is one of the few GETs without a time parameter.
     */
    @GET("info/siteInfo")
    Call<SiteResponse.Site> siteInfo(@Query("siteId") long siteId, @Query("orgId") int orgId,
                                     @Query("lat") double lat, @Query("lng") double lng,
                                     @Query("uuid") String uuid);


    /**
     * These info POSTs each take their own model as the body and return only a Status.
     */
    @POST("info/reportChargerIssue")
    Call<InfoResponse.Status> reportChargerIssue(@Body ChargerIssue params);

    @POST("info/site/notifyMe")
    Call<InfoResponse.Status> siteNotifyMe(@Body NotifyMe params);

    @POST("info/sessionFeedback")
    Call<InfoResponse.Status> sessionFeedback(@Body SessionFeedback params);

    @POST("info/serverFailed")
    Call<InfoResponse.Status> serverFailed(@Body ServerFailed params);

    /**
     * portList and stations both key on siteId, but stations also sends a deviceToken.
     */
    @GET("portListBasedOnSite")
    Call<SiteResponse.PortList> portList(@Query("siteId") long siteId, @Query("uuid") String uuid,
                                           @Query("time") String time);

    @GET("info/stationsBySiteId")
    Call<SiteResponse.SiteStationList> stations(@Query("siteId") long siteId, @Query("uuid") String uuid,
                                                @Query("deviceToken") String deviceToken, @Query("time") String time);

    /**
     * stationLastUsedTime and stationFirmwareInfo both decode into StationData, so only the fields
     * the server fills for each path are meaningful.
     */
    @GET("info/stationLastUsed")
    Call<SiteResponse.StationData> stationLastUsedTime(@Query("stationId") long stationId, @Query("time") String time);

    @GET("info/stationFirmwareInfo")
    Call<SiteResponse.StationData> stationFirmwareInfo(@Query("stationId") long stationId, @Query("time") String time);


    /**
     * ocppRequest returns OCPPResponse directly, rather than a type nested in one of the response
     * holders.
     */
    @POST("info/ocpp/request")
    Call<OCPPResponse> ocppRequest(@Body OCPP params);

    /**
     * The signed-in variant sends uuid under "activeTransactions". The guest variant below sends
     * deviceToken under "info/activeTransactions".
     */
    @GET("activeTransactions")
    Call<SiteResponse.OCPPActiveTransaction> ocppActiveTransaction(@Query("stationId") long stationId,
                          @Query("uuid") String uuid, @Query("orgId") int orgId, @Query("time") String time);

    @GET("info/stationDetails")
    Call<SiteResponse.StationData> guestStationDetails(@Query("stationId") long stationId,
                                             @Query("deviceToken") String deviceToken, @Query("orgId") int orgId,
                                             @Query("lat") double lat, @Query("lng") double lng,
                                             @Query("time") String time);

    @GET("info/activeTransactions")
    Call<SiteResponse.OCPPActiveTransaction> guestOcppActiveTransaction(@Query("stationId") long stationId,
                                                               @Query("deviceToken") String deviceToken,
                                                               @Query("orgId") int orgId, @Query("time") String time);


    /**
     * Guest sessions are listed by deviceToken alone, while chargingSessionList for signed-in
     * users sends uuid and phone.
     */
    @GET("info/chargingSessionList")
    Call<SessionResponse.SessionList> guestChargingSessionList(
            @Query("deviceToken") String deviceToken, @Query("time") String time);

    @GET("info/chargingSessionBasedOnSessionId")
    Call<SessionResponse.Session> guestChargingSessionBasedOnSessionId(
            @Query("sessionId") String sessionId, @Query("time") String time);

    /**
     * These two paths end in "json" and take a key per call, unlike the backend calls. They only
     * resolve correctly on a Retrofit instance whose base URL serves them. The boolean arguments
     * are sent as "true" or "false".
     */
    @GET("directions/json")
    Call<GoogleApiResponse.Direction> mapDirections(@Query("origin") String origin,
           @Query("destination") String destination, @Query("sensor") boolean sensor,
           @Query("mode") String mode,  @Query("alternatives") boolean alternatives,
           @Query("units") String units,    @Query("key") String key);

    /**
     * fields is a single string, so the caller must join several field names before passing them.
     */
    @GET("place/details/json")
    Call<GoogleApiResponse.LocationDetails> locationDetails(@Query("place_id") String placeId,
                               @Query("fields") String fields,  @Query("key") String key);


    /// RFID

    @GET("rfid")
    Call<UserResponse.RFIDList> rfidList(@Query("uuid") String uuid, @Query("orgId") int orgId,
                        @Query("status") String status, @Query("start") int start,
                        @Query("limit") int limit, @Query("time") String time);

    /**
     * rfidRequestHistory and shippingAddress take only uuid and time, while rfidList pages with
     * status, start and limit.
     */
    @GET("rfid/history")
    Call<UserResponse.RFIDRequestHistory> rfidRequestHistory(@Query("uuid") String uuid,
                                                             @Query("time") String time);

    @GET("rfid/shippingAddress")
    Call<UserResponse.ShippingAddressList> shippingAddress(@Query("uuid") String uuid,
                                                         @Query("time") String time);

    /**
     * deleteShippingAddress sends a time value even on this DELETE, like the GET next to it.
     */
    @DELETE("rfid/shippingAddress")
    Call<InfoResponse.Status> deleteShippingAddress(@Query("addressId") long addressId,
                                                    @Query("uuid") String uuid,
                                                      @Query("time") String time);


    /**
     * addNewRFIDCard and requestRFIDCard post different RFID models; only the request call returns
     * a typed RFIDRequest reply.
     */
    @POST("rfid")
    Call<InfoResponse.Status> addNewRFIDCard(@Body RFID.NewRFIDCard params);

    @POST("rfid/request")
    Call<UserResponse.RFIDRequest> requestRFIDCard(@Body RFID.RFIDRequest params);

    /**
     * Activation and deactivation post the same RFIDStatusChange body; the path alone decides the
     * direction.
     */
    @POST("rfid/activate")
    Call<InfoResponse.Status> activateRFIDCard(@Body RFID.RFIDStatusChange params);

    @POST("rfid/deactivate")
    Call<InfoResponse.Status> deActivateRFIDCard(@Body RFID.RFIDStatusChange params);

    /// Reservation

    @GET("reservation")
    Call<UserResponse.ReservationList> reservationList(@Query("uuid") String uuid,
                                                    @Query("orgId") int orgId, @Query("time") String time);

    /// Review

    @POST("review")
    Call<InfoResponse.Status> addReview(@Body RatingsAndReview.Review request);

    /**
     * POST and PUT on "review" share the Review body, and the verb decides whether the server
     * creates or updates it.
     */
    @PUT("review")
    Call<InfoResponse.Status> updateReview(@Body RatingsAndReview.Review request);

    @DELETE("review")
    Call<InfoResponse.Status> deleteReview(@Query("reviewId") long reviewId, @Query("uuid") String uuid);

    /**
     * reviewList pages with start and limit like rfidList.
     */
    @GET("review")
    Call<SiteResponse.ReviewList> reviewList(@Query("stationId") long stationId,
                         @Query("uuid") String uuid, @Query("start") int start, @Query("limit") int limit,
                         @Query("time") String time);

    /**
     * reviewGraph needs only the station and time, not the user.
     */
    @GET("reviewGraph")
    Call<SiteResponse.ReviewGraph> reviewGraph(@Query("stationId") long stationId,
                                              @Query("time") String time);


    /// Settings

    @GET("settings")
    Call<UserResponse.SettingsData> getSettings(@Query("uuid") String uuid,
                                                @Query("orgId") int orgId, @Query("time") String time);

    /**
     * setSettings posts to the same path that getSettings reads with GET.
     */
    @POST("settings")
    Call<InfoResponse.Status> setSettings(@Body Settings params);

    /// EV

    @POST("ev")
    Call<InfoResponse.Status> addEV(@Body EV params);

    /**
     * The list is read from "evList", while add, edit and delete use "ev" with POST, PUT and
     * DELETE.
     */
    @GET("evList")
    Call<UserResponse.EVList> evList(@Query("uuid") String uuid, @Query("time") String time);

    @PUT("ev")
    Call<InfoResponse.Status> editEV(@Body EV params);

    /**
     * deleteEV identifies the vehicle by a long vehicleId, while the make and model lookups below
     * pass their ids as Strings.
     */
    @DELETE("ev")
    Call<InfoResponse.Status> deleteEV(@Query("vehicleId") long vehicleId,
                               @Query("uuid") String uuid);

    /**
     * The three lookups chain: vehicleModel needs a makeId, and vehicleYear needs both makeId and
     * modelId.
     */
    @GET("ev/make")
    Call<UserResponse.VehicleMakeList> vehicleMake(@Query("time") String time);

    @GET("ev/model")
    Call<UserResponse.VehicleModelList> vehicleModel(@Query("makeId") String makeId, @Query("time") String time);

    /**
     * Passing a null makeId or modelId makes Retrofit omit that parameter, so the server receives
     * the request without it.
     */
    @GET("ev/year")
    Call<UserResponse.VehicleYearList> vehicleYear(@Query("makeId") String makeId,
                                     @Query("modelId") String modelId, @Query("time") String time);

    /// Driver Group

    @POST("driverGroup")
    Call<InfoResponse.Status> requestToJoinInDriverGroup(@Body DriverGroup params);

    /**
     * POST and GET share "driverGroup"; the GET lists requests for the user and organization.
     */
    @GET("driverGroup")
    Call<UserResponse.DriverGroupRequestList> driverGroupRequest(@Query("uuid") String uuid,
                                 @Query("orgId") int orgId, @Query("time") String time);

    /// Favourite

    @POST("favourite")
    Call<UserResponse.FavouriteData> favourite(@Body Favourite params);

    /**
     * favouriteList sends lat and lng alongside uuid and orgId.
     */
    @GET("favouriteList")
    Call<UserResponse.FavouriteList> favouriteList(@Query("uuid") String uuid, @Query("orgId") int orgId,
                            @Query("lat") double lat, @Query("lng") double lng, @Query("time") String time);

    /**
     * Categories use POST, PUT, GET and DELETE on one path. Only addCategory returns CategoryData;
     * the others return Status or a list.
     */
    @POST("favourite/category")
    Call<UserResponse.CategoryData> addCategory(@Body Favourite.Category params);

    @PUT("favourite/category")
    Call<InfoResponse.Status> editCategory(@Body Favourite.Category params);

    /**
     * deleteCategory identifies the category by a long id plus uuid.
     */
    @DELETE("favourite/category")
    Call<InfoResponse.Status> deleteCategory(@Query("categoryId") long categoryId,
                               @Query("uuid") String uuid);

    /**
     * categoryList is keyed by uuid, orgId and time.
     */
    @GET("favourite/category")
    Call<UserResponse.FavouriteCategoryList> categoryList(@Query("uuid") String uuid,
                                                      @Query("orgId") int orgId, @Query("time") String time);

    /// Notify

    @POST("notifyMe")
    Call<InfoResponse.Status> notifyMe(@Body NotifyMe params);

    /// Upload Image

    @Multipart
    @POST("uploadImage")
    Call<InfoResponse.UploadImage> uploadReviewImage(@Part MultipartBody.Part image, @Query("uuid") String uuid);

    @Multipart
    @POST("station/uploadImage")
    Call<InfoResponse.UploadImage> uploadStationImage(@Part MultipartBody.Part image,
             @Query("siteId") long siteId, @Query("stationId") long stationId, @Query("uuid") String uuid, @Query("time") String time);

    /// Contact us

    @POST("contactUs")
    Call<InfoResponse.Status> contactUs(@Body CommonRquest.ContactUs params);

    /// Send Email

    @GET("sendMail")
    Call<InfoResponse.Status> sendEmailReceipt(@Query("sessionId") String sessionId, @Query("time") String time);

    /// Session

    @GET("chargingSessionList")
    Call<SessionResponse.SessionList> chargingSessionList(@Query("uuid") String uuid,
                              @Query("phone") String phone, @Query("time") String time);

    /**
     * chargingSessionBasedOnSessionId and its guest counterpart differ only by the "info/" prefix,
     * and both take the session id as a String.
     */
    @GET("chargingSessionBasedOnSessionId")
    Call<SessionResponse.Session> chargingSessionBasedOnSessionId(@Query("sessionId") String sessionId,
                                  @Query("time") String time);

    /**
     * chargingActivityInfo reads "chargingSummary" and decodes into ChargingActivityInfo, keyed by
     * the same String session id.
     */
    @GET("chargingSummary")
    Call<SessionResponse.ChargingActivityInfo> chargingActivityInfo(
                            @Query("sessionId") String sessionId, @Query("time") String time);

    /// OCPP

    @GET("info/ocpp/meterValues")
    Call<InfoResponse.PowerActiveImportList> powerActiveImportValues(@Query("sessionId") String sessionId,
                                                        @Query("time") String time);

    /// Guest Authorization

    @POST("guest/freeven/authorizeAmount")
    Call<InfoResponse.GuestAuthorizationStatus> freevenGuestAuthorizationAmount(@Body Payment.PreAuthorization params);

    /**
     * The three guest authorization endpoints post the same PreAuthorization body, and the payment
     * provider is selected by choosing the method and path.
     */
    @POST("guest/razorpay/authorizeAmount")
    Call<InfoResponse.GuestAuthorizationStatus> razorpayGuestAuthorizationAmount(@Body Payment.PreAuthorization params);

    /**
     * All three return GuestAuthorizationStatus, so callers can handle the outcome the same way
     * whichever provider was used.
     */
    @POST("guest/stripe/authorizeAmount")
    Call<InfoResponse.GuestAuthorizationStatus> stripeGuestAuthorizationAmount(@Body Payment.PreAuthorization params);
}
