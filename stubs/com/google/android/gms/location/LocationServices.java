/* Stand-in for Google Play services' LocationServices (not served here): the location API and the settings check. */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api();
    public static final SettingsApi SettingsApi = new SettingsApi();

    private LocationServices() {
    }
}
