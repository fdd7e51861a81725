// Stand-in for Twitter Kit's TwitterApiClient: Retrofit with Gson on the API's snake_case names.
package com.twitter.sdk.android.core;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.twitter.sdk.android.core.services.StatusesService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TwitterApiClient {
    final String baseUrl;
    private final Retrofit retrofit;

    TwitterApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        // Unlike Twitter Kit's client, no OkHttp client adds OAuth signatures to these requests.
        this.retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create()))
                .build();
    }

    public StatusesService getStatusesService() {
        return retrofit.create(StatusesService.class);
    }
}
