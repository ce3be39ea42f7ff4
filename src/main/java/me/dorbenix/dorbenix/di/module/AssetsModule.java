/*
 * Dagger module binding the AssetsInteractor and AssetsRepository interfaces to their Impl
 * classes, each instance passed through unchanged under @ActivityScope. The class itself carries
 * @ApplicationScope.
 */
package me.dorbenix.dorbenix.di.module;

import dagger.Module;
import dagger.Provides;

import me.dorbenix.dorbenix.di.scope.ActivityScope;
import me.dorbenix.dorbenix.di.scope.ApplicationScope;
import me.dorbenix.dorbenix.interactors.AssetsInteractor;
import me.dorbenix.dorbenix.interactors.AssetsInteractorImpl;
import me.dorbenix.dorbenix.repository.AssetsRepository;
import me.dorbenix.dorbenix.repository.AssetsRepositoryImpl;

@ApplicationScope
@Module
public class AssetsModule {

  @ActivityScope
  @Provides
  AssetsInteractor provideAssetsInteractor(AssetsInteractorImpl interactor) {
    // Dagger builds the Impl through its own injection, so this method only narrows it to the
    // interface.
    return interactor;
  }

  @ActivityScope
  @Provides
  AssetsRepository provideAssetsRepository(AssetsRepositoryImpl repository) {
    return repository;
  }

}
