package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingPrefsTest {

    @Test
    public void wifiAutoPlayIsOnUntilTurnedOffAndStaysOff() {
        assertTrue(SettingPrefs.isWifiAutoPlay());

        SettingPrefs.setWifiAutoPlay(false);

        assertFalse(SettingPrefs.isWifiAutoPlay());
        assertFalse(RuntimeEnvironment.getApplication()
                .getSharedPreferences("SETTING_CONFIG", Context.MODE_PRIVATE)
                .getBoolean("WIFI_AUTO_PLAY", true));
    }
}
