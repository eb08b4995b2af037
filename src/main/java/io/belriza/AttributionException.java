/*
 * Wraps a failed attribution post in a checked exception. The message is chosen by walking the
 * cause chain to the first HttpStatusException: a 401 status there gives the invalid-token
 * message, and anything else gives the generic failure text. wasApiTokenInvalid repeats that check
 * on the stored cause.
 */
package io.belriza;

import java.net.HttpURLConnection;

public class AttributionException extends Exception {

    AttributionException(Throwable e) {
        super(
            isApiTokenInvalid(e) ? HttpStatusException.a("Attribution can not be performed with an invalid API token.")
                : "Attribution post request failed",
            e
        );
    }

    // Walks the cause chain looking for an HTTP 401 response.
    private static boolean isApiTokenInvalid(Throwable e) {
        // The first HttpStatusException decides the result, so a non-401 status returns false
        // without looking at deeper causes.
        if (e instanceof HttpStatusException) {
            return ((HttpStatusException) e).getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED;
        }
        Throwable cause = e.getCause();
        return cause != null && isApiTokenInvalid(cause);
    }

    public boolean wasApiTokenInvalid() {
        Throwable cause = getCause();
        return cause != null && isApiTokenInvalid(cause);
    }
}
