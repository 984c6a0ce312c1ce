// Stand-in for the device-identification SDK's result (Fingerprint Pro Android SDK 2.4.0, not served by the
// Maven registry): what the app reads from it is the visitor id (app/main/FingerprintResultHandler stores it
// as "fingerprint_visitor_id"; login/register send it as deviceFinger).
package fingerprint;

public final class FingerprintResult {
    private final String requestId;
    private final String visitorId;

    public FingerprintResult(String requestId, String visitorId) {
        this.requestId = requestId;
        this.visitorId = visitorId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getVisitorId() {
        return visitorId;
    }
}
