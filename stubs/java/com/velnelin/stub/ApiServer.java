// A stand-in for the app's HTTP API back end (with its Qiniu upload endpoint and resource host), built on
// the JDK's com.sun.net.httpserver and Jackson. State lives in ApiState, seeded from stubs/data.
package com.velnelin.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velnelin.stub.ApiState.ApiException;
import com.velnelin.stub.ApiState.User;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    record Part(String filename, byte[] bytes) {
        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private static final Set<String> API_ROOTS = Set.of("configurations", "columns", "users", "user", "articles", "qiniu", "verification-codes", "tokens", "res");
    private static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif", "webp", "image/webp", "mp4", "video/mp4");

    private final Path dataDir;
    private volatile ApiState state;
    private HttpServer server;
    private ExecutorService executor;

    public ApiServer() {
        this(Path.of("stubs", "data"));
    }

    public ApiServer(Path dataDir) {
        this.dataDir = dataDir;
        reset();
    }

    /**
     * Forgets every change and starts again from the seed data.
     */
    public void reset() {
        try {
            state = new ApiState(dataDir);
        } catch (Exception e) {
            throw new IllegalStateException("cannot load seed data from " + dataDir.toAbsolutePath(), e);
        }
    }

    public int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    public String lastVerificationCode(String mobile) {
        synchronized (state) {
            return state.lastVerificationCode(mobile);
        }
    }

    public void setLatestVersion(String version) {
        synchronized (state) {
            state.setLatestVersion(version);
        }
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = new ApiServer();
        System.out.println(server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        System.out.flush();
        Thread.currentThread().join();
    }

    private final class Call {
        final HttpExchange ex;
        final String method;
        final String[] segments;
        final Map<String, List<String>> query = new HashMap<>();
        final byte[] body;
        boolean pathKnown, upload;

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            segments = Arrays.stream(ex.getRequestURI().getPath().split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String name = decode(i < 0 ? pair : pair.substring(0, i)), value = i < 0 ? "" : decode(pair.substring(i + 1));
                query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
            body = ex.getRequestBody().readAllBytes();
        }

        boolean on(String method, String pattern) {
            String[] p = pattern.substring(1).split("/");
            if (p.length != segments.length) return false;
            for (int i = 0; i < p.length; i++) if (!p[i].equals("*") && !p[i].equals(segments[i])) return false;
            pathKnown = true;
            return this.method.equals(method);
        }

        String seg(int i) {
            return segments[i];
        }

        String param(String name) {
            List<String> v = query.get(name);
            return v == null ? null : v.get(0);
        }

        User user() {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            return auth != null && auth.startsWith("Bearer ") ? state.userByToken(auth.substring(7).trim()) : null;
        }

        User me() {
            User u = user();
            if (u == null) throw ApiState.error(401, "请先登录");
            return u;
        }

        JsonNode json() {
            JsonNode n;
            try {
                n = body.length == 0 ? null : state.json.readTree(body);
            } catch (IOException e) {
                throw ApiState.error(400, "请求数据格式错误");
            }
            if (n == null || !n.isObject()) throw ApiState.error(400, "请求数据格式错误");
            return n;
        }

        boolean multipart() {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            return method.equals("POST") && type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data");
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private Object route(Call c) throws Exception {
        if (c.on("GET", "/configurations")) return state.configuration();
        if (c.on("GET", "/columns")) return state.columns(c.user());
        if (c.on("PUT", "/columns/multiple/favorite")) return state.setFavoriteColumns(c.me(), c.json());
        if (c.on("GET", "/users/self")) return state.userView(c.me(), c.me());
        if (c.on("PUT", "/users/self")) return state.updateSelf(c.me(), c.json());
        if (c.on("POST", "/users/*/attention")) return state.follow(c.me(), c.seg(1), true);
        if (c.on("DELETE", "/users/*/attention")) return state.follow(c.me(), c.seg(1), false);
        if (c.on("POST", "/users")) return state.register(c.json());
        if (c.on("PUT", "/users/password")) return state.resetPassword(c.json());
        if (c.on("POST", "/verification-codes")) return state.sendCode(c.json());
        if (c.on("POST", "/tokens")) return state.signIn(c.json());
        if (c.on("POST", "/tokens/open-auth")) return state.signInOpenAuth(c.json());
        if (c.on("GET", "/articles")) return state.listArticles(c.user(), c.query);
        if (c.on("GET", "/articles/*")) return state.getArticle(c.user(), c.seg(1));
        if (c.on("POST", "/articles/*/comments")) return state.addComment(c.me(), c.seg(1), c.json());
        if (c.on("POST", "/articles/*/favorite")) return state.favorite(c.me(), c.seg(1), true);
        if (c.on("DELETE", "/articles/*/favorite")) return state.favorite(c.me(), c.seg(1), false);
        if (c.on("POST", "/articles/*/praise")) return state.praise(c.me(), c.seg(1), true);
        if (c.on("DELETE", "/articles/*/praise")) return state.praise(c.me(), c.seg(1), false);
        if (c.on("GET", "/qiniu/storage/uptoken")) { c.me(); return state.uploadToken(c.param("path")); }
        if (c.on("GET", "/user/open-auth")) return state.listOpenAuths(c.me());
        if (c.on("POST", "/user/open-auth")) return state.bindOpenAuth(c.me(), c.json());
        if (c.on("DELETE", "/user/open-auth/*")) return state.unbindOpenAuth(c.me(), c.seg(2));
        if (c.on("POST", "/user/point-records")) return state.addPointRecord(c.me(), c.json());
        if (c.pathKnown) throw ApiState.error(405, "不支持的请求方法");
        if (c.multipart() && (c.segments.length == 0 || !API_ROOTS.contains(c.seg(0)))) {
            c.upload = true;
            return state.upload(multipart(c.body, c.ex.getRequestHeaders().getFirst("Content-Type")));
        }
        // Stored files are served under /res/ followed by their key, whereas a Qiniu bucket domain
        // serves a key directly at the root path.
        if (c.method.equals("GET") && c.segments.length > 1 && c.seg(0).equals("res")) {
            String key = String.join("/", Arrays.copyOfRange(c.segments, 1, c.segments.length));
            ApiState.Resource r = state.resource(key, c.ex.getRequestURI().getRawQuery());
            if (r != null) return r;
            throw ApiState.error(404, "资源不存在");
        }
        throw ApiState.error(404, "接口不存在：" + c.method + " " + c.ex.getRequestURI().getPath());
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        Call c = null;
        try {
            c = new Call(ex);
            Object result;
            synchronized (state) {
                result = route(c);
            }
            if (result instanceof ApiState.Resource r) {
                out = r.bytes();
                type = TYPES.getOrDefault(r.key().substring(r.key().lastIndexOf('.') + 1).toLowerCase(Locale.ROOT), "application/octet-stream");
            } else {
                out = state.json.writeValueAsBytes(result);
            }
        } catch (ApiException e) {
            status = e.status;
            out = state.json.writeValueAsBytes(Map.of(e.upload ? "error" : "message", e.getMessage()));
        } catch (IllegalArgumentException e) {
            status = 400;
            out = state.json.writeValueAsBytes(Map.of("message", "请求参数错误"));
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = state.json.writeValueAsBytes(Map.of(c != null && c.upload ? "error" : "message", "服务器内部错误"));
        }
        if (c != null && c.upload) {
            type = "application/json";
            ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (var body = ex.getResponseBody()) {
            body.write(out);
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)[; ]name=\"([^\"]*)\""), FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    static Map<String, Part> multipart(byte[] body, String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) throw new ApiException(400, "missing multipart boundary", true);
        byte[] delimiter = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new HashMap<>();
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (pos >= 0) {
            int start = pos + delimiter.length - 2;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headerEnd < 0 ? -1 : indexOf(body, delimiter, headerEnd);
            if (next < 0) throw new ApiException(400, "malformed multipart body", true);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Matcher name = NAME.matcher(headers), filename = FILENAME.matcher(headers);
            if (name.find()) parts.put(name.group(1), new Part(filename.find() ? filename.group(1) : null, Arrays.copyOfRange(body, headerEnd + 4, next)));
            pos = next + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
