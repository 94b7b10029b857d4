/*
 * Stand-in for the LinkedIn API, which can't be had here: for a request under /v1/people/ it answers
 * the person XML that LinkedInApiXppClient reads, made from that request: the id is the person part
 * of the path, the headline the query string.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class LinkedInApiServer {
    public static final String PEOPLE = "/v1/people/";
    private final HttpServer server;

    public LinkedInApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PEOPLE, this::person);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
    private void person(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String id = uri.getPath().substring(PEOPLE.length()).split(":")[0];
        byte[] answer = ("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n<person>\n  <id>" + xml(id)
                + "</id>\n  <headline>" + xml(uri.getQuery()) + "</headline>\n</person>\n").getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static String xml(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
