package com.norroria.api;

import com.norroria.request.PojoRequestAcademics;
import com.norroria.request.PojoRequestAssignmentClass;
import com.norroria.request.PojoRequestSubjectWorksheets;
import com.norroria.request.PojoRequestUserSync;
import com.norroria.response.PojoAcademics;
import com.norroria.response.PojoAssignmentClass;
import com.norroria.response.PojoCreateAssignment;
import com.norroria.response.PojoSubjectWorksheets;
import com.norroria.response.PojoUserSync;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/** The app's backend; each call posts its request object as JSON to the path of the same name. */
public interface ApiInterface {

    @POST("userSync")
    Call<PojoUserSync> postUserSync(@Body PojoRequestUserSync body);

    @POST("academies")
    Call<PojoAcademics> postAcademies(@Body PojoRequestAcademics body);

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
}
