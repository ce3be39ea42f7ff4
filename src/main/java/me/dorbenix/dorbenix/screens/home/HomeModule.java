/*
 * Dagger module that supplies the home screen's view, given at construction, and binds the
 * presenter contract to the injected HomeScreenPresenter, both in activity scope.
 */
package me.dorbenix.dorbenix.screens.home;

import dagger.Provides;

import me.dorbenix.dorbenix.di.scope.ActivityScope;

@dagger.Module
class HomeModule {
    private HomeScreenContract.View view;

    HomeModule(HomeScreenContract.View view) {
        this.view = view;
    }

    @Provides @ActivityScope
    HomeScreenContract.View provideView() {
        return this.view;
    }

    @Provides @ActivityScope
    HomeScreenContract.Presenter providesPresenter(HomeScreenPresenter presenter) {
        return presenter;
    }
}
