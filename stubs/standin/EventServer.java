/*
 * Stand-in for the app's event server, which can't be had here: it takes the meeting requests that
 * Adapter_RequestMeetingCommon_Uid posts, keeps each one and answers from what it received.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.symera.Adapter.RequestMetting.Adapter_RequestMeetingCommon_Uid;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class EventServer {
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public EventServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/" + Adapter_RequestMeetingCommon_Uid.REQUEST_MEETING, this::requestMeeting);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void requestMeeting(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            form.put(URLDecoder.decode(field[0], UTF_8), field.length > 1 ? URLDecoder.decode(field[1], UTF_8) : "");
        }
        requests.add(form);
        byte[] answer = ("Meeting request " + requests.size() + " (" + form.get("meeting_type") + ") sent to "
                + form.get("uid")).getBytes(UTF_8);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    public static void main(String[] args) throws IOException {
        EventServer server = new EventServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Event server stand-in at " + server.baseUrl());
    }
}
