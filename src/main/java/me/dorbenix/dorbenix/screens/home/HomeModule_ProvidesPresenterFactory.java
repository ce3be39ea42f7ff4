/*
 * Dagger factory for the presenter contract. Each get asks the provider for a HomeScreenPresenter,
 * passes it through HomeModule.providesPresenter and fails on a null result.
 */
package me.dorbenix.dorbenix.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvidesPresenterFactory
    implements Factory<HomeScreenContract.Presenter> {
  private final HomeModule module;

  /**
   * The provider is called on every get call, and this class keeps no instance of its own.
   */
  private final Provider<HomeScreenPresenter> presenterProvider;

  public HomeModule_ProvidesPresenterFactory(
      HomeModule module, Provider<HomeScreenPresenter> presenterProvider) {
    // Both asserts run only when assertions are enabled, so without them a null argument is caught
    // only at the first get.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HomeScreenContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeScreenContract.Presenter> create(
      HomeModule module, Provider<HomeScreenPresenter> presenterProvider) {
    return new HomeModule_ProvidesPresenterFactory(module, presenterProvider);
  }

  /**
   * Proxies {@link HomeModule#providesPresenter(HomeScreenPresenter)}.
   */
  public static HomeScreenContract.Presenter proxyProvidesPresenter(
      HomeModule instance, Object presenter) {
    // The argument is typed as Object and cast, so anything other than a HomeScreenPresenter
    // throws ClassCastException here.
    return instance.providesPresenter((HomeScreenPresenter) presenter);
  }
}
