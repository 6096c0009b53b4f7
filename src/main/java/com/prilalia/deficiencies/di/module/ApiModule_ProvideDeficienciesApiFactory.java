/*
 * Supplies DeficienciesApi by passing the RestAdapter from its provider to
 * ApiModule.provideDeficienciesApi, and it refuses a null result. The instance form serves
 * injection, while the static create and provideDeficienciesApi let a component build the factory
 * or call the module directly.
 */
package com.prilalia.deficiencies.di.module;

import com.prilalia.deficiencies.api.DeficienciesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideDeficienciesApiFactory implements Factory<DeficienciesApi> {
	private final ApiModule module;

	private final Provider<RestAdapter> restAdapterProvider;

	public ApiModule_ProvideDeficienciesApiFactory(
			ApiModule module, Provider<RestAdapter> restAdapterProvider) {
		this.module = module;
		this.restAdapterProvider = restAdapterProvider;
	}

	@Override
	public DeficienciesApi get() {
		return provideDeficienciesApi(module, restAdapterProvider.get());
	}

	public static ApiModule_ProvideDeficienciesApiFactory create(
			ApiModule module, Provider<RestAdapter> restAdapterProvider) {
		return new ApiModule_ProvideDeficienciesApiFactory(module, restAdapterProvider);
	}

	public static DeficienciesApi provideDeficienciesApi(ApiModule instance, RestAdapter restAdapter) {
		// checkNotNullFromProvides throws NullPointerException if the module method returns null,
		// so a null value fails here instead of reaching an injected field.
		return Preconditions.checkNotNullFromProvides(
				instance.provideDeficienciesApi(restAdapter));
	}
}
