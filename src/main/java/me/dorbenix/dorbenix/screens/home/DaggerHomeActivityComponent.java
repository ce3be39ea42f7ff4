/*
 * Dependency component that supplies HomeActivity's presenter. initialize builds a chain of
 * providers once, and inject hands the presenter to the activity's fields. The view, interactor,
 * repository and Contract.Presenter bindings are wrapped in DoubleCheck, so each is created at
 * most once per component and then reused. The builder must be given a HomeModule and an
 * ApplicationComponent before build, while AssetsModule falls back to a new instance.
 */
package me.dorbenix.dorbenix.screens.home;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.dorbenix.dorbenix.di.ApplicationComponent;
import me.dorbenix.dorbenix.di.module.AssetsModule;
import me.dorbenix.dorbenix.di.module.AssetsModule_ProvideAssetsInteractorFactory;
import me.dorbenix.dorbenix.di.module.AssetsModule_ProvideAssetsRepositoryFactory;
import me.dorbenix.dorbenix.interactors.AssetsInteractor;
import me.dorbenix.dorbenix.interactors.AssetsInteractorImpl_Factory;
import me.dorbenix.dorbenix.repository.AssetsRepository;
import me.dorbenix.dorbenix.repository.AssetsRepositoryImpl_Factory;

public final class DaggerHomeActivityComponent implements HomeActivityComponent {
  private Provider<HomeScreenContract.View> provideViewProvider;

  private Provider<AssetsInteractor> provideAssetsInteractorProvider;

  private Provider<AssetsRepository> provideAssetsRepositoryProvider;

  private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

  private Provider<HomeScreenContract.Presenter> providesPresenterProvider;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private DaggerHomeActivityComponent(Builder builder) {
    // The assert runs only when assertions are enabled; build is the only caller and always passes
    // itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first result, so every later get returns the same View for this
    // component.
    this.provideViewProvider =
        DoubleCheck.provider(HomeModule_ProvideViewFactory.create(builder.homeModule));

    this.provideAssetsInteractorProvider =
        DoubleCheck.provider(
            AssetsModule_ProvideAssetsInteractorFactory.create(
                builder.assetsModule, AssetsInteractorImpl_Factory.create()));

    this.provideAssetsRepositoryProvider =
        DoubleCheck.provider(
            AssetsModule_ProvideAssetsRepositoryFactory.create(
                builder.assetsModule, AssetsRepositoryImpl_Factory.create()));

    // The presenter factory is given providers rather than values and reads them only when a
    // presenter is built. It is not cached itself, but it is reached only through the cached
    // provider below.
    this.homeScreenPresenterProvider =
        HomeScreenPresenter_Factory.create(
            provideViewProvider, provideAssetsInteractorProvider, provideAssetsRepositoryProvider);

    // Declaration order matters here: each provider must exist before the one built from it, and
    // the members injector comes last.
    this.providesPresenterProvider =
        DoubleCheck.provider(
            HomeModule_ProvidesPresenterFactory.create(
                builder.homeModule, homeScreenPresenterProvider));

    this.homeActivityMembersInjector = HomeActivity_MembersInjector.create(providesPresenterProvider);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    homeActivityMembersInjector.injectMembers(homeActivity);
  }

  public static final class Builder {
    private HomeModule homeModule;

    private AssetsModule assetsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public HomeActivityComponent build() {
      // A missing HomeModule fails here, at build time, instead of later when inject is called.
      if (homeModule == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      if (assetsModule == null) {
        this.assetsModule = new AssetsModule();
      }
      // This is required just like homeModule: if it is absent, build throws IllegalStateException
      // naming the class.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeActivityComponent(this);
    }

    public Builder homeModule(HomeModule homeModule) {
      // checkNotNull throws NullPointerException immediately for a null module, so build never
      // sees a null that was set on purpose.
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder assetsModule(AssetsModule assetsModule) {
      this.assetsModule = Preconditions.checkNotNull(assetsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
