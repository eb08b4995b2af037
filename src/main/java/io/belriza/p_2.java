package io.belriza;

/** An HTTP response with an error status. */
public class p_2 extends Exception {

    private final int status;

    p_2(int status) {
        super("HTTP status " + status);
        this.status = status;
    }

    int a() {
        return status;
    }

    /** The code passes its strings through here; it returns them unchanged. */
    static String a(String s) {
        return s;
    }
}
