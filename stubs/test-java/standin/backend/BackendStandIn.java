/*
 * Stand-in for the app's backend, which cannot be had here: the server at http://203.0.113.10 that
 * answers POST /android/?service=X.Y (and /?service=CycleReport.InsertSr) with
 * {"ret":..,"data":..,"msg":..} and serves stored images at GET /upload<path>; it also answers the
 * plain GET the app sends to http://www.baidu.com to probe the network.
 *
 * It listens on loopback and keeps everything in memory: users, login codes, profiles, daily data,
 * walk reports, weekly reports, accumulated totals, achievements, shoes, standard values, feedback
 * and images. Every select answers with what was stored, in the shapes the app's parsers read.
 *
 * Start: BackendStandIn.startAsProxy() (or start() and point http.proxyHost/http.proxyPort at the
 * returned port): the JVM's proxy setting sends the app's OkHttp requests, whatever host their URL
 * names, to this server. Given: setMinimumVersion (Version.ForcedUpdate), putWeather
 * (Login.GetWeather). Read back: codeFor(phone) (Code.ReturnCode).
 * Run alone: java standin.backend.BackendStandIn [port] [minimumVersion]
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

public final class BackendStandIn {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int PAGE_SIZE = 10;
    // request key of SingleReport.InsertSr -> column the report lists read back
    private static final Map<String, String> REPORT_COLUMNS = new HashMap<>();

    static {
        REPORT_COLUMNS.put("userId", "user_id");
        REPORT_COLUMNS.put("stepNumber", "stepnumber");
        REPORT_COLUMNS.put("travelTime", "traveltime");
        REPORT_COLUMNS.put("goodSports", "goodsports");
    }

    private static HttpServer server;
    private static final Random random = new Random();

    // given state
    private static String minimumVersion = "0";
    private static String downloadLink = "";
    private static final List<Map<String, Object>> weather = new ArrayList<>();

    // stored state
    private static int nextUserId = 1;
    private static int nextReportId = 1;
    private static int nextCycleId = 1;
    private static int nextImage = 1;
    private static final Map<String, Integer> codes = new HashMap<>();
    private static final Map<String, Map<String, Object>> usersByPhone = new HashMap<>();
    private static final Map<String, Map<String, Object>> usersById = new HashMap<>();
    private static final Map<String, Map<String, Object>> profiles = new HashMap<>();
    private static final List<Map<String, Object>> reports = new ArrayList<>();
    private static final List<Map<String, Object>> cycleReports = new ArrayList<>();
    private static final Map<String, Map<String, String>> nowWeekReports = new HashMap<>();
    private static final Map<String, Map<String, Integer>> accumulated = new HashMap<>();
    private static final Map<String, Map<String, String>> achievements = new HashMap<>();
    private static final Map<String, Map<String, Map<String, Object>>> dailyData = new HashMap<>();
    private static final Map<String, Map<String, String>> consecutiveDays = new HashMap<>();
    private static final List<Map<String, String>> weekData = new ArrayList<>();
    private static final Map<String, String> standardValues = new HashMap<>();
    private static final List<Map<String, String>> feedback = new ArrayList<>();
    private static final Map<String, Map<String, Map<String, String>>> shoes = new HashMap<>();
    private static final Map<String, String> backgrounds = new HashMap<>();
    private static final Map<String, byte[]> images = new HashMap<>();

    private BackendStandIn() {
    }

    /** Starts the server on a free loopback port (once) and returns the port. */
    public static synchronized int start() {
        return start(0);
    }

    public static synchronized int start(int port) {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in cannot listen", e);
            }
            server.createContext("/", BackendStandIn::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        return server.getAddress().getPort();
    }

    /** Starts the server and points the JVM's HTTP proxy at it; returns the port. */
    public static synchronized int startAsProxy() {
        int port = start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    /** Forgets everything stored and given. */
    public static synchronized void reset() {
        minimumVersion = "0";
        downloadLink = "";
        weather.clear();
        codes.clear();
        usersByPhone.clear();
        usersById.clear();
        profiles.clear();
        reports.clear();
        cycleReports.clear();
        nowWeekReports.clear();
        accumulated.clear();
        achievements.clear();
        dailyData.clear();
        consecutiveDays.clear();
        weekData.clear();
        standardValues.clear();
        feedback.clear();
        shoes.clear();
        backgrounds.clear();
        images.clear();
    }

    /** Versions below this one are told to update by force (forced 2); others get forced 1. */
    public static synchronized void setMinimumVersion(String version, String link) {
        minimumVersion = version;
        downloadLink = link;
    }

    /** Adds one day to the weather table that Login.GetWeather answers from. */
    public static synchronized void putWeather(String date, String temperature, String weatherText, String describe) {
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("temperature", temperature);
        day.put("weather", weatherText);
        day.put("date", date);
        day.put("describe", describe);
        weather.add(day);
    }

    /** The last code Code.ReturnCode made for this phone, or null. */
    public static synchronized Integer codeFor(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length > 1) {
            setMinimumVersion(args[1], "");
        }
        System.out.println("backend stand-in listening on 127.0.0.1:" + port
                + " (use -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port + ")");
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod())) {
                if (path != null && path.startsWith("/upload")) {
                    byte[] image;
                    synchronized (BackendStandIn.class) {
                        image = images.get(path.substring("/upload".length()));
                    }
                    if (image == null) {
                        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(exchange, 200, "image/jpeg", image);
                    }
                } else {
                    // the network probe
                    send(exchange, 200, "text/html", "ok".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String service = queryParam(exchange.getRequestURI().getRawQuery(), "service");
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            readBody(exchange, params, files);
            String json;
            synchronized (BackendStandIn.class) {
                Map<String, Object> reply;
                try {
                    reply = answer(service, params, files);
                } catch (RuntimeException e) {
                    reply = fail(500, String.valueOf(e));
                }
                json = GSON.toJson(reply);
            }
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String queryParam(String rawQuery, String name) {
        Map<String, String> map = new HashMap<>();
        parseForm(rawQuery, map);
        return map.get(name);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void readBody(HttpExchange exchange, Map<String, String> params, Map<String, byte[]> files)
            throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length());
            parseMultipart(body, boundary, params, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2; // past the delimiter and its CRLF
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2); // before the CRLF
            String name = headerValue(headers, "name");
            if (headerValue(headers, "filename") != null) {
                files.put(name, content);
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = " " + key + "=\"";
        int at = headers.indexOf(marker);
        if (at < 0) {
            marker = ";" + key + "=\"";
            at = headers.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int from = at + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- services

    private static Map<String, Object> answer(String service, Map<String, String> p, Map<String, byte[]> files) {
        if (service == null) {
            return fail(400, "no service");
        }
        switch (service) {
            case "Version.ForcedUpdate": {
                String version = p.get("version");
                if (version == null) {
                    return fail(400, "version missing");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("forced", compareVersions(version, minimumVersion) < 0 ? 2 : 1);
                data.put("download_link", downloadLink);
                return ok(codeData("data", data), "强制更新");
            }
            case "Code.ReturnCode": {
                String phone = p.get("phone");
                if (phone == null || phone.isEmpty()) {
                    return fail(400, "phone missing");
                }
                int code = 1000 + random.nextInt(9000);
                codes.put(phone, code);
                return ok(codeData("SMScode", code), "验证码");
            }
            case "Login.CheckLogin": {
                String phone = p.get("phone");
                if (phone == null || phone.isEmpty()) {
                    return fail(400, "phone missing");
                }
                Map<String, Object> user = usersByPhone.get(phone);
                if (user == null) {
                    user = new LinkedHashMap<>();
                    user.put("id", String.valueOf(nextUserId++));
                    user.put("phone", phone);
                    user.put("regtime", String.valueOf(System.currentTimeMillis() / 1000));
                    usersByPhone.put(phone, user);
                    usersById.put((String) user.get("id"), user);
                }
                Map<String, Object> profile = profiles.get(user.get("id"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("user_basicMsg", profile == null ? Collections.emptyList() : Collections.singletonList(profile));
                data.put("userMsg", Collections.singletonList(user));
                return ok(codeData("data", data), "登录");
            }
            case "Login.GetWeather": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("weatherMsg", new ArrayList<>(weather));
                return ok(codeData("data", data), "天气");
            }
            case "UserBasic.Upbasic": {
                String userId = p.get("userId");
                if (!usersById.containsKey(userId)) {
                    return fail(404, "no such user");
                }
                Map<String, Object> profile = profiles.get(userId);
                if (profile == null) {
                    profile = new LinkedHashMap<>();
                    profile.put("user_id", userId);
                    for (String key : new String[]{"user_name", "height", "weight", "disease", "d_id", "sex", "avatar"}) {
                        profile.put(key, "");
                    }
                    profile.put("age", 0);
                    profiles.put(userId, profile);
                }
                for (Map.Entry<String, String> entry : p.entrySet()) {
                    String key = "dId".equals(entry.getKey()) ? "d_id" : entry.getKey();
                    if ("age".equals(key)) {
                        profile.put(key, intOf(entry.getValue()));
                    } else if (profile.containsKey(key) && !"user_id".equals(key)) {
                        profile.put(key, entry.getValue());
                    }
                }
                return ok(codeData("msg", "ok"), "基本信息");
            }
            case "SingleReport.InsertSr": {
                Map<String, Object> report = new LinkedHashMap<>();
                String id = String.valueOf(nextReportId++);
                report.put("id", id);
                for (Map.Entry<String, String> entry : p.entrySet()) {
                    String column = REPORT_COLUMNS.get(entry.getKey());
                    report.put(column == null ? entry.getKey() : column, entry.getValue());
                }
                reports.add(report);
                return ok(codeData("reportId", id), "上报单次报告");
            }
            case "SingleReport.InsertSp": {
                Map<String, Object> report = findReport(p.get("reportId"));
                if (report == null) {
                    return fail(404, "no such report");
                }
                for (String key : new String[]{"problem", "resolve", "reason", "advice"}) {
                    report.put(key, p.get(key));
                }
                return ok(codeData("msg", "ok"), "上报问题");
            }
            case "SingleReport.SelectDetailed": {
                Map<String, Object> report = findReport(p.get("reportId"));
                if (report == null) {
                    return fail(404, "no such report");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("detailedMsg", Collections.singletonList(report));
                return ok(codeData("data", data), "单个报告明细");
            }
            case "SingleReport.SelectList": {
                List<Map<String, Object>> rows = ofUser(reports, p.get("userId"));
                Collections.reverse(rows); // newest first
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("hisMsg", page(rows, p.get("page")));
                return ok(codeData("data", data), "行走记录");
            }
            case "CycleReport.InsertSr": {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(nextCycleId++));
                row.put("user_id", p.get("userId"));
                for (String key : new String[]{"ave_score", "summary", "problem", "problem_num", "score_trend", "health_ef"}) {
                    row.put(key, p.get(key));
                }
                row.put("status", null);
                row.put("date", p.get("dtime"));
                cycleReports.add(row);
                return ok(codeData("id", row.get("id")), "上报周报");
            }
            case "CycleReport.SelectList": {
                List<Map<String, Object>> rows = ofUser(cycleReports, p.get("userId"));
                Collections.reverse(rows); // newest first
                Map<String, Object> count = new LinkedHashMap<>();
                count.put("count(*)", String.valueOf(rows.size()));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("hisMsg", page(rows, p.get("page")));
                data.put("countMsgS", Collections.singletonList(count));
                return ok(codeData("data", data), "周报列表");
            }
            case "NowWeekReport.Update":
                nowWeekReports.put(p.get("userId"), new LinkedHashMap<>(p));
                return ok(codeData("msg", "ok"), "本周成就");
            case "NowWeekReport.Deldata":
                nowWeekReports.remove(p.get("userId"));
                return ok(codeData("msg", "ok"), "本周成就清空");
            case "Accumulated.Update": {
                // stepnumber and open_time are what was not yet uploaded; share is the running total
                Map<String, Integer> totals = accumulated.computeIfAbsent(p.get("userId"), k -> new LinkedHashMap<>());
                totals.merge("stepnumber", intOf(p.get("stepnumber")), Integer::sum);
                totals.merge("open_time", intOf(p.get("open_time")), Integer::sum);
                if (p.containsKey("share")) {
                    totals.put("share", intOf(p.get("share")));
                }
                Map<String, Object> row = new LinkedHashMap<>();
                for (Map.Entry<String, Integer> entry : totals.entrySet()) {
                    row.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
                return ok(codeData("msg", Collections.singletonList(row)), "累计数据");
            }
            case "Achievement.Update":
                achievements.put(p.get("userId"), new LinkedHashMap<>(p));
                return ok(codeData("msg", "ok"), "成就");
            case "TodayData.Select": {
                Map<String, Object> user = usersById.get(p.get("userid"));
                if (user == null) {
                    return fail(404, "no such user");
                }
                Map<String, Map<String, Object>> days = dailyData.getOrDefault(p.get("userid"), new HashMap<>());
                List<String> dates = new ArrayList<>(days.keySet());
                Collections.sort(dates);
                Map<String, Object> msg = new LinkedHashMap<>();
                msg.put("regtime", user.get("regtime"));
                String type = p.get("type");
                if ("1".equals(type)) {
                    List<Object> list = new ArrayList<>();
                    for (String date : dates) {
                        list.add(Collections.singletonMap("datatime", date));
                    }
                    msg.put("data", list);
                } else if ("2".equals(type)) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (String date : dates) {
                        list.add(days.get(date));
                    }
                    msg.put("data", list);
                } else if ("3".equals(type)) {
                    Map<String, Object> day = days.get(p.get("time"));
                    if (day == null) {
                        return fail(404, "no data for this day");
                    }
                    msg.put("data", day);
                } else {
                    return fail(400, "unknown type");
                }
                return ok(codeData("msg", msg), "每日数据");
            }
            case "TodayData.Update": {
                String datatime = p.get("datatime");
                int date;
                try {
                    date = Integer.parseInt(datatime);
                } catch (NumberFormatException | NullPointerException e) {
                    return fail(400, "bad datatime");
                }
                int uptime = (int) (System.currentTimeMillis() / 1000);
                Map<String, Object> day = new LinkedHashMap<>();
                for (String key : new String[]{"walktime", "runtime", "upstime", "slegtime", "resttime",
                        "walkstep", "runstep", "upstep", "datatime", "content"}) {
                    day.put(key, p.get(key));
                }
                day.put("uptime", String.valueOf(uptime));
                dailyData.computeIfAbsent(p.get("userid"), k -> new HashMap<>()).put(datatime, day);
                Map<String, Object> msg = new LinkedHashMap<>();
                msg.put("uptime", uptime);
                msg.put("datatime", date);
                return ok(codeData("msg", msg), "上传每日数据");
            }
            case "ConsecutiveDays.Select": {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("days", p.get("days"));
                row.put("last_time", p.get("last_time"));
                consecutiveDays.put(p.get("userid"), row);
                return ok(codeData("msg", row), "连续日期");
            }
            case "WeekData.InsertSr":
                weekData.add(new LinkedHashMap<>(p));
                return ok(codeData("msg", "ok"), "周累计数据");
            case "Standardvalue.Updatesv":
                standardValues.put(p.get("userId"), p.get("stval"));
                return ok(codeData("msg", "ok"), "标准值");
            case "Standardvalue.Selectsv": {
                String value = standardValues.get(p.get("userId"));
                List<Object> list = value == null ? Collections.emptyList()
                        : Collections.singletonList(Collections.singletonMap("stval", value));
                return ok(codeData("data", list), "标准值");
            }
            case "Feedback.UserFeedback":
                feedback.add(new LinkedHashMap<>(p));
                return ok(codeData("msg", "ok"), "用户反馈");
            case "Shoes.Update":
                shoes.computeIfAbsent(p.get("userId"), k -> new LinkedHashMap<>()).put(p.get("type"), new LinkedHashMap<>(p));
                return ok(codeData("msg", "ok"), "鞋信息");
            case "Shoes.Del": {
                Map<String, Map<String, String>> own = shoes.get(p.get("userId"));
                if (own == null || own.remove(p.get("type")) == null) {
                    return fail(404, "no such shoe");
                }
                return ok(codeData("msg", "ok"), "鞋信息删除");
            }
            case "BgImg.UpBgimg": {
                byte[] image = files.get("img");
                String userId = p.get("userId");
                if (image == null || userId == null) {
                    return fail(400, "img or userId missing");
                }
                String path = "/bgimg/" + userId + "_" + (nextImage++) + ".jpg";
                images.put(path, image);
                backgrounds.put(userId, path);
                return ok(codeData("msg", path), "背景图片");
            }
            case "BgImg.SelectImg":
                return ok(codeData("msg", backgrounds.getOrDefault(p.get("userId"), "")), "背景图片");
            default:
                return fail(400, "unknown service " + service);
        }
    }

    private static Map<String, Object> ok(Map<String, Object> data, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("ret", 200);
        reply.put("data", data);
        reply.put("msg", msg);
        return reply;
    }

    private static Map<String, Object> fail(int ret, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("ret", ret);
        reply.put("msg", msg);
        return reply;
    }

    private static Map<String, Object> codeData(String key, Object value) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", 0);
        data.put(key, value);
        return data;
    }

    private static Map<String, Object> findReport(String reportId) {
        for (Map<String, Object> report : reports) {
            if (report.get("id").equals(reportId)) {
                return report;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> ofUser(List<Map<String, Object>> rows, String userId) {
        List<Map<String, Object>> own = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (String.valueOf(row.get("user_id")).equals(userId)) {
                own.add(row);
            }
        }
        return own;
    }

    // pages of ten from page 1; no page means all rows
    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, String page) {
        if (page == null || page.isEmpty()) {
            return rows;
        }
        int from = (intOf(page) - 1) * PAGE_SIZE;
        if (from < 0 || from >= rows.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    private static int intOf(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int left = i < x.length ? intOf(x[i]) : 0;
            int right = i < y.length ? intOf(y[i]) : 0;
            if (left != right) {
                return Integer.compare(left, right);
            }
        }
        return 0;
    }
}
