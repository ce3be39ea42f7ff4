/*
 * Factory for AssetsRepositoryImpl. create always returns the one shared INSTANCE, while each get
 * builds a new repository; caching is left to the DoubleCheck wrapper the component adds.
 */
package me.dorbenix.dorbenix.repository;

import dagger.internal.Factory;

public final class AssetsRepositoryImpl_Factory implements Factory<AssetsRepositoryImpl> {
  private static final AssetsRepositoryImpl_Factory INSTANCE = new AssetsRepositoryImpl_Factory();

  @Override
  public AssetsRepositoryImpl get() {
    return new AssetsRepositoryImpl();
  }

  public static Factory<AssetsRepositoryImpl> create() {
    return INSTANCE;
  }
}
