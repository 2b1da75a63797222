/*
 * Shows the home screen: a map, a panel with step, distance and calorie counts, and a start/stop
 * button for walk sessions kept by MainService. onStart binds to the service and onStop unbinds.
 * Once the service connects, a TrackInfoHandler wires the button, the duration-picker listener and
 * observers of the service's session data to the views. Map setup runs separately in onMapReady,
 * which builds the MapHandler that the location observer feeds; the handler checks mapHandler for
 * null, since either callback may arrive first. The options menu starts timer sessions, opens the
 * last report and switches the map type.
 */
package com.galbezo.app.walkfit.ui.home;

import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.galbezo.app.walkfit.MainService;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.databinding.FragmentHomeBinding;
import com.galbezo.app.walkfit.room.LogEntity;
import com.galbezo.app.walkfit.ui.UiHelper;
import com.galbezo.app.walkfit.ui.history.ReportActivity;
import com.galbezo.app.walkfit.util.Analytics;
import com.galbezo.app.walkfit.util.DateTime;
import com.galbezo.app.walkfit.util.Permissions;
import com.galbezo.app.walkfit.util.Prefs;

import javax.inject.Inject;

public class HomeFragment extends Hilt_HomeFragment implements OnMapReadyCallback{

    MainService.LocalBinder serviceBinder;

    @Inject
    Prefs prefs;

    /**
     * Set in onCreateView; every view access in this class and in TrackInfoHandler goes through
     * it.
     */
    FragmentHomeBinding binding;
    /**
     * Null until onMapReady builds it; the location observer skips updates while it is null.
     */
    MapHandler mapHandler = null;
    /**
     * Null until onMapReady; the map-type menu items do nothing before then.
     */
    GoogleMap map;

