/*
 * Supplies SplashActivity's profile field, of type UserManager, by taking one instance from the
 * provider given at creation and assigning it directly.
 */
package com.prilalia.deficiencies.ui.activities;

import com.prilalia.deficiencies.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<UserManager> profileProvider;

  public SplashActivity_MembersInjector(Provider<UserManager> profileProvider) {
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<UserManager> profileProvider) {
    return new SplashActivity_MembersInjector(profileProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The provider is queried on every injection, so injecting twice may replace the field with a
    // different instance, depending on the provider.
    injectProfile(instance, profileProvider.get());
  }

  public static void injectProfile(SplashActivity instance, UserManager profile) {
    instance.profile = profile;
  }
}
