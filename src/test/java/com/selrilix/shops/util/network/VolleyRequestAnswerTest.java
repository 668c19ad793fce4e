/*
 * Posts once per case through VolleyRequest to a MockWebServer and turns each callback into a
 * text. Success answers become "ok:" plus info; failures become the info text, or a fixed message
 * when info is absent or the body is not JSON. The main looper is idled in a loop until the
 * callback fires.
 */
package com.selrilix.shops.util.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.manager.RequestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** How VolleyRequest's callback tells the server's answers apart (ResponseBean frame). */
@RunWith(RobolectricTestRunner.class)
public class VolleyRequestAnswerTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        RequestManager.init(RuntimeEnvironment.getApplication());
        // Both are set before any post, since VolleyRequest reads its static context.
        VolleyRequest.context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // The queue is stopped before the server shuts down.
        RequestManager.getRequestQueue().stop();
        server.shutdown();
    }

    /** Posts once against an answer and returns what the callback got: "ok:" + info, or the error text. */
    private String post(String path, String answer) throws InterruptedException {
        // One answer is queued per post, and MockWebServer serves answers in the order they were
        // queued.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(answer));
        final String[] got = new String[1];
        VolleyRequest.RequestPost(server.url(path).toString(), path, new HashMap<String, String>(),
                new VolleyRequest.OnNetworkCallback<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean response) {
                        got[0] = "ok:" + response.getInfo();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        got[0] = errorMessage;
                    }
                });
        // Waits up to 10 s; if no callback comes, post returns null and the assertion fails.
        long end = System.currentTimeMillis() + 10000;
        while (got[0] == null && System.currentTimeMillis() < end) {
            // Volley delivers responses through the main thread, so the Robolectric main looper
            // must be idled for the callback to run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return got[0];
    }

    @Test
    public void successFlagDecidesAndInfoIsTheReason() throws Exception {
        assertEquals("ok:已保存", post("/a", "{\"success\":true,\"info\":\"已保存\",\"data\":{\"id\":1}}"));
        assertEquals("商品已下架", post("/b", "{\"success\":false,\"info\":\"商品已下架\"}"));
        // With success false and no info, the callback gets the fixed text 服务器错误.
        assertEquals("服务器错误", post("/c", "{\"success\":false}"));
        // A non-JSON body gives 数据解析异常 instead of a success or failure reading.
        assertEquals("数据解析异常", post("/d", "<html>502</html>"));
    }
}
