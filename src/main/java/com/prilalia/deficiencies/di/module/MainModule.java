/*
 * Supplies an unscoped MainPresenter, built fresh on each request from the UserManager and the
 * DeficienciesApi client it is given.
 */
package com.prilalia.deficiencies.di.module;

import com.prilalia.deficiencies.UserManager;
import com.prilalia.deficiencies.api.DeficienciesApi;
import com.prilalia.deficiencies.presenter.MainPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {

    @Provides
    MainPresenter provideMainPresenter(UserManager userManager, DeficienciesApi apiClient) {
        return new MainPresenter(userManager, apiClient);
    }

}
