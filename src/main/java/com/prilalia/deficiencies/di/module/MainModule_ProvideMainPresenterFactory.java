/*
 * Dagger factory for MainPresenter. get() pulls a UserManager and then a DeficienciesApi from
 * their providers and passes both to the static provide method. That method calls MainModule and
 * rejects a null result.
 */
package com.prilalia.deficiencies.di.module;

import com.prilalia.deficiencies.UserManager;
import com.prilalia.deficiencies.api.DeficienciesApi;
import com.prilalia.deficiencies.presenter.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainPresenterFactory implements Factory<MainPresenter> {
	private final MainModule module;

	private final Provider<UserManager> userManagerProvider;

	private final Provider<DeficienciesApi> apiClientProvider;

	public MainModule_ProvideMainPresenterFactory(
			MainModule module,
			Provider<UserManager> userManagerProvider,
			Provider<DeficienciesApi> apiClientProvider) {
		this.module = module;
		this.userManagerProvider = userManagerProvider;
		this.apiClientProvider = apiClientProvider;
	}

	@Override
	public MainPresenter get() {
		// Nothing is cached here, so every call builds a new presenter; the two dependencies are
		// only as shared as their own providers make them.
		return provideMainPresenter(module, userManagerProvider.get(), apiClientProvider.get());
	}

	public static MainModule_ProvideMainPresenterFactory create(
			MainModule module,
			Provider<UserManager> userManagerProvider,
			Provider<DeficienciesApi> apiClientProvider) {
		return new MainModule_ProvideMainPresenterFactory(module, userManagerProvider, apiClientProvider);
	}

	public static MainPresenter provideMainPresenter(
			MainModule instance,
			UserManager userManager,
			DeficienciesApi apiClient) {
		// Fails fast with an exception if the module hands back null.
		return Preconditions.checkNotNullFromProvides(
				instance.provideMainPresenter(userManager, apiClient));
	}
}
