/*
 * Shows the step-tracking home screen: a map, step, distance and calorie counts, a chronometer,
 * and a button that starts or stops a session. onStart binds to MainService and onStop unbinds.
 * Once connected, a new TrackInfoHandler wires the button, observes the session's step count,
 * location and active state, and keeps the counters, chronometer and map in step with them. The
 * map arrives separately through onMapReady, so code that draws checks both map and mapHandler.
 * The options menu switches map type, opens the last record, or starts a timed session through a
 * duration picker.
 */
package com.galbezo.app.walkfit.ui.fragments;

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
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.ui.ReportActivity;
import com.galbezo.app.walkfit.ui.dialogs.pickers.DurationPickerDialog;
import com.galbezo.app.walkfit.util.Analytics;
import com.galbezo.app.walkfit.util.DateTime;
import com.galbezo.app.walkfit.util.MapHandler;
import com.galbezo.app.walkfit.util.Permissions;
import com.galbezo.app.walkfit.util.Prefs;
import com.galbezo.app.walkfit.util.UiHelper;

import javax.inject.Inject;

/** @noinspection deprecation*/
public class HomeFragment extends Hilt_HomeFragment implements OnMapReadyCallback {
    FragmentHomeBinding binding;
    /**
     * Null until the first connection; TrackInfoHandler and the timer menu item both read the
     * session through it.
     */
    MainService.LocalBinder serviceBinder;
    /**
     * Null until onMapReady runs, which is why the menu and counter reset check it before use.
     */
    GoogleMap map;
    /**
     * Draws location and path; replaced in onMapReady and whenever a new session clears the map.
     */
    MapHandler mapHandler = null;
    private boolean mBound = false;
    /**
     * Null until a connection arrives while an activity is attached; the timer menu item is
     * refused while it is null.
     */
    private TrackInfoHandler trackInfoHandler;
    /** Held here, as the preferences keep their listeners only weakly. */
    private SharedPreferences.OnSharedPreferenceChangeListener unitListener;
    /**
     * Filled in by injection before use; onViewCreated and onMapReady read it.
     */
    @Inject Prefs prefs;

    /**
     * Starts true, so the first tap on the arrow hides the panel.
     */
    boolean isInfoPanelOpen = true;

    /**
     * Connecting builds a new TrackInfoHandler each time, and onStart binds again. So fab wiring,
     * observers and the preference listener are set up again on every start, each replacing the
     * last one's.
     */
    ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBound = true;
            // The cast holds because MainService returns its LocalBinder from binding.
            serviceBinder = (MainService.LocalBinder) service;

