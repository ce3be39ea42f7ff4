/*
 * Dagger factory that builds a new HomeScreenPresenter on every get, taking the view, interactor
 * and repository from their providers at that moment. The static newHomeScreenPresenter builds one
 * directly from given values and casts the view argument.
 */
package me.dorbenix.dorbenix.screens.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.dorbenix.dorbenix.interactors.AssetsInteractor;
import me.dorbenix.dorbenix.repository.AssetsRepository;

public final class HomeScreenPresenter_Factory implements Factory<HomeScreenPresenter> {
  /**
   * Each provider is called once per get, in constructor argument order: view, interactor, then
   * repository.
   */
  private final Provider<HomeScreenContract.View> viewProvider;

  private final Provider<AssetsInteractor> assetsInteractorProvider;

  private final Provider<AssetsRepository> assetsRepositoryProvider;

  public HomeScreenPresenter_Factory(
      Provider<HomeScreenContract.View> viewProvider,
      Provider<AssetsInteractor> assetsInteractorProvider,
      Provider<AssetsRepository> assetsRepositoryProvider) {
    // The asserts run only when assertions are enabled. Without them, a null provider fails at the
    // first get.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert assetsInteractorProvider != null;
    this.assetsInteractorProvider = assetsInteractorProvider;
    assert assetsRepositoryProvider != null;
    this.assetsRepositoryProvider = assetsRepositoryProvider;
  }

  @Override
  public HomeScreenPresenter get() {
    return new HomeScreenPresenter(
        viewProvider.get(), assetsInteractorProvider.get(), assetsRepositoryProvider.get());
  }

  public static Factory<HomeScreenPresenter> create(
      Provider<HomeScreenContract.View> viewProvider,
      Provider<AssetsInteractor> assetsInteractorProvider,
      Provider<AssetsRepository> assetsRepositoryProvider) {
    return new HomeScreenPresenter_Factory(
        viewProvider, assetsInteractorProvider, assetsRepositoryProvider);
  }

  /** Proxies {@link HomeScreenPresenter#HomeScreenPresenter(HomeScreenContract.View, AssetsInteractor, AssetsRepository)}. */
  public static HomeScreenPresenter newHomeScreenPresenter(
      Object view,
      AssetsInteractor assetsInteractor,
      AssetsRepository assetsRepository) {
    // A view argument that is not a HomeScreenContract.View throws ClassCastException here.
    return new HomeScreenPresenter((HomeScreenContract.View) view, assetsInteractor, assetsRepository);
  }
}
