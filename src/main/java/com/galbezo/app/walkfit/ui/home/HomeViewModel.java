/*
 * ViewModel with a CurrentWalkSession field marked for field injection, not passed through its
 * constructor.
 */
package com.galbezo.app.walkfit.ui.home;

import androidx.lifecycle.ViewModel;

import com.galbezo.app.walkfit.CurrentWalkSession;

import javax.inject.Inject;

public class HomeViewModel extends ViewModel {
    @Inject
    CurrentWalkSession currentWalkSession;

    public HomeViewModel() {
    }
}
