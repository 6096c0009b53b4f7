/*
 * Sets DetailsFragment's presenter field from a provider, so that field must stay non-private and
 * in the same package. injectMembers asks the provider on each call, and the static
 * injectPresenter lets a component assign an instance it already holds.
 */
package com.prilalia.deficiencies.ui.fragments;

import com.prilalia.deficiencies.presenter.DetailsFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsFragment_MembersInjector implements MembersInjector<DetailsFragment> {
  private final Provider<DetailsFragmentPresenter> presenterProvider;

  public DetailsFragment_MembersInjector(Provider<DetailsFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DetailsFragment> create(Provider<DetailsFragmentPresenter> presenterProvider) {
    return new DetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DetailsFragment instance, DetailsFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
