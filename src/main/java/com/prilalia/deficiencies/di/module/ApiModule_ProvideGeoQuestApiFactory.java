package com.prilalia.deficiencies.di.module;

import com.prilalia.deficiencies.api.DeficienciesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideGeoQuestApiFactory implements Factory<DeficienciesApi> {
	private final ApiModule module;

	private final Provider<RestAdapter> restAdapterProvider;

	public ApiModule_ProvideGeoQuestApiFactory(
			ApiModule module, Provider<RestAdapter> restAdapterProvider) {
		this.module = module;
		this.restAdapterProvider = restAdapterProvider;
	}

	@Override
	public DeficienciesApi get() {
		return provideGeoQuestApi(module, restAdapterProvider.get());
	}

	public static ApiModule_ProvideGeoQuestApiFactory create(
			ApiModule module, Provider<RestAdapter> restAdapterProvider) {
		return new ApiModule_ProvideGeoQuestApiFactory(module, restAdapterProvider);
	}

	public static DeficienciesApi provideGeoQuestApi(ApiModule instance, RestAdapter restAdapter) {
		return Preconditions.checkNotNullFromProvides(
				instance.provideGeoQuestApi(restAdapter));
	}
}
