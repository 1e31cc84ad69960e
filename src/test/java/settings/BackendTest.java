package settings;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubs.AstroBackend;

/** Base of the settings tests: the backend stand-in for the app's base URL, started before the application. */
public abstract class BackendTest {
    static AstroBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = SignedIn.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("astro.baseUrl");
    }
}
