/*
 * Tests the request layer against an HttpServer on a free loopback port. The handler logs each
 * request's method, URI and body into seen and answers by path: /ok with ret 0 and data, /refused
 * with ret 2 and errcode 41, /broken with a 304 and no body, and anything else with an empty 200.
 * A shared ResultCallback records each outcome in results, and await idles the main looper until
 * one arrives. Other tests check CordvaAction's URL mapping, NetExecutor's one-at-a-time queue and
 * appendVerifyInfo.
 */
package com.caldario.mobilelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caldario.epaper.modules.cordva.dao.CordvaAction;
import com.caldario.libs.utils.volley.BaseRequest;
import com.caldario.mobilelib.utils.BaseAction;
import com.caldario.mobilelib.utils.executor.BaseTask;
import com.caldario.mobilelib.utils.executor.NetExecutor;
import com.caldario.mobilelib.utils.request.RequestSender;
import com.caldario.mobilelib.utils.request.ResultCallback;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {
    private HttpServer server;
    private String base;
    private final List<String> seen = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            // seen is filled on the server's thread and read by the test after await.
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            String path = exchange.getRequestURI().getPath();
            byte[] reply = ("/ok".equals(path) ? "{\"ret\":0,\"msg\":\"ok\",\"data\":{\"doWorkId\":\"7\"}}"
                    : "/refused".equals(path) ? "{\"ret\":2,\"errcode\":41,\"msg\":\"no\"}" : "").getBytes("UTF-8");
            // A length of -1 tells HttpServer there is no body. The /broken case sends a 304 that
            // way.
            exchange.sendResponseHeaders("/broken".equals(path) ? 304 : 200, reply.length == 0 ? -1 : reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Clears the verify info so each test starts without it; only the POST test sets it.
        BaseRequest.setVerifyInfo(null);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Gson target for the /ok data. It is static, so Gson can build it without an outer instance,
     * and doWorkId 7 lands here.
     */
    public static class Reply {
        String doWorkId;
    }

    private final List<Object> results = new ArrayList<>();

    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onSuccess(Object result, int retCode, int errCode, String message) {
            // A success adds the object the sender parsed. A failure adds errCode and message
            // joined by a space, for example 41 no.
            results.add(result);
        }

        @Override
        public void onFailure(int errCode, String message) {
            results.add(errCode + " " + message);
        }
    };

    /**
     * Waits up to 200 rounds of 20 ms, about four seconds, for the first result. It also returns
     * on timeout, so a missing result fails at results.get(0).
     */
    private void await() throws InterruptedException {
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void knownEndpointMapsToItselfOthersGoToHost() {
        CordvaAction action = new CordvaAction();
        // SUBMIT_WORK comes back unchanged, while another path gets BaseAction.HOST put in front
        // of it.
        assertEquals(CordvaAction.SUBMIT_WORK, action.getActionUrl(CordvaAction.SUBMIT_WORK));
        assertEquals(BaseAction.HOST + "/v5/other", action.getActionUrl("/v5/other"));
    }

    @Test
    public void postCarriesVerifyInfoAndParsesDataByClass() throws Exception {
        BaseRequest.setVerifyInfo(new Gson().fromJson("{\"clientId\":\"c1\",\"accessToken\":\"t 1\"}",
                BaseRequest.VerifyInfo.class));
        RequestParams params = new RequestParams();
        params.put("uuid", "u-1");
        // The log shows that method 1 sends POST. The verify info goes into the query string, with
        // the space in t 1 encoded as %20, and the params travel in the body.
        new RequestSender().send(1, base + "/ok", params, callback, Reply.class, null);
        await();
        assertEquals("7", ((Reply) results.get(0)).doWorkId);
        assertEquals(true, seen.get(0).startsWith("POST /ok?clientId=c1&accessToken=t%201"));
        assertEquals(true, seen.get(0).endsWith(" uuid=u-1"));
    }

    @Test
    public void getWithNonZeroRetReachesOnFailure() throws Exception {
        // Method 0 sends GET, so the params go into the query and the body is empty, which leaves
        // a trailing space in the log.
        new RequestSender().send(0, base + "/refused", new RequestParams("a", "b"), callback, null, null);
        await();
        // ret 2 reaches onFailure with errcode 41 (not the ret) and the server's message.
        assertEquals("41 no", results.get(0));
        assertEquals("GET /refused?a=b ", seen.get(0));
    }

    @Test
    public void errorWithoutJsonBodyGivesMinus105() throws Exception {
        // A 304 with no JSON body maps to errCode -105 and a fixed network-error message.
        new RequestSender().send(1, base + "/broken", null, callback, null, null);
        await();
        assertEquals("-105 网络异常", results.get(0));
    }

    @Test
    public void tasksRunOneAtATime() {
        // These tasks only record their start. Their finish is reported by hand through
        // onTaskFinished.
        final List<String> started = new ArrayList<>();
        class Named extends BaseTask {
            final String name;

            Named(String name) {
                this.name = name;
            }

            @Override
            public void run() {
                started.add(name);
            }
        }
        NetExecutor executor = NetExecutor.getInstance();
        Named first = new Named("first");
        executor.execute(first);
        Named second = new Named("second");
        Named third = new Named("third");
        executor.execute(second);
        executor.execute(third);
        // second and third wait in the queue while first is still running.
        assertEquals(List.of("first"), started);
        // Finishing the running task starts the next queued one.
        executor.onTaskFinished(first);
        assertEquals(List.of("first", "second"), started);
        // Finishing first again, though it is no longer running, does not start third.
        executor.onTaskFinished(first);
        assertEquals(List.of("first", "second"), started);
        // These calls end second and third, so no task is left running in the instance that
        // getInstance returns.
        executor.onTaskFinished(second);
        executor.onTaskFinished(third);
    }

    @Test
    public void noVerifyInfoLeavesUrlAlone() {
        // A null URL comes back null, and with no verify info a URL comes back unchanged.
        assertNull(new RequestSender().appendVerifyInfo(true, null));
        assertEquals("http://h/x", new RequestSender().appendVerifyInfo(true, "http://h/x"));
    }
}
