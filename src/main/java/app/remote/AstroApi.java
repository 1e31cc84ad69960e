/*
 * Declares the backend HTTP endpoints as a Retrofit interface. Retrofit builds the implementation,
 * resolves every relative path against the configured base URL, and turns each method's
 * annotations into the HTTP method, path, query, form fields or JSON body. Calls return RxJava
 * Single or Completable values, which are cold, so no request is sent until something subscribes.
 * With the RxJava adapter, a non-2xx response arrives as an error rather than a value.
 * AuthRefresher calls login to renew a session, and SessionManager holds an instance alongside the
 * store and base URL config.
 */
package app.remote;

import com.melraria.astro.infra.model.AppVersionInfo;
import com.melraria.astro.infra.model.Config;
import com.melraria.astro.infra.model.DashboardContentAreas;
import com.melraria.astro.infra.model.Schedule;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.infra.model.commute.CommuteCreateData;
import com.melraria.astro.infra.model.commute.CommuteMode;
import com.melraria.astro.infra.model.commute.CommuteModeUpdateData;
import com.melraria.astro.infra.model.commute.CommuteSource;
import com.melraria.astro.infra.model.commute.CommuteTime;
import com.melraria.astro.infra.model.commute.PendingCommuteSummary;
import com.melraria.astro.infra.model.commute.TripLogStats;
import com.melraria.astro.infra.model.commute.batch.CommuteBatchRequestData;
import com.melraria.astro.infra.model.connect.LoginData;
import com.melraria.astro.infra.model.connect.LoginResponseData;
import com.melraria.astro.infra.model.location.DebugTripRequestData;
import com.melraria.astro.infra.model.location.GeoJson;
import com.melraria.astro.infra.model.location.LocationConfig;
import com.melraria.astro.infra.model.location.Locations;
import com.melraria.astro.infra.model.location.MotionTraceBatch;
import com.melraria.astro.infra.model.location.TracesBatch;
import com.melraria.astro.infra.model.reward.Challenge;
import com.melraria.astro.infra.model.reward.Incentive;
import com.melraria.astro.infra.model.reward.PointProgram;
import com.melraria.astro.infra.model.reward.batch.IncentiveBatchRequestData;
import com.melraria.astro.infra.model.reward.batch.InventoryBatchRequestData;
import com.melraria.astro.infra.model.site.Site;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AstroApi {

    /**
     * Form-encoded POST that exchanges a connect code plus an email for LoginData; both values go
     * in the request body as form fields, not as query parameters.
     */
    @FormUrlEncoded
    @POST("api/v1/integrations/astro/connect-code/redeem")
    Single<LoginData> redeemConnectCode(
            @Field("connectCode") String connectCode,
            @Field("email") String email
    );

    /**
     * The raw ResponseBody is handed back unparsed, so only success or failure carries meaning for
     * the typed result.
     */
    @FormUrlEncoded
    @POST("api/v1/integrations/astro/user")
    Single<ResponseBody> sendEmailLink(
            @Field("email") String email
    );

    /**
     * Exchanges the stored login token for fresh session data; AuthRefresher calls this when the
     * saved bearer is missing or not valid.
     */
    @FormUrlEncoded
    @POST("api/v1/integrations/astro/login")
    Single<LoginResponseData> login(
            @Field("token") String authToken
    );

    /**
     * userId fills the {userId} segment and is URL-encoded by Retrofit; token, deviceId and
     * platform travel as form fields.
     */
    @FormUrlEncoded
    @POST("api/v1/users/{userId}/integrations/astro/register-device")
    Single<User> registerDevice(
            @Path("userId") String userId,
            @Field("token") String token,
            @Field("deviceId") String deviceId,
            @Field("platform") String platform
    );

    @GET("api/v1/config")
    Single<Config> getConfig();

    /**
     * Unlike most endpoints, this path has no api/v1 prefix. The coordinates are primitives, so
     * both query parameters are always sent, lng first and then lat.
     */
    @GET("sites")
    Single<List<Site>> getNearbySites(
            @Query(value = "lng") float lng,
            @Query(value = "lat") float lat
    );

    /**
     * Same path as getNearbySites, told apart by the query; the response is decoded as one Site
     * rather than a list.
     */
    @GET("sites")
    Single<Site> getSites(
            @Query(value = "connectCode") String connectCode
    );

    @GET("api/v1/users/{userId}")
    Single<User> getUser(@Path("userId") String userId);

    /**
     * Sends the whole User as the JSON body and decodes the returned User; updateSchedule and
     * updateCommuteMode below follow the same pattern with narrower bodies.
     */
    @PUT("api/v1/users/{userId}")
    Single<User> updateUser(
            @Path("userId") String userId,
            @Body User user
    );

    @PUT("api/v1/users/{userId}/schedule")
    Single<User> updateSchedule(
            @Path("userId") String userId,
            @Body Schedule schedule
    );

    @PUT("api/v1/users/{userId}/mode")
    Single<User> updateCommuteMode(
            @Path("userId") String userId,
            @Body CommuteModeUpdateData commuteModeUpdateData
    );

    /**
     * As a Completable, only completion or an error reaches the caller, and any response body is
     * dropped; deleteUser below works the same way.
     */
    @DELETE("api/v1/users/{userId}/integrations/astro")
    Completable disconnect(@Path("userId") String userId);

    @DELETE("api/v1/users/{userId}")
    Completable deleteUser(@Path("userId") String userId);

    @GET("api/v1/users/{userId}/integrations/astro/triplogs/{commuteId}")
    Single<Commute> getCommute(
            @Path("userId") String userId,
            @Path("commuteId") String commuteId
    );

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null status, skip, limit or
     * startDate drops that filter. For example, skip=20, limit=10 and nulls elsewhere sends only
     * ?skip=20&limit=10.
     */
    @GET("api/v1/users/{userId}/integrations/astro/triplogs")
    Single<List<Commute>> getCommutes(
            @Path("userId") String userId,
            @Query("status") String commuteStatus,
            @Query("skip") Integer skip,
            @Query("limit") Integer limit,
            @Query("startDate") String startDate
    );

    @GET("api/v1/users/{userId}/integrations/astro/pending-summary")
    Single<List<PendingCommuteSummary>> getPendingSummary(
            @Path("userId") String userId,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate
    );

    /**
     * Takes the same date-range query as getPendingSummary, but the answer is one aggregate
     * TripLogStats object rather than a list.
     */
    @GET("api/v1/users/{userId}/integrations/astro/triplog-stats")
    Single<TripLogStats> getTripLogStats(
            @Path("userId") String userId,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate
    );

    @GET("api/v1/triplogs/sources")
    Single<List<CommuteSource>> getCommuteSources();

    @GET("api/v1/users/{userId}/triplogs/modes")
    Single<List<CommuteMode>> getCommuteModes(
            @Path("userId") String userId
    );

    @HTTP(method = "DELETE", path = "api/v1/users/{userId}/integrations/astro/bulk-delete", hasBody = true)
    Single<ResponseBody> bulkDeleteCommutes(
            @Path("userId") String userId,
            @Body CommuteBatchRequestData batchRequestData
    );

    /**
     * Confirms a batch in one POST and decodes the affected commutes as a list.
     */
    @POST("api/v1/users/{userId}/integrations/astro/bulk-confirm")
    Single<List<Commute>> bulkConfirmCommutes(
            @Path("userId") String userId,
            @Body CommuteBatchRequestData batchRequestData
    );

    @POST("api/v1/users/{userId}/integrations/astro/triplogs")
    Single<Commute> createCommute(
            @Path("userId") String userId,
            @Body CommuteCreateData commuteCreateData
    );


    @POST("api/v1/users/{userId}/integrations/astro/debug-trip")
    Single<List<Commute>> createDebugTrip(
            @Path("userId") String userId,
            @Body DebugTripRequestData debugData
    );

    /**
     * The fixed platform=android query sits in the relative URL itself. Retrofit appends
     * appVersion after it, so the request carries both parameters.
     */
    @GET("api/v1/users/{userId}/integrations/astro/config/location-tracking?platform=android")
    Single<LocationConfig> getLocationConfig(
            @Path("userId") String userId,
            @Query("appVersion") String appVersion
    );

    @POST("api/v1/users/{userId}/integrations/astro/locations")
    Single<ResponseBody> uploadLocations(
            @Path("userId") String userId,
            @Body Locations locations
    );

    /**
     * uploadActivities and uploadTraces are Completables, so only success or failure comes back,
     * while uploadLocations above returns the raw body.
     */
    @POST("api/v1/users/{userId}/integrations/astro/activities")
    Completable uploadActivities(
            @Path("userId") String userId,
            @Body MotionTraceBatch activities
    );

    @POST("api/v1/users/{userId}/integrations/astro/traces")
    Completable uploadTraces(
            @Path("userId") String userId,
            @Body TracesBatch traces
    );

    @GET("api/v1/users/{userId}/integrations/astro/dashboard-content")
    Single<DashboardContentAreas> getDashboardContent(@Path("userId") String userId);

    /**
     * Unlike the other reward endpoints, this one is not under a users/{userId} path; it posts an
     * inventory batch and decodes the updated User.
     */
    @POST("api/v1/pointprograms/{pointProgramId}/buy")
    Single<User> buyPointProgram(
            @Path("pointProgramId") String pointProgramId,
            @Body InventoryBatchRequestData batchRequestData
    );

    @GET("api/v1/users/{userId}/integrations/astro/challenges")
    Single<List<Challenge>> getChallenges(@Path("userId") String userId);

    @GET("api/v1/users/{userId}/integrations/astro/challenges/{challengeId}")
    Single<Challenge> getChallenge(
            @Path("userId") String userId,
            @Path("challengeId") String challengeId);

    /**
     * joinIncentives and claimIncentives post the same request type to different paths, and each
     * decodes a single Incentive.
     */
    @POST("api/v1/users/{userId}/integrations/astro/incentives/join")
    Single<Incentive> joinIncentives(
            @Path("userId") String userId,
            @Body IncentiveBatchRequestData requestData
    );

    @GET("api/v1/users/{userId}/integrations/astro/incentives")
    Single<List<Incentive>> getIncentives(@Path("userId") String userId);

    @POST("api/v1/users/{userId}/integrations/astro/incentives/claim")
    Single<Incentive> claimIncentives(
            @Path("userId") String userId,
            @Body IncentiveBatchRequestData requestData
    );

    /**
     * This path lacks the integrations/astro segment that the other incentive endpoints use.
     */
    @DELETE("api/v1/users/{userId}/incentives/{incentiveId}")
    Single<Incentive> deleteIncentive(
            @Path("userId") String userId,
            @Path("incentiveId") String incentiveId
    );

    @GET("api/v1/astro/commute-times")
    Single<List<CommuteTime>> getCommuteTimes();

    @GET("api/v1/users/{userId}/integrations/astro/pointprograms")
    Single<List<PointProgram>> getPointPrograms(@Path("userId") String userId);

    /**
     * buildNumber is a primitive int, so it is always present in the query.
     */
    @GET("api/v1/integrations/astro/version-check")
    Single<AppVersionInfo> checkAppVersion(
            @Query("platform") String platform,
            @Query("buildNumber") int buildNumber);

    /**
     * All three query values are Strings, and any passed as null is left out of the URL. For
     * example, geocode("Main St", null, null) sends only text.
     */
    @GET("api/v1/integrations/astro/geocode")
    Single<List<GeoJson>> geocode(
            @Query("text") String name,
            @Query("location") String location,
            @Query("bbox") String rectangle
    );

    @Multipart
    @POST("api/v1/users/{userId}/reimbursements/receipt-upload")
    Single<ResponseBody> uploadReceipt(
            @Path("userId") String userId,
            @Part MultipartBody.Part file);

    //should execute the action on the server
    @POST("api/v1/users/{userId}/notifications/{actionId}/execute")
    Single<Void> executeNotification(
            @Path("userId") String userId,
            @Path("actionId") String actionId);

}
