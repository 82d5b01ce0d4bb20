/*
 * Starts a JDK HttpServer on a free loopback port whose one handler records the path, form body
 * and Authorization header of each request. The handler answers with whatever status and text the
 * test has set in the fields. setUp points OkGo's server setting at this server and initialises
 * Http with a bearer token. Each test calls Http.post or Http.get with an app URL, pumps the main
 * looper until the callback fills an AtomicReference, then checks what the server saw and what the
 * callback got.
 */
package com.pelvotia.anlib.http;

import android.app.Application;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.mellelin.stardream.response.BankCard;
import com.pelvotia.anlib.utils.GlobalData;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's requests through Http, to a server on loopback that the setting points them at.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    private HttpServer server;
    /**
     * The handler runs on the server's threads while the test reads on its own thread, hence the
     * atomic references here and the volatile fields below.
     */
    private final AtomicReference<String> requestBody = new AtomicReference<>();
    private final AtomicReference<String> authorization = new AtomicReference<>();
    private volatile int status;
    private volatile String answer;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress() below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream body = exchange.getRequestBody()) {
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the body, which ends the loop.
                for (int n; (n = body.read(buffer)) > 0; ) {
                    in.write(buffer, 0, n);
                }
            }
            // For the bank card test this records "/admin/bankcard/page userid=7".
            requestBody.set(exchange.getRequestURI().getPath() + " " + in.toString("UTF-8"));
            authorization.set(exchange.getRequestHeaders().getFirst("Authorization"));
            // answer must be set before any request reaches the handler, so each test assigns
            // status and answer first.
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            // The length is a byte count, not a character count: each Chinese character of the
            // message takes three bytes in UTF-8.
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(out);
            }
        });
        server.start();
        System.setProperty(OkGo.SERVER, "http://127.0.0.1:" + server.getAddress().getPort());
        Http.init((Application) RuntimeEnvironment.getApplication());
        GlobalData.requestKind = 0;
        // This token is expected in the Authorization header as "Bearer token-1".
        GlobalData.xAuthToken = "token-1";
    }

    @After
    public void tearDown() {
        // The setting and the token are cleared so that neither carries into the next test.
        System.clearProperty(OkGo.SERVER);
        GlobalData.xAuthToken = null;
        server.stop(0);
    }

    @Test
    public void postHandsTheParsedListToItsCallback() {
        status = 200;
        answer = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"list\":[{\"bankCardId\":3,\"openbank\":\"工商银行\",\"account\":\"0062\"}]}}";
        AtomicReference<List<BankCard>> got = new AtomicReference<>();
        Map<String, String> map = new HashMap<>();
        map.put("userid", "7");

        Http.post(RuntimeEnvironment.getApplication(), map, "https://api.app.example/admin/bankcard/page",
                new HttpCallback<List<BankCard>>("list") {
                    @Override
                    public void onSuccess(List<BankCard> cards) {
                        got.set(cards);
                    }
                });
        waitFor(got);

        assertEquals("/admin/bankcard/page userid=7", requestBody.get());
        assertEquals("Bearer token-1", authorization.get());
        assertEquals(1, got.get().size());
        assertEquals("工商银行", got.get().get(0).getOpenbank());
        assertEquals("0062", got.get().get(0).getAccount());
    }

    @Test
    public void errorAnswersReachOnFailureWithTheirMessage() {
        // an error code in the envelope, and an HTTP error status
        for (int httpStatus : new int[]{200, 401}) {
            status = httpStatus;
            answer = "{\"code\":1,\"msg\":\"用户名或密码错误\",\"data\":null}";
            // Fresh references each round, so the wait only ends on this round's answer.
            AtomicReference<String> failed = new AtomicReference<>();
            AtomicReference<Object> succeeded = new AtomicReference<>();
            Http.get(RuntimeEnvironment.getApplication(), new HashMap<>(), "https://api.app.example/admin/member",
                    new HttpCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            succeeded.set(o);
                        }

                        @Override
                        public void onFailure() {
                            // msg is the callback's own field, filled in before onFailure runs.
                            failed.set(msg);
                        }
                    });
            waitFor(failed);

            assertEquals("用户名或密码错误", failed.get());
            assertNull(succeeded.get());
        }
    }

    @Test
    public void rawCallbackGetsTheWholeAnswer() {
        status = 200;
        answer = "{\"code\":0,\"msg\":null,\"data\":true}";
        AtomicReference<Object> got = new AtomicReference<>();
        Http.get(RuntimeEnvironment.getApplication(), new HashMap<>(), "https://api.app.example/admin/mobile/1380",
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // With no key and a raw callback, data is the whole envelope, not its data
                        // member.
                        got.set(data);
                    }
                });
        waitFor(got);

        // the screens read the whole answer as a JSONObject
        assertTrue(((JSONObject) got.get()).optBoolean("data"));
    }

    /**
     * Polls every 10 ms for up to 10 s, idling the main looper each time so that callbacks posted
     * there run. The final assertion fails the test if time runs out.
     */
    private static void waitFor(AtomicReference<?> result) {
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", result.get() != null);
    }
}
