/* Stand-in for Google Play services' Api (not served here): a service that can be added to a GoogleApiClient. */
package com.google.android.gms.common.api;

public final class Api {
}
