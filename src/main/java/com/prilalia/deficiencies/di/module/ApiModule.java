/*
 * Builds the app's API client: a Retrofit RestAdapter on top of the shared OkHttpClient, then the
 * DeficienciesApi interface created from that adapter. Both are singletons, so every consumer
 * shares one adapter and one HTTP client.
 */
package com.prilalia.deficiencies.di.module;

import com.prilalia.deficiencies.api.DeficienciesApi;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

@Module
public class ApiModule {

    @Provides
    @Singleton
    DeficienciesApi provideDeficienciesApi(RestAdapter adapter) {
        // Retrofit implements the interface at runtime from this adapter.
        return adapter.create(DeficienciesApi.class);
    }

    @Provides
    @Singleton
    RestAdapter provideApiRestAdapter(OkHttpClient client) {
        return new RestAdapter.Builder()
				// The system property points the app at another server, such as the stand-in in stubs/.
				.setEndpoint(System.getProperty("deficiencies.api", "https://api-host.example/api/"))
				.setLogLevel(RestAdapter.LogLevel.NONE)
                .setClient(new OkClient(client))
                .build();
    }


}
