package com.renvozo.zhi.beauty.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renvozo.library.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BeautymeTest {

    @Test
    public void applicationStartsFromManifest() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Beautyme);
        assertSame(app, BaseApplication.getInstance());
        assertSame(app, Beautyme.getInstance());
    }
}
