/*
 * Copies an OkHttp request, setting each map entry as a header. The request keeps its original
 * method and body.
 */
package app.net;

import java.util.Map;
import java.util.Objects;

import okhttp3.Request;

public class RequestFactory {

    public static Request.Builder buildRequest(
            Request request, Map<String, Object> headers) {
        if (request == null) {
            return null;
        }
        Request.Builder requestBuilder = request.newBuilder();
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                // header() replaces any existing value of the same name. A null map value makes
                // requireNonNull throw NullPointerException.
                requestBuilder.header(key, Objects.requireNonNull(headers.get(key)).toString());
            }
        }
        requestBuilder.method(request.method(), request.body());
        return requestBuilder;
    }

}
