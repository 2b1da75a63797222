/*
 * Creates HomeViewModel instances for the saved-state ViewModel factory; each create call returns
 * a new HomeViewModel built with its no-argument constructor.
 */
package com.galbezo.app.walkfit.ui.home;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;

public final class HomeViewModel_AssistedFactory implements ViewModelAssistedFactory<HomeViewModel> {
    @Inject
    HomeViewModel_AssistedFactory() {
    }

    @Override
    public HomeViewModel create(SavedStateHandle handle) {
        return new HomeViewModel();
    }
}
