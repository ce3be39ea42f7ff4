/*
 * Empty interface that the injector binds for asset logic; it declares no methods.
 */
package me.dorbenix.dorbenix.interactors;

public interface AssetsInteractor {
}
