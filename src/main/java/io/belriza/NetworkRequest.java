/*
 * Sends the SDK's outgoing HTTP POST requests (attribution, tracked events, Firebase instance id
 * and logs) asynchronously through OkHttp. Each public method builds the same identifying headers
 * with getMarketingHeader and wraps its payload as a JSON request body. It then takes the route
 * URL from Environment and passes everything to executeAsyncPostRequest, which queues the call and
 * reports the outcome through a Promise. The Firebase and log routes wrap the caller's promise in
 * EmptyCallback, so success reaches the caller as null. The environment, api token and HttpClient
 * are fixed at construction and shared by every request.
 */
package io.belriza;

import android.content.Context;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class for handling message POST request.
 */
class NetworkRequest {

    private static final MediaType JSON
        = MediaType.parse("application/json; charset=utf-8");
    /**
     * Maps each route to its URL; the log route also takes the log level as an extra argument.
     */
    private final Environment environment;
    private final String apiToken;
    private final HttpClient httpClient;

    /**
     * Creates a network request runner.
     */
    NetworkRequest(Environment environment,
                   String apiToken,
                   HttpClient httpClient
    ) {
        this.environment = environment;
        this.apiToken = apiToken;
        this.httpClient = httpClient;
    }

    void postAttribution(
        Context context,
        String message,
        String advertiserId,
        final Promise<JSONObject, Exception> callback
    ) {
        // Attribution passes no user or install id, so those two headers are left out of the
        // request.
        Headers headers = getMarketingHeader(
            context,
            advertiserId,
            null,
            null
        );

        // The message is sent unchanged, so the caller must already have it as JSON text.
        RequestBody body = RequestBody.create(JSON, message);

        executeAsyncPostRequest(
            environment.getUrl(Environment.Route.ATTRIBUTION),
            headers,
            body,
            callback
        );
    }

    void postEvent(
        Context context,
        JSONEncodable message,
        String advertiserId,
        String userId,
        String installId,
        final Promise<JSONObject, Exception> callback
    ) throws JSONException {
        Headers headers = getMarketingHeader(
            context,
            advertiserId,
            userId,
            installId
        );

        // The event is encoded here with a new Formatter, so a JSONException from encoding reaches
        // the caller before any request is queued.
        RequestBody body = RequestBody.create(
            JSON,
            message.toJSON(new Formatter()).toString()
        );

        executeAsyncPostRequest(
            environment.getUrl(Environment.Route.TRACK_EVENT),
            headers,
            body,
            callback
        );
    }

    void postFirebaseInstanceId(
        Context context,
        String message,
        String advertiserId,
        String userId,
        String installId,
        final Promise<?, Exception> callback
    ) {
        Headers headers = getMarketingHeader(
            context,
            advertiserId,
            userId,
            installId
        );

        RequestBody body = RequestBody.create(JSON, message);

        // EmptyCallback drops the parsed response body, because this route only needs to report
        // success or failure.
        executeAsyncPostRequest(
            environment.getUrl(Environment.Route.PUBLISH_FIREBASE_INSTANCE_ID),
            headers,
            body,
            new EmptyCallback(callback)
        );
    }

    void postLogs(
        Context context,
        String logLevel,
        String logs,
        String advertiserId,
        String userId,
        String installId,
        final Promise<?, Exception> callback
    ) {
        Headers headers = getMarketingHeader(
            context,
            advertiserId,
            userId,
            installId
        );

        RequestBody body = RequestBody.create(JSON, logs);

        executeAsyncPostRequest(
            environment.getUrl(Environment.Route.LOG, logLevel),
            headers,
            body,
            new EmptyCallback(callback)
        );
    }

    /**
     * Creates headers for the marketing message.
     *
     * @param context A valid Android context.
     *
     * @return Headers containing the header param.
     */
    private Headers getMarketingHeader(
        Context context,
        String advertiserId,
        String userId,
        String installId
    ) {
        // Strips the debug suffix so debug and release builds send the same client id, for example
        // "com.example.app.debug" becomes "com.example.app"; every occurrence of ".debug" is
        // removed.
        String packageName = context.getPackageName()
            .replace(".debug", "");

        Headers.Builder headerBuilder = new Headers.Builder();

        headerBuilder.add("X-CLIENT-ID", packageName);
        headerBuilder.add("X-CLIENT-TOKEN", apiToken);
        // A null advertiser id is sent as the literal "missing", so this header is always present,
        // while a null user id or install id just leaves its header out.
        headerBuilder.add(
            "X-ADVERTISER-ID",
            advertiserId == null ? "missing" : advertiserId
        );

        if (userId != null) {
            headerBuilder.add("X-USER-ID", userId);
        }

        if (installId != null) {
            headerBuilder.add("X-INSTALL-ID", installId);
        }

        return headerBuilder.build();
    }

    /**
     * Executes an async POST request to a given endpoint.
     *
     * @param url      the destination url.
     * @param headers  the headers of the message.
     * @param body     the body of the message.
     * @param callback the callback to be called with the result of the request
     */
    private void executeAsyncPostRequest(
        String url,
        Headers headers,
        RequestBody body,
        final Promise<JSONObject, Exception> callback
    ) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // If the URL can't be parsed, the method returns without sending anything and without
        // calling the callback.
        if (httpUrl == null) return;

        Request.Builder builder = new Request.Builder()
            .url(httpUrl)
            .headers(headers);

        // Without a body the builder keeps OkHttp's default GET method.
        if (body != null) {
            builder.post(body);
        }

        Request request = builder.build();
        OkHttpClient client = httpClient.getClient();
        // enqueue runs the call on OkHttp's own threads, so both callback methods below run there
        // and not on the caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.reject(new RuntimeException("HTTP request failed", e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody responseBody = response.body();

                    // A 2xx response with a body resolves with the parsed JSON; if parsing fails,
                    // the promise is rejected and resolve is skipped because responseJson stays
                    // null.
                    if (response.isSuccessful()) {
                        JSONObject responseJson = null;

                        if (responseBody != null) {
                            try {
                                responseJson = new JSONObject(responseBody.string());
                            } catch (JSONException e) {
                                callback.reject(new RuntimeException("Failed to parse json", e));
                            }

                            if (responseJson != null) {
                                callback.resolve(responseJson);
                            }
                        }
                    } else {
                        if (responseBody != null) {
                            // Any status outside 2xx rejects with the code and body text, for
                            // example "Error status 401 was returned: {...}".
                            callback.reject(new RuntimeException("Error status "
                                + response.code()
                                + " was returned: "
                                + responseBody.string()));
                        } else {
                            callback.reject(new RuntimeException("No response was returned"));
                        }
                    }
                } catch (Exception e) {
                    // Also catches IO errors from reading the body and any exception thrown inside
                    // the callback's own resolve or reject, and turns them into a rejection.
                    callback.reject(new RuntimeException("Failed to handle response", e));
                }
            }
        });
    }

    /**
     * Adapts a promise of any result type to the JSONObject promise that executeAsyncPostRequest
     * needs, passing rejections through unchanged.
     */
    private static class EmptyCallback implements Promise<JSONObject, Exception> {

        private final Promise<?, Exception> callback;

        private EmptyCallback(Promise<?, Exception> callback) {
            this.callback = callback;
        }

        @Override
        public void resolve(JSONObject response) {
            // Always resolves with null, whatever the server returned.
            callback.resolve(null);
        }

        @Override
        public void reject(Exception error) {
            callback.reject(error);
        }
    }
}
