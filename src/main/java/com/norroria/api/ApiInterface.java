package com.norroria.api;

import com.google.gson.JsonObject;
import com.norroria.request.PojoRequestAcademics;
import com.norroria.request.PojoRequestDefaultAcademy;
import com.norroria.request.PojoRequestRecentSearch;
import com.norroria.request.PojoRequestSearch;
import com.norroria.request.PojoRequestSearchFilter;
import com.norroria.request.PojoRequestSendConnection;
import com.norroria.request.PojoRequestUserSync;
import com.norroria.response.PojoAcademics;
import com.norroria.response.PojoApiGeneral;
import com.norroria.response.PojoRecentSearch;
import com.norroria.response.PojoSearch;
import com.norroria.response.PojoUserSync;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The app's backend; each call posts its request object as JSON to the path of the same name. */
public interface ApiInterface {

    @POST("userSync")
    Call<PojoUserSync> postUserSync(@Body PojoRequestUserSync body);

    @POST("academies")
    Call<PojoAcademics> postAcademies(@Body PojoRequestAcademics body);

    @POST("defaultAcademy")
    Call<PojoApiGeneral> postDefaultAcademy(@Body PojoRequestDefaultAcademy body);

    @POST("recentSearch")
    Call<PojoRecentSearch> postRecentSearch(@Body PojoRequestRecentSearch body);

    @POST("search")
    Call<PojoSearch> postSearch(@Body PojoRequestSearch body);

    @POST("searchFilter")
    Call<JsonObject> postSearchFilter(@Body PojoRequestSearchFilter body);

    @POST("sendConnection")
    Call<PojoApiGeneral> postSendConnection(@Body PojoRequestSendConnection body);
}
