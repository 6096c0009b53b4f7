/*
 * Dagger factory for DetailsFragmentPresenter. get() fetches a UserManager from its provider and
 * hands it, with the module, to the static provide method. That method calls DetailsFragmentModule
 * and rejects a null result.
 */
package com.prilalia.deficiencies.di.module;

import com.prilalia.deficiencies.UserManager;
import com.prilalia.deficiencies.presenter.DetailsFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailsFragmentModule_ProvideDetailsFragmentPresenterFactory implements Factory<DetailsFragmentPresenter> {
	private final DetailsFragmentModule module;

	private final Provider<UserManager> userManagerProvider;

	public DetailsFragmentModule_ProvideDetailsFragmentPresenterFactory(
			DetailsFragmentModule module, Provider<UserManager> userManagerProvider) {
		this.module = module;
		this.userManagerProvider = userManagerProvider;
	}

	@Override
	public DetailsFragmentPresenter get() {
		// The UserManager provider is asked again on every call, so each get() yields a new
		// presenter. The manager itself is shared only if its own provider is scoped.
		return provideDetailsFragmentPresenter(module, userManagerProvider.get());
	}

	/**
	 * Static entry point that does the same as the constructor.
	 */
	public static DetailsFragmentModule_ProvideDetailsFragmentPresenterFactory create(
			DetailsFragmentModule module, Provider<UserManager> userManagerProvider) {
		return new DetailsFragmentModule_ProvideDetailsFragmentPresenterFactory(module, userManagerProvider);
	}

	public static DetailsFragmentPresenter provideDetailsFragmentPresenter(
			DetailsFragmentModule instance, UserManager userManager) {
		return Preconditions.checkNotNullFromProvides(
				instance.provideDetailsFragmentPresenter(userManager));
	}
}