            // The handler's constructor calls requireActivity, which throws without an attached
            // activity, so the handler is only built when one is present.
            if(getActivity() != null)
            // do not initiate if on start activity is not present
            trackInfoHandler = new TrackInfoHandler();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; serviceBinder and trackInfoHandler keep their last values.
            mBound = false;
        }
    };

    /**
     * The arrow points up while the panel is hidden and down while it is shown; the flag is
     * flipped after the views change.
     */
    void toggleInfoPanel() {
        if (isInfoPanelOpen) {
            binding.infoPanel.setVisibility(View.GONE);
            binding.collapseArrow.setImageResource(R.drawable.ic_arrow_up);
        } else {
            binding.infoPanel.setVisibility(View.VISIBLE);
            binding.collapseArrow.setImageResource(R.drawable.ic_arrow_down);
        }
        isInfoPanelOpen = !isInfoPanelOpen;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the map and timer menu items appear for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating adds the map child fragment that is looked up next; getMapAsync later calls
        // onMapReady on this fragment.
        binding = FragmentHomeBinding.inflate(getLayoutInflater(), container, false);
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        binding.collapseArrow.setOnClickListener((v)-> toggleInfoPanel());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // On later runs, permission is asked for only when recording starts, through
        // requestPermissions.
        super.onViewCreated(view, savedInstanceState);
        // when app was first run request permissions on create else request on pressing record
        if (prefs.app.isFirstRun()) {
            Permissions.requestLocationPermissionIf(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Intent intent = new Intent(getContext(), MainService.class);
        // The return value only tells whether the bind request was accepted; onServiceConnected
        // arrives later. BIND_AUTO_CREATE starts the service if it is not already running.
        mBound = getContext().bindService(intent , mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        // mBound is set by a successful bind, so a bind whose connection has not arrived yet is
        // unbound too.
        if(mBound)
            getContext().unbindService(mServiceConnection);
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_home_options, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The map-type items return true directly, nav_last_record and the timer item break to the
        // final return true, and other items go to the base class.
        switch (item.getItemId()) {
            case R.id.mi_map_normal_mode:
                if(map != null)
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                return true;
            case R.id.mi_map_satellite_mode:
                if(map != null)
                map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                return true;

            case R.id.nav_last_record:
                ReportActivity.showLastLog(getContext());
                break;

            case R.id.nav_set_timer:
                // wait until other things are initiated
                if (trackInfoHandler == null) {
                    // Returns false because the service connection has not built the handler yet,
                    // so there is no session to query.
                    return false;
                }

                // do not set a timer while a session is running
                if (serviceBinder.getSessionData().isActive()) {
                    Toast.makeText(getContext(), "A session is already running.", Toast.LENGTH_SHORT).show();
                    return true;
                }

                // The picked hours and minutes reach the handler's onTimeSetListener, which starts
                // the timed session.
                DurationPickerDialog dialog = new DurationPickerDialog(trackInfoHandler.onTimeSetListener);
                dialog.show(getChildFragmentManager(), null);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;

    }

    /**
     * Built once per service connection; its constructor does all the wiring, so it needs binding,
     * serviceBinder and an attached activity at that moment.
     */
    public class TrackInfoHandler implements Chronometer.OnChronometerTickListener {
        /**
         * Chronometer format in which %s is replaced by the elapsed time; timer mode appends a
         * slash and the total.
         */
        static final String countFormat = "%s";

        public TrackInfoHandler() {
            // when button is pressed
            binding.fab.setOnClickListener((view)->{
                // One button toggles the session: while active it ends and reports, otherwise it
                // starts a normal session.
                if (serviceBinder.getSessionData().isActive()) {
                    // Values are read before stop() so the analytics event describes the session
                    // being ended.
                    long steps = serviceBinder.getSessionData().stepCount.getValue();
                    // Whole seconds since start; for example, a session started 90,500 ms ago
                    // gives 90.
                    long timeTaken = (System.currentTimeMillis() - serviceBinder.getSessionData().getStartedAtMillis()) / 1000;
                    String type = "normal";
                    long durationMax = 0;
                    if(serviceBinder.getSessionData().isTimerSet()) {
                        type = "timer";
                        // Timer length in seconds; for example, 1,800,000 ms gives 1800.
                        durationMax = serviceBinder.getSessionData().getTimerDurationMillis() / 1000;
                    }

                    // stop task
                    serviceBinder.stop();

                    // report
                    if(steps != 0) {
                        // A session with zero steps shows a discarded message instead of opening
                        // the report.
                        ReportActivity.showLastLog(getContext());
                    } else {
                        Toast.makeText(getContext(), R.string.msg_no_steps_discarded, Toast.LENGTH_SHORT).show();
                    }

                    // logging
                    Analytics.getInstance(getContext())
                            .logFitnessSessionEnd(type, steps, timeTaken, durationMax);

                }
                else {
                    // This asks for permission or for location to be turned on, and the session
                    // starts straight after without waiting for the answer.
                    requestPermissions();
                    serviceBinder.startNormalSession();
                    // Called after the session starts, so the counters and map are cleared for the
                    // new session.
                    resetCounters();
                    UiHelper.recordingStarted(requireActivity());

                    // logging
                    Analytics.getInstance(getContext()).logFitnessSessionStart("normal", 0L);
                }
            });

            // Brings the button icon and chronometer in line with a session that may already be
            // running when the fragment reconnects.
            initStep();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
            // Unregistering the previous handler's listener first keeps one listener registered
            // per fragment.
            preferences.unregisterOnSharedPreferenceChangeListener(unitListener);
            preferences.registerOnSharedPreferenceChangeListener(
                            unitListener = (sharedPreferences, key) -> {
                                // Changing the unit setting redraws the current counts so distance
                                // and its unit label follow the new system.
                                if (key.equals(getString(R.string.key_pref_metric_system))) {
                                    bindData(serviceBinder.getSessionData().stepCount.getValue(),
                                            getContext());
                                }
                            }
                    );
            // The last handler's observers go first, so each update runs once.
            serviceBinder.getSessionData().stepCount.removeObservers(HomeFragment.this);
            serviceBinder.getSessionData().lastLocation.removeObservers(HomeFragment.this);
            serviceBinder.getSessionData().isActiveLive.removeObservers(HomeFragment.this);
            // Observed with the fragment as owner, so updates stop when the fragment is stopped.
            serviceBinder.getSessionData().stepCount.observe(HomeFragment.this, (steps) ->{
                bindData(steps, getContext());
            });

            // The emitted value is not used; the handler gets the latest location, the full path
            // and whether a session is active.
            serviceBinder.getSessionData().lastLocation.observe(HomeFragment.this, (location)->{
                if(mapHandler != null)
                mapHandler.handle(serviceBinder.getSessionData().lastLocation.getValue(),
                        serviceBinder.getSessionData().latLngs.getValue(), serviceBinder.getSessionData().isActive());
            });

            // update the record button and chronometer based on the service running
            serviceBinder.getSessionData().isActiveLive.observe(HomeFragment.this, active -> {
                // The saved location is where onMapReady centers the camera next time.
                if(!active) {
                    // if session stopped preserve last location
                    Prefs.getInstance(getContext())
                            .setLastLatLng(serviceBinder.getSessionData().lastLocation.getValue());
                }
                // Every change of the active state refreshes the button and chronometer, whether
                // the session started or stopped.
                initStep();
            });

            // Redraws the path already recorded, for when the map is ready before the connection
            // arrives.
            if(mapHandler != null)
                mapHandler.showPreviousJunk(serviceBinder.getSessionData().latLngs.getValue());
        }

        /**
         * Does nothing; it is only registered in timer mode.
         */
        @Override // used for the timer format
        public void onChronometerTick(Chronometer chronometer) {}

        /**
         * Shows the step count, then distance and its unit from element 0 and 1 of the returned
         * array, then the calorie value without its unit.
         */
        private void bindData(long steps, Context context) {
            binding.steps.setText(steps +"");
            String[] distances = LogEntity.getDistanceWithUnit(steps, context);
            binding.distance.setText(distances[0]);
            binding.distanceLabel.setText(distances[1]);
            binding.kcal.setText(LogEntity.getCaloriesWithUnit(steps, context)[0]);
        }

        /**
         * Chronometer base is set to now minus the elapsed session time, so a session started 65 s
         * ago shows 01:05 right away rather than starting from zero.
         */
        private void initStep() {

            // if service is running
            if (serviceBinder.getSessionData().isActive()) {
                long durationInMillis = System.currentTimeMillis() - serviceBinder.getSessionData().getStartedAtMillis();
                long timerDuration = serviceBinder.getSessionData().getTimerDurationMillis();
                buttonMakeStoppableAppearance();

                // base is a time when the counter was started from
                binding.chronometer.setBase(SystemClock.elapsedRealtime() - durationInMillis);

                // if timer was set visually display time left
                if (serviceBinder.getSessionData().isTimerSet()) {
                    // In timer mode the display reads elapsed over total, with the total formatted
                    // by DateTime.getChronoTime.
                    binding.chronometer.setFormat(countFormat + "/" +
                            DateTime.getChronoTime(timerDuration));

                    // deduct one second from starting total so setting start value of chronometer, i don't know why it is starting +1 after starting
                    binding.chronometer.setBase(binding.chronometer.getBase() - 1000);
                    binding.chronometer.setOnChronometerTickListener(this);
                } else {
                    binding.chronometer.setFormat(countFormat);
                }

                // Start and stop only change what is displayed; the session timing lives in the
                // service.
                binding.chronometer.start();
            } else {
                buttonMakeStartableAppearance();
                // With no session running, the button shows the start icon and the chronometer is
                // frozen.
                binding.chronometer.stop();
            }
        }

        /**
         * Zeroes the shown counts and clears drawn map content before a new session. A new
         * MapHandler takes over, since the old one's start marker and line were cleared with it.
         */
        private void resetCounters() {
            bindData(0, getContext());
            if (map != null) {
                map.clear();
                mapHandler = new MapHandler(map, getContext());
            }
        }

        private void buttonMakeStoppableAppearance() {
            binding.fab.setImageResource(R.drawable.ic_pause);
        }

        private void buttonMakeStartableAppearance() {
            binding.fab.setImageResource(R.drawable.ic_start);
        }

        /**
         * Created together with the handler, so it exists whenever the timer menu item is allowed
         * to open the picker.
         */
        TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog
                .OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                // For example, 1 hour 30 minutes gives (3600 + 1800) * 1000 = 5,400,000 ms.
                long durationInMillis = (hour * 60 * 60 + minute * 60) * 1000;
                serviceBinder.startTimerSession(durationInMillis);

                // The counters are reset after the timed session starts, then initStep shows the
                // pause icon and the elapsed-over-total chronometer.
                resetCounters();
                initStep();
                buttonMakeStoppableAppearance();
                UiHelper.recordingStarted(getActivity());

                // logging
                Analytics.getInstance(getContext())
                        .logFitnessSessionStart("timer", (int)(durationInMillis / 1000));
            }};
    }

    /**
     * Without permission this asks for it; with permission it asks to turn location on, but only
     * while an activity is attached.
     */
    void requestPermissions() {
        if (!Permissions.hasLocationPermission(getContext())) {
            Permissions.requestLocationPermissionIf(this);
        } else if (getActivity() != null) {
            Permissions.requestEnableLocation(getActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the location request code is handled; other results are ignored.
        switch (requestCode) {
            case Permissions.REQ_READ_LOCATION:
                // Success means the first result is granted; an empty result array counts as
                // denied and shows the rationale.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Running onMapReady again turns on the my-location layer and camera position
                    // now that permission is held; this needs both the handler and the map.
                    Permissions.requestEnableLocation(getActivity());
                    // after above request user either succeed or didn't
                    if (trackInfoHandler != null)
                        if (map != null)
                            onMapReady(map);
                } else {
                    Permissions.locationRationale(this);
                }
                break;
        }
    }

    /**
     * Called by getMapAsync, and again after location permission is granted; each call sets up the
     * map from scratch.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.setBuildingsEnabled(true);

        // customize ui
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setAllGesturesEnabled(true);
        uiSettings.setCompassEnabled(true);
        uiSettings.setMapToolbarEnabled(true);


        // Without location permission, the my-location layer and the camera move to the saved
        // location are both skipped.
        if(Permissions.hasLocationPermission(getActivity())) {
            //noinspection MissingPermission
            map.setMyLocationEnabled(true);

            // last location when tracking was stopped
            LatLng zoomHere = prefs.getLastLatLng();
            // No saved location means the camera stays where the map starts.
            if (zoomHere != null) {
                map.moveCamera(CameraUpdateFactory.newCameraPosition(
                        CameraPosition.builder().target(zoomHere).tilt(15f).zoom(15f).build()));
            }
        }

        // A new handler on every call, so a later call replaces the one used by the observers.
        mapHandler = new MapHandler(map, getContext());

        // Returning false keeps the map's default marker-click behavior after the event is logged.
        map.setOnMarkerClickListener((marker) -> {
            Analytics.getInstance(getContext()).maps.logMapInteraction("marker_click");
            return false;
        });

        map.setOnMapClickListener((latLng) -> {
            Analytics.getInstance(getContext()).maps.logMapInteraction("click");
        });

        map.setOnCameraMoveStartedListener((value) -> {
            Analytics.getInstance(getContext()).maps.logMapInteraction("camera_move");
        });
    }
}
