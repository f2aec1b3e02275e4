/*
 * Declares one Retrofit POST call to GetSearchResult. It sends a Token header, page, row count,
 * login name and language as query parameters, with the raw request body, and the reply is parsed
 * into PartyPojo.
 */
package com.lemon.dhruvilgems;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    //get Stone data
    @POST("GetSearchResult")
    Call<PartyPojo> GetSearchResult(
            @Header("Token") String P_Token,
            @Query("page") String P_Iptageno,
            @Query("rows") String P_Ntotalrecord,
            @Query("loginUserName") String P_LoginId,
            @Query("P_lang") String P_lang,
            @Body
                    RequestBody ROOT);
}
