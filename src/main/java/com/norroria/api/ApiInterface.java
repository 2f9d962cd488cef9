/*
 * Declares the backend calls for Retrofit. Each method becomes an HTTP POST to a relative path,
 * resolved against the base URL that MyApplication sets when it builds the interface. A method
 * only prepares a Call: nothing is sent until the caller runs execute() or enqueue(), and each
 * Call can run only once. Gson writes the request object and reads the reply into the declared
 * type. createAssignment instead sends a multipart form whose parts follow the parameter order;
 * each RequestBody carries its own media type, a null argument leaves its part out, and the file
 * part brings its own name and filename.
 */
package com.norroria.api;

import com.google.gson.JsonObject;
import com.norroria.request.PojoRequestAcademics;
import com.norroria.request.PojoRequestAssignmentClass;
import com.norroria.request.PojoRequestDefaultAcademy;
import com.norroria.request.PojoRequestExplore;
import com.norroria.request.PojoRequestExplorePackage;
import com.norroria.request.PojoRequestExploreVisibility;
import com.norroria.request.PojoRequestGraphSubjects;
import com.norroria.request.PojoRequestLectureAttendance;
import com.norroria.request.PojoRequestRecentSearch;
import com.norroria.request.PojoRequestSearch;
import com.norroria.request.PojoRequestSearchFilter;
import com.norroria.request.PojoRequestSendConnection;
import com.norroria.request.PojoRequestSendOTP;
import com.norroria.request.PojoRequestSetMyInterest;
import com.norroria.request.PojoRequestSubjectWorksheets;
import com.norroria.request.PojoRequestUserInfo;
import com.norroria.request.PojoRequestUserInterest;
import com.norroria.request.PojoRequestUserSync;
import com.norroria.request.PojoRequestValidateMobileNumber;
import com.norroria.request.PojoRequestValidateOTP;
import com.norroria.request.PojoRequestValidatePIN;
import com.norroria.response.PojoAcademics;
import com.norroria.response.PojoApiGeneral;
import com.norroria.response.PojoAssignmentClass;
import com.norroria.response.PojoCreateAssignment;
import com.norroria.response.PojoExplorePackage;
import com.norroria.response.PojoGraphSubjects;
import com.norroria.response.PojoRecentSearch;
import com.norroria.response.PojoSearch;
import com.norroria.response.PojoSetMyInterest;
import com.norroria.response.PojoSetUserInterestList;
import com.norroria.response.PojoSubjectWorksheets;
import com.norroria.response.PojoUserInfo;
import com.norroria.response.PojoUserSync;
import com.norroria.response.PojoValidateMobileNumber;
import com.norroria.response.PojoValidateOTP;
import com.norroria.response.PojoValidatePinNumber;
import com.norroria.response.PojoVirtualClassRoom;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/** The app's backend; each call posts its request object as JSON to the path of the same name. */
public interface ApiInterface {

    /**
     * The path has no leading slash, so Retrofit appends it to the whole base URL, path included;
     * a leading slash would replace the base URL's path instead.
     */
    @POST("userSync")
    Call<PojoUserSync> postUserSync(@Body PojoRequestUserSync body);

    @POST("academies")
    Call<PojoAcademics> postAcademies(@Body PojoRequestAcademics body);

    /**
     * PojoApiGeneral is the shared reply type of five calls: defaultAcademy, reSendOTP,
     * sendConnection, exploreVisibility and lectureAttendance.
     */
    @POST("defaultAcademy")
    Call<PojoApiGeneral> postDefaultAcademy(@Body PojoRequestDefaultAcademy body);

    /**
     * validateMobileNumber, reSendOTP, validateOTP and validatePinNumber are independent calls
     * with their own request types; nothing here ties one to another, so the caller decides their
     * order.
     */
    @POST("validateMobileNumber")
    Call<PojoValidateMobileNumber> postValidateMobileNumber(@Body PojoRequestValidateMobileNumber body);

