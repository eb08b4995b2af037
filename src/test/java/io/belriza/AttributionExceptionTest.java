/*
 * Checks how AttributionException chooses its message and token flag from the cause it wraps. An
 * HttpStatusException with status 401, even three levels deep, marks the API token invalid. Any
 * other status, or no HTTP status, gives a plain failure.
 */
package io.belriza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

public class AttributionExceptionTest {

    @Test
    public void unauthorisedStatusDeepInCauseChainMeansInvalidToken() {
        AttributionException e = new AttributionException(
                new RuntimeException(new IllegalStateException(new HttpStatusException(401))));
        assertEquals("Attribution can not be performed with an invalid API token.", e.getMessage());
        assertTrue(e.wasApiTokenInvalid());
    }

    @Test
    public void otherStatusOrNoResponseIsPlainFailure() {
        // One cause has status 500 and the other carries no HTTP status at all.
        for (Throwable cause : new Throwable[] {new HttpStatusException(500), new RuntimeException(new IOException())}) {
            AttributionException e = new AttributionException(cause);
            assertEquals("Attribution post request failed", e.getMessage());
            assertFalse(e.wasApiTokenInvalid());
        }
    }
}
