/* Stand-in for Google Play services' GoogleApiClient (not served here): keeps the context; the stand-in services it is
   handed to work on the device's own system services through that context, so there is nothing to connect to. */
package com.google.android.gms.common.api;

import android.content.Context;

public final class GoogleApiClient {
    private final Context context;

    private GoogleApiClient(Context context) {
        this.context = context;
    }

    public void connect() {
    }

    public void disconnect() {
    }

    public Context getContext() {
        return context;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }
}
