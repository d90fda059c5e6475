package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.app.common.activity.DialogActivity;
import com.renvozo.zhi.beauty.app.main.MainActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * An update notice from the server's auth check reaches the notice dialog over the main screen; its button
 * downloads the installer from the server and offers it for install.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateNoticeTest {

    @After
    public void letAnswersArrive() throws Exception {
        AppDriver.settle();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        AppDriver.pointAppAtServer();
    }

    @Test
    public void updateNoticeShowsItsDialogAndDownloadsTheInstaller() throws Exception {
        byte[] installer = "installer of version 2.0".getBytes(StandardCharsets.UTF_8);
        AppDriver.server().publishRelease("2.0", installer);
        try {
            final MainActivity main = (MainActivity) AppDriver.startProgram();
            AppDriver.waitUntil("update notice", () -> shadowOf(main).peekNextStartedActivity() != null);
            assertEquals(DialogActivity.class.getName(),
                    shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
            AppDriver.next(main);

            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Version 2.0", shadowOf(dialog).getTitle().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            final Application app = RuntimeEnvironment.getApplication();
            AppDriver.waitUntil("install offered", () -> shadowOf(app).peekNextStartedActivity() != null);
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertArrayEquals(installer, Files.readAllBytes(Paths.get(install.getData().getPath())));
        } finally {
            AppDriver.server().publishRelease(null, null);
        }
    }
}
