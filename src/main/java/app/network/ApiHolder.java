/*
 * Holds shared network state: token, base URL and both service instances.
 */
package app.network;

public abstract class ApiHolder {
    public static String authToken = "";
    public static String baseUrl = "";
    public static ApiService apiService;
    public static UploadService uploadService;
}
