/*
 * Holds the ApiClient passed to the constructor as gateway, next to a public HashMap that starts
 * empty.
 */
package app.state2;

import android.content.Context;

import java.util.HashMap;

import network.ApiClient;

public final class SessionStore {

    public final HashMap entries = new HashMap();
    public final ApiClient gateway;

    public SessionStore(Context context, ApiClient request) {
        gateway = request;
    }
}
