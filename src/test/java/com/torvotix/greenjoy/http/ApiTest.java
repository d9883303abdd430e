/*
 * Checks Api calls and Server.builder() posts against the Standins REST server through two small
 * observers that record how each call ended. Each test seeds or saves the user whose token goes
 * into the request headers. It fires calls that answer asynchronously and blocks in Standins.await
 * until the observers' volatile done flags are set before asserting. One test points the client at
 * a port where nothing listens by clearing RetrofitClient's static instance, and it restores both
 * the property and the cache afterwards.
 */
package com.torvotix.greenjoy.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torvotix.greenjoy.Standins;
import com.torvotix.greenjoy.bean.MqttInfo;
import com.torvotix.greenjoy.bean.request.LoginReq;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.pager.login.LoginActivity;
import com.torvotix.greenjoy.utils.language.LangSPUtils;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;

import com.sun.net.httpserver.Headers;

import standin.RestServer;

/**
 * Api calls against the stand-in REST server, answered through BaseObserver, and the prepared raw
 * POST of Server.builder().
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    @Before
    public void setUp() throws IOException {
        Standins.start();
    }

    @Test
    public void answersReachOnSuccessOrOnFailWithTheServersMessage() {
        Standins.seedUserLoggedIn();
        Result<MqttInfo> mqtt = new Result<>();
        Api.getMqttLoginInfo(mqtt, 37);
        Result<Object> sms = new Result<>();
        Api.sendLoginMsg(sms, "13900000001", "86");
        LoginReq req = new LoginReq();
        req.phone = "10000000000";
        req.region = "86";
        req.verifyCode = "0000";
        Result<User> login = new Result<>();
        Api.login(login, req);
        // The three calls are in flight together; the await lasts until every observer has been
        // answered, whether by onSuccess or by onFail.
        Standins.await(() -> mqtt.done && sms.done && login.done);

        assertEquals(37, mqtt.data.id);
        assertEquals("MQTT_USERNAME", mqtt.data.username);
        // success without data (as the "no update" answers come) is still a success
        assertTrue(sms.succeeded);
        assertNull(sms.data);
        // A refusal from the server reaches onFail with a null Throwable and the server's message,
        // unlike the transport failure further down, where the Throwable is set.
        assertTrue(!login.succeeded && login.error == null);
        assertEquals("verify code wrong", login.msg);
    }

    @Test
    public void tokenCodesStartLoginActivity() {
        User user = new User();
        user.cusId = 37;
        user.token = "expired-token";
        // The saved token is one the REST server rejects, so the call ends in onFail with the
        // token message and the app starts LoginActivity.
        UserHelper.saveUser(user);
        Result<MqttInfo> mqtt = new Result<>();
        Api.getMqttLoginInfo(mqtt, 37);
        Standins.await(() -> mqtt.done);

        assertEquals("token wrong or timed out", mqtt.msg);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that each of them is set, whatever other flags the intent
        // carries.
        assertEquals(flags, intent.getFlags() & flags);
    }

    @Test
    public void transportErrorReachesOnFail() throws Exception {
        int closedPort;
        // Port 0 lets the OS pick a free port, and closing the socket straight away leaves a port
        // that nothing listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Field instance = RetrofitClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        String url = System.getProperty("greenjoy.api.url");
        System.setProperty("greenjoy.api.url", "http://127.0.0.1:" + closedPort + "/");
        // Nulling the static instance makes RetrofitClient be built again, so the next call reads
        // the changed greenjoy.api.url property.
        instance.set(null, null);
        try {
            Result<Object> sms = new Result<>();
            Api.sendLoginMsg(sms, "13900000002", "86");
            Standins.await(() -> sms.done);
            assertTrue(sms.error instanceof IOException);
            // For a transport error, the message passed to onFail is the exception's own message.
            assertEquals(sms.error.getMessage(), sms.msg);
        } finally {
            System.setProperty("greenjoy.api.url", url);
            // The property and the cleared instance are put back so that later tests reach the
            // Standins URL again.
            instance.set(null, null);
        }
    }

    @Test
    public void headersCarryTokenAndLanguage() {
        Standins.seedUserLoggedIn();
        LangSPUtils languages = LangSPUtils.getInstance(RuntimeEnvironment.getApplication());
        // Language 1 is sent as lang "zh", as asserted below; the finally block saves 0 again so
        // that other tests keep the default.
        languages.saveLanguage(1);
        try {
            Result<MqttInfo> mqtt = new Result<>();
            Api.getMqttLoginInfo(mqtt, 37);
            Standins.await(() -> mqtt.done);
            assertTrue(mqtt.succeeded);
        } finally {
            languages.saveLanguage(0);
        }
        // RestServer keeps the headers of the last request to each path; these are the ones the
        // getMqttLoginInfo call above sent.
        Headers headers = RestServer.lastHeaders("/greenJoy/emq/getEmqAuthByCustomerId");
        assertEquals("seed-token-37", headers.getFirst("X-Access-Token"));
        assertEquals("zh", headers.getFirst("lang"));
    }

    @Test
    public void preparedPostReturnsTheBodyAsTextOrFailsWithTheHttpCode() {
        Standins.seedUserLoggedIn();
        Text login = new Text();
        Server.builder().url(Standins.rest.baseUrl() + "greenJoy/user/mobileLogin")
                .param("phone", "10000000000").param("region", "86").param("verifyCode", "1234")
                .build().post(login);
        Text missing = new Text();
        Server.builder().url(Standins.rest.baseUrl() + "greenJoy/no/such/path").build().post(missing);
        Text upload = new Text();
        Server.builder().url(Standins.rest.baseUrl() + "greenJoy/share/pic/upload?cusId=37")
                .fileByte(new byte[]{1, 2, 3}).fileBuild().post(upload);
        Standins.await(() -> login.done && missing.done && upload.done);
        assertTrue(upload.text, upload.text.contains("\"imgId\""));

        assertTrue(login.text.contains("\"code\":200") && login.text.contains("\"cusId\":37"));
        // An unknown path ends in onError with a CustomException whose code is the HTTP status,
        // 404 here, and whose message carries the server's text.
        assertEquals(404, ((CustomException) missing.error).code);
        assertTrue(missing.error.getMessage().contains("no such path"));
    }

    /**
     * Records which BaseObserver callback ran. The other fields are written before the volatile
     * done, so a test thread that sees done set also sees them.
     */
    private static class Result<T> extends BaseObserver<T> {
        volatile boolean done;
        boolean succeeded;
        T data;
        Throwable error;
        String msg;

        @Override
        public void onSuccess(T bean) {
            data = bean;
            succeeded = true;
            done = true;
        }

        @Override
        public void onFail(Throwable e, String msg) {
            error = e;
            this.msg = msg;
            done = true;
        }
    }

    /**
     * Overrides the raw onNext and onError and leaves onSuccess and onFail empty, so the test sees
     * the body text or the exception exactly as they arrived.
     */
    private static class Text extends BaseStringObserver {
        volatile boolean done;
        String text;
        Throwable error;

        @Override
        public void onNext(String s) {
            text = s;
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
        }

        @Override
        public void onSuccess(String data) {
        }

        @Override
        public void onFail(int code, String msg) {
        }
    }
}
