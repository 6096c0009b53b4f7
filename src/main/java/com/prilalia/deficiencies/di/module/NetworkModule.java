/*
 * Builds the single OkHttpClient with a disk response cache in an "http" folder under the app's
 * cache directory. If creating the cache throws, the client runs with no cache.
 */
package com.prilalia.deficiencies.di.module;

import android.content.Context;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

@Module
public class NetworkModule {

	/**
	 * 20 * 1024 * 1024 = 20,971,520 bytes, the cache's maximum size on disk.
	 */
	private static final int HTTP_DISK_CACHE_SIZE = 20 * 1024 * 1024;

	@Provides
	@Singleton
	OkHttpClient provideOkHttpClient(Context context) {
		OkHttpClient client = new OkHttpClient();
		File cacheDirectory = new File(context.getCacheDir(), "http");

		Cache cache;
		try {
			cache = new Cache(cacheDirectory, HTTP_DISK_CACHE_SIZE);
		} catch (Exception e) {
			cache = null;
			e.printStackTrace();
		}
		client.setCache(cache);
		return client;
	}
}
