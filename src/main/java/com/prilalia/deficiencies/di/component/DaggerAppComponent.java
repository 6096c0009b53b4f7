/*
 * Implements AppComponent by turning module factories into providers once, at construction, and
 * then handing those providers' values to injection targets. The Builder collects the three
 * modules: ApplicationModule is required, while NetworkModule and ApiModule are created with their
 * no-argument constructors if none were given. initialize then chains the providers: the context
 * feeds the preferences and the HTTP client, the preferences feed UserManager, and the client
 * feeds the RestAdapter and then the API. Each provider is wrapped in DoubleCheck, so one instance
 * of each object is shared by all targets and by the two nested subcomponent classes, which reach
 * these providers through their parent reference.
 */
package com.prilalia.deficiencies.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilalia.deficiencies.UserManager;
import com.prilalia.deficiencies.UserManager_Factory;
import com.prilalia.deficiencies.api.DeficienciesApi;
import com.prilalia.deficiencies.di.module.ApiModule;
import com.prilalia.deficiencies.di.module.ApiModule_ProvideApiRestAdapterFactory;
import com.prilalia.deficiencies.di.module.ApiModule_ProvideDeficienciesApiFactory;
import com.prilalia.deficiencies.di.module.ApplicationModule;
import com.prilalia.deficiencies.di.module.ApplicationModule_ProvideApplicationContextFactory;
import com.prilalia.deficiencies.di.module.ApplicationModule_ProvideSharedPreferencesFactory;
import com.prilalia.deficiencies.di.module.DetailsFragmentModule;
import com.prilalia.deficiencies.di.module.DetailsFragmentModule_ProvideDetailsFragmentPresenterFactory;
import com.prilalia.deficiencies.di.module.MainModule;
import com.prilalia.deficiencies.di.module.MainModule_ProvideMainPresenterFactory;
import com.prilalia.deficiencies.di.module.NetworkModule;
import com.prilalia.deficiencies.di.module.NetworkModule_ProvideOkHttpClientFactory;
import com.prilalia.deficiencies.presenter.DetailsFragmentPresenter;
import com.prilalia.deficiencies.presenter.MainPresenter;
import com.prilalia.deficiencies.ui.activities.MainActivity;
import com.prilalia.deficiencies.ui.activities.MainActivity_MembersInjector;
import com.prilalia.deficiencies.ui.activities.SplashActivity;
import com.prilalia.deficiencies.ui.activities.SplashActivity_MembersInjector;
import com.prilalia.deficiencies.ui.fragments.DetailsFragment;
import com.prilalia.deficiencies.ui.fragments.DetailsFragment_MembersInjector;
import com.prilalia.deficiencies.ui.fragments.InfoFragment;
import com.prilalia.deficiencies.ui.fragments.InfoFragment_MembersInjector;
import com.prilalia.deficiencies.ui.fragments.ListFragment;
import com.prilalia.deficiencies.ui.fragments.ListFragment_MembersInjector;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class DaggerAppComponent implements AppComponent {
  /**
   * All provider fields are assigned only in initialize and stay null until the constructor has
   * run it.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<RestAdapter> provideApiRestAdapterProvider;

  private Provider<DeficienciesApi> provideDeficienciesApiProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters, because each factory receives providers assigned earlier in this method. Moving
   * a line above its dependency would pass null into the factory; for example, userManagerProvider
   * needs provideSharedPreferencesProvider, which in turn needs provideApplicationContextProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider memoizes: the first get() calls the wrapped factory, and every later
    // get() returns that same object, with thread-safe first initialization.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));

    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSharedPreferencesFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    // UserManager is built through its factory from the shared preferences provider, so every
    // target that receives it gets the same UserManager instance.
    this.userManagerProvider =
        DoubleCheck.provider(
            UserManager_Factory.create(provideSharedPreferencesProvider));

    // The HTTP client and, below it, the RestAdapter and API are also created lazily on first
    // get(), so no network objects exist until something injects the API.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(
                builder.networkModule, provideApplicationContextProvider));

    this.provideApiRestAdapterProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiRestAdapterFactory.create(
                builder.apiModule, provideOkHttpClientProvider));

    this.provideDeficienciesApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideDeficienciesApiFactory.create(
                builder.apiModule, provideApiRestAdapterProvider));
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(InfoFragment infoFragment) {
    injectInfoFragment(infoFragment);
  }

  @Override
  public void inject(ListFragment listFragment) {
    injectListFragment(listFragment);
  }

  /**
   * Each call builds a new MainComponentImpl with its own MainModule; no subcomponent is cached
   * here.
   */
  @Override
  public MainComponent getMainSubComponent() {
    return new MainComponentImpl(this);
  }

  @Override
  public DetailsFragmentComponent getDetailsFragmentSubComponent() {
    return new DetailsFragmentComponentImpl(this);
  }

  /**
   * The get() runs at injection time, so the first injected target triggers creation of the
   * singleton and its whole dependency chain.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectProfile(instance, userManagerProvider.get());
    return instance;
  }

  private InfoFragment injectInfoFragment(InfoFragment instance) {
    InfoFragment_MembersInjector.injectApiClient(instance, provideDeficienciesApiProvider.get());
    return instance;
  }

  private ListFragment injectListFragment(ListFragment instance) {
    ListFragment_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private ApiModule apiModule;

    private Builder() {
    }

    /**
     * Building fails in checkBuilderRequirement if applicationModule was never set, because the
     * context, and everything built on it, comes from that module.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull rejects null, so passing null cannot clear a module that was already set.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }

  /**
   * Subcomponent for the main screen. It owns a MainModule but takes UserManager and the API from
   * the parent's memoized providers.
   */
  private static final class MainComponentImpl implements MainComponent {
    private final DaggerAppComponent appComponent;

    private MainModule mainModule;

    private MainComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
      initialize();
    }

    private void initialize() {
          this.mainModule = new MainModule();
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * Not memoized: each call runs the module's provider method again with the shared UserManager
     * and API, so every injected MainActivity gets whatever presenter that method returns for that
     * call.
     */
    @Override
    public MainPresenter provideMainPresenter() {
      return MainModule_ProvideMainPresenterFactory.provideMainPresenter(
          mainModule, appComponent.userManagerProvider.get(), appComponent.provideDeficienciesApiProvider.get());
    }

    /**
     * Sets the presenter field first, then the UserManager field, both before the method returns
     * the instance.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectPresenter(
          instance, provideMainPresenter());
      MainActivity_MembersInjector.injectUsermanager(instance, appComponent.userManagerProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for the details fragment. It owns a DetailsFragmentModule and takes UserManager
   * from the parent's memoized provider.
   */
  private static final class DetailsFragmentComponentImpl implements DetailsFragmentComponent {
    private final DaggerAppComponent appComponent;

    private DetailsFragmentModule detailsFragmentModule;

    private DetailsFragmentComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
      initialize();
    }

    private void initialize() {
          this.detailsFragmentModule = new DetailsFragmentModule();
    }

    @Override
    public void inject(DetailsFragment detailsFragment) {
      injectDetailsFragment(detailsFragment);
    }

    /**
     * Each call runs the module's provider method again, so each injected DetailsFragment receives
     * the presenter returned by that call.
     */
    @Override
    public DetailsFragmentPresenter provideDetailsFragmentPresenter() {
      return DetailsFragmentModule_ProvideDetailsFragmentPresenterFactory.provideDetailsFragmentPresenter(
          detailsFragmentModule, appComponent.userManagerProvider.get());
    }

    private DetailsFragment injectDetailsFragment(DetailsFragment instance) {
      DetailsFragment_MembersInjector.injectPresenter(
          instance, provideDetailsFragmentPresenter());
      return instance;
    }
  }
}
