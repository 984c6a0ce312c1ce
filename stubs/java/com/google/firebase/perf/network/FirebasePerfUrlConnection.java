// Stand-in for firebase-perf's FirebasePerfUrlConnection (com.google.firebase:firebase-perf, not served by the
// Maven registry). In the real library it is an instrumentation wrapper: it times the URL connection and reports
// the network trace to Firebase Performance Monitoring, otherwise behaving as the plain connection. This stand-in
// does no monitoring: it hands back the connection's own stream unchanged. Only the member the app calls.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    // As URL.openStream(): the stream of the connection, uninstrumented.
    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
