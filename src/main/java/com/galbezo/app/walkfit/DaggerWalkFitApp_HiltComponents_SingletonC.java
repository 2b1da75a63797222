/*
 * Wires the walking app's shared objects into each Android class that asks for them. One
 * application-level component holds cached providers for Prefs, RecordRepository, Metrics and
 * CurrentWalkSession. Nested components for retained activity state, activities, fragments, views,
 * view models and services hand those providers down. A parent reaches each child component
 * through a small builder, passing in its own impl references, so creation runs singleton, then
 * retained, then activity, then fragment or view. Builders reject null arguments and refuse to
 * build until their one required value is set.
 */
package com.galbezo.app.walkfit;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.repos.RecordRepository_Factory;
import com.galbezo.app.walkfit.ui.ReportActivity;
import com.galbezo.app.walkfit.ui.ReportActivity_MembersInjector;
import com.galbezo.app.walkfit.ui.fragments.AchievementFragment;
import com.galbezo.app.walkfit.ui.fragments.AchievementFragment_MembersInjector;
import com.galbezo.app.walkfit.ui.fragments.HomeFragment;
import com.galbezo.app.walkfit.ui.fragments.HomeFragment_MembersInjector;
import com.galbezo.app.walkfit.ui.fragments.StatsFragment;
import com.galbezo.app.walkfit.ui.fragments.StatsFragment_MembersInjector;
import com.galbezo.app.walkfit.util.Metrics;
import com.galbezo.app.walkfit.util.Metrics_Factory;
import com.galbezo.app.walkfit.util.Prefs;
import com.galbezo.app.walkfit.viewmodels.HomeViewModel;
import com.galbezo.app.walkfit.viewmodels.HomeViewModel_Factory;
import com.galbezo.app.walkfit.viewmodels.HomeViewModel_HiltModules;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The component tree that WalkFitApp_HiltComponents declares. Prefs, RecordRepository, Metrics and
 * CurrentWalkSession are held in DoubleCheck providers of SingletonCImpl, so every injection
 * shares one instance of each; the Context they take is the application context.
 */
public final class DaggerWalkFitApp_HiltComponents_SingletonC {
  /**
   * Private, so the tree can only be started through builder().
   */
  private DaggerWalkFitApp_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a new Builder. Each build() therefore yields an independent component with
   * its own set of cached providers, not shared with any earlier build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single module the application component needs. build() fails until
   * applicationContextModule has been called with a non-null module.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException here for a null module, so the mistake surfaces
      // at the setter rather than at build time.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public WalkFitApp_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule when the setter was never
      // called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Takes nothing from the caller. Each build() makes a new retained component bound to the one
   * singleton impl that created this builder.
   */
  private static final class ActivityRetainedCBuilder implements WalkFitApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public WalkFitApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Carries the singleton and retained impls so the activity component can later pass them on to
   * fragment, view and view-model builders.
   */
  private static final class ActivityCBuilder implements WalkFitApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public WalkFitApp_HiltComponents.ActivityC build() {
      // The activity must be supplied through activity(...) first; otherwise this throws
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Third level of the chain. It holds all three ancestor impls so fragments can read the
   * singleton providers and reuse the activity's view-model factory.
   */
  private static final class FragmentCBuilder implements WalkFitApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public WalkFitApp_HiltComponents.FragmentC build() {
      // Same contract as the other builders: a null fragment fails in fragment(...), and a missing
      // one fails here.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Needs the fragment impl as well as its ancestors. build requires a non-null View set through
   * view(...).
   */
  private static final class ViewWithFragmentCBuilder implements WalkFitApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public WalkFitApp_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Like the fragment-bound view builder, but it hangs views directly off the activity, with no
   * fragment impl.
   */
  private static final class ViewCBuilder implements WalkFitApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public WalkFitApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Built from the singleton and retained impls only, with no activity or fragment impl. A
   * SavedStateHandle must be set before build.
   */
  private static final class ViewModelCBuilder implements WalkFitApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public WalkFitApp_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Services hang directly off the singleton impl with no activity ancestry. build requires the
   * Service set through service(...).
   */
  private static final class ServiceCBuilder implements WalkFitApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public WalkFitApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  private static final class ViewWithFragmentCImpl extends WalkFitApp_HiltComponents.ViewWithFragmentC {
    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
    }
  }

