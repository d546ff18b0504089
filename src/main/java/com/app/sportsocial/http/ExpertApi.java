/*
 * Retrofit interface with three generic calls whose relative path is given at call time.
 * encode=false keeps slashes in that path unescaped, so "user/login" becomes "/user/login" on the
 * endpoint. Each call sends the token in the HEADER_SECURITY_TOKEN header and returns a
 * ResponseCode asynchronously through the callback.
 */
package com.app.sportsocial.http;

import com.app.sportsocial.model.ResponseCode;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.PartMap;
import retrofit.http.Path;
import retrofit.http.QueryMap;
import retrofit.mime.TypedFile;

public interface ExpertApi {
    @FormUrlEncoded
    @POST("/{url}")
    void httpPost(@Path(value = "url",encode = false)String url, @Header("HEADER_SECURITY_TOKEN") String header, @FieldMap Map<String,String> map, Callback<ResponseCode> callback);

    @GET("/{url}")
    void httpGet(@Path(value = "url",encode = false)String url,@Header("HEADER_SECURITY_TOKEN") String header, @QueryMap Map<String, String> map, Callback<ResponseCode> callback);

    /**
     * Multipart PUT carrying two part maps, one of files and one of plain text values.
     */
    @Multipart
    @PUT("/{url}")
    void httpPut(@Path(value = "url",encode = false)String url,@Header("HEADER_SECURITY_TOKEN") String header, @PartMap Map<String, TypedFile> fileMap, @PartMap Map<String, String> textMap, Callback<ResponseCode> callback);

}
