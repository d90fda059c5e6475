package unnamed;

import static org.junit.Assert.assertEquals;

import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.oauth.OauthBean;
import com.renvozo.zhi.beauty.AppDriver;

import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Phone login through AccountApi against the local account server, which the app reaches through
 * its own test switch: AccountManager.agreementAccepted and the "host" entry of AppConfig's test
 * config file. A wrong password comes back as the account API's error (the login itself runs in VideoDetailTest,
 * through the login dialog).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {

    @Before
    public void pointAccountApiAtServer() throws Exception {
        AppDriver.pointAppAtServer();
        AccountManager.getInstance().agreementAccepted = true;
    }

    @Test
    public void wrongPasswordReachesOnErrorResponse() throws Exception {
        final AtomicReference<ErrorBean> answer = new AtomicReference<ErrorBean>();
        new AccountApi().loginByPhone(new UrlParams(), LocalServer.SEED_PHONE, "wrong-password", LocalServer.SEED_PHONE_CC,
                new BaseApiCallback<OauthBean>() {
                    @Override
                    public void onErrorResponse(ErrorBean error) {
                        answer.set(error);
                    }
                });
        AppDriver.waitUntil("account API answer", () -> answer.get() != null);

        assertEquals(21005, answer.get().getError_code());
    }
}