  /**
   * Fragment-level component. It fills the three fragment types from singleton providers and
   * leaves view-model factory creation to the activity level.
   */
  private static final class FragmentCImpl extends WalkFitApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference handed to child builders so views created inside a fragment can reach this
     * impl.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void injectAchievementFragment(AchievementFragment achievementFragment) {
      injectAchievementFragment2(achievementFragment);
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
      injectHomeFragment2(homeFragment);
    }

    @Override
    public void injectStatsFragment(StatsFragment statsFragment) {
      injectStatsFragment2(statsFragment);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates upward, so a fragment's default view-model factory uses the same key set and
      // builder path as its host activity's.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Sets the fields through the member injectors and returns the same instance. The repository
     * and metrics come from the cached providers, so an AchievementFragment holds the same objects
     * that MainActivity receives.
     */
    private AchievementFragment injectAchievementFragment2(AchievementFragment instance) {
      AchievementFragment_MembersInjector.injectRepo(instance, singletonCImpl.recordRepositoryProvider.get());
      AchievementFragment_MembersInjector.injectMetrics(instance, singletonCImpl.metricsProvider.get());
      return instance;
    }

    private HomeFragment injectHomeFragment2(HomeFragment instance) {
      // Only Prefs is supplied. It is built on the first get() anywhere in the tree, and every
      // later caller gets that same object.
      HomeFragment_MembersInjector.injectPrefs(instance, singletonCImpl.prefsProvider.get());
      return instance;
    }

    private StatsFragment injectStatsFragment2(StatsFragment instance) {
      // Uses the same cached provider that MainService and HomeViewModel's factory are given, so
      // all of them share one CurrentWalkSession.
      StatsFragment_MembersInjector.injectCurrentWalkSession(instance, singletonCImpl.currentWalkSessionProvider.get());
      return instance;
    }
  }

  private static final class ViewCImpl extends WalkFitApp_HiltComponents.ViewC {
    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
    }
  }

  /**
   * Activity-level component. It fills the two activity types and builds the view-model factory
   * that its fragments reuse.
   */
  private static final class ActivityCImpl extends WalkFitApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference passed to fragment and view builders as their activity ancestor.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectReportActivity(ReportActivity reportActivity) {
      injectReportActivity2(reportActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Assembles the factory from the Application taken out of the module, the allowed key set
      // and a fresh ViewModelCBuilder. A new factory object is made on every call, since nothing
      // caches it here.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * The key set from HomeViewModel_HiltModules.KeyModule, installed in ActivityRetainedC.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return Collections.<String>singleton(HomeViewModel_HiltModules.KeyModule.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on each call, and the caller must set a SavedStateHandle before
      // building.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this impl so fragments hosted by the activity reach its view-model factory.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * MainActivity gets all three cached objects, while ReportActivity below gets only the
     * repository.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectPrefs(instance, singletonCImpl.prefsProvider.get());
      MainActivity_MembersInjector.injectRepo(instance, singletonCImpl.recordRepositoryProvider.get());
      MainActivity_MembersInjector.injectMetrics(instance, singletonCImpl.metricsProvider.get());
      return instance;
    }

