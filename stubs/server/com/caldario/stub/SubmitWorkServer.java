/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine for
 * the one endpoint that a job calls, SUBMIT_WORK (/v5/epaperwork/submitWork). It checks the fields
 * of a submission, keeps it, and answers with its doWorkId; a retry with the same uuid gets the
 * same doWorkId and is not kept twice.
 * Run: java stubs/server/com/caldario/stub/SubmitWorkServer.java [port]   (default 8080)
 */
package com.caldario.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SubmitWorkServer {
    private final HttpServer server;
    /** uuid -> doWorkId of each kept submission */
    private final Map<String, String> doWorkIds = new HashMap<>();
    /** the answer field of the newest accepted submission */
    public volatile String lastAnswer;

    public SubmitWorkServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v5/epaperwork/submitWork", this::submitWork);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void submitWork(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String reply;
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply = refusal(1, "submitWork takes a POST");
        } else if (isBlank(form.get("userId")) || isBlank(form.get("uuid"))) {
            reply = refusal(2, "userId and uuid are required");
        } else if (!form.getOrDefault("answer", "").startsWith("{")
                || !form.getOrDefault("answers", "").startsWith("[")) {
            reply = refusal(3, "answer must be a JSON object and answers a JSON array");
        } else {
            lastAnswer = form.get("answer");
            reply = "{\"ret\":0,\"errcode\":0,\"msg\":\"ok\",\"data\":\"" + keep(form.get("uuid")) + "\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private synchronized String keep(String uuid) {
        String doWorkId = doWorkIds.get(uuid);
        if (doWorkId == null) {
            doWorkId = String.valueOf(doWorkIds.size() + 1);
            doWorkIds.put(uuid, doWorkId);
            System.out.println("kept submission " + uuid + " as doWorkId " + doWorkId + ": " + lastAnswer);
        }
        return doWorkId;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String refusal(int errcode, String msg) {
        return "{\"ret\":1,\"errcode\":" + errcode + ",\"msg\":\"" + msg + "\"}";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new SubmitWorkServer(port).start();
        System.out.println("SUBMIT_WORK stand-in on http://127.0.0.1:" + port);
    }
}
