package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renvozo.account.bean.DBHelper;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.User;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.account.oauth.OauthBean;
import com.renvozo.zhi.beauty.AppDriver;

import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Phone login through AccountApi against the local account server, which the app reaches through
 * its own test switch: AccountManager.agreementAccepted and the "host" entry of AppConfig's test
 * config file.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {

    @Before
    public void pointAccountApiAtServer() throws Exception {
        AppDriver.pointAppAtServer();
        AccountManager.getInstance().agreementAccepted = true;
    }

    @Test
    public void phoneLoginStoresUserAndKeepsToken() throws Exception {
        final AtomicReference<OauthBean> answer = new AtomicReference<OauthBean>();
        new AccountApi().loginByPhone(new UrlParams(), LocalServer.SEED_PHONE, LocalServer.SEED_PASSWORD, LocalServer.SEED_PHONE_CC,
                new BaseApiCallback<OauthBean>() {
                    @Override
                    public void onSuccess(int statusCode, OauthBean bean) {
                        answer.set(bean);
                    }
                });
        AppDriver.waitUntil("account API answer", () -> answer.get() != null);

        OauthBean bean = answer.get();
        User user = bean.getUser();
        assertNotNull(bean.getAccess_token());
        assertNotNull(user.getId());

        Context context = RuntimeEnvironment.getApplication();
        DBHelper.insertUser(user);
        AccessTokenKeeper.keepAccessToken(context, bean);

        User stored = DBHelper.getUser(user.getId());
        assertEquals(user.getId(), stored.getId());
        assertEquals(LocalServer.SEED_PHONE, stored.getPhone());
        assertEquals(bean.getAccess_token(), AccessTokenKeeper.readAccessToken(context).getAccess_token());
        assertTrue(AccessTokenKeeper.isSessionValid(context));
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
