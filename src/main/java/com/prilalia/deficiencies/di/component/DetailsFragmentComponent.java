/*
 * Subcomponent backed by DetailsFragmentModule. It injects the presenter into a DetailsFragment
 * and also exposes that presenter directly; instances come from
 * AppComponent.getDetailsFragmentSubComponent.
 */
package com.prilalia.deficiencies.di.component;

import com.prilalia.deficiencies.di.module.DetailsFragmentModule;
import com.prilalia.deficiencies.presenter.DetailsFragmentPresenter;
import com.prilalia.deficiencies.ui.fragments.DetailsFragment;

import dagger.Subcomponent;

@Subcomponent(modules = DetailsFragmentModule.class)
public interface DetailsFragmentComponent {

    void inject(DetailsFragment detailsFragment);

    DetailsFragmentPresenter provideDetailsFragmentPresenter();
}
