// Stand-in for the app's API server, which can't be had: serves checkUpgrade, hotUpgrade and turntableAddTimes
// from the plain files in a data folder (versions.properties, patch/), on 127.0.0.1.
// Start: java stubs/server/com/zalbetro/stubs/ApiServer.java PORT [DATA_FOLDER]
package com.zalbetro.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Each instance owns one data folder and its own share counts; start binds one instance's handle
 * to every path of a server listening on loopback only.
 */
public class ApiServer {
    private final File data;
    /**
     * Per-session counts for turntableAddTimes, held in memory only, so they begin again at zero
     * with each server.
     */
    private final Map<String, Integer> shares = new HashMap<>();

    private ApiServer(File data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        // The port argument is required; the default folder is resolved against the working
        // directory, so launch from the project root.
        start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/server/data"));
    }

    public static HttpServer start(int port, File data) throws IOException {
        ApiServer api = new ApiServer(data);
        // No executor is set, so requests are served one at a time on the thread that start
        // creates.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The root context catches every path; handle matches paths exactly and answers 404 to the
        // rest.
        server.createContext("/", api::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String answer;
        switch (path) {
            case "/checkUpgrade": answer = checkUpgrade(query.get("appId"), query.get("appVerCode")); break;
            case "/hotUpgrade": answer = hotUpgrade(exchange); break;
            case "/turntableAddTimes": answer = turntableAddTimes(query.get("session")); break;
            // The zip is rebuilt from patch/ on every request, so edits to that folder show up
            // without a restart.
            case "/patch.zip": send(exchange, "application/zip", zipPatch()); return;
            // A length of -1 tells the server there is no body.
            default: exchange.sendResponseHeaders(404, -1); exchange.close(); return;
        }
        send(exchange, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    /** The newer version code that versions.properties holds for appId, with its url, else opcode 1. */
    private String checkUpgrade(String appId, String appVerCode) throws IOException {
        Properties versions = new Properties();
        // The file is reread on every call, so it can be edited while the server runs; keys are
        // appId.versionCode and appId.url.
        try (FileReader reader = new FileReader(new File(data, "versions.properties"), StandardCharsets.UTF_8)) {
            versions.load(reader);
        }
        String code = versions.getProperty(appId + ".versionCode");
        // A missing key answers opcode 1 before appVerCode is parsed. Example: stored 12 against a
        // client's 11 offers the url, while 12 against 12 does not.
        if (code == null || Integer.parseInt(code) <= Integer.parseInt(appVerCode)) {
            return "{\"opcode\":1,\"reason\":\"已是最新版本\"}";
        }
        // The url goes in as it stands, so it must hold no quotes or backslashes for the JSON to
        // stay valid.
        return "{\"opcode\":0,\"result\":{\"url\":\"" + versions.getProperty(appId + ".url") + "\"}}";
    }

    private String hotUpgrade(HttpExchange exchange) throws IOException {
        // The version file is read as plain text, trimmed and stripped of dots: 1.2.3 gives
        // hotVerName 123.
        String version = new String(Files.readAllBytes(new File(data, "patch/patch_version.xml").toPath()),
                StandardCharsets.UTF_8).trim().replace(".", "");
        // Built from the port this request arrived on, so the link matches whatever port start was
        // given.
        String url = "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/patch.zip";
        return "{\"opcode\":0,\"result\":{\"hotVerName\":\"" + version + "\",\"url\":\"" + url + "\"}}";
    }

    private synchronized String turntableAddTimes(String session) {
        // Counting starts at 1: a session's first call answers times 1, its next 2; with no
        // session parameter the count is kept under the null key.
        int times = shares.merge(session, 1, Integer::sum);
        return "{\"opcode\":0,\"result\":{\"session\":\"" + session + "\",\"times\":" + times + "}}";
    }

    private byte[] zipPatch() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // Entries are flat, named by file name in listFiles order, and include
            // patch_version.xml itself.
            for (File file : new File(data, "patch").listFiles()) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
        // The bytes are taken only after the try block has closed the zip, since closing writes
        // the archive's central directory.
        return bytes.toByteArray();
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                // The limit of 2 keeps any later = in the value, so a=b=c gives a mapped to b=c; a
                // pair without = maps to an empty string, and a repeated key keeps its last value.
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // A body of zero bytes makes this length 0, which the server sends as chunked encoding.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
