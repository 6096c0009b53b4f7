/*
 * Dagger members injector that fills MyFirebaseMessagingService's usermanager field, taking a
 * value from the provider on each injectMembers call.
 */
package com.prilalia.deficiencies.fcm;

import com.prilalia.deficiencies.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  private final Provider<UserManager> usermanagerProvider;

  public MyFirebaseMessagingService_MembersInjector(Provider<UserManager> usermanagerProvider) {
    this.usermanagerProvider = usermanagerProvider;
  }

  public static MembersInjector<MyFirebaseMessagingService> create(
      Provider<UserManager> usermanagerProvider) {
    return new MyFirebaseMessagingService_MembersInjector(usermanagerProvider);
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    injectUsermanager(instance, usermanagerProvider.get());
  }

  public static void injectUsermanager(
      MyFirebaseMessagingService instance, UserManager usermanager) {
    // Assigns the field directly, so the field must stay non-private and this injector must stay
    // in the same package.
    instance.usermanager = usermanager;
  }
}
