/*
 * Assigns InfoFragment's apiClient from a DeficienciesApi provider; injectMembers gets a value
 * from the provider on each call, and the static injectApiClient lets a component set a value it
 * already has. The field must stay package-visible for this assignment.
 */
package com.prilalia.deficiencies.ui.fragments;

import com.prilalia.deficiencies.api.DeficienciesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoFragment_MembersInjector implements MembersInjector<InfoFragment> {
  private final Provider<DeficienciesApi> apiClientProvider;

  public InfoFragment_MembersInjector(Provider<DeficienciesApi> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  public static MembersInjector<InfoFragment> create(Provider<DeficienciesApi> apiClientProvider) {
    return new InfoFragment_MembersInjector(apiClientProvider);
  }

  @Override
  public void injectMembers(InfoFragment instance) {
    injectApiClient(instance, apiClientProvider.get());
  }

  public static void injectApiClient(InfoFragment instance, DeficienciesApi apiClient) {
    instance.apiClient = apiClient;
  }
}
