/*
 * Supplies an unscoped DetailsFragmentPresenter, built fresh on each request from the UserManager
 * it is given.
 */
package com.prilalia.deficiencies.di.module;

import com.prilalia.deficiencies.UserManager;
import com.prilalia.deficiencies.presenter.DetailsFragmentPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class DetailsFragmentModule {

    @Provides
    DetailsFragmentPresenter provideDetailsFragmentPresenter(UserManager userManager) {
        return new DetailsFragmentPresenter(userManager);
    }


}
