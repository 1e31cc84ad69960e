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

import i6.l;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Paths are relative, and path placeholders such as {userId} are filled from the parameters with
 * the matching names.
 */
public interface AstroApi {

    /**
     * The connect code and the email are sent as named fields.
     */
    @r7.e_2
    @r7.o_2("api/v1/integrations/astro/connect-code/redeem")
    l<LoginData> redeemConnectCode(
            @r7.c_2("connectCode") String connectCode,
            @r7.c_2("email") String email
    );

    @r7.e_2
    @r7.o_2("api/v1/integrations/astro/user")
    l<ResponseBody> sendEmailLink(
            @r7.c_2("email") String email
    );

    @r7.e_2
    @r7.o_2("api/v1/integrations/astro/login")
    l<LoginResponseData> login(
            @r7.c_2("token") String authToken
    );

    /**
     * userId fills the path; token, deviceId and platform are sent as named fields.
     */
    @r7.e_2
    @r7.o_2("api/v1/users/{userId}/integrations/astro/register-device")
    l<User> registerDevice(
            @r7.s_2("userId") String userId,
            @r7.c_2("token") String token,
            @r7.c_2("deviceId") String deviceId,
            @r7.c_2("platform") String platform
    );

    @r7.f("api/v1/config")
    l<Config> getConfig();

    /**
     * Shares the "sites" path with getSites; the lng/lat query returns a list, while the
     * connectCode query returns one Site. Note the order: longitude first.
     */
    @r7.f("sites")
    l<List<Site>> getNearbySites(
            @r7.t(value = "lng") float lng,
            @r7.t(value = "lat") float lat
    );

    @r7.f("sites")
    l<Site> getSites(
            @r7.t(value = "connectCode") String connectCode
    );

    @r7.f("api/v1/users/{userId}")
    l<User> getUser(@r7.s_2("userId") String userId);

    @r7.p_2("api/v1/users/{userId}")
    l<User> updateUser(
            @r7.s_2("userId") String userId,
            @r7.a_2 User user
    );

    @r7.p_2("api/v1/users/{userId}/schedule")
    l<User> updateSchedule(
            @r7.s_2("userId") String userId,
            @r7.a_2 Schedule schedule
    );

    @r7.p_2("api/v1/users/{userId}/mode")
    l<User> updateCommuteMode(
            @r7.s_2("userId") String userId,
            @r7.a_2 CommuteModeUpdateData commuteModeUpdateData
    );

    /**
     * Differs from deleteUser only by the integration suffix; mixing the two up deletes the whole
     * user rather than disconnecting.
     */
    @r7.b_2("api/v1/users/{userId}/integrations/astro")
    i6.a_2 disconnect(@r7.s_2("userId") String userId);

    @r7.b_2("api/v1/users/{userId}")
    i6.a_2 deleteUser(@r7.s_2("userId") String userId);

    @r7.f("api/v1/users/{userId}/integrations/astro/triplogs/{commuteId}")
    l<Commute> getCommute(
            @r7.s_2("userId") String userId,
            @r7.s_2("commuteId") String commuteId
    );

    /**
     * skip and limit are boxed, so callers may pass null; commuteStatus and startDate are plain
     * strings.
     */
    @r7.f("api/v1/users/{userId}/integrations/astro/triplogs")
    l<List<Commute>> getCommutes(
            @r7.s_2("userId") String userId,
            @r7.t("status") String commuteStatus,
            @r7.t("skip") Integer skip,
            @r7.t("limit") Integer limit,
            @r7.t("startDate") String startDate
    );

    @r7.f("api/v1/users/{userId}/integrations/astro/pending-summary")
    l<List<PendingCommuteSummary>> getPendingSummary(
            @r7.s_2("userId") String userId,
            @r7.t("startDate") String startDate,
            @r7.t("endDate") String endDate
    );

    @r7.f("api/v1/users/{userId}/integrations/astro/triplog-stats")
    l<TripLogStats> getTripLogStats(
            @r7.s_2("userId") String userId,
            @r7.t("startDate") String startDate,
            @r7.t("endDate") String endDate
    );

    @r7.f("api/v1/triplogs/sources")
    l<List<CommuteSource>> getCommuteSources();

    @r7.f("api/v1/users/{userId}/triplogs/modes")
    l<List<CommuteMode>> getCommuteModes(
            @r7.s_2("userId") String userId
    );

    /**
     * Declared with method = "DELETE" and hasBody = true so that the batch data can go in the body
     * of a DELETE request.
     */
    @r7.h_2(method = "DELETE", path = "api/v1/users/{userId}/integrations/astro/bulk-delete", hasBody = true)
    l<ResponseBody> bulkDeleteCommutes(
            @r7.s_2("userId") String userId,
            @r7.a_2 CommuteBatchRequestData batchRequestData
    );