    private ReportActivity injectReportActivity2(ReportActivity instance) {
      ReportActivity_MembersInjector.injectRecordRepository(instance, singletonCImpl.recordRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Per-view-model component. Each instance wires its own HomeViewModel provider when it is
   * constructed.
   */
  private static final class ViewModelCImpl extends WalkFitApp_HiltComponents.ViewModelC {
    /**
     * Assigned once in initialize during construction and read by getHiltViewModelMap.
     */
    private Provider<HomeViewModel> homeViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      initialize(singletonCImpl);
    }

    private void initialize(SingletonCImpl singletonCImpl) {
      // The factory receives the singleton's provider itself, not an instance pulled from it.
      this.homeViewModelProvider = HomeViewModel_Factory.create(singletonCImpl.currentWalkSessionProvider);
    }

    /**
     * The map from HomeViewModel_HiltModules.BindsModule: unscoped, so each get() builds a new
     * HomeViewModel, which takes the singleton CurrentWalkSession.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The raw Provider cast lets a Provider<HomeViewModel> sit in a map typed
      // Provider<ViewModel>. The key is HomeViewModel's fully qualified class name and must match
      // the entry in getViewModelKeys.
      return Collections.<String, Provider<ViewModel>>singletonMap("com.galbezo.app.walkfit.viewmodels.HomeViewModel", (Provider) homeViewModelProvider);
    }
  }

  /**
   * Retained level between the singleton and each activity. Its only state is the cached lifecycle
   * object.
   */
  private static final class ActivityRetainedCImpl extends WalkFitApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self-reference passed to each activity builder this component creates.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Raw, since ActivityRetainedComponentManager.Lifecycle is not public.
     */
    @SuppressWarnings("rawtypes")
    private Provider lifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck caches the first lifecycle built, so every getActivityRetainedLifecycle call
      // on this component returns one object.
      this.lifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_Lifecycle_Factory.create());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call gives a new activity builder, and every activity built through it shares this
      // retained impl and its lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast restores the type that the raw provider field drops.
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }
  }

  /**
   * Service-level component, holding only the singleton impl it reads providers from.
   */
  private static final class ServiceCImpl extends WalkFitApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectMainService(MainService mainService) {
      injectMainService2(mainService);
    }

    private MainService injectMainService2(MainService instance) {
      // MainService receives the shared walk session and repository, the same objects that the
      // fragments and activities are given.
      MainService_MembersInjector.injectCurrentWalkSession(instance, singletonCImpl.currentWalkSessionProvider.get());
      MainService_MembersInjector.injectRecordRepo(instance, singletonCImpl.recordRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Root component. It owns the module and the four cached providers that every other level reads
   * through its singletonCImpl reference.
   */
  private static final class SingletonCImpl extends WalkFitApp_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference given to SwitchingProvider and to child builders.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * The four provider fields are assigned once in initialize; child components only read them
     * afterwards.
     */
    private Provider<Prefs> prefsProvider;

    private Provider<RecordRepository> recordRepositoryProvider;

    private Provider<Metrics> metricsProvider;

    private Provider<CurrentWalkSession> currentWalkSessionProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      // The module is kept in a field because SwitchingProvider and the activity's view-model
      // factory read it later, after construction.
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
    }

    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Prefs goes through SwitchingProvider id 0 while the others use factory classes. Either
      // way, DoubleCheck keeps the first result and returns it on every later get().
      this.prefsProvider = DoubleCheck.provider(new SwitchingProvider<Prefs>(singletonCImpl, 0));
      // Repository and Metrics each take the application Context supplied by the module, through a
      // context factory created for each.
      this.recordRepositoryProvider = DoubleCheck.provider(RecordRepository_Factory.create(ApplicationContextModule_ProvideContextFactory.create(applicationContextModuleParam)));
      this.metricsProvider = DoubleCheck.provider(Metrics_Factory.create(ApplicationContextModule_ProvideContextFactory.create(applicationContextModuleParam)));
      // CurrentWalkSession's factory takes no dependencies here.
      this.currentWalkSessionProvider = DoubleCheck.provider(CurrentWalkSession_Factory.create());
    }

    @Override
    public void injectWalkFitApp(WalkFitApp walkFitApp) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // No binding contributes to this set, so it is always empty.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new retained builder on each call, all of them bound to this same singleton impl.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services get their builder straight from the singleton, with no retained or activity level
      // between.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Builds Prefs directly through its @Inject constructor, since Prefs has no factory class.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Selects which type get() builds; only 0 is handled.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id picks the type to build: 0 constructs Prefs with the application Context. A new
        // Prefs is made on each call, and caching is left to the DoubleCheck that wraps this
        // provider.
        switch (id) {
          case 0: // com.galbezo.app.walkfit.util.Prefs
          return (T) new Prefs(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Any id other than 0 throws AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
