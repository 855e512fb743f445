// Backend stand-in: the AI chat server (chat replies, chat balance, event reports, girl images), JDK only.
// Start: java stubs/server/AiServer.java [port]   (default 8765, listens on 127.0.0.1 only)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AiServer {
    static final int START_BALANCE = 10;
    static final String[] OPENERS = {"Mmm", "Oh", "Hey", "Well"};

    static final Map<String, Integer> balances = new HashMap<>();
    static final List<Map<String, String>> events = new ArrayList<>();
    static int conversations;
    static Path imgDir;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        imgDir = Path.of(System.getProperty("jdk.launcher.sourcefile", "stubs/server/AiServer.java"))
                .toAbsolutePath().getParent().resolve("img").normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ping", ex -> send(ex, 200, "{\"ok\":true}"));
        server.createContext("/chat", ex -> post(ex, AiServer::chat));
        server.createContext("/chat_count", ex -> post(ex, AiServer::chatCount));
        server.createContext("/event", ex -> post(ex, AiServer::event));
        server.createContext("/img/", AiServer::image);
        server.start();
        System.out.println("AiServer listening on http://127.0.0.1:" + port + "/");
    }

    interface Handler {
        String answer(Map<String, String> req);
    }

    static void post(HttpExchange ex, Handler h) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "{\"error\":\"POST only\"}");
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer;
        synchronized (AiServer.class) {
            answer = h.answer(parse(body));
        }
        send(ex, 200, answer);
    }

    // The stand-in for the AI model: a reply made from the girl and the words of the message.
    static String chat(Map<String, String> req) {
        String girlId = req.getOrDefault("girlId", "0");
        String name = req.getOrDefault("girlName", "I");
        String message = req.getOrDefault("message", "").trim();
        String[] words = message.isEmpty() ? new String[0] : message.split("\\s+");
        String longest = "";
        for (String w : words) {
            String clean = w.replaceAll("[^\\p{L}\\p{N}']", "");
            if (clean.length() > longest.length()) longest = clean;
        }
        String opener = OPENERS[Math.floorMod(girlId.hashCode() + words.length, OPENERS.length)];
        String reply;
        if (longest.isEmpty()) {
            reply = opener + "... " + name + " is listening. Say something?";
        } else if (message.endsWith("?")) {
            reply = opener + ", you ask about \"" + longest + "\"? " + name + " would say yes, if you ask me again tonight.";
        } else {
            reply = opener + ", " + words.length + (words.length == 1 ? " word" : " words") + " and \"" + longest
                    + "\" is the one " + name + " likes most. Tell me more about " + longest.toLowerCase() + ".";
        }
        String conversationId = req.getOrDefault("conversationId", "");
        if (conversationId.isEmpty()) conversationId = "conv-" + girlId + "-" + (++conversations);
        return "{\"reply\":" + quote(reply) + ",\"conversationId\":" + quote(conversationId) + "}";
    }

    static String chatCount(Map<String, String> req) {
        String user = req.getOrDefault("userId", "");
        int delta = Integer.parseInt(req.getOrDefault("delta", "1"));
        int left = balances.getOrDefault(user, START_BALANCE);
        if ("ad".equals(req.get("type"))) left += delta;
        else if ("de".equals(req.get("type"))) left -= delta;
        balances.put(user, left);
        return "{\"left\":" + left + "}";
    }

    static String event(Map<String, String> req) {
        events.add(req);
        return "{\"ok\":true,\"count\":" + events.size() + "}";
    }

    static void image(HttpExchange ex) throws IOException {
        String rel = ex.getRequestURI().getPath().substring("/img/".length());
        Path file = imgDir.resolve(rel).normalize();
        if (!file.startsWith(imgDir) || !rel.endsWith(".png") || !Files.isRegularFile(file)) {
            send(ex, 404, "{\"error\":\"not found\"}");
            return;
        }
        byte[] data = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    // Flat JSON objects only: "key": "string" | number | true | false | null.
    static final Pattern PAIR = Pattern.compile(
            "\"((?:\\\\.|[^\"\\\\])*)\"\\s*:\\s*(\"((?:\\\\.|[^\"\\\\])*)\"|[-+0-9.eE]+|true|false|null)");

    static Map<String, String> parse(String json) {
        Map<String, String> map = new HashMap<>();
        Matcher m = PAIR.matcher(json);
        while (m.find()) {
            map.put(unescape(m.group(1)), m.group(3) != null ? unescape(m.group(3)) : m.group(2));
        }
        return map;
    }

    static String unescape(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 >= s.length()) {
                b.append(c);
                continue;
            }
            char n = s.charAt(++i);
            switch (n) {
                case 'n': b.append('\n'); break;
                case 't': b.append('\t'); break;
                case 'r': b.append('\r'); break;
                case 'b': b.append('\b'); break;
                case 'f': b.append('\f'); break;
                case 'u': b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; break;
                default: b.append(n);
            }
        }
        return b.toString();
    }

    static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }
}
