/*
 * Dagger factory that returns the view stored in a HomeModule. It rejects null because provideView
 * is not marked nullable.
 */
package me.dorbenix.dorbenix.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideViewFactory
    implements Factory<HomeScreenContract.View> {
  private final HomeModule module;

  public HomeModule_ProvideViewFactory(HomeModule module) {
    // The assert runs only when assertions are enabled. Otherwise a null module shows up as a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public HomeScreenContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeScreenContract.View> create(HomeModule module) {
    return new HomeModule_ProvideViewFactory(module);
  }

  /** Proxies {@link HomeModule#provideView()}. */
  public static HomeScreenContract.View proxyProvideView(HomeModule instance) {
    return instance.provideView();
  }
}
