/*
 * Factory for AssetsInteractorImpl. create always returns the one shared INSTANCE, while each get
 * call builds a new, separate interactor, so any caching has to come from the caller, for example
 * by wrapping it in DoubleCheck.
 */
package me.dorbenix.dorbenix.interactors;

import dagger.internal.Factory;

public final class AssetsInteractorImpl_Factory implements Factory<AssetsInteractorImpl> {
  private static final AssetsInteractorImpl_Factory INSTANCE = new AssetsInteractorImpl_Factory();

  @Override
  public AssetsInteractorImpl get() {
    return new AssetsInteractorImpl();
  }

  public static Factory<AssetsInteractorImpl> create() {
    return INSTANCE;
  }
}
