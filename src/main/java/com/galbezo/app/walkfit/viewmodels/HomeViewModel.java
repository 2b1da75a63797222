/*
 * A view model that only carries the current walk session, set by field injection after the empty
 * constructor runs.
 */
package com.galbezo.app.walkfit.viewmodels;

import androidx.lifecycle.ViewModel;

import com.galbezo.app.walkfit.CurrentWalkSession;

import javax.inject.Inject;

public class HomeViewModel extends ViewModel
{
    @Inject public CurrentWalkSession currentWalkSession;

    @Inject public HomeViewModel()
    {
    }
}
