/*
 * Declares the server's REST endpoints for Retrofit, which builds the implementation at runtime
 * from the annotations. Every method returns void and is asynchronous: the parsed response body,
 * or an error, is delivered to the Callback passed as the last argument. The GET methods carry
 * their arguments in the query string or the path, while the two POST methods send form-encoded
 * fields.
 */
package com.prilalia.deficiencies.api;

import com.prilalia.deficiencies.beans.server.ContentResponse;
import com.prilalia.deficiencies.beans.server.CropResponseData;
import com.prilalia.deficiencies.beans.server.CropsResponse;
import com.prilalia.deficiencies.beans.server.DeficienciesResponse;
import com.prilalia.deficiencies.beans.server.GeneralResponse;
import com.prilalia.deficiencies.beans.server.nutrientModel.NutrientModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface DeficienciesApi {


    /**
     * The expand value is passed through unchanged as the query parameter expand; which related
     * data it adds is decided by the server.
     */
    @GET("/deficiency/deficiencies")
    void getDeficiencies(@Query("expand") String expand, Callback<DeficienciesResponse> callback);

    @GET("/deficiency/crop")
    void getCrops(@Query("expand") String expand, Callback<CropsResponse> callback);

    /**
     * The id is placed into the path, so id 5 requests /deficiency/crop/5; the body is parsed as
     * CropResponseData, which holds one crop's data.
     */
    @GET("/deficiency/crop/{id}")
    void getCropDeficiencies(@Path("id") int id, @Query("expand") String expand, Callback<CropResponseData> callback);

    /**
     * FormUrlEncoded is needed for the Field parameters, which are sent as device_token,
     * device_type and zip_code in the request body.
     */
    @FormUrlEncoded
    @POST("/notifications/get-device-token")
    void registerDevice(@Field("device_token") String deviceToken,
                        @Field("device_type") String deviceType,
                        @Field("zip_code") String zipCode,
                        Callback<GeneralResponse> callback);

    @FormUrlEncoded
    @POST("/notifications/device-app")
    void connectAppToDevice(@Field("device_token") String deviceToken, @Field("apps") String apps, Callback<GeneralResponse> callback);

    /**
     * Takes no parameters; the whole response body is mapped to NutrientModel.
     */
    @GET("/nutrients")
    void getNutrientsEncyclopedia(Callback<NutrientModel> callback);

    /**
     * The screen query parameter selects which screen's extra content the server returns.
     */
    @GET("/deficiency/app-content/content")
    void getAdditionalContent(@Query("screen") String screen, Callback<ContentResponse> callback);
}
