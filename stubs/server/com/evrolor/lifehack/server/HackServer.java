/*
 * Replacement for the hacks and facts server (hacks.example and facts-api.example), which cannot
 * be reached here. It reads stubs/hacks.tsv (category id, hack type, tip per line) and answers
 * GET /api/<category id> for either host with {"status":"200","data":[{"tip","category_id",
 * "hack_type"}, ...]}, or status "404" and no data for a category it has no hacks for. The app
 * reaches it through the JVM's http.proxyHost/http.proxyPort.
 */
package com.evrolor.lifehack.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class HackServer {
    private final List<String> rows;
    private HttpServer server;

    public HackServer(String dataFile) throws IOException {
        rows = Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8);
    }

    /** Starts on the loopback address and returns the port it listens on. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                byte[] body = answer(path.substring(path.lastIndexOf('/') + 1)).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    String answer(String categoryId) {
        StringBuilder data = new StringBuilder();
        for (String row : rows) {
            String[] fields = row.split("\t", 3);
            if (fields.length == 3 && fields[0].equals(categoryId)) {
                data.append(data.length() == 0 ? "" : ",")
                        .append("{\"tip\":\"").append(escape(fields[2]))
                        .append("\",\"category_id\":\"").append(fields[0])
                        .append("\",\"hack_type\":\"").append(fields[1]).append("\"}");
            }
        }
        String status = data.length() == 0 ? "404" : "200";
        return "{\"status\":\"" + status + "\",\"data\":[" + data + "]}";
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
