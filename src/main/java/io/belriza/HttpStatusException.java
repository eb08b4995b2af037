package io.belriza;

/** An HTTP response with an error status. */
public class HttpStatusException extends Exception {

    private final int status;

    HttpStatusException(int status) {
        super("HTTP status " + status);
        this.status = status;
    }

    int getStatusCode() {
        return status;
    }

    /** The code passes its strings through here; it returns them unchanged. */
    static String a(String s) {
        return s;
    }
}
