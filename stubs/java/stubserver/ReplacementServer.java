/*
 * Stand-in for the school's backend and for the NetEase NIM and Aliyun OSS servers, which can't
 * be reached from here. A small HTTP server on 127.0.0.1 (JDK HttpServer + Gson): its state lives
 * in memory, seeded from seed.json beside it. It answers the form POSTs the app sends to
 * Finals.httpUrl + path with {"code":..,"msg":..,"data":..} (code 1 ok, 0 refused, 2 bad token;
 * the session token comes from the Cookie JSESSIONID), and the NIM stand-in's posts under nim/
 * (code 200 ok).
 *
 * Run: java -cp <classes and gson> stubserver.ReplacementServer [port]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ReplacementServer {
    private final HttpServer server;
    private final JsonObject data;
    /**
     * Login sessions, SMS codes, uploads, STS tokens and room events are held only in these maps,
     * and changes to seed rows stay in memory, so a restart loses them all; seed.json is read but
     * never written back.
     */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> nimSessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> stsTokens = new HashMap<>();
    private final Map<String, JsonArray> rooms = new HashMap<>();
    private final Map<String, Map<String, Boolean>> roomMembers = new HashMap<>();
    private final JsonArray messages;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    private ReplacementServer(int port) throws IOException {
        try (InputStream in = ReplacementServer.class.getResourceAsStream("seed.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // Lesson-time records are dated in months before this one ("monthsago"), so "this month"
        // always has some.
        for (JsonElement element : data.getAsJsonArray("coufees")) {
            JsonObject row = element.getAsJsonObject();
            String month = YearMonth.now().minusMonths(row.get("monthsago").getAsInt()).toString();
            row.addProperty("showtime", month + "-" + row.get("day").getAsString());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        messages = data.getAsJsonArray("messages");
        for (int i = 0; i < messages.size(); i++) {
            JsonObject message = messages.get(i).getAsJsonObject();
            message.addProperty("seq", i + 1);
            message.addProperty("time", System.currentTimeMillis() - (messages.size() - i) * 60000L);
            message.addProperty("read", false);
            if (message.has("attach")) message.addProperty("attach", message.get("attach").getAsString().replace("\"url\":\"files/", "\"url\":\"" + url() + "files/"));
        }
        for (String name : new String[]{"files/seed/picture.png", "files/seed/voice.aac", "files/seed/video.mp4"}) {
            try (InputStream in = ReplacementServer.class.getResourceAsStream(name)) {
                files.put(name, readAll(in));
            }
        }
        server.createContext("/", this::handle);
    }

    /**
     * Starts a server on 127.0.0.1 (port 0: a free one).
     */
    public static ReplacementServer start(int port) throws IOException {
        ReplacementServer replacementServer = new ReplacementServer(port);
        replacementServer.server.start();
        return replacementServer;
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer replacementServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("replacement server on " + replacementServer.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The last SMS code sent to this phone (what the student would read on the phone).
     */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] raw = readAll(exchange.getRequestBody());
        if (exchange.getRequestMethod().equals("GET") || exchange.getRequestMethod().equals("HEAD")) {
            byte[] file = files.get(path);
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null || exchange.getRequestMethod().equals("HEAD") ? -1 : file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (file != null && exchange.getRequestMethod().equals("GET")) out.write(file);
            }
            return;
        }
        if (exchange.getRequestMethod().equals("PUT")) {
            ossPut(exchange, raw);
            return;
        }
        Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
        if (!path.equals("nim/upload")) form.putAll(parseForm(new String(raw, StandardCharsets.UTF_8)));
        JsonObject student = sessionStudent(exchange.getRequestHeaders().getFirst("Cookie"));
        JsonObject reply;
        try {
            reply = path.startsWith("nim/") ? nim(path.substring(4), form, raw) : route(path, form, student);
        } catch (RuntimeException e) {
            reply = result(0, "参数错误: " + e, null);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The NIM server's side: accounts are the students and teachers (accid + yuntoken); each login
     * opens a new session ("sid") and ends the account's earlier one (code 417: kicked).
     */
    private JsonObject nim(String path, Map<String, String> form, byte[] raw) {
        JsonObject me = nimAccount(form.get("accid"));
        if (me == null || !me.get("yuntoken").getAsString().equals(form.get("token"))) {
            return result(302, "accid or token wrong", null);
        }
        String accid = me.get("accid").getAsString();
        if (path.equals("login")) {
            String sid = UUID.randomUUID().toString();
            nimSessions.put(accid, sid);
            JsonObject reply = result(200, "ok", null);
            reply.addProperty("sid", sid);
            reply.addProperty("seq", messages.size());
            return reply;
        }
        if (form.containsKey("sid") && !form.get("sid").equals(nimSessions.get(accid))) {
            return result(417, "kicked", null);
        }
        switch (path) {
            case "upload": {
                if (raw.length == 0) return result(414, "empty file", null);
                String name = "files/" + (files.size() + 1) + "/" + form.get("name");
                files.put(name, raw);
                JsonObject reply = result(200, "ok", null);
                reply.addProperty("url", url() + name);
                reply.addProperty("md5", md5(raw));
                reply.addProperty("size", raw.length);
                return reply;
            }
            case "send": {
                String type = form.get("type");
                if (type.equals("text") && (form.get("content") == null || form.get("content").trim().isEmpty())) {
                    return result(414, "empty text", null);
                }
                if (!type.equals("text") && !type.equals("custom")) {
                    JsonObject attach = JsonParser.parseString(form.get("attach")).getAsJsonObject();
                    if (!attach.has("url") || !files.containsKey(attach.get("url").getAsString().replace(url(), ""))) {
                        return result(414, "no uploaded file", null);
                    }
                }
                if (nimAccount(form.get("to")) == null) return result(404, "no such account", null);
                JsonObject message = new JsonObject();
                message.addProperty("seq", messages.size() + 1);
                message.addProperty("from", accid);
                message.addProperty("to", form.get("to"));
                message.addProperty("type", type);
                message.addProperty("content", form.get("content") == null ? "" : form.get("content"));
                if (form.get("attach") != null) message.addProperty("attach", form.get("attach"));
                message.addProperty("time", System.currentTimeMillis());
                message.addProperty("read", false);
                messages.add(message);
                JsonObject reply = result(200, "ok", null);
                reply.add("message", message);
                return reply;
            }
            case "history": {
                long before = Long.parseLong(form.get("time"));
                int limit = Integer.parseInt(form.get("limit"));
                JsonArray older = new JsonArray();
                for (JsonElement element : messages) {
                    JsonObject message = element.getAsJsonObject();
                    if (between(message, accid, form.get("session")) && message.get("time").getAsLong() < before) older.add(message);
                }
                JsonArray page = new JsonArray();
                for (int i = Math.max(0, older.size() - limit); i < older.size(); i++) page.add(older.get(i));
                JsonObject reply = result(200, "ok", null);
                reply.add("messages", page);
                return reply;
            }
            case "receive": {
                JsonArray received = new JsonArray();
                for (int i = Integer.parseInt(form.get("after")); i < messages.size(); i++) {
                    if (messages.get(i).getAsJsonObject().get("to").getAsString().equals(accid)) received.add(messages.get(i));
                }
                JsonObject reply = result(200, "ok", null);
                reply.add("messages", received);
                reply.addProperty("seq", messages.size());
                return reply;
            }
            case "clearUnread":
                for (JsonElement element : messages) {
                    JsonObject message = element.getAsJsonObject();
                    if (message.get("to").getAsString().equals(accid) && message.get("from").getAsString().equals(form.get("session"))) {
                        message.addProperty("read", true);
                    }
                }
                return result(200, "ok", null);
            case "recent": {
                Map<String, JsonObject> contacts = new HashMap<>();
                for (JsonElement element : messages) {
                    JsonObject message = element.getAsJsonObject();
                    if (!message.get("to").getAsString().equals(accid) && !message.get("from").getAsString().equals(accid)) continue;
                    String other = message.get("from").getAsString().equals(accid) ? message.get("to").getAsString() : message.get("from").getAsString();
                    JsonObject contact = contacts.get(other);
                    int unread = contact == null ? 0 : contact.get("unread").getAsInt();
                    if (message.get("to").getAsString().equals(accid) && !message.get("read").getAsBoolean()) unread++;
                    contact = message.deepCopy();
                    contact.addProperty("contactId", other);
                    contact.addProperty("unread", unread);
                    contacts.put(other, contact);
                }
                JsonArray recent = new JsonArray();
                contacts.values().stream().sorted((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong())).forEach(recent::add);
                JsonObject reply = result(200, "ok", null);
                reply.add("contacts", recent);
                return reply;
            }
            case "userinfo": {
                JsonArray users = new JsonArray();
                for (String account : form.get("accounts").split(",")) {
                    JsonObject user = nimAccount(account);
                    if (user == null) continue;
                    JsonObject info = new JsonObject();
                    info.addProperty("account", account);
                    info.add("name", nick(user));
                    info.add("avatar", avatar(user));
                    users.add(info);
                }
                JsonObject reply = result(200, "ok", null);
                reply.add("users", users);
                return reply;
            }
            case "room/enter": {
                JsonObject course = find("courses", "roomid", form.get("roomId"));
                if (course == null) return result(404, "no such room", null);
                String roomId = form.get("roomId");
                // the room's teacher is a member from the start, online once entered
                roomMembers.computeIfAbsent(roomId, k -> new java.util.LinkedHashMap<>()).putIfAbsent(course.get("accid").getAsString(), false);
                JsonObject reply = result(200, "ok", null);
                reply.addProperty("seq", roomEvents(roomId).size());
                roomMembers.get(roomId).put(accid, true);
                roomEvent(roomId, me, "notice", "in", null);
                reply.addProperty("name", course.get("title").getAsString());
                reply.addProperty("creator", course.get("accid").getAsString());
                return reply;
            }
            case "room/members": {
                JsonArray members = new JsonArray();
                for (Map.Entry<String, Boolean> entry : roomMembers.getOrDefault(form.get("roomId"), new HashMap<>()).entrySet()) {
                    JsonObject user = nimAccount(entry.getKey());
                    JsonObject member = new JsonObject();
                    member.addProperty("account", entry.getKey());
                    member.add("nick", nick(user));
                    member.add("avatar", avatar(user));
                    member.addProperty("online", entry.getValue());
                    members.add(member);
                }
                JsonObject reply = result(200, "ok", null);
                reply.add("members", members);
                return reply;
            }
            case "room/exit":
                if (roomMembers.containsKey(form.get("roomId"))) roomMembers.get(form.get("roomId")).put(accid, false);
                roomEvent(form.get("roomId"), me, "notice", "out", null);
                return result(200, "ok", null);
            case "room/send":
            case "room/board": {
                if (!Boolean.TRUE.equals(roomMembers.getOrDefault(form.get("roomId"), new HashMap<>()).get(accid))) {
                    return result(403, "not in the room", null);
                }
                if (path.equals("room/send") && form.get("type").equals("text") && form.get("content").trim().isEmpty()) {
                    return result(414, "empty text", null);
                }
                JsonObject event = roomEvent(form.get("roomId"), me, path.equals("room/send") ? "message" : "board",
                        form.get("type"), form.get("content"));
                if (form.get("attach") != null) event.addProperty("attach", form.get("attach"));
                if (form.get("to") != null) event.addProperty("to", form.get("to"));
                return result(200, "ok", null);
            }
            case "room/receive": {
                JsonArray events = roomEvents(form.get("roomId")), received = new JsonArray();
                for (int i = Integer.parseInt(form.get("after")); i < events.size(); i++) {
                    JsonObject event = events.get(i).getAsJsonObject();
                    if (event.get("from").getAsString().equals(accid)) continue;
                    if (event.has("to") && !event.get("to").getAsString().equals(accid)) continue;
                    received.add(event);
                }
                JsonObject reply = result(200, "ok", null);
                reply.add("events", received);
                reply.addProperty("seq", events.size());
                return reply;
            }
            case "updateUserInfo":
                me.addProperty(me.has("stuname") ? "sheadimg" : "headimg", form.get("avatar"));
                return result(200, "ok", null);
            default:
                return result(404, "no such path", null);
        }
    }

    /**
     * The OSS side: PUT of an object key, the bucket named in the Host header (bucket.address, as
     * the SDK sends to an IP endpoint), with the STS credentials the app got from
     * sinfor/getStsSign (key id in "Authorization: OSS id:signature", token in
     * x-oss-security-token); the object is then served by GET at /bucket/key. An unknown or
     * expired token, or an object that is not a picture (the bucket holds avatars), is refused
     * with OSS's XML error.
     */
    private void ossPut(HttpExchange exchange, byte[] raw) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        String key = URLDecoder.decode(exchange.getRequestURI().toString().replaceFirst("^/+", ""), "UTF-8");
        String path = host == null || !host.contains(".") || Character.isDigit(host.charAt(0))
                ? "" : host.substring(0, host.indexOf('.')) + "/" + key;
        // The OSS checks run in order: first the security token and its expiry, then the access
        // key id, then the bucket and Content-Type. Only the first failure is reported.
        JsonObject sts = stsTokens.get(exchange.getRequestHeaders().getFirst("x-oss-security-token"));
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String error = null;
        if (sts == null || Instant.parse(sts.get("Expiration").getAsString()).isBefore(Instant.now())) {
            error = "InvalidSecurityToken";
        } else if (authorization == null || !authorization.startsWith("OSS " + sts.get("AccessKeyId").getAsString() + ":")) {
            error = "InvalidAccessKeyId";
        } else if (path.isEmpty() || !String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("image/")) {
            error = "InvalidArgument";
        }
        if (error != null) {
            byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + error + "</Code><Message>" + error
                    + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId><HostId>127.0.0.1</HostId></Error>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/xml");
            exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            exchange.sendResponseHeaders(error.equals("InvalidArgument") ? 400 : 403, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            return;
        }
        files.put(path, raw);
        exchange.getResponseHeaders().set("ETag", "\"" + md5(raw).toUpperCase() + "\"");
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    private JsonArray roomEvents(String roomId) {
        return rooms.computeIfAbsent(roomId, k -> new JsonArray());
    }

    /**
     * Appends an event of a class room: a room message, a member notice (in / out) or whiteboard
     * data for one member.
     */
    private JsonObject roomEvent(String roomId, JsonObject from, String kind, String type, String content) {
        JsonObject event = new JsonObject();
        event.addProperty("seq", roomEvents(roomId).size() + 1);
        event.addProperty("kind", kind);
        event.add("from", from.get("accid"));
        event.add("fromNick", nick(from));
        event.addProperty("type", type);
        event.addProperty("content", content == null ? "" : content);
        event.addProperty("time", System.currentTimeMillis());
        roomEvents(roomId).add(event);
        return event;
    }

    private static boolean between(JsonObject message, String a, String b) {
        String from = message.get("from").getAsString(), to = message.get("to").getAsString();
        return from.equals(a) && to.equals(b) || from.equals(b) && to.equals(a);
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject route(String path, Map<String, String> form, JsonObject student) {
        switch (path) {
            case "slogin/slogin": {
                JsonObject found = find("students", "phone", form.get("phone"));
                if (found == null) return result(0, "账号不存在", null);
                if (!found.get("pwd").getAsString().equals(form.get("pwd"))) return result(0, "密码错误", null);
                return loginReply(found);
            }
            case "slogin/sendLoginCode": {
                String phone = form.get("phone");
                if (find("students", "phone", phone) == null) return result(0, "账号不存在", null);
                return sendCode(phone);
            }
            case "slogin/tloginByMsg": {
                String phone = form.get("phone");
                JsonObject found = find("students", "phone", phone);
                if (found == null) return result(0, "账号不存在", null);
                if (!checkCode(phone, form.get("code"))) return result(0, "验证码错误", null);
                return loginReply(found);
            }
            default:
                break;
        }
        if (student == null) return result(2, "token失效,请重新登录", null);
        switch (path) {
            case "sinfor/setPassword": {
                String password = form.get("password");
                if (password == null || password.length() < 6) return result(0, "密码格式有误", null);
                student.addProperty("pwd", password);
                return result(1, "修改成功", null);
            }
            case "sinfor/queryStuData": {
                return result(1, "ok", profile(student));
            }
            case "sinfor/sendRestPwdMsg":
                if (!student.get("phone").getAsString().equals(form.get("phone"))) return result(0, "手机号不是当前账号", null);
                return sendCode(form.get("phone"));
            case "sinfor/setPasswords": {
                if (!student.get("phone").getAsString().equals(form.get("phone"))) return result(0, "手机号不是当前账号", null);
                if (!checkCode(form.get("phone"), form.get("code"))) return result(0, "验证码错误", null);
                if (form.get("password") == null || form.get("password").length() < 6) return result(0, "密码格式有误", null);
                student.addProperty("pwd", form.get("password"));
                return result(1, "密码修改成功", null);
            }
            case "sinfor/updateSheadimg":
                student.addProperty("sheadimg", form.get("sheadimg"));
                return result(1, "修改成功", null);
            case "sinfor/getStsSign": {
                JsonObject sts = new JsonObject();
                sts.addProperty("code", "1");
                sts.addProperty("msg", "ok");
                // These credentials are random UUID strings made here, not ones issued by Aliyun
                // STS. Later, ossPut looks up SecurityToken and compares AccessKeyId and
                // Expiration, but never uses AccessKeySecret.
                sts.addProperty("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
                sts.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
                sts.addProperty("SecurityToken", UUID.randomUUID().toString());
                sts.addProperty("Expiration", Instant.now().plusSeconds(3600).toString());
                stsTokens.put(sts.get("SecurityToken").getAsString(), sts);
                return sts;
            }
            case "sinfor/findMyClass":
                return result(1, "ok", rows("courses", student));
            case "sinfor/findMyTeacher": {
                JsonArray teachers = new JsonArray();
                for (JsonElement id : student.getAsJsonArray("teacherids")) {
                    JsonObject teacher = find("teachers", "userid", id.getAsString());
                    JsonObject row = new JsonObject();
                    row.addProperty("id", teacher.get("userid").getAsString());
                    row.add("username", teacher.get("name"));
                    row.add("accid", teacher.get("accid"));
                    row.add("headimg", teacher.get("headimg"));
                    row.add("grade", teacher.get("grade"));
                    row.add("subject", teacher.get("subject"));
                    teachers.add(row);
                }
                return result(1, "ok", teachers);
            }
            case "findMyCont":
                return result(1, "ok", rows("contracts", student));
            case "scoufee/queryCoufee": {
                JsonArray month = new JsonArray();
                for (JsonElement row : rows("coufees", student)) {
                    if (row.getAsJsonObject().get("showtime").getAsString().startsWith(form.get("showtime"))) month.add(row);
                }
                return result(1, "ok", page(month, form));
            }
            case "scoufee/confirmConsume": {
                JsonObject coufee = find("coufees", "id", form.get("coufeeid"));
                if (coufee == null || coufee.get("stuid").getAsInt() != student.get("id").getAsInt()) {
                    return result(0, "没有这条课时记录", null);
                }
                if (coufee.get("isfinish").getAsString().equals("0")) return result(0, "已确认过了", null);
                coufee.addProperty("isfinish", "0");
                return result(1, "确认成功", null);
            }
            case "scoufee/queryStuSubject": {
                JsonArray subjects = new JsonArray();
                for (JsonElement row : rows("coufees", student)) {
                    if (!subjects.contains(row.getAsJsonObject().get("subject"))) subjects.add(row.getAsJsonObject().get("subject"));
                }
                return result(1, "ok", subjects);
            }
            case "scoufee/querySubCoufeeSum": {
                JsonArray records = new JsonArray();
                int month = 0, all = 0;
                for (JsonElement element : rows("coufees", student)) {
                    JsonObject row = element.getAsJsonObject();
                    if (!row.get("subject").getAsString().equals(form.get("subject"))) continue;
                    all += row.get("cousum").getAsInt();
                    if (row.get("showtime").getAsString().startsWith(form.get("showtime"))) {
                        month += row.get("cousum").getAsInt();
                        records.add(row);
                    }
                }
                JsonObject pageData = new JsonObject();
                pageData.addProperty("total", records.size());
                pageData.add("records", page(records, form));
                JsonObject sums = new JsonObject();
                sums.addProperty("month", month);
                sums.addProperty("All", all);
                sums.add("data", pageData);
                return result(1, "ok", sums);
            }
            case "splayback/splaybackList": {
                JsonArray groups = new JsonArray();
                Map<String, Boolean> seen = new HashMap<>();
                for (JsonElement element : rows("playbacks", student)) {
                    JsonObject row = element.getAsJsonObject();
                    String key = row.get("userid").getAsString() + "/" + row.get("grade").getAsString() + "/" + row.get("subject").getAsString();
                    if (seen.put(key, true) != null) continue;
                    JsonObject teacher = find("teachers", "userid", row.get("userid").getAsString());
                    JsonObject group = new JsonObject();
                    group.addProperty("id", row.get("userid").getAsString());
                    group.add("username", teacher.get("name"));
                    group.add("headimg", teacher.get("headimg"));
                    group.add("grade", row.get("grade"));
                    group.add("subject", row.get("subject"));
                    groups.add(group);
                }
                return result(1, "ok", page(groups, form));
            }
            case "splayback/delPlaybackAll": {
                JsonArray lists = JsonParser.parseString(form.get("lists")).getAsJsonArray();
                for (JsonElement element : rows("playbacks", student)) {
                    JsonObject row = element.getAsJsonObject();
                    for (JsonElement selected : lists) {
                        JsonObject group = selected.getAsJsonObject();
                        if (group.get("grade").getAsString().equals(row.get("grade").getAsString())
                                && group.get("userid").getAsString().equals(row.get("userid").getAsString())) {
                            row.addProperty("studel", "1");
                        }
                    }
                }
                return result(1, "删除成功", null);
            }
            case "splayback/splaybackBySub": {
                JsonArray videos = new JsonArray();
                for (JsonElement element : rows("playbacks", student)) {
                    JsonObject row = element.getAsJsonObject();
                    if (row.get("grade").getAsString().equals(form.get("grade")) && row.get("subject").getAsString().equals(form.get("subject"))
                            && row.get("userid").getAsString().equals(form.get("userid"))) {
                        videos.add(row);
                    }
                }
                return result(1, "ok", page(videos, form));
            }
            case "splayback/delPlaybackSub": {
                JsonArray urls = JsonParser.parseString(form.get("playurl")).getAsJsonArray();
                for (JsonElement element : rows("playbacks", student)) {
                    if (urls.contains(element.getAsJsonObject().get("playurl"))) element.getAsJsonObject().addProperty("studel", "1");
                }
                return result(1, "删除成功", null);
            }
            default:
                return result(0, "没有这个接口: " + path, null);
        }
    }

    /**
     * The student's rows of a table, without the ones the student deleted.
     */
    private JsonArray rows(String table, JsonObject student) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(table)) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("stuid").getAsInt() == student.get("id").getAsInt()
                    && !(row.has("studel") && row.get("studel").getAsString().equals("1"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Page "page" (from 1; 0 counts as 1) of "limit" rows.
     */
    private static JsonArray page(JsonArray rows, Map<String, String> form) {
        int limit = Integer.parseInt(form.get("limit"));
        int from = (Math.max(1, Integer.parseInt(form.get("page"))) - 1) * limit;
        JsonArray page = new JsonArray();
        for (int i = from; i < rows.size() && i < from + limit; i++) page.add(rows.get(i));
        return page;
    }

    private JsonObject sendCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        // No SMS is actually sent. The zero-padded four-digit code (for example 42 becomes "0042")
        // is only printed here and kept for smsCode, which stands in for reading the phone.
        System.out.println("[SMS] to " + phone + ": 验证码 " + code);
        return result(1, "发送成功", null);
    }

    /**
     * A code is good for one use.
     */
    private boolean checkCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    private JsonObject loginReply(JsonObject student) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, student);
        JsonObject reply = new JsonObject();
        reply.addProperty("usertoken", token);
        reply.addProperty("accid", student.get("accid").getAsString());
        reply.addProperty("yuntoken", student.get("yuntoken").getAsString());
        reply.addProperty("teachphone", student.get("teachphone").getAsString());
        reply.add("userinfor", profile(student));
        return result(1, "登录成功", reply);
    }

    private JsonObject sessionStudent(String cookie) {
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("JSESSIONID")) return sessions.get(pair[1]);
        }
        return null;
    }

    /**
     * The student as the app may see it: without password and NIM token.
     */
    private static JsonObject profile(JsonObject student) {
        JsonObject profile = student.deepCopy();
        profile.remove("pwd");
        profile.remove("yuntoken");
        return profile;
    }

    /**
     * Name and picture of a student or a teacher account.
     */
    private static JsonElement nick(JsonObject account) {
        return account.has("stuname") ? account.get("stuname") : account.get("name");
    }

    private static JsonElement avatar(JsonObject account) {
        return account.has("sheadimg") ? account.get("sheadimg") : account.get("headimg");
    }

    private JsonObject nimAccount(String accid) {
        JsonObject account = find("students", "accid", accid);
        return account != null ? account : find("teachers", "accid", accid);
    }

    private JsonObject find(String table, String key, String value) {
        if (value == null) return null;
        for (JsonElement element : data.getAsJsonArray(table)) {
            JsonObject row = element.getAsJsonObject();
            if (row.has(key) && row.get(key).getAsString().equals(value)) return row;
        }
        return null;
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", code == 1 || code == 200);
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        if (data != null) reply.add("data", data);
        return reply;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return bytes.toByteArray();
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (body == null) return form;
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return form;
    }
}
