// Stand-in for the app's backend HTTP API (the platform server behind api.ApiUrls, baseUrl + "/api/..."), served on loopback.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers every path in the envelope {"code":200,"msg":"...","data":...}. Records sent to a resource
 * (add/save/update/delete/like/follow ...) are kept in memory and come back from that resource's
 * list/page/count/detail calls; the resource is derived from the path (/api/x/add and /api/x/list
 * share resource x, /api/a/addNews and /api/a/listNews share a:news). Pages read page/pageSize and
 * answer {"list":[...],"total":n}. Login by SMS code (the code the send-code call gave for that
 * phone) or by account and password answers token, user id, user info and IM signature (userSig).
 * Calls without a known token (header "token: Bearer ...") get code 401, except the public ones
 * (login, register, codes, password reset, config/version/dictionary, "/public/" paths, uploads).
 * Multipart uploads are kept and their URL returned. It starts with only what the server itself holds
 * (seed.txt: dictionaries, catalogues, configuration); {@link #put} gives it records that other people
 * make. Addresses listed in routes.txt (one line each, a section per area) answer as their line says;
 * the others fall back to the guess from the words of the path.
 * The app is pointed at it by the system property {@link #BASE_URL_PROPERTY}, read where
 * api.ApiUrls sets baseUrl.
 */
public final class BackendStandIn {
    /** System property read by api.ApiUrls for its base URL. */
    public static final String BASE_URL_PROPERTY = "api.baseUrl";

    private static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final Pattern PUBLIC = Pattern.compile(
            "(^|/)public(/|$)|login|register|getcode|sendcode|sendsms|smscode|checkcode|pwd|password|"
                    + "getconfig|version|xzqh|dict|usersig");
    private static final List<String> CREATE = Arrays.asList("add", "save", "create", "insert", "post",
            "publish", "submit");
    /** Verbs that also name what they make: commentNews keeps a comment, commentList lists them. */
    private static final List<String> MAKE = Arrays.asList("comment", "share", "report", "reply", "apply",
            "send", "bind", "tip", "feedback");
    private static final List<String> UPDATE = Arrays.asList("update", "upd", "edit", "modify", "set",
            "setting", "change", "chg", "move", "sync");
    private static final List<String> DELETE = Arrays.asList("delete", "del", "remove", "destroy", "clear");
    private static final List<String> TOGGLE = Arrays.asList("like", "likes", "follow", "collect",
            "favorite", "star", "attent", "attention", "vote", "join", "black", "block", "top", "mark",
            "subscribe", "unfollow", "unlike", "cancel", "quit", "dislike");
    private static final List<String> LIST = Arrays.asList("list", "page", "query", "search", "select",
            "find", "records", "history");
    private static final List<String> COUNT = Arrays.asList("count", "num", "total", "number");
    private static final Set<String> DROP = new HashSet<>(Arrays.asList("get", "by", "id", "ids", "for",
            "my", "own", "mine", "all", "app", "new", "of", "to", "and", "with", "simple", "alt", "v",
            "detail", "details", "info", "one", "view", "load", "url", "data", "api", "status", "is"));
    private static final Set<String> PAGE_KEYS = new HashSet<>(Arrays.asList("page", "pageSize", "size",
            "pageNum", "pageNo", "limit", "deviceType", "deviceId", "token", "arg", "isMy", "sort"));
    private static final Set<String> TEXT_KEYS = new HashSet<>(Arrays.asList("keyword", "keyWord",
            "keywords", "search", "searchKey", "searchValue", "key", "content"));

    private static HttpServer server;
    static String baseUrl;
    private static final Object LOCK = new Object();
    private static final Map<String, List<Map<String, Object>>> store = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();          // token -> uuid
    private static final Map<String, Map<String, Object>> users = new HashMap<>(); // uuid -> info
    private static final Map<String, String> phones = new HashMap<>();          // phone/openid -> uuid
    private static final Map<String, String> passwords = new HashMap<>();       // uuid -> password
    private static final Map<String, String> smsCodes = new HashMap<>();        // phone -> code
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static final byte[] sigKey = new byte[16];
    private static long nextId = 1;

    private BackendStandIn() {
    }

    /** Starts on 127.0.0.1 with a free port and returns the base URL to set as {@link #BASE_URL_PROPERTY}. */
    public static String start() {
        return start(0);
    }

    public static synchronized String start(int port) {
        if (server != null) return baseUrl;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        random.nextBytes(sigKey);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        synchronized (LOCK) {
            seed();
        }
        server.createContext("/", BackendStandIn::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        synchronized (LOCK) {
            store.clear(); tokens.clear(); users.clear(); phones.clear(); passwords.clear();
            smsCodes.clear(); files.clear(); nextId = 1;
            seed();
        }
    }

    /** Forgets every user, session and record, keeping the server running; what seed.txt holds comes back. */
    public static void clear() {
        synchronized (LOCK) {
            store.clear(); tokens.clear(); users.clear(); phones.clear(); passwords.clear();
            smsCodes.clear(); files.clear();
            seed();
        }
    }

    /** The code the send-code call gave for this phone, or null. */
    public static String smsCode(String phone) {
        synchronized (LOCK) {
            return smsCodes.get(phone);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        Object data;
        Map<?, ?> beside = null;
        int code = 200;
        String msg = "操作成功";
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path);
                return;
            }
            Map<String, Object> params = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = readAll(ex.getRequestBody());
            List<String> uploaded = new ArrayList<>();
            if (type.startsWith("multipart/")) {
                parseMultipart(type, body, params, uploaded);
            } else if (type.contains("urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    Map<String, Object> json = GSON.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
                    if (json != null) params.putAll(json);
                }
            }
            int at = path.indexOf("/api/");
            String rest = at >= 0 ? path.substring(at + 5) : path.replaceFirst("^/+", "");
            String lower = rest.toLowerCase(Locale.ROOT);
            synchronized (LOCK) {
                String uuid = tokens.get(token(ex, params));
                if (!uploaded.isEmpty()) {
                    data = uploadAnswer(uploaded);
                } else if (uuid == null && !PUBLIC.matcher(lower + (at > 0 ? "|" + path.substring(0, at).toLowerCase(Locale.ROOT) : "")).find()) {
                    code = 401;
                    msg = "登录已失效，请重新登录";
                    data = null;
                } else {
                    Object[] answer = answer(rest, lower, params, uuid);
                    code = (Integer) answer[0];
                    msg = (String) answer[1];
                    data = answer[2];
                    if (answer.length > 3) beside = (Map<?, ?>) answer[3];
                }
            }
        } catch (RuntimeException e) {
            code = 500;
            msg = String.valueOf(e.getMessage());
            data = null;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        if (data != NO_DATA) envelope.put("data", data);
        // Some lists are read from the envelope itself: rows and total beside data.
        if (data instanceof Map && ((Map<?, ?>) data).containsKey("list")) envelope.put("rows", ((Map<?, ?>) data).get("list"));
        if (beside != null) for (Map.Entry<?, ?> e : beside.entrySet()) envelope.put(String.valueOf(e.getKey()), e.getValue());
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** An answer without data: the server leaves the key out where it has nothing (route option none). */
    private static final Object NO_DATA = new Object();

    private static Object[] ok(Object data) {
        return new Object[]{200, "操作成功", data};
    }

    private static Object[] fail(String msg) {
        return new Object[]{500, msg, null};
    }

    private static Object[] answer(String rest, String lower, Map<String, Object> p, String uuid) {
        Route route = ROUTES.get(lower.replaceAll("^/+|/+$", ""));
        if (route == null) route = withPathParams(rest.replaceAll("^/+|/+$", ""), p);
        if (route != null && !route.action.equals("account")) return route(route, p, uuid);
        String last = lower.substring(lower.lastIndexOf('/') + 1);
        String phone = str(p.get("phone"));
        if (last.equals("getcode") || last.contains("sendcode") || last.contains("sendsms") || last.contains("smscode")) {
            if (phone.isEmpty()) return fail("请输入手机号码");
            String c = smsCodes.computeIfAbsent(phone, k -> String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("phone", phone);
            d.put("code", c);
            return new Object[]{200, "已发送", d};
        }
        Object code = p.containsKey("code") ? p.get("code") : p.get("smscode");
        if (last.contains("checkcode")) {
            return codeMatches(phone, code) ? ok(new LinkedHashMap<>()) : fail("验证码错误");
        }
        if (last.contains("login") && !last.contains("cancel") && !last.contains("confirm")) return login(p);
        if (last.contains("register")) {
            if (phones.containsKey(phone)) return fail("该手机号已注册");
            if (p.containsKey("code") && !codeMatches(phone, p.get("code"))) return fail("验证码错误");
            String u = account(phone, phone, str(p.get("areaCode")));
            String pwd = password(p);
            if (!pwd.isEmpty()) passwords.put(u, pwd);
            return ok(session(u));
        }
        if (last.contains("bindphone") && uuid != null) {
            if (!codeMatches(phone, code)) return fail("验证码错误");
            if (phones.containsKey(phone) && !uuid.equals(phones.get(phone))) return fail("该手机号已绑定其他账号");
            phones.put(phone, uuid);
            users.get(uuid).put("phone", phone);
            return ok(session(uuid));
        }
        if (last.equals("logout")) {
            tokens.values().remove(uuid);
            return ok(null);
        }
        if (last.equals("logoff") && uuid != null) { // the account goes: its sessions, its password login; its phone logs in as a new user
            tokens.values().removeIf(uuid::equals);
            passwords.remove(uuid);
            phones.values().removeIf(uuid::equals);
            return ok(null);
        }
        if (last.contains("pwd") || last.contains("password") || lower.contains("pass/setup")) {
            String u = uuid;
            if (!phone.isEmpty() && code != null) {
                if (!codeMatches(phone, code)) return fail("验证码错误");
                u = phones.get(phone);
            }
            if (u == null) return fail("账号不存在");
            String old = str(p.containsKey("oldPwd") ? p.get("oldPwd") : p.get("oldPassword"));
            if (!old.isEmpty() && passwords.containsKey(u) && !old.equals(passwords.get(u))) return fail("原密码错误");
            passwords.put(u, password(p));
            return ok(null);
        }
        if (last.contains("usersig")) {
            return uuid == null ? fail("请先登录") : ok(Collections.singletonMap("userSig", userSig(uuid)));
        }
        if (uuid != null && (last.contains("userinfo") || last.contains("rolex"))) {
            Map<String, Object> info = users.get(uuid);
            if (!last.startsWith("get") && !p.isEmpty()) {
                for (Map.Entry<String, Object> e : p.entrySet())
                    if (!e.getKey().equals("uuid") && !e.getKey().equals("userId")) info.put(e.getKey(), e.getValue());
                if (p.containsKey("realName")) info.put("realname", p.get("realName")); // UserInfo reads realname
                if (str(p.get("imgUrl")).startsWith("{")) info.put("imgUrl", GSON.fromJson(str(p.get("imgUrl")), Map.class).get("imgUrl")); // the avatar is sent as {type, imgUrl} (SetBasicsActivity.kt:241-247, PersonalEditActivity.java:701-702) and read as its path
                if (!str(info.get("realname")).isEmpty()) info.putIfAbsent("nickName", info.get("realname")); // the name a user goes by: the home reads its real name from nickName (MineFragment.java:358-360)
            }
            imName(uuid);
            // The user's fields, and the same user again under "userInfo" where a page reads it nested.
            Map<String, Object> d = new LinkedHashMap<>(info);
            d.put("userInfo", info);
            return ok(d);
        }
        return resource(rest, lower, p, uuid);
    }

    /** A route whose path names parameters in braces (labelNoteList/{label}/{in}): those segments of the path are given as them. */
    private static Route withPathParams(String path, Map<String, Object> p) {
        String[] segs = path.split("/");
        for (Map.Entry<String, Route> e : ROUTES.entrySet()) {
            String[] want = e.getKey().split("/");
            if (!e.getKey().contains("{") || want.length != segs.length) continue;
            Map<String, Object> given = new LinkedHashMap<>();
            boolean same = true;
            for (int i = 0; i < want.length; i++)
                if (want[i].startsWith("{")) given.put(want[i].replaceAll("[{}]", ""), segs[i]);
                else same &= want[i].equals(segs[i].toLowerCase(Locale.ROOT));
            if (same) { p.putAll(given); return e.getValue(); }
        }
        return null;
    }

    private static Object[] login(Map<String, Object> p) {
        String type = str(p.get("type"));
        String phone = str(p.get("phone"));
        String u;
        if (p.containsKey("pwd") || p.containsKey("password") || "01".equals(type)) {
            u = phones.get(phone);
            if (u == null || !password(p).equals(passwords.get(u))) return fail("账号或密码错误");
        } else if (!phone.isEmpty()) {
            if (!codeMatches(phone, p.get("code"))) return fail("验证码错误");
            u = account(phone, phone, str(p.get("areaCode")));
        } else {
            String openId = str(p.get("code"));
            if (openId.isEmpty()) return fail("登录失败");
            u = account("open:" + type + ":" + openId, "", "");
        }
        return ok(session(u));
    }

    private static boolean codeMatches(String phone, Object code) {
        String given = str(code);
        return !phone.isEmpty() && !given.isEmpty() && given.equals(smsCodes.get(phone));
    }

    private static String password(Map<String, Object> p) {
        for (String k : new String[]{"newPwd", "newPassword", "pwd", "password"})
            if (!str(p.get(k)).isEmpty()) return str(p.get(k));
        return "";
    }

    private static String account(String key, String phone, String areaCode) {
        String u = phones.get(key);
        if (u == null) {
            u = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uuid", u);
            info.put("userId", users.size() + 1); // the account's number (医友号), counted as the accounts sign up
            info.put("phone", phone);
            if (!areaCode.isEmpty()) info.put("areaCode", areaCode);
            users.put(u, info);
            phones.put(key, u);
        }
        return u;
    }

    private static Map<String, Object> session(String uuid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uuid);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("token", token);
        d.put("userId", users.get(uuid).get("userId"));
        d.put("uuid", uuid);
        d.put("userSig", userSig(uuid));
        d.put("userInfo", users.get(uuid));
        imName(uuid);
        return d;
    }

    /** The account's name (realname, else nickName) becomes its IM nickname, as the platform server sets it. */
    private static void imName(String uuid) {
        Map<String, Object> info = users.get(uuid);
        String name = str(info.get("realname")).isEmpty() ? str(info.get("nickName")) : str(info.get("realname"));
        try {
            com.tencent.imsdk.v2.IMCloud.setNickname(uuid, name);
        } catch (LinkageError e) { // run on its own (main), without Android and the IM stand-in
        }
    }

    /** IM signature for the account: an HMAC of the user id under this server's key. */
    public static String userSig(String uuid) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(sigKey, "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(uuid.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- generic resources ----

    private static Object[] resource(String rest, String lower, Map<String, Object> p, String uuid) {
        String[] segs = rest.split("/");
        List<String> dirs = new ArrayList<>();
        for (int i = 0; i < segs.length - 1; i++)
            if (!segs[i].isEmpty() && !segs[i].matches("v\\d+")) dirs.add(segs[i].toLowerCase(Locale.ROOT));
        List<String> words = words(segs[segs.length - 1]);
        String action = null, made = null;
        String lastWord = words.isEmpty() ? "" : words.get(words.size() - 1);
        // A verb leads or ends the name (addNews, doctorSettingAdd); inside it, it is part of the noun.
        if (LIST.contains(lastWord)) action = "list";
        for (String w : words.isEmpty() ? words : Arrays.asList(words.get(0), lastWord)) {
            if (action != null) break;
            if (CREATE.contains(w)) action = "create";
            else if (UPDATE.contains(w)) action = "update";
            else if (DELETE.contains(w)) action = "delete";
        }
        if (action == null) {
            if (COUNT.contains(lastWord)) action = "count";
            else if (!java.util.Collections.disjoint(words, LIST) || p.containsKey("page")) action = "list";
        }
        for (String w : words) {
            if (action == null && TOGGLE.contains(w)) action = "toggle:" + w;
            if (action == null && MAKE.contains(w)) { action = "create"; made = w; }
        }
        if (action == null) action = "detail";
        StringBuilder noun = new StringBuilder(made == null ? "" : made);
        if (made == null) for (String w : words)
            if (!DROP.contains(w) && !dirs.contains(w) && !CREATE.contains(w) && !UPDATE.contains(w)
                    && !DELETE.contains(w) && !TOGGLE.contains(w) && !LIST.contains(w) && !COUNT.contains(w)
                    && !w.matches("v?\\d+")) noun.append(w);
        // A post (dongtai) is one of the news a user lists; a comment list names them in the plural.
        String nounKey = noun.toString().replaceFirst("^(dongtai|usernews)$", "news").replaceFirst("^comments$", "comment");
        String key = String.join("/", dirs) + ":" + nounKey;
        boolean mine = words.contains("my") || words.contains("own") || words.contains("mine");
        List<Map<String, Object>> recs = store.computeIfAbsent(key, k -> new ArrayList<>());
        switch (action) {
            case "create": {
                Map<String, Object> rec = new LinkedHashMap<>(p);
                long id = nextId++;
                rec.putIfAbsent("id", id);
                String idName = noun.length() > 0 ? camel(words, noun.toString())
                        : dirs.isEmpty() ? "" : dirs.get(dirs.size() - 1).replaceAll("[^a-z]", "");
                if (!idName.isEmpty() && !idName.equals("user")) rec.putIfAbsent(idName + "Id", id);
                if (uuid != null) rec.putIfAbsent("uuid", uuid);
                // A post's images (imgUrl, a JSON array) come back parsed as imgUrlFormat.
                if (p.containsKey("newsInfo")) rec.putIfAbsent("imgUrlFormat", p.get("imgUrl") == null ? new ArrayList<>() : GSON.fromJson(str(p.get("imgUrl")), List.class));
                rec.putIfAbsent("createTime", now());
                rec.putIfAbsent("addTime", System.currentTimeMillis() / 1000); // seconds, as its readers take it
                recs.add(0, rec);
                return ok(rec);
            }
            case "update": {
                Map<String, Object> rec = find(recs, p);
                if (rec == null && !hasIdParam(p)) {
                    for (Map<String, Object> r : recs) if (uuid != null && uuid.equals(r.get("uuid"))) { rec = r; break; }
                }
                if (rec == null) {
                    rec = new LinkedHashMap<>();
                    rec.put("id", nextId++);
                    if (uuid != null) rec.put("uuid", uuid);
                    recs.add(0, rec);
                }
                rec.putAll(p);
                return ok(rec);
            }
            case "delete": {
                Map<String, Object> rec = find(recs, p);
                if (rec != null) recs.remove(rec);
                return ok(rec == null ? new LinkedHashMap<>() : rec);
            }
            case "count":
                return ok(filter(recs, p, uuid, mine).size());
            case "list": {
                // A list named for a kind of a resource kept under its own folder (tools/workNoteList,
                // tools/note/add) shows that resource while it keeps none of its own.
                String kind = words.isEmpty() ? "" : words.get(words.size() - (LIST.contains(lastWord) && words.size() > 1 ? 2 : 1));
                List<Map<String, Object>> kept = store.get(String.join("/", dirs) + "/" + kind + ":");
                if (recs.isEmpty() && kept != null && noun.length() > kind.length()) recs = kept;
                Map<String, Object> d = page(filter(recs, p, uuid, mine), p);
                @SuppressWarnings("unchecked") List<Map<String, Object>> list = (List<Map<String, Object>>) d.get("list");
                for (String dictType : str(p.get("dictType")).split(","))
                    if (!dictType.trim().isEmpty()) d.put(dictType.trim(), list);
                List<Map<String, Object>> shown = new ArrayList<>();
                for (Map<String, Object> r : list) shown.add(withRelations(key, r, uuid));
                d.put("list", shown);
                // Also under the resource's name + "List", with and without a one-letter prefix (cpublic: publicList).
                String name = nounKey.length() > 0 ? nounKey : dirs.isEmpty() ? "" : dirs.get(dirs.size() - 1);
                if (name.length() > 1) { d.putIfAbsent(name + "List", shown); d.putIfAbsent(name.substring(1) + "List", shown); }
                return ok(d);
            }
            case "detail": {
                Map<String, Object> rec = find(recs, p);
                if (rec == null && !hasIdParam(p) && !recs.isEmpty()) rec = recs.get(0);
                if (rec == null) { // a record read by its named id (newsId ...) from another path
                    Map<String, Object> named = new LinkedHashMap<>(p);
                    named.keySet().removeIf(k -> k.equals("id") || !isIdKey(k));
                    for (Map.Entry<String, List<Map<String, Object>>> e : store.entrySet()) {
                        if (named.isEmpty() || e.getKey().contains("#")) continue;
                        for (Map<String, Object> r : e.getValue()) {
                            boolean all = true;
                            for (Map.Entry<String, Object> n : named.entrySet())
                                all &= str(n.getValue()).equals(str(r.get(n.getKey())));
                            if (all) { rec = r; key = e.getKey(); break; }
                        }
                        if (rec != null) break;
                    }
                }
                if (rec != null) return ok(withRelations(key, rec, uuid));
                Map<String, Object> empty = new LinkedHashMap<>();
                empty.put("list", new ArrayList<>());
                empty.put("total", 0);
                // A pre-check before saving (serverSettingBefore ...) with nothing in the way: info "1".
                if (lastWord.equals("before")) empty.put("info", "1");
                return ok(empty);
            }
            default: { // like, follow, collect ...: a relation kept as a record of its own
                String verb = action.substring(7);
                boolean undo = verb.startsWith("un") || verb.equals("cancel") || verb.equals("quit") || verb.equals("dislike");
                List<Map<String, Object>> rel = store.computeIfAbsent(key + "#" + verb.replaceFirst("^(un|dis)", ""), k -> new ArrayList<>());
                Map<String, Object> target = new LinkedHashMap<>(p);
                if (uuid != null) target.put("uuid", uuid);
                Map<String, Object> found = find(rel, p);
                if (found != null && uuid != null && !uuid.equals(found.get("uuid"))) found = null;
                String flag = "";
                for (String k : new String[]{"status", "flag", "isLike", "isFollow", "isCollect"})
                    if (flag.isEmpty()) flag = str(p.get(k));
                boolean off = undo || "0".equals(flag) || found != null && flag.isEmpty();
                if (off && found != null) rel.remove(found);
                if (!off && found == null) rel.add(0, target);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("status", off ? 0 : 1);
                d.put("count", rel.size());
                return ok(d);
            }
        }
    }

    /** A copy of the record with isLike, isCollect, isFollow ... (1 or 0) and likeCount ... from the relations kept for it. */
    static Map<String, Object> withRelations(String key, Map<String, Object> rec, String uuid) {
        Map<String, Object> out = new LinkedHashMap<>(rec);
        for (Map.Entry<String, List<Map<String, Object>>> e : store.entrySet()) {
            if (!e.getKey().startsWith(key + "#")) continue;
            String verb = e.getKey().substring(key.length() + 1);
            int count = 0, mine = 0;
            for (Map<String, Object> r : e.getValue()) {
                Map<String, Object> ids = new LinkedHashMap<>(r);
                ids.remove("uuid");
                if (find(java.util.Collections.singletonList(rec), ids) == null) continue;
                count++;
                if (uuid != null && uuid.equals(r.get("uuid"))) mine = 1;
            }
            out.putIfAbsent("is" + Character.toUpperCase(verb.charAt(0)) + verb.substring(1), mine);
            out.putIfAbsent(verb + "Count", count);
        }
        out.putIfAbsent("isLike", 0);
        return out;
    }

    private static boolean isIdKey(String k) {
        return k.equals("id") || k.endsWith("Id") || k.endsWith("ID") || k.endsWith("No");
    }

    private static boolean hasIdParam(Map<String, Object> p) {
        for (String k : p.keySet()) if (isIdKey(k) && !str(p.get(k)).isEmpty()) return true;
        return false;
    }

    /** The record whose id-like fields match the id-like parameters given. */
    private static Map<String, Object> find(List<Map<String, Object>> recs, Map<String, Object> p) {
        for (Map<String, Object> r : recs) {
            boolean any = false, all = true;
            for (Map.Entry<String, Object> e : p.entrySet()) {
                String v = str(e.getValue());
                if (!isIdKey(e.getKey()) || v.isEmpty()) continue;
                Object rv = r.containsKey(e.getKey()) ? r.get(e.getKey()) : e.getKey().equals("id") ? null : r.get("id");
                if (rv == null) continue;
                any = true;
                if (!v.equals(str(rv))) all = false;
            }
            if (any && all) return r;
        }
        return null;
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> recs, Map<String, Object> p, String uuid, boolean mine) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : recs) {
            boolean keep = !mine || uuid == null || !r.containsKey("uuid") || uuid.equals(r.get("uuid"));
            for (Map.Entry<String, Object> e : p.entrySet()) {
                String k = e.getKey(), v = str(e.getValue());
                if (!keep || v.isEmpty() || PAGE_KEYS.contains(k)) continue;
                if (TEXT_KEYS.contains(k)) {
                    boolean hit = false;
                    for (Object o : r.values()) if (o instanceof String && ((String) o).contains(v)) hit = true;
                    keep = hit;
                } else if (r.containsKey(k) && !(r.get(k) instanceof Map) && !(r.get(k) instanceof List)) {
                    keep = v.equals(str(r.get(k)));
                }
            }
            if (keep) out.add(r);
        }
        return out;
    }

    // ---- routes (routes.txt) and what the server holds (seed.txt) ----

    /**
     * A line of routes.txt: {@code path action resource [option=value ...]}. The path is the one after
     * /api/; the resource names the records kept ({param} takes a parameter's value). Actions: create,
     * update, delete, detail, list, count, toggle, status, dict, call, account (the account handling of answer). Options: list=K (the key that
     * holds the rows, dotted for nested, "." for data as the array itself), wrap=K (the record also under
     * K), id=a,b (names the new id also goes by), set=k:v;.. (fixed fields kept), where=k:v;.. (rows kept
     * only where field k is v, $me the caller), by=p[:f],.. (the record or rows whose field f equals
     * parameter p; by=- none; like=k,.. (rows whose field k holds parameter k); without by, the id-like parameters pick and all known fields filter), mine (the
     * caller's own rows), one (a list answered as its first row), order=.. (list: the order asked, see ordered), field=K (status: the flag's name), none
     * (detail, update: no record is answered without data, and an update keeps none).
     */
    private static final class Route {
        final String action;
        final String res;
        final Map<String, String> opt = new HashMap<>();

        Route(String[] f) {
            action = f[1];
            res = f.length > 2 ? f[2] : "";
            for (int i = 3; i < f.length; i++) {
                int eq = f[i].indexOf('=');
                opt.put(eq < 0 ? f[i] : f[i].substring(0, eq), eq < 0 ? "" : f[i].substring(eq + 1));
            }
        }
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();

    static {
        for (String line : lines("routes.txt")) {
            String[] f = line.trim().split("\\s+");
            if (f.length >= 2) ROUTES.put(f[0].replaceAll("^/+|/+$", "").toLowerCase(Locale.ROOT), new Route(f));
        }
    }

    private static List<String> lines(String name) {
        List<String> out = new ArrayList<>();
        try (InputStream in = BackendStandIn.class.getResourceAsStream(name)) {
            if (in == null) return out;
            for (String line : new String(readAll(in), StandardCharsets.UTF_8).split("\n"))
                if (!line.trim().isEmpty() && !line.trim().startsWith("#")) out.add(line.trim());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    /** seed.txt: {@code resource {json record}} a line, what the server holds before anyone uses it. */
    private static void seed() {
        List<String> seed = lines("seed.txt");
        Collections.reverse(seed); // kept newest first: lists show the file's order
        for (String line : seed) {
            int sp = line.indexOf(' ');
            keep(line.substring(0, sp), GSON.fromJson(line.substring(sp + 1).trim(), new TypeToken<Map<String, Object>>() { }.getType()), null, null);
        }
    }

    /** Puts a record that other people make (patients, orders, notices ...) into a resource, kept as a create keeps it. */
    public static Map<String, Object> put(String resource, String json) {
        synchronized (LOCK) {
            return keep(resource, GSON.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType()), null, null);
        }
    }

    /** The records of a resource as kept (newest first), for the handlers of routes.txt. */
    static List<Map<String, Object>> records(String resource) {
        return store.computeIfAbsent(resource, k -> new ArrayList<>());
    }

    /** A registered user's info by uuid, or null. */
    static Map<String, Object> user(String uuid) {
        return uuid == null ? null : users.get(uuid);
    }

    static Collection<Map<String, Object>> users() {
        return users.values();
    }

    /** The registered user of that phone, or null. */
    static Map<String, Object> userOfPhone(String phone) {
        for (Map<String, Object> u : users.values()) if (!phone.isEmpty() && phone.equals(str(u.get("phone")))) return u;
        return null;
    }

    static Map<String, Object> keep(String resource, Map<String, Object> given, String uuid, Route r) {
        Map<String, Object> rec = new LinkedHashMap<>(given);
        long id = nextId++;
        rec.putIfAbsent("id", id);
        if (r != null && r.opt.containsKey("id"))
            for (String name : r.opt.get("id").split(",")) rec.putIfAbsent(name, id);
        if (uuid != null) rec.putIfAbsent("uuid", uuid);
        rec.putIfAbsent("createTime", now());
        rec.putIfAbsent("addTime", System.currentTimeMillis() / 1000); // seconds, as its readers take it
        records(resource).add(0, rec);
        return rec;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static Map<String, String> pairs(String spec) {
        Map<String, String> out = new LinkedHashMap<>();
        if (spec != null) for (String kv : spec.split(";")) {
            int c = kv.indexOf(':');
            if (c > 0) out.put(kv.substring(0, c), kv.substring(c + 1));
        }
        return out;
    }

    private static boolean matches(Route r, Map<String, Object> rec, Map<String, Object> p, String uuid) {
        for (Map.Entry<String, String> w : pairs(r.opt.get("where")).entrySet())
            if (!("$me".equals(w.getValue()) ? str(uuid) : w.getValue()).equals(str(rec.get(w.getKey())))) return false;
        if (r.opt.containsKey("mine") && uuid != null && !uuid.equals(rec.get("uuid"))) return false;
        if (r.opt.containsKey("like")) {
            for (String k : r.opt.get("like").split(",")) {
                String v = str(p.get(k));
                if (!v.isEmpty() && !str(rec.get(k)).contains(v)) return false;
            }
        }
        if (r.opt.containsKey("by")) {
            for (String b : r.opt.get("by").split(",")) {
                String[] pf = b.split(":");
                String v = str(p.get(pf[0]));
                if (!v.isEmpty() && !v.equals(str(rec.get(pf.length > 1 ? pf[1] : pf[0])))) return false;
            }
        }
        return true;
    }

    private static List<Map<String, Object>> select(Route r, List<Map<String, Object>> recs, Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rec : r.opt.containsKey("by") ? recs : filter(recs, p, uuid, false))
            if (matches(r, rec, p, uuid)) out.add(rec);
        return out;
    }

    private static Map<String, Object> pick(Route r, List<Map<String, Object>> recs, Map<String, Object> p, String uuid) {
        if (r.opt.containsKey("by")) {
            // a record named by a value sent empty is none (a parameter not sent at all, such as by=-, names the first)
            for (String b : r.opt.get("by").split(",")) if (p.containsKey(b.split(":")[0]) && str(p.get(b.split(":")[0])).isEmpty()) return null;
            List<Map<String, Object>> hit = select(r, recs, p, uuid);
            return hit.isEmpty() ? null : hit.get(0);
        }
        Map<String, Object> rec = find(recs, p);
        if (rec == null && !hasIdParam(p)) for (Map<String, Object> x : recs) if (matches(r, x, p, uuid)) return x;
        return rec;
    }

    private static void putPath(Map<String, Object> d, String path, Object v) {
        int dot = path.indexOf('.');
        if (dot < 0) { d.put(path, v); return; }
        Object inner = d.get(path.substring(0, dot));
        if (!(inner instanceof Map)) d.put(path.substring(0, dot), inner = new LinkedHashMap<String, Object>());
        @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) inner;
        putPath(m, path.substring(dot + 1), v);
    }

    private static Object one(Route r, Map<String, Object> rec) {
        Map<String, Object> d = new LinkedHashMap<>(rec);
        if (r.opt.containsKey("wrap")) putPath(d, r.opt.get("wrap"), rec);
        return d;
    }

    private static Object rows(Route r, List<Map<String, Object>> all, Map<String, Object> p) {
        if (r.opt.containsKey("one")) return all.isEmpty() ? new LinkedHashMap<>() : one(r, all.get(0));
        String key = r.opt.getOrDefault("list", "list");
        return key.equals(".") ? page(all, p).get("list") : page(all, p, key);
    }

    /**
     * The rows in the order the caller asks (option order), else as kept, newest first. order=P: the
     * parameter P is an SQL order ("t.add_time asc"), its column read as the record's field (addTime);
     * order=P:V:F: where P is V, the highest F first.
     */
    private static List<Map<String, Object>> ordered(Route r, List<Map<String, Object>> rows, Map<String, Object> p) {
        if (!r.opt.containsKey("order")) return rows;
        String[] o = r.opt.get("order").split(":");
        String[] asked = str(p.get(o[0])).trim().replaceFirst("^\\w+\\.", "").split("\\s+");
        if (o.length > 2 ? !o[1].equals(asked[0]) : asked[0].isEmpty()) return rows;
        String field = o.length > 2 ? o[2] : Pattern.compile("_(\\w)").matcher(asked[0]).replaceAll(m -> m.group(1).toUpperCase(Locale.ROOT));
        java.util.Comparator<Map<String, Object>> up = java.util.Comparator.comparingDouble(x -> num(x.get(field), 0));
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(o.length > 2 || asked.length > 1 && asked[1].equalsIgnoreCase("desc") ? up.reversed() : up);
        return out;
    }

    /**
     * One page of rows as the lists read it: under "list" and each of keys (a dotted path nests it),
     * with total, totalNum, totalPage and page. The page is p's page (or pageNum) of pageSize (or
     * size) rows, 10 where a page is asked without a size; all rows where none is asked.
     */
    static Map<String, Object> page(List<?> all, Map<String, Object> p, String... keys) {
        boolean paged = p.containsKey("page") || p.containsKey("pageNum");
        int page = (int) Math.max(1, num(p.containsKey("page") ? p.get("page") : p.get("pageNum"), 1));
        int size = (int) Math.max(1, num(p.containsKey("pageSize") ? p.get("pageSize") : p.get("size"), paged ? 10 : Integer.MAX_VALUE));
        int from = (int) Math.min(all.size(), (long) (page - 1) * size);
        List<?> list = new ArrayList<>(all.subList(from, (int) Math.min(all.size(), (long) from + size)));
        Map<String, Object> d = new LinkedHashMap<>();
        for (String key : keys) putPath(d, key, list);
        d.put("list", list);
        d.put("total", all.size());
        d.put("totalNum", all.size());
        d.put("totalPage", size == Integer.MAX_VALUE ? 1 : (all.size() + size - 1) / size);
        d.put("page", page);
        return d;
    }

    private static Object[] route(Route r, Map<String, Object> p, String uuid) {
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(r.res);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(str(p.get(m.group(1)))));
        String res = m.appendTail(sb).toString();
        Map<String, Object> given = new LinkedHashMap<>(p);
        given.putAll(pairs(r.opt.get("set")));
        List<Map<String, Object>> recs = r.action.equals("call") || r.action.equals("dict") ? null : records(res);
        switch (r.action) {
            case "create":
                return ok(one(r, keep(res, given, uuid, r)));
            case "update": {
                Map<String, Object> rec = pick(r, recs, p, uuid);
                if (rec == null && r.opt.containsKey("none")) return ok(NO_DATA);
                if (rec == null) return ok(one(r, keep(res, given, uuid, r)));
                rec.putAll(given);
                return ok(one(r, rec));
            }
            case "delete": {
                Map<String, Object> rec = pick(r, recs, p, uuid);
                if (rec != null) recs.remove(rec);
                return ok(rec == null ? new LinkedHashMap<>() : rec);
            }
            case "detail": {
                Map<String, Object> rec = pick(r, recs, p, uuid);
                if (rec == null && r.opt.containsKey("none")) return ok(NO_DATA);
                return ok(one(r, rec == null ? new LinkedHashMap<>() : rec));
            }
            case "count":
                return ok(select(r, recs, p, uuid).size());
            case "list":
                return ok(rows(r, ordered(r, select(r, recs, p, uuid), p), p));
            case "toggle":
            case "status": { // a relation (follow, like, collect ...) kept as the caller's record in the resource
                Map<String, Object> key = new LinkedHashMap<>(given);
                key.keySet().removeIf(k -> PAGE_KEYS.contains(k) || k.equals("status") || k.equals("flag") || k.equals("type") || k.startsWith("is"));
                Map<String, Object> found = null;
                for (Map<String, Object> rec : recs) {
                    boolean same = uuid != null && uuid.equals(rec.get("uuid"));
                    for (Map.Entry<String, Object> e : key.entrySet()) same &= str(e.getValue()).equals(str(rec.get(e.getKey())));
                    if (same) { found = rec; break; }
                }
                if (r.action.equals("toggle")) {
                    String flag = "";
                    for (String k : new String[]{"status", "flag", "isLike", "isFollow", "isCollect", "type"})
                        if (flag.isEmpty() && p.containsKey(k)) flag = str(p.get(k));
                    boolean off = "0".equals(flag) || found != null && flag.isEmpty() || r.opt.containsKey("off");
                    if (off && found != null) recs.remove(found);
                    if (!off && found == null) keep(res, key, uuid, r);
                    found = off ? null : found == null ? recs.get(0) : found;
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("status", found == null ? 0 : 1);
                d.put(r.opt.getOrDefault("field", "isLike"), found == null ? 0 : 1);
                d.put("count", recs.size());
                return ok(d);
            }
            case "dict": {
                Map<String, Object> d = new LinkedHashMap<>();
                for (String t : str(p.get("dictType")).split(","))
                    if (!t.trim().isEmpty()) d.put(t.trim(), new ArrayList<>(records("dict:" + t.trim())));
                if (p.containsKey("to")) // the titles of a job type (MedicalJobAndTitleActivity.java:83-86): the entries under it (their to)
                    for (Object l : d.values()) ((List<?>) l).removeIf(e -> !str(p.get("to")).equals(str(((Map<?, ?>) e).get("to"))));
                return ok(d);
            }
            case "call": { // res = Class.method in this package: static Object method(Map<String, Object> params, String uuid)
                try {
                    int dot = r.res.lastIndexOf('.');
                    Object out = Class.forName("stub.backend." + r.res.substring(0, dot))
                            .getDeclaredMethod(r.res.substring(dot + 1), Map.class, String.class).invoke(null, given, uuid);
                    return out instanceof Object[] ? (Object[]) out : ok(out);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            default:
                throw new IllegalStateException("routes.txt: unknown action " + r.action);
        }
    }

    static Object[] failure(String msg) {
        return fail(msg);
    }

    /** An answer whose readers also read keys from the envelope itself, beside data. */
    static Object[] okBeside(Object data, Map<String, Object> beside) {
        return new Object[]{200, "操作成功", data, beside};
    }

    // ---- files ----

    private static Map<String, Object> uploadAnswer(List<String> urls) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("url", urls.get(0));
        d.put("fileUrl", urls.get(0));
        d.put("urls", urls);
        return d;
    }

    /** A file kept under a new number and its name (an upload without its own object name, or an export the stand-in makes) and served; its address. */
    static String keepFile(String name, byte[] bytes) {
        synchronized (LOCK) {
            String rel = "/files/" + (nextId++) + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
            files.put(URLDecoder.decode(rel, StandardCharsets.UTF_8), bytes);
            return baseUrl + rel;
        }
    }

    private static void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (LOCK) {
            bytes = files.get(path.replaceFirst("!\\w+$", "")); // a picture's address carries its style (!resizepic, OssService.kt:73)
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(path);
        send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
    }

    private static void parseMultipart(String type, byte[] body, Map<String, Object> params, List<String> uploaded) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!bm.find()) return;
        byte[] sep = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                String fn = file.group(1).replaceAll(".*[/\\\\]", "");
                String key = str(params.get("key")); // the object name the app gave the file, its address HOST + key (OssService.kt:82, :102)
                if (key.isEmpty()) uploaded.add(keepFile(fn.isEmpty() ? "file" : fn, content));
                else {
                    synchronized (LOCK) {
                        files.put(URLDecoder.decode("/files/" + key, StandardCharsets.UTF_8), content);
                    }
                    uploaded.add(baseUrl + "/files/" + key);
                }
            } else if (name.find()) {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- helpers ----

    private static String token(HttpExchange ex, Map<String, Object> p) {
        String t = ex.getRequestHeaders().getFirst("token");
        if (t == null) t = ex.getRequestHeaders().getFirst("Authorization");
        if (t == null) t = str(p.get("token"));
        return t.replaceFirst("^Bearer\\s+", "").trim();
    }

    private static List<String> words(String seg) {
        List<String> out = new ArrayList<>();
        for (String w : seg.replaceAll("([a-z0-9])([A-Z])", "$1_$2").replaceAll("([A-Z]+)([A-Z][a-z])", "$1_$2").split("[^A-Za-z0-9]+"))
            if (!w.isEmpty()) out.add(w.toLowerCase(Locale.ROOT));
        if (out.size() == 1) { // all-lowercase names such as "adduser" or "patctralist"
            String w = out.get(0);
            List<String> verbs = new ArrayList<>(CREATE);
            verbs.addAll(MAKE); verbs.addAll(UPDATE); verbs.addAll(DELETE); verbs.addAll(TOGGLE); verbs.addAll(LIST); verbs.addAll(COUNT);
            verbs.add("get");
            for (String v : verbs) {
                if (w.length() > v.length() && w.startsWith(v) && !verbs.contains(w)) return Arrays.asList(v, w.substring(v.length()));
                if (w.length() > v.length() && w.endsWith(v) && !verbs.contains(w)) return Arrays.asList(w.substring(0, w.length() - v.length()), v);
            }
        }
        return out;
    }

    private static String camel(List<String> words, String noun) {
        for (String w : words) if (noun.startsWith(w) && !w.isEmpty()) return w + noun.substring(w.length());
        return noun;
    }

    private static void parseQuery(String q, Map<String, Object> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            if (!k.isEmpty()) into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** A value as text: whole numbers (JSON gives doubles) without ".0", null as "". */
    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    /** A value as a number, dflt where it is missing or no number. */
    static double num(Object o, double dflt) {
        try {
            return str(o).isEmpty() ? dflt : Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (bytes.length > 0) os.write(bytes);
        }
    }
}
