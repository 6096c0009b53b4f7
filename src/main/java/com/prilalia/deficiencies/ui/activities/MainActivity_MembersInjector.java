/*
 * Fills MainActivity's presenter and user-manager fields from two providers: injectMembers pulls
 * one instance from each provider and hands it to the matching static setter, which writes the
 * field directly.
 */
package com.prilalia.deficiencies.ui.activities;

import com.prilalia.deficiencies.UserManager;
import com.prilalia.deficiencies.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<UserManager> usermanagerProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> presenterProvider,
      Provider<UserManager> usermanagerProvider) {
    this.presenterProvider = presenterProvider;
    this.usermanagerProvider = usermanagerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider,
      Provider<UserManager> usermanagerProvider) {
    return new MainActivity_MembersInjector(presenterProvider, usermanagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The presenter is assigned before the user manager; each call fetches a value from its
    // provider, so whether it is new or shared depends on that provider.
    injectPresenter(instance, presenterProvider.get());
    injectUsermanager(instance, usermanagerProvider.get());
  }

  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUsermanager(MainActivity instance, UserManager usermanager) {
    instance.usermanager = usermanager;
  }
}
