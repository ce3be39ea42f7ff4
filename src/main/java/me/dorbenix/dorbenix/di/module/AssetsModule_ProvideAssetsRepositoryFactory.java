/*
 * Dagger factory for the AssetsRepository binding: get takes an AssetsRepositoryImpl from
 * repositoryProvider, passes it to AssetsModule.provideAssetsRepository and rejects a null result.
 * create wraps a module and provider in a new factory, while proxyProvideAssetsRepository calls
 * the module method directly and skips the null check.
 */
package me.dorbenix.dorbenix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.dorbenix.dorbenix.repository.AssetsRepository;
import me.dorbenix.dorbenix.repository.AssetsRepositoryImpl;

public final class AssetsModule_ProvideAssetsRepositoryFactory
    implements Factory<AssetsRepository> {
  private final AssetsModule module;

  private final Provider<AssetsRepositoryImpl> repositoryProvider;

  public AssetsModule_ProvideAssetsRepositoryFactory(
      AssetsModule module, Provider<AssetsRepositoryImpl> repositoryProvider) {
    // The asserts run only with JVM assertions enabled, so without them null arguments are stored
    // as given.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AssetsRepository get() {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        module.provideAssetsRepository(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssetsRepository> create(
      AssetsModule module, Provider<AssetsRepositoryImpl> repositoryProvider) {
    return new AssetsModule_ProvideAssetsRepositoryFactory(module, repositoryProvider);
  }

  /** Proxies {@link AssetsModule#provideAssetsRepository(AssetsRepositoryImpl)}. */
  public static AssetsRepository proxyProvideAssetsRepository(
      AssetsModule instance, AssetsRepositoryImpl repository) {
    return instance.provideAssetsRepository(repository);
  }
}
