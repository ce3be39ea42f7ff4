/*
 * No-argument implementation of AssetsInteractor that the injector builds through its @Inject
 * constructor.
 */
package me.dorbenix.dorbenix.interactors;

import javax.inject.Inject;

public class AssetsInteractorImpl implements AssetsInteractor {

    @Inject
    public AssetsInteractorImpl() {

    }
}