    @POST("reSendOTP")
    Call<PojoApiGeneral> postReSendOTP(@Body PojoRequestSendOTP body);

    /**
     * A reply body that Gson cannot read fails the enqueued call through onFailure, not
     * onResponse, just as a network error would.
     */
    @POST("validateOTP")
    Call<PojoValidateOTP> postValidateOTP(@Body PojoRequestValidateOTP body);

    @POST("validatePinNumber")
    Call<PojoValidatePinNumber> postValidatePinNumber(@Body PojoRequestValidatePIN body);

    @POST("registerProfile")
    Call<PojoUserInfo> postRegisterProfile(@Body PojoRequestUserInfo body);

    @POST("getMyInterest")
    Call<PojoSetUserInterestList> postGetMyInterest(@Body PojoRequestUserInterest body);

    @POST("setMyInterest")
    Call<PojoSetMyInterest> postSetMyInterest(@Body PojoRequestSetMyInterest body);

    @POST("assignmentClass")
    Call<PojoAssignmentClass> postAssignmentClass(@Body PojoRequestAssignmentClass body);

    @POST("subjectWorksheets")
    Call<PojoSubjectWorksheets> postSubjectWorksheets(@Body PojoRequestSubjectWorksheets body);

    /** A form post: the text parts are named after the fields, the optional file is "attachmentFile". */
    @Multipart
    @POST("createAssignment")
    Call<PojoCreateAssignment> postCreateAssignment(@Part("academicsId") RequestBody academicsId, @Part MultipartBody.Part attachmentFile,
            @Part("standardId") RequestBody standardId, @Part("divisionId") RequestBody divisionId, @Part("mediumId") RequestBody mediumId,
            @Part("homeworkType") RequestBody homeworkType, @Part("date") RequestBody date, @Part("relationId") RequestBody relationId,
            @Part("subjectId") RequestBody subjectId, @Part("title") RequestBody title, @Part("note") RequestBody note,
            @Part("isGradable") RequestBody isGradable, @Part("marks") RequestBody marks, @Part("worksheet") RequestBody worksheet,
            @Part("quiz") RequestBody quiz, @Part("studentIds") RequestBody studentIds, @Part("questionPaperId") RequestBody questionPaperId,
            @Part("isPrintRequired") RequestBody isPrintRequired, @Part("smId") RequestBody smId);

    /**
     * packageContents and explorePackage take different request classes, PojoRequestExplorePackage
     * and PojoRequestExplore, and reply with different types.
     */
    @POST("packageContents")
    Call<PojoVirtualClassRoom> postPackageContents(@Body PojoRequestExplorePackage body);

    @POST("recentSearch")
    Call<PojoRecentSearch> postRecentSearch(@Body PojoRequestRecentSearch body);

    @POST("search")
    Call<PojoSearch> postSearch(@Body PojoRequestSearch body);

    /**
     * This is the only call read into Gson's raw JsonObject rather than a reply class, so the
     * caller picks out members by name, and a missing member comes back as null from
     * JsonObject.get.
     */
    @POST("searchFilter")
    Call<JsonObject> postSearchFilter(@Body PojoRequestSearchFilter body);

    @POST("sendConnection")
    Call<PojoApiGeneral> postSendConnection(@Body PojoRequestSendConnection body);

    @POST("explorePackage")
    Call<PojoExplorePackage> postExplorePackage(@Body PojoRequestExplore body);

    @POST("exploreVisibility")
    Call<PojoApiGeneral> postExploreVisibility(@Body PojoRequestExploreVisibility body);

    @POST("graphSubjects")
    Call<PojoGraphSubjects> postGraphSubjects(@Body PojoRequestGraphSubjects body);

    @POST("lectureAttendance")
    Call<PojoApiGeneral> postLectureAttendance(@Body PojoRequestLectureAttendance body);
}