    // Bind and Unbind to Foreground Service
    private boolean mBound = false;
    /** Held here, as the preferences keep their listeners only weakly. */
    private SharedPreferences.OnSharedPreferenceChangeListener unitListener;
    /**
     * serviceBinder and trackInfoHandler stay null until this connects. Each connection builds a
     * new TrackInfoHandler, which registers its observers and preference listener again, each
     * replacing the last one's.
     */
    ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBound = true;
            serviceBinder = (MainService.LocalBinder) service;
            trackInfoHandler = new TrackInfoHandler();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBound = false;
        }
    };

    /**
     * Tracks whether the info panel is shown; toggleInfoPanel flips it on each arrow click.
     */
    boolean isInfoPanelOpen = true;

    private TrackInfoHandler trackInfoHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The map fragment is looked up in the child fragment manager right after inflation, and
        // onMapReady arrives later, asynchronously.
        binding = FragmentHomeBinding.inflate(getLayoutInflater(), container, false);

        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(this);

        binding.collapseArrow.setOnClickListener(v -> {
            toggleInfoPanel();
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first run asks for location permission here; later runs ask when a normal
        // session starts.
        if (prefs.app.isFirstRun()) Permissions.requestLocationPermissionIf(this);
    }

    /**
     * When the panel is hidden the arrow points up, and when it is shown the arrow points down;
     * the flag flips after the views change.
     */
    void toggleInfoPanel() {
        if (isInfoPanelOpen) {
            //close it
            binding.infoPanel.setVisibility(View.GONE);
            binding.collapseArrow.setImageResource(R.drawable.ic_arrow_up);
        } else {
            //open it
            binding.infoPanel.setVisibility(View.VISIBLE);
            binding.collapseArrow.setImageResource(R.drawable.ic_arrow_down);
        }

        isInfoPanelOpen = !isInfoPanelOpen;
    }

    @Override
    public void onStart() {
        super.onStart();
        Intent intent = new Intent(getContext(), MainService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. A true result means the bind
        // request was accepted, not that onServiceConnected has run yet.
        mBound = getContext().bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        // mBound is set by a successful bind, so a stop before the connection arrives unbinds too.
        if (mBound) {
            getContext().unbindService(mServiceConnection);
        }

        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_home_options, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        // Returning true marks an item as handled here; unknown ids go to the superclass.
        switch (menuItem.getItemId()) {
            case R.id.nav_set_timer:
                // Before the service connects there is no handler and so no listener for the
                // picker, so the item is reported as not handled.
                if (trackInfoHandler == null) {
                    return false;
                }
                // A timer session is not started over a running one; the user only gets a toast.
                if (serviceBinder.getSessionData().isActive()) {
                    Toast.makeText(getContext(), "A session is already running.", Toast.LENGTH_SHORT).show();
                } else {
                    // Picking a duration and pressing START leads to the handler's onTimeSet,
                    // which starts the timer session.
                    new DurationPickerDialog(trackInfoHandler.onTimeSetListener).show(getChildFragmentManager(), null);
                }
                return true;
            case R.id.nav_last_record:
                ReportActivity.showLastLog(getContext());
                return true;
            case R.id.mi_map_normal_mode:
                // Before onMapReady the choice is dropped but still reported as handled.
                if (map != null) {
                    map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
                return true;
            case R.id.mi_map_satellite_mode:
                if (map != null) {
                    map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                }
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Ignores request codes other than REQ_READ_LOCATION.
        if (requestCode == Permissions.REQ_READ_LOCATION) {
            // An empty result array, as when the request is interrupted, counts as a denial and
            // leads to the rationale.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Permissions.requestEnableLocation(getActivity());

                // Running onMapReady again turns on the my-location layer and moves the camera now
                // that permission exists; it also replaces mapHandler with a new one.
                if (trackInfoHandler != null && map != null) {
                    onMapReady(map);
                }
            } else {
                Permissions.locationRationale(this);
            }

        }
    }

    /**
     * Only asks and returns at once, so the caller goes on without waiting for the user's answer.
     * Without permission it asks for it; with permission it asks for location to be turned on.
     */
    void requestPermissions() {
        if (!Permissions.hasLocationPermission(getContext())) {
            Permissions.requestLocationPermissionIf(this);
        } else if (getActivity() != null) {
            Permissions.requestEnableLocation(getActivity());
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        this.map = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        this.map.setBuildingsEnabled(true);

        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setAllGesturesEnabled(true);
        uiSettings.setCompassEnabled(true);
        uiSettings.setMapToolbarEnabled(true);

        // Without permission the my-location layer stays off and the camera keeps its default
        // position; onRequestPermissionsResult repeats this once permission is granted.
        if (Permissions.hasLocationPermission(getActivity())) {
            map.setMyLocationEnabled(true);

            LatLng lastLatLng = prefs.getLastLatLng();

            if (lastLatLng != null) {
                // Centers on the position saved when the last session ended, with a 15-degree tilt
                // at zoom level 15.
                map.moveCamera(CameraUpdateFactory.newCameraPosition(
                        CameraPosition.builder().target(lastLatLng).tilt(15).zoom(15).build()
                ));
            }
        }

        // A new handler on each call starts with no markers or polyline of its own.
        mapHandler = new MapHandler(this.map, getContext());

        map.setOnMarkerClickListener(marker -> {
            Analytics.getInstance(getContext()).maps.logMapInteraction("marker_click");

            // Returning false lets the map run its default marker-click behaviour after logging.
            return false;
        });

        map.setOnMapClickListener(latLng -> {
            Analytics.getInstance(getContext()).maps.logMapInteraction("click");
        });
        map.setOnCameraMoveStartedListener(index -> {
            Analytics.getInstance(getContext()).maps.logMapInteraction("camera_move");
        });
    }

    // Tracking Information handler
    public class TrackInfoHandler implements Chronometer.OnChronometerTickListener {

        /**
         * Chronometer puts the elapsed time in place of %s, so this format shows just the running
         * time.
         */
        static final String countFormat = "%s";

        /**
         * Reads serviceBinder and binding at once, so it can only be built after the service
         * connects and the view exists; onServiceConnected is the only place that builds it.
         */
        public TrackInfoHandler() {
            binding.fab.setOnClickListener(v -> {

                // The button toggles: an active session is stopped here, otherwise a normal
                // session is started below.
                if (serviceBinder.getSessionData().isActive()) {
                    // Stop the session; show its report if any steps were counted
                    long steps = serviceBinder.getSessionData().stepCount.getValue();
                    // Elapsed whole seconds by wall clock; a start 90,500 ms ago gives 90, since
                    // integer division truncates.
                    long duration = (System.currentTimeMillis() - serviceBinder.getSessionData().getStartedAtMillis()) / 1000;
                    long timerDuration;
                    String sessionType;
                    if (serviceBinder.getSessionData().isTimerSet()) {
                        // Timer length in seconds for analytics, or 0 for a session without a
                        // timer.
                        timerDuration = serviceBinder.getSessionData().getTimerDurationMillis() / 1000;
                        sessionType = "timer";
                    } else {
                        timerDuration = 0;
                        sessionType = "normal";
                    }
                    // The step count, duration and session type are all read before stop() is
                    // called.
                    serviceBinder.stop();


                    // Zero steps shows the discard message instead of the report.
                    if (steps != 0) {
                        ReportActivity.showLastLog(getContext());
                    } else {
                        Toast.makeText(getContext(), R.string.msg_no_steps_discarded, Toast.LENGTH_SHORT).show();
                    }

                    Analytics.getInstance(getContext()).logFitnessSessionEnd(sessionType, steps,
                            duration, timerDuration);
                } else {
                    // Starting a normal walk without timer alarm
                    requestPermissions();

                    // The permission request does not block, so the session starts whether or not
                    // permission is granted.
                    serviceBinder.startNormalSession();
                    // Clears the panel numbers and everything drawn on the map before the new
                    // session fills them.
                    resetCounters();

                    UiHelper.recordingStarted(getActivity());

                    // A normal session has no timer, so 0 is logged as its length.
                    Analytics.getInstance(getContext()).logFitnessSessionStart("normal", 0);
                }
            });

            // Initiating a counter and rebinding the data on any change in metric unit
            initStep();

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Unregistering the previous handler's listener first keeps one unit listener per
            // fragment across reconnections.
            preferences.unregisterOnSharedPreferenceChangeListener(unitListener);
            preferences.registerOnSharedPreferenceChangeListener(unitListener = (sharedPreferences, key) -> {

                        // Only a change of the measurement-system key matters; distance and
                        // calories are redrawn from the current step count in the new unit.
                        if (key.equals(getString(R.string.key_pref_metric_system))) {
                            long steps = serviceBinder.getSessionData().stepCount.getValue();
                            bindData(steps, getContext());
                        }
                    });

            // Observers follow the fragment's lifecycle, not the view's. The last handler's go
            // first, so each update runs once.
            serviceBinder.getSessionData().stepCount.removeObservers(HomeFragment.this);
            serviceBinder.getSessionData().lastLocation.removeObservers(HomeFragment.this);
            serviceBinder.getSessionData().isActiveLive.removeObservers(HomeFragment.this);
            // Each new step count redraws steps, distance and calories.
            serviceBinder.getSessionData().stepCount.observe(HomeFragment.this, steps -> {
                bindData(steps, getContext());
            });

            // Updating the map on every new location
            serviceBinder.getSessionData().lastLocation.observe(HomeFragment.this, location -> {
                // Location updates that arrive before the map is ready are not drawn.
                if (mapHandler != null){
                    mapHandler.handle(serviceBinder.getSessionData().lastLocation.getValue(),
                            serviceBinder.getSessionData().latLngs.getValue(),
                            serviceBinder.getSessionData().isActive()
                    );
                }
            });

            serviceBinder.getSessionData().isActiveLive.observe(HomeFragment.this, isActive -> {
                if (!isActive) {
                    // When a session ends, its last location is saved, so the next onMapReady
                    // centers the camera there.
                    Prefs.getInstance(getContext()).setLastLatLng(serviceBinder.getSessionData().lastLocation.getValue());
                }

                // Each change of session state resets the button icon and starts or stops the
                // chronometer.
                initStep();
            });

            // Draws stored points only if the map was ready before the service connected; nothing
            // here redraws them if the map arrives later.
            if (mapHandler != null){
                mapHandler.showPreviousJunk(serviceBinder.getSessionData().latLngs.getValue());
            }

        }

        // An important binding to the view which depicts to user the recent details of the steps
        private void bindData(long steps, Context context) {
            // Concatenating with an empty string turns the count into text.
            binding.steps.setText("" + steps);

            // Index 0 holds the distance value and index 1 its unit label.
            String[] distance = LogEntity.getDistanceWithUnit(steps, context);
            binding.distance.setText(distance[0]);
            binding.distanceLabel.setText(distance[1]);

            String[] calories = LogEntity.getCaloriesWithUnit(steps, context);
            // Only the calorie value is shown; the second array element is not read here.
            binding.kcal.setText(calories[0]);
        }

        private void initStep() {
            if (serviceBinder.getSessionData().isActive()) {
                // Milliseconds since the session began, measured by wall clock.
                long duration = System.currentTimeMillis() - serviceBinder.getSessionData().getStartedAtMillis();
                long timerDuration = serviceBinder.getSessionData().getTimerDurationMillis();

                buttonMakeStoppableAppearance();
                // Moving the base back by the elapsed time makes the display continue from the
                // session start, e.g. 65,000 ms elapsed shows 01:05 rather than 00:00.
                binding.chronometer.setBase(SystemClock.elapsedRealtime() - duration);

                if (serviceBinder.getSessionData().isTimerSet()) {
                    // A timer session shows the running time, a slash, and the timer's total as
                    // DateTime.getChronoTime formats it.
                    binding.chronometer.setFormat(countFormat + "/" + DateTime.getChronoTime(timerDuration));
                    // Moves the base one more second back, so the running count reads one second
                    // ahead.
                    binding.chronometer.setBase(binding.chronometer.getBase() - 1000);
                    binding.chronometer.setOnChronometerTickListener(this);
                } else {
                    binding.chronometer.setFormat(countFormat);
                }

                binding.chronometer.start();
            } else {
                buttonMakeStartableAppearance();
                // Stopping freezes the display at its last value.
                binding.chronometer.stop();
            }
        }

        private void resetCounters() {
            // Zero steps gives zero distance and calories in the current unit.
            bindData(0, getContext());
            if (map != null) {
                // Removes every marker and line on the map, including those MapHandler added.
                map.clear();
            }
        }


        private void buttonMakeStoppableAppearance() {
            binding.fab.setImageResource(R.drawable.ic_pause);
        }

        private void buttonMakeStartableAppearance() {
            binding.fab.setImageResource(R.drawable.ic_start);
        }

        @Override
        public void onChronometerTick(Chronometer chronometer) {

        }

        // Starts a timer session with the duration picked by the user
        TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Converts the picked hours and minutes to milliseconds, e.g. 1 h 30 min gives
                // (3600 + 1800) × 1000 = 5,400,000 ms; the default pick of 0:20 gives 1,200,000
                // ms.
                long timerDurationMillis = ((hourOfDay * 60 * 60) + (minute * 60)) * 1000;

                serviceBinder.startTimerSession(timerDurationMillis);

                // The counters are reset after the session starts, so initStep then sees an active
                // session and starts the chronometer with the timer format.
                resetCounters();
                initStep();

                buttonMakeStoppableAppearance();

                UiHelper.recordingStarted(getActivity());

                // The timer length is logged in seconds, e.g. 5400 for 1 h 30 min.
                Analytics.getInstance(getContext()).logFitnessSessionStart("timer", (int) (timerDurationMillis / 1000));
            }
        };
    }
}
