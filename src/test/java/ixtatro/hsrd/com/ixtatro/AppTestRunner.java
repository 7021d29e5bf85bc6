package ixtatro.hsrd.com.ixtatro;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import ixtatro.backend.Backend;

/**
 * Robolectric with the backend stand-in running on this machine before the app starts (outside
 * Robolectric's sandbox, so its state is shared by every test).
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            Backend.ensureRunning(Integer.getInteger("ixtatro.backend.port", Backend.DEFAULT_PORT));
        } catch (Exception e) {
            throw new InitializationError(e);
        }
    }
}
