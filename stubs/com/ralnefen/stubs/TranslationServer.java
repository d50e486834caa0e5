// Stand-in for the online translation service the app calls (R.string.translate_url_template):
// a local HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1:8089 that translates English <-> Urdu
// word by word (longest phrase first) from words.tsv, answering in the JSON shape Translator reads:
// [[["translation","original"], ...]]. Other paths (e.g. /audio) get the server's plain 404.
package com.ralnefen.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Serves /translate on the loopback address from two lookup maps built out of the bundled
 * words.tsv, one per direction, with the first entry kept for a duplicate key. start() keeps one
 * instance per class loader; if the port is already bound, it returns an instance with no server
 * and empty maps. Lookup keys are trimmed, stripped of edge punctuation and lowercased, and an
 * empty translation drops that phrase from the answer. A language pair other than en/ur matches
 * nothing, so the text comes back one token per segment, unchanged.
 */
public class TranslationServer {
    public static final int PORT = 8089;
    private static TranslationServer running;

    private final HttpServer server; // null when another class loader of this JVM already serves the port
    private final Map<String, String> enUr = new HashMap<>();
    private final Map<String, String> urEn = new HashMap<>();
    private int longestKey = 1;

    private TranslationServer(HttpServer server) throws IOException {
        this.server = server;
        if (server == null) return;
        InputStream in = TranslationServer.class.getResourceAsStream("words.tsv");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] pair = line.split("\t", -1);
                if (line.startsWith("#") || pair.length != 2) continue;
                enUr.putIfAbsent(key(pair[0]), pair[1].trim());
                if (!pair[1].trim().isEmpty()) urEn.putIfAbsent(key(pair[1]), pair[0].trim());
                longestKey = Math.max(longestKey, Math.max(words(pair[0]), words(pair[1])));
            }
        }
        server.createContext("/translate", this::handle);
        server.start();
    }

    public static TranslationServer start() throws IOException { return start(PORT); }

    /** Starts the server once per class loader; later calls return the running one. */
    public static synchronized TranslationServer start(int port) throws IOException {
        if (running == null) {
            HttpServer server;
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (BindException e) {
                server = null;
            }
            running = new TranslationServer(server);
        }
        return running;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (running == this) running = null;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Translating on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT) + "/translate");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String part : query == null ? new String[0] : query.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) params.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
        }
        String from = params.get("sl"), to = params.get("tl");
        Map<String, String> words = "en".equals(from) && "ur".equals(to) ? enUr
                : "ur".equals(from) && "en".equals(to) ? urEn : new HashMap<>();
        byte[] body = translate(params.getOrDefault("q", ""), words).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One segment per matched phrase or word; unknown words pass through, edge punctuation is kept. */
    String translate(String text, Map<String, String> words) {
        String[] tokens = text.trim().isEmpty() ? new String[0] : text.trim().split("\\s+");
        StringBuilder json = new StringBuilder("[[");
        for (int i = 0; i < tokens.length; ) {
            int n = Math.min(longestKey, tokens.length - i);
            String found = null, original = null;
            for (; n > 0 && found == null; n--) {
                StringBuilder phrase = new StringBuilder();
                for (int j = i; j < i + n; j++) phrase.append(j > i ? " " : "").append(tokens[j]);
                original = phrase.toString();
                found = words.get(key(original));
            }
            n++;
            String lead = original.substring(0, original.length() - stripStart(original).length());
            String trail = stripStart(original).substring(stripEnd(stripStart(original)).length());
            String out = found == null ? original : found.isEmpty() ? "" : lead + found + trail;
            if (!out.isEmpty()) json.append(json.length() > 2 ? "," : "").append("[").append(quote(out)).append(",").append(quote(original)).append("]");
            i += n;
        }
        return json.append("]]").toString();
    }

    private static String key(String s) { return stripEnd(stripStart(s.trim())).toLowerCase(Locale.ROOT); }

    private static int words(String s) { return s.trim().isEmpty() ? 1 : s.trim().split("\\s+").length; }

    private static String stripStart(String s) {
        int i = 0;
        while (i < s.length() && !Character.isLetterOrDigit(s.charAt(i))) i++;
        return s.substring(i);
    }

    private static String stripEnd(String s) {
        int i = s.length();
        while (i > 0 && !Character.isLetterOrDigit(s.charAt(i - 1))) i--;
        return s.substring(0, i);
    }

    /** A JSON string; non-ASCII as \\u escapes, so the answer reads the same under any client charset. */
    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }
}
