/*
 * Dagger factory for the AssetsInteractor binding: get pulls an AssetsInteractorImpl from
 * interactorProvider, hands it to AssetsModule.provideAssetsInteractor and rejects a null result.
 * create builds a factory from a module and a provider, and proxyProvideAssetsInteractor calls the
 * module method directly, without the null check.
 */
package me.dorbenix.dorbenix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.dorbenix.dorbenix.interactors.AssetsInteractor;
import me.dorbenix.dorbenix.interactors.AssetsInteractorImpl;

public final class AssetsModule_ProvideAssetsInteractorFactory
    implements Factory<AssetsInteractor> {
  private final AssetsModule module;

  private final Provider<AssetsInteractorImpl> interactorProvider;

  public AssetsModule_ProvideAssetsInteractorFactory(
      AssetsModule module, Provider<AssetsInteractorImpl> interactorProvider) {
    // These asserts check the arguments only when JVM assertions are enabled; otherwise nulls pass
    // through.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AssetsInteractor get() {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideAssetsInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssetsInteractor> create(
      AssetsModule module, Provider<AssetsInteractorImpl> interactorProvider) {
    return new AssetsModule_ProvideAssetsInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link AssetsModule#provideAssetsInteractor(AssetsInteractorImpl)}. */
  public static AssetsInteractor proxyProvideAssetsInteractor(
      AssetsModule instance, AssetsInteractorImpl interactor) {
    return instance.provideAssetsInteractor(interactor);
  }
}
