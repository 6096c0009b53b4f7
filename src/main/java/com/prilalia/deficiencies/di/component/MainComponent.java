/*
 * Subcomponent backed by MainModule. It injects MainActivity and can also return a MainPresenter
 * directly; instances come from AppComponent.getMainSubComponent.
 */
package com.prilalia.deficiencies.di.component;

import com.prilalia.deficiencies.di.module.MainModule;
import com.prilalia.deficiencies.presenter.MainPresenter;
import com.prilalia.deficiencies.ui.activities.MainActivity;

import dagger.Subcomponent;

@Subcomponent(modules = MainModule.class)
public interface MainComponent {

    void inject(MainActivity mainActivity);

    MainPresenter provideMainPresenter();
}
