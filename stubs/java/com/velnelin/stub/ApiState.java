// A stand-in for the app's HTTP API back end: the in-memory state seeded from stubs/data/seed.json and
// the rules behind each endpoint. ApiServer does the HTTP side and calls these methods under a lock.
package com.velnelin.stub;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;
import java.util.stream.Collectors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class ApiState {

    static final class ApiException extends RuntimeException {
        final int status;
        final boolean upload;

        ApiException(int status, String message, boolean upload) {
            super(message);
            this.status = status;
            this.upload = upload;
        }
    }

    static final class User {
        long id;
        String mobile, nickname, portrait, password;
        boolean vip, checkedIn;
        long pointNumber, messageNumber, newMessageNumber;
        final Set<Long> following = new LinkedHashSet<>();
        List<Long> favoriteColumns;
    }

    record OpenAuth(long id, long userId, String platform, String openId) {}

    record Resource(String key, byte[] bytes) {}

    private static final Set<String> TYPES = Set.of("VIDEO", "QUESTION", "PICTURE", "COLUMN", "LIVE", "DETECTION", "INSTRUMENT");
    private static final Set<String> SORTABLE = Set.of("id", "createTime", "recommended", "viewNumber", "commentNumber", "praiseNumber");
    private static final Map<String, String> PLATFORMS = Map.of("QQ", "QQ用户", "WECHAT", "微信用户", "WEIBO", "微博用户");
    private static final int SHARE_POINTS = 5;
    private static final List<String> ARTICLE_FIELDS = List.of("id", "type", "title", "content", "images", "cover", "video", "duration", "source",
            "viewNumber", "commentNumber", "praiseNumber", "state", "area", "complete", "expired", "contactNumber", "model");

    final ObjectMapper json = new ObjectMapper();
    private final SecureRandom random = new SecureRandom();
    private final Path resDir;
    private final ObjectNode configuration;
    private final String accessKey, secretKey, bucket;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
    private final List<JsonNode> columns = new ArrayList<>();
    private final List<Long> defaultFavorites = new ArrayList<>();
    private final Map<Long, ObjectNode> articles = new LinkedHashMap<>();
    private final Map<Long, Set<Long>> favorites = new HashMap<>(), praises = new HashMap<>();
    private final List<OpenAuth> openAuths = new ArrayList<>();
    private final Set<String> pointRecords = new HashSet<>();
    private final Map<String, String> frames = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Set<String> uploadTokens = new HashSet<>();
    private long nextUserId, nextOpenAuthId;

    ApiState(Path dataDir) throws Exception {
        resDir = dataDir.resolve("res").toAbsolutePath().normalize();
        JsonNode seed = json.readTree(dataDir.resolve("seed.json").toFile());
        configuration = (ObjectNode) seed.get("configuration");
        accessKey = seed.at("/qiniu/accessKey").asText();
        secretKey = seed.at("/qiniu/secretKey").asText();
        bucket = seed.at("/qiniu/bucket").asText();
        json.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        for (JsonNode n : seed.get("users")) {
            User u = json.treeToValue(n, User.class);
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
        for (JsonNode n : seed.path("openAuths")) {
            openAuths.add(new OpenAuth(n.get("id").asLong(), n.get("userId").asLong(), n.get("platform").asText(), n.get("openId").asText()));
            nextOpenAuthId = Math.max(nextOpenAuthId, n.get("id").asLong() + 1);
        }
        seed.get("columns").forEach(columns::add);
        seed.get("defaultFavoriteColumns").forEach(n -> defaultFavorites.add(n.asLong()));
        for (JsonNode n : seed.get("articles")) {
            ObjectNode a = (ObjectNode) n;
            articles.put(a.get("id").asLong(), a);
            if (a.hasNonNull("video") && a.hasNonNull("frame")) frames.put(a.get("video").asText(), a.get("frame").asText());
        }
    }

    static ApiException error(int status, String message) {
        return new ApiException(status, message, false);
    }

    static String text(JsonNode n, String field) {
        JsonNode v = n.get(field);
        return v == null || v.isNull() ? null : v.asText();
    }

    // ---- users, tokens, codes

    User userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    private User byMobile(String mobile) {
        return users.values().stream().filter(u -> mobile.equals(u.mobile)).findFirst().orElse(null);
    }

    private User user(String id) {
        User u = id.matches("\\d{1,18}") ? users.get(Long.parseLong(id)) : null;
        if (u == null) throw error(404, "用户不存在");
        return u;
    }

    private String issueToken(User u) {
        String token = HexFormat.of().formatHex(randomBytes(16));
        tokens.put(token, u.id);
        return token;
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static String mobileOf(JsonNode body) {
        String mobile = text(body, "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw error(400, "手机号格式错误");
        return mobile;
    }

    private void checkCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) throw error(400, "验证码错误");
    }

    private static String passwordOf(JsonNode body) {
        String password = text(body, "password");
        if (password == null || password.length() < 6 || password.length() > 20) throw error(400, "密码长度应为6-20位");
        return password;
    }

    String lastVerificationCode(String mobile) {
        return lastCodes.get(mobile);
    }

    Object sendCode(JsonNode body) {
        String mobile = mobileOf(body);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, code);
        lastCodes.put(mobile, code);
        System.out.println("[api] verification code for " + mobile + ": " + code);
        return null;
    }

    Object signIn(JsonNode body) {
        String mobile = mobileOf(body), password = text(body, "password"), code = text(body, "verificationCode");
        if (password == null && code == null) throw error(400, "请输入密码或验证码");
        User u = byMobile(mobile);
        if (u == null) throw error(400, "用户不存在");
        if (code != null) {
            checkCode(mobile, code);
            codes.remove(mobile);
        } else if (!password.equals(u.password)) {
            throw error(400, "密码错误");
        }
        return issueToken(u);
    }

    Object signInOpenAuth(JsonNode body) {
        String platform = platformOf(body), openId = openIdOf(body);
        OpenAuth bound = openAuths.stream().filter(o -> o.platform.equals(platform) && o.openId.equals(openId)).findFirst().orElse(null);
        if (bound != null) return issueToken(users.get(bound.userId));
        User u = newUser(null, null);
        u.nickname = PLATFORMS.get(platform) + String.format("%04d", random.nextInt(10_000));
        openAuths.add(new OpenAuth(nextOpenAuthId++, u.id, platform, openId));
        return issueToken(u);
    }

    private User newUser(String mobile, String password) {
        User u = new User();
        u.id = nextUserId++;
        u.mobile = mobile;
        u.password = password;
        u.nickname = mobile == null ? null : "用户" + mobile.substring(7);
        users.put(u.id, u);
        return u;
    }

    Object register(JsonNode body) {
        String mobile = mobileOf(body);
        if (byMobile(mobile) != null) throw error(400, "该手机号已注册");
        String password = text(body, "password") == null ? null : passwordOf(body);
        checkCode(mobile, text(body, "verificationCode"));
        codes.remove(mobile);
        return issueToken(newUser(mobile, password));
    }

    Object resetPassword(JsonNode body) {
        String mobile = mobileOf(body);
        User u = byMobile(mobile);
        if (u == null) throw error(400, "用户不存在");
        String password = passwordOf(body);
        checkCode(mobile, text(body, "verificationCode"));
        codes.remove(mobile);
        u.password = password;
        return null;
    }

    ObjectNode userView(User u, User viewer) {
        return json.createObjectNode().put("id", u.id).put("mobile", u.mobile).put("nickname", u.nickname).put("portrait", u.portrait)
                .put("vip", u.vip).put("pointNumber", u.pointNumber).put("followNumber", u.following.size())
                .put("fanNumber", users.values().stream().filter(f -> f.following.contains(u.id)).count())
                .put("messageNumber", u.messageNumber).put("newMessageNumber", u.newMessageNumber).put("checkedIn", u.checkedIn)
                .put("followed", viewer != null && viewer.following.contains(u.id)).put("beFollowed", viewer != null && u.following.contains(viewer.id));
    }

    Object updateSelf(User me, JsonNode body) {
        String nickname = text(body, "nickname"), portrait = text(body, "portrait"), mobile = text(body, "mobile");
        if (nickname != null) {
            nickname = nickname.trim();
            int length = nickname.codePointCount(0, nickname.length());
            if (length < 2 || length > 12) throw error(400, "昵称长度应为2-12个字符");
        }
        if (portrait != null && portrait.isBlank()) throw error(400, "头像不能为空");
        if (mobile != null) {
            mobileOf(body);
            if (byMobile(mobile) != null) throw error(400, "该手机号已被使用");
            checkCode(mobile, text(body, "verificationCode"));
            codes.remove(mobile);
            me.mobile = mobile;
        }
        if (nickname != null) me.nickname = nickname;
        if (portrait != null) me.portrait = portrait;
        return userView(me, me);
    }

    Object follow(User me, String id, boolean on) {
        User target = user(id);
        if (target == me) throw error(400, "不能关注自己");
        if (on) me.following.add(target.id);
        else me.following.remove(target.id);
        return null;
    }

    // ---- configuration, columns

    Object configuration() {
        return configuration;
    }

    void setLatestVersion(String version) {
        configuration.put("android-app-latest-version", version);
    }

    Object columns(User me) {
        List<Long> favorite = me != null && me.favoriteColumns != null ? me.favoriteColumns : defaultFavorites;
        List<ObjectNode> list = new ArrayList<>();
        for (long id : favorite) list.add(columnView(column(id), true));
        for (JsonNode c : columns) if (!favorite.contains(c.get("id").asLong())) list.add(columnView(c, false));
        return list;
    }

    private JsonNode column(long id) {
        return columns.stream().filter(c -> c.get("id").asLong() == id).findFirst().orElse(null);
    }

    private ObjectNode columnView(JsonNode c, boolean favorite) {
        return json.createObjectNode().put("type", "COLUMN").put("id", c.get("id").asLong()).put("name", c.get("name").asText()).put("favorite", favorite);
    }

    Object setFavoriteColumns(User me, JsonNode body) {
        JsonNode list = body.get("columns");
        if (list == null || !list.isArray()) throw error(400, "columns 不能为空");
        LinkedHashSet<Long> ids = new LinkedHashSet<>();
        for (JsonNode c : list) {
            if (!c.path("id").canConvertToLong() || column(c.path("id").asLong()) == null) throw error(400, "栏目不存在");
            ids.add(c.get("id").asLong());
        }
        me.favoriteColumns = new ArrayList<>(ids);
        return null;
    }

    // ---- articles

    private ObjectNode article(String id) {
        ObjectNode a = id.matches("\\d{1,18}") ? articles.get(Long.parseLong(id)) : null;
        if (a == null) throw error(404, "文章不存在");
        return a;
    }

    private ObjectNode articleView(ObjectNode a, User viewer) {
        ObjectNode v = a.deepCopy();
        long id = a.get("id").asLong();
        v.retain(ARTICLE_FIELDS);
        if (!v.hasNonNull("images")) v.putArray("images");
        for (String f : List.of("viewNumber", "commentNumber", "praiseNumber")) if (!v.hasNonNull(f)) v.put(f, 0);
        v.put("favorite", viewer != null && favorites.getOrDefault(id, Set.of()).contains(viewer.id));
        v.put("praised", viewer != null && praises.getOrDefault(id, Set.of()).contains(viewer.id));
        User author = users.get(a.path("userId").asLong());
        v.set("user", author == null ? null : userView(author, viewer));
        return v;
    }

    Object getArticle(User me, String id) {
        return articleView(article(id), me);
    }

    private static String one(Map<String, List<String>> q, String name) {
        List<String> v = q.get(name);
        return v == null || v.isEmpty() || v.get(0).isEmpty() ? null : v.get(0);
    }

    private static Boolean bool(Map<String, List<String>> q, String name) {
        String v = one(q, name);
        if (v == null) return null;
        if (!v.equals("true") && !v.equals("false")) throw error(400, name + " 参数错误");
        return Boolean.valueOf(v);
    }

    private static long number(Map<String, List<String>> q, String name, long fallback) {
        String v = one(q, name);
        if (v == null) return fallback;
        if (!v.matches("-?\\d{1,18}")) throw error(400, name + " 参数错误");
        return Long.parseLong(v);
    }

    Object listArticles(User me, Map<String, List<String>> q) {
        String type = one(q, "type"), key = one(q, "key");
        if (type != null && !TYPES.contains(type)) throw error(400, "type 参数错误");
        Boolean recommended = bool(q, "recommended"), provide = bool(q, "provide");
        Long columnId = one(q, "columnId") == null ? null : number(q, "columnId", 0);
        int page = (int) Math.max(1, number(q, "page", 1)), size = (int) Math.min(100, Math.max(1, number(q, "size", 10)));
        String needle = key == null ? null : key.toLowerCase(Locale.ROOT);
        Comparator<ObjectNode> order = null;
        for (String s : q.getOrDefault("sort", List.of("createTime,desc"))) {
            String[] p = s.split(",");
            if (!SORTABLE.contains(p[0])) throw error(400, "不支持的排序字段：" + p[0]);
            Comparator<ObjectNode> c = Comparator.comparingLong(a -> a.path(p[0]).isBoolean() ? (a.path(p[0]).asBoolean() ? 1 : 0) : a.path(p[0]).asLong());
            if (p.length > 1 && p[1].equalsIgnoreCase("desc")) c = c.reversed();
            order = order == null ? c : order.thenComparing(c);
        }
        order = order.thenComparing(Comparator.comparingLong((ObjectNode a) -> a.get("id").asLong()).reversed());
        List<ObjectNode> found = articles.values().stream()
                .filter(a -> type == null || type.equals(a.path("type").asText()))
                .filter(a -> recommended == null || recommended == a.path("recommended").asBoolean())
                .filter(a -> provide == null || (a.has("provide") && provide == a.get("provide").asBoolean()))
                .filter(a -> columnId == null || columnId == a.path("columnId").asLong(-1))
                .filter(a -> needle == null || a.path("title").asText().toLowerCase(Locale.ROOT).contains(needle)
                        || a.path("content").asText().toLowerCase(Locale.ROOT).contains(needle))
                .sorted(order).collect(Collectors.toList());
        int from = Math.min(found.size(), (page - 1) * size);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("page", page);
        result.put("totalPages", (found.size() + size - 1) / size);
        result.put("content", found.subList(from, Math.min(found.size(), from + size)).stream().map(a -> articleView(a, me)).collect(Collectors.toList()));
        return result;
    }

    Object addComment(User me, String id, JsonNode body) {
        ObjectNode a = article(id);
        String content = text(body, "content");
        if (content == null || content.isBlank()) throw error(400, "评论内容不能为空");
        a.put("commentNumber", a.path("commentNumber").asInt() + 1);
        return null;
    }

    Object favorite(User me, String id, boolean on) {
        Set<Long> set = favorites.computeIfAbsent(article(id).get("id").asLong(), k -> new HashSet<>());
        if (on) set.add(me.id);
        else set.remove(me.id);
        return null;
    }

    Object praise(User me, String id, boolean on) {
        ObjectNode a = article(id);
        Set<Long> set = praises.computeIfAbsent(a.get("id").asLong(), k -> new HashSet<>());
        if (on ? set.add(me.id) : set.remove(me.id)) a.put("praiseNumber", Math.max(0, a.path("praiseNumber").asInt() + (on ? 1 : -1)));
        return null;
    }

    Object addPointRecord(User me, JsonNode body) {
        if (!"SHARE_ARTICLE".equals(text(body, "scene"))) throw error(400, "不支持的积分场景");
        String targetId = text(body, "targetId");
        ObjectNode a = article(targetId == null ? "" : targetId);
        boolean first = pointRecords.add(me.id + "/" + a.get("id").asLong() + "/" + LocalDate.now(ZoneId.of("Asia/Shanghai")));
        if (first) me.pointNumber += SHARE_POINTS;
        return json.createObjectNode().put("scene", "SHARE_ARTICLE").put("targetId", a.get("id").asText())
                .put("point", first ? SHARE_POINTS : 0).put("pointNumber", me.pointNumber);
    }

    // ---- third-party bindings

    private static String platformOf(JsonNode body) {
        String platform = text(body, "platform");
        if (platform == null || !PLATFORMS.containsKey(platform)) throw error(400, "不支持的平台");
        return platform;
    }

    private static String openIdOf(JsonNode body) {
        String openId = text(body, "openId");
        if (openId == null || openId.isBlank()) throw error(400, "openId 不能为空");
        return openId;
    }

    private ObjectNode openAuthView(OpenAuth o) {
        return json.createObjectNode().put("id", o.id).put("platform", o.platform).put("openId", o.openId);
    }

    Object listOpenAuths(User me) {
        return openAuths.stream().filter(o -> o.userId == me.id).map(this::openAuthView).collect(Collectors.toList());
    }

    Object bindOpenAuth(User me, JsonNode body) {
        String platform = platformOf(body), openId = openIdOf(body);
        for (OpenAuth o : openAuths) {
            if (o.userId == me.id && o.platform.equals(platform)) throw error(400, "该平台已绑定");
            if (o.platform.equals(platform) && o.openId.equals(openId)) throw error(400, "该账号已绑定其他用户");
        }
        OpenAuth o = new OpenAuth(nextOpenAuthId++, me.id, platform, openId);
        openAuths.add(o);
        return openAuthView(o);
    }

    Object unbindOpenAuth(User me, String id) {
        if (!openAuths.removeIf(o -> o.userId == me.id && String.valueOf(o.id).equals(id))) throw error(404, "绑定不存在");
        return null;
    }

    // ---- storage: upload tokens, uploads, resources

    private static String base64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    private String sign(String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    Object uploadToken(String path) throws Exception {
        String prefix = path == null ? "" : path.replaceAll("^/+|/+$", "");
        if (prefix.isEmpty()) throw error(400, "path 不能为空");
        ObjectNode policy = json.createObjectNode().put("scope", bucket + ":" + prefix).put("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = base64(json.writeValueAsBytes(policy));
        String token = accessKey + ":" + sign(encoded) + ":" + encoded;
        uploadTokens.add(token);
        return Map.of("token", token);
    }

    Object upload(Map<String, ApiServer.Part> form) throws Exception {
        ApiServer.Part tokenPart = form.get("token"), keyPart = form.get("key"), file = form.get("file");
        String token = tokenPart == null ? null : tokenPart.text();
        String[] t = token == null ? new String[0] : token.split(":");
        // Besides checking the signature, the stub accepts only tokens that uploadToken issued
        // since the last reset, so a token signed elsewhere with the same keys is refused here;
        // Qiniu checks only the signature and the policy, and keeps no list of issued tokens.
        if (!uploadTokens.contains(token) || t.length != 3 || !sign(t[2]).equals(t[1])) throw new ApiException(401, "bad token", true);
        JsonNode policy = json.readTree(Base64.getUrlDecoder().decode(t[2]));
        if (policy.path("deadline").asLong() < System.currentTimeMillis() / 1000) throw new ApiException(401, "expired token", true);
        String prefix = policy.path("scope").asText().substring(bucket.length() + 1);
        if (file == null) throw new ApiException(400, "file is missing", true);
        ApiServer.Part crc = form.get("crc32");
        if (crc != null) {
            java.util.zip.CRC32 c = new java.util.zip.CRC32();
            c.update(file.bytes());
            if (!crc.text().trim().equals(String.valueOf(c.getValue()))) throw new ApiException(406, "crc32 not match", true);
        }
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(file.bytes());
        String key = keyPart == null ? null : keyPart.text();
        if (key == null || key.isEmpty()) {
            // With no key part, the stub names the file as the scope prefix, a slash, the SHA-1 in
            // hex and an extension taken from the file name or the PNG signature (".jpg"
            // otherwise). Qiniu, given no key and no saveKey in the policy, uses the file's hash
            // as the key.
            key = prefix + "/" + HexFormat.of().formatHex(sha1) + extension(file);
        } else if (!key.startsWith(prefix)) {
            throw new ApiException(403, "key doesn't match with scope", true);
        }
        uploads.put(key, file.bytes());
        return Map.of("key", key, "hash", etag(file.bytes()));
    }

    private static String extension(ApiServer.Part file) {
        String name = file.filename() == null ? "" : file.filename().toLowerCase(Locale.ROOT);
        for (String ext : List.of(".jpg", ".jpeg", ".png", ".gif", ".webp", ".mp4")) if (name.endsWith(ext)) return ext;
        byte[] b = file.bytes();
        return b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G' ? ".png" : ".jpg";
    }

    private static String etag(byte[] data) throws Exception {
        int block = 4 << 20;
        if (data.length <= block) return base64(concat((byte) 0x16, MessageDigest.getInstance("SHA-1").digest(data)));
        MessageDigest all = MessageDigest.getInstance("SHA-1");
        for (int i = 0; i < data.length; i += block) all.update(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, i, Math.min(data.length, i + block))));
        return base64(concat((byte) 0x96, all.digest()));
    }

    private static byte[] concat(byte first, byte[] rest) {
        byte[] b = new byte[rest.length + 1];
        b[0] = first;
        System.arraycopy(rest, 0, b, 1, rest.length);
        return b;
    }

    Resource resource(String key, String query) throws Exception {
        // Any query that starts with "vframe" returns the single frame image the seed data names
        // for that video, whatever offset or format the query asks for. Qiniu's vframe instead
        // cuts the frame from the video itself, so a video uploaded at run time has no frame here
        // and gets a 404.
        if (query != null && query.startsWith("vframe")) {
            key = frames.get(key);
            if (key == null) return null;
        }
        byte[] uploaded = uploads.get(key);
        if (uploaded != null) return new Resource(key, uploaded);
        Path file = resDir.resolve(key).normalize();
        return file.startsWith(resDir) && Files.isRegularFile(file) ? new Resource(key, Files.readAllBytes(file)) : null;
    }
}
