/*
 * Assigns ListFragment's userManager from a UserManager provider; injectMembers asks the provider
 * on each call, and the static injectUserManager lets a component set an instance it already
 * holds. The field must stay package-visible for this assignment.
 */
package com.prilalia.deficiencies.ui.fragments;

import com.prilalia.deficiencies.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListFragment_MembersInjector implements MembersInjector<ListFragment> {
  private final Provider<UserManager> userManagerProvider;

  public ListFragment_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<ListFragment> create(Provider<UserManager> userManagerProvider) {
    return new ListFragment_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(ListFragment instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectUserManager(ListFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
