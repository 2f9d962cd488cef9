package com.norroria.api;

import com.norroria.request.PojoRequestAcademics;
import com.norroria.request.PojoRequestUserSync;
import com.norroria.response.PojoAcademics;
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
}
