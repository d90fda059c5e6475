package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void pinnedStringIsReadThroughItsNumericId() {
        // ApiError reads StringIds2.mta_error_network (0x7f070117, a literal) when it loads.
        assertEquals("Network error", ApiError.MSG_NETWORK_ERROR);
    }
}