    /**
     * Unlike bulk delete, which returns a raw body, confirmation returns the resulting commutes.
     */
    @r7.o_2("api/v1/users/{userId}/integrations/astro/bulk-confirm")
    l<List<Commute>> bulkConfirmCommutes(
            @r7.s_2("userId") String userId,
            @r7.a_2 CommuteBatchRequestData batchRequestData
    );

    @r7.o_2("api/v1/users/{userId}/integrations/astro/triplogs")
    l<Commute> createCommute(
            @r7.s_2("userId") String userId,
            @r7.a_2 CommuteCreateData commuteCreateData
    );


    @r7.o_2("api/v1/users/{userId}/integrations/astro/debug-trip")
    l<List<Commute>> createDebugTrip(
            @r7.s_2("userId") String userId,
            @r7.a_2 DebugTripRequestData debugData
    );

    /**
     * The path already fixes platform=android, so only appVersion is added as a query value.
     */
    @r7.f("api/v1/users/{userId}/integrations/astro/config/location-tracking?platform=android")
    l<LocationConfig> getLocationConfig(
            @r7.s_2("userId") String userId,
            @r7.t("appVersion") String appVersion
    );

    @r7.o_2("api/v1/users/{userId}/integrations/astro/locations")
    l<ResponseBody> uploadLocations(
            @r7.s_2("userId") String userId,
            @r7.a_2 Locations locations
    );

    @r7.o_2("api/v1/users/{userId}/integrations/astro/activities")
    i6.a_2 uploadActivities(
            @r7.s_2("userId") String userId,
            @r7.a_2 MotionTraceBatch activities
    );

    @r7.o_2("api/v1/users/{userId}/integrations/astro/traces")
    i6.a_2 uploadTraces(
            @r7.s_2("userId") String userId,
            @r7.a_2 TracesBatch traces
    );

    @r7.f("api/v1/users/{userId}/integrations/astro/dashboard-content")
    l<DashboardContentAreas> getDashboardContent(@r7.s_2("userId") String userId);

    /**
     * The path has no userId; the point program id and the batch data identify the purchase.
     */
    @r7.o_2("api/v1/pointprograms/{pointProgramId}/buy")
    l<User> buyPointProgram(
            @r7.s_2("pointProgramId") String pointProgramId,
            @r7.a_2 InventoryBatchRequestData batchRequestData
    );

    @r7.f("api/v1/users/{userId}/integrations/astro/challenges")
    l<List<Challenge>> getChallenges(@r7.s_2("userId") String userId);

    @r7.f("api/v1/users/{userId}/integrations/astro/challenges/{challengeId}")
    l<Challenge> getChallenge(
            @r7.s_2("userId") String userId,
            @r7.s_2("challengeId") String challengeId);

    @r7.o_2("api/v1/users/{userId}/integrations/astro/incentives/join")
    l<Incentive> joinIncentives(
            @r7.s_2("userId") String userId,
            @r7.a_2 IncentiveBatchRequestData requestData
    );

    @r7.f("api/v1/users/{userId}/integrations/astro/incentives")
    l<List<Incentive>> getIncentives(@r7.s_2("userId") String userId);

    @r7.o_2("api/v1/users/{userId}/integrations/astro/incentives/claim")
    l<Incentive> claimIncentives(
            @r7.s_2("userId") String userId,
            @r7.a_2 IncentiveBatchRequestData requestData
    );

    /**
     * Unlike the other incentive calls, this path has no integrations/astro segment.
     */
    @r7.b_2("api/v1/users/{userId}/incentives/{incentiveId}")
    l<Incentive> deleteIncentive(
            @r7.s_2("userId") String userId,
            @r7.s_2("incentiveId") String incentiveId
    );

    @r7.f("api/v1/astro/commute-times")
    l<List<CommuteTime>> getCommuteTimes();

    @r7.f("api/v1/users/{userId}/integrations/astro/pointprograms")
    l<List<PointProgram>> getPointPrograms(@r7.s_2("userId") String userId);

    /**
     * buildNumber is a primitive int, so it can never be null, unlike the boxed paging values.
     */
    @r7.f("api/v1/integrations/astro/version-check")
    l<AppVersionInfo> checkAppVersion(
            @r7.t("platform") String platform,
            @r7.t("buildNumber") int buildNumber);

    /**
     * The Java names differ from the query names: name is sent as "text" and rectangle as "bbox".
     */
    @r7.f("api/v1/integrations/astro/geocode")
    l<List<GeoJson>> geocode(
            @r7.t("text") String name,
            @r7.t("location") String location,
            @r7.t("bbox") String rectangle
    );

    /**
     * The receipt is passed as a single MultipartBody.Part.
     */
    @r7.l
    @r7.o_2("api/v1/users/{userId}/reimbursements/receipt-upload")
    l<ResponseBody> uploadReceipt(
            @r7.s_2("userId") String userId,
            @r7.q_2 MultipartBody.Part file);

    //should execute the action on the server
    @r7.o_2("api/v1/users/{userId}/notifications/{actionId}/execute")
    l<Void> executeNotification(
            @r7.s_2("userId") String userId,
            @r7.s_2("actionId") String actionId);

}
