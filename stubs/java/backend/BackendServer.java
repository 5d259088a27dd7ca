// Stand-in for the contest's JDI backend, which can't be had here.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer implements HttpHandler {
    private static final List<String> HOSTS = Arrays.asList("www.contest.example", "www.api-host.example", "www.contest-site.example");
    private static final JSONObject LISTS = JSON.parseObject("{'Notice/manualCate':'notices','Notice/tjIntroduceCate':'intro',"
            + "'News/newsCenterList':'news','News/ckkjList':'space','Notice/matchProgramList1':'program1',"
            + "'Notice/matchProgramList2':'program2','Notice/matchProgramList3':'events'}");
    private static final JSONObject STATUS = JSON.parseObject("{'Trip/confirmMeeting':'stations:1','Trip/cancelConfirmMeeting':'stations:0',"
            + "'Invest/confirmSignIn':'checks:1','Invest/cancelSingIn':'checks:0'}");
    private final File dir = new File(System.getProperty("backend.dir", "stubs/backend"));
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final Map<String, JSONObject> sessions = new HashMap<String, JSONObject>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private final Set<String> gotTickets = new HashSet<String>();
    private JSONObject db;
    private int nextId;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        reset();
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("backend on port " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS gateway stand-in's outbox: the last verify code sent to this phone, or null. */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /** Back to the seed data; its times "N±s" count from now, "D±s" from today's local midnight. */
    public synchronized void reset() {
        String text = new String(read(new File(dir, "seed.json")), StandardCharsets.UTF_8);
        long now = System.currentTimeMillis() / 1000;
        long day = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        StringBuffer sb = new StringBuffer();
        Matcher m = Pattern.compile("\"([ND])([+-]\\d+)\"").matcher(text);
        while (m.find())
            m.appendReplacement(sb, "" + ((m.group(1).equals("N") ? now : day) + Long.parseLong(m.group(2))));
        db = JSON.parseObject(m.appendTail(sb).toString());
        for (Map<?, ?> x : Arrays.asList(sessions, codes, uploads)) x.clear();
        gotTickets.clear();
        nextId = 100;
        for (JSONObject t : all("tickets")) addTicket(t);
    }

    private static byte[] read(File f) {
        try {
            return Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void addTicket(JSONObject t) {
        t.put("id", nextId);
        t.put("tid", nextId++);
        t.put("pic", "/jct/Uploads/ticket.gif");
        t.put("status", "1");
        t.put("time", t.getLongValue("tid_starttime"));
        if (!t.containsKey("is_use")) t.put("is_use", 0);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String host = ex.getRequestURI().getHost(), path = ex.getRequestURI().getPath();
        byte[] b = null;
        String type = "application/json;charset=utf-8";
        if (host != null && !HOSTS.contains(host)) path = "";
        if (path.startsWith("/jct/Uploads/")) {
            File f = new File(dir, "files/" + path.substring(13));
            b = uploads.containsKey(path) ? uploads.get(path) : !path.contains("..") && f.isFile() ? read(f) : null;
            type = path.endsWith(".gif") ? "image/gif" : path.endsWith(".png") ? "image/png" : "image/jpeg";
        } else if (path.contains("/Jct/Index/")) {
            b = page(path.contains("/showContent/") ? "signs" : null, path.substring(path.lastIndexOf('/') + 1));
            type = "text/html;charset=utf-8";
        } else if (path.equals("/jct/api.php") || path.equals("/api.php")) {
            Map<String, String> p = new HashMap<String, String>();
            parse(ex.getRequestURI().getRawQuery(), p);
            Scanner body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
            parse(body.hasNext() ? body.next() : null, p);
            JSONObject o = new JSONObject(true).fluentPut("status", 1).fluentPut("msg", "成功");
            try {
                Object data = call(p.get("_C") + "/" + p.get("_A"), p);
                o.put("data", data == null ? new JSONObject() : data);
            } catch (RuntimeException e) {
                boolean bad = e instanceof IllegalArgumentException;
                if (!bad && !(e instanceof Fail)) e.printStackTrace();
                o.fluentPut("status", 0).put("msg", e instanceof Fail ? e.getMessage() : bad ? "参数错误" : "服务器错误");
            }
            b = o.toJSONString().getBytes("UTF-8");
        }
        if (b != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
        if (b != null) ex.getResponseBody().write(b);
        ex.close();
    }

    /** The detail page that the app's WebView opens for an item of a list: its title and text. */
    private byte[] page(String list, String id) {
        for (String key : list != null ? new String[]{list} : new String[]{"notices", "intro", "program1", "program2", "events", "news", "space"})
            for (JSONObject o : all(key)) if (o.getString("id").equals(id)) {
                String text = o.getString(o.containsKey("content") ? "content" : o.containsKey("description") ? "description" : "place");
                return ("<html><body><h1>" + o.getString("title") + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            }
        return null;
    }

    private static void parse(String s, Map<String, String> p) throws IOException {
        if (s != null) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    private List<JSONObject> all(String key) {
        return db.getJSONArray(key).toJavaList(JSONObject.class);
    }

    private JSONObject find(String key, String field, String value, String msg) {
        for (JSONObject o : all(key)) if (o.getString(field).equals(value)) return o;
        throw new Fail(msg);
    }

    /** The user named by the uid parameter, else the one of the session sid. */
    private JSONObject user(Map<String, String> p) {
        String uid = p.get("uid");
        if (uid == null || uid.isEmpty()) {
            if (sessions.containsKey(p.get("sid"))) return sessions.get(p.get("sid"));
            throw new Fail("请先登录");
        }
        return find("users", "uid", uid, "用户不存在");
    }

    private static String get(Map<String, String> p, String k) {
        String v = p.get(k);
        if (v == null || v.isEmpty()) throw new Fail("参数错误");
        return v;
    }

    private static long num(Map<String, String> p, String k, long def) {
        return p.get(k) == null || p.get(k).isEmpty() ? def : Long.parseLong(p.get(k));
    }

    private static List<JSONObject> page(List<JSONObject> rows, Map<String, String> p) {
        int size = (int) num(p, "page_size", 10), from = ((int) num(p, "page", 1) - 1) * size;
        if (from < 0 || size <= 0 || from >= rows.size()) throw new Fail("暂无数据");
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static boolean match(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals("全部") || filter.equals(value);
    }

    private Object call(String api, Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        if (api.equals("Notice/matchProgramList")) api += num(p, "type", 1);
        if (LISTS.containsKey(api)) return page(all(LISTS.getString(api)), p);
        if (STATUS.containsKey(api)) {
            String[] t = STATUS.getString(api).split(":");
            find(t[0], "id", get(p, "id"), "数据不存在").put("status", Integer.parseInt(t[1]));
            return null;
        } else if (api.equals("Person/login")) {
            JSONObject u = null;
            for (JSONObject o : all("users")) if (o.getString("username").equals(p.get("u"))) u = o;
            if (u == null || !u.getString("password").equals(p.get("p"))) throw new Fail("用户名或密码错误");
            String sid = new BigInteger(128, random).toString(16);
            sessions.put(sid, u);
            JSONObject r = (JSONObject) u.clone();
            r.remove("password");
            r.put("sid", sid);
            return r;
        } else if (api.equals("Person/getVerify")) {
            String phone = find("users", "phone", get(p, "phone"), "手机号未注册").getString("phone");
            codes.put(phone, String.format("%06d", random.nextInt(1000000)));
            System.out.println("verify code for " + phone + ": " + codes.get(phone));
            return null;
        } else if (api.equals("Person/updatePasswordWithPhone")) {
            String phone = get(p, "phone");
            if (!get(p, "verify").equals(codes.get(phone))) throw new Fail("验证码错误");
            find("users", "phone", phone, "手机号未注册").put("password", get(p, "password"));
            codes.remove(phone);
            return null;
        } else if (api.equals("Person/updatePassword")) {
            JSONObject u = user(p);
            if (!u.getString("password").equals(p.get("oldPassword"))) throw new Fail("旧密码错误");
            u.put("password", get(p, "newPassword"));
            return null;
        } else if (api.equals("Person/countMessage") || api.equals("Person/myMessageList")) {
            String uid = user(p).getString("uid");
            int unread = 0;
            for (JSONObject m : all("messages")) {
                if (!m.getString("uid").equals(uid)) continue;
                rows.add(0, m);
                unread += 1 - m.getIntValue("is_read");
            }
            return api.endsWith("countMessage") ? (Object) unread : page(rows, p);
        } else if (api.equals("Person/getMsgContent")) {
            JSONObject m = find("messages", "id", get(p, "id"), "数据不存在");
            if (!m.getString("uid").equals(user(p).getString("uid"))) throw new Fail("数据不存在");
            m.put("is_read", 1);
            return m;
        } else if (api.equals("Person/getVersion")) {
            return JSON.parse("{versionCode:2,versionName:'1.1',url:'http://www.contest.example/jct/Uploads/app.apk',des:'修复已知问题'}");
        } else if (api.equals("Trip/volunteerMeetingList")) {
            long transport = num(p, "transport", 0), day = num(p, "arrivalTime", 0);
            String name = p.containsKey("name") ? p.get("name") : "";
            for (JSONObject s : all("stations")) {
                long t = s.getLongValue("arrivalTime");
                if ((transport == 0 || s.getIntValue("transport") == transport) && s.getString("name").contains(name)
                        && (day == 0 || (day <= t && t < day + 86400))) rows.add(s);
            }
            return page(rows, p);
        } else if (api.equals("Trip/mailList")) {
            rows.addAll(all("mails"));
            rows.sort(Comparator.comparing((JSONObject m) -> m.getString("province")));
            return rows;
        } else if (api.startsWith("Trip/")) {
            JSONObject trip = db.getJSONObject("trips").getJSONObject(user(p).getString("uid"));
            if (trip == null) throw new Fail("暂无行程");
            if (api.equals("Trip/competitorComfirmMeeting")) {
                trip.put("hmStatus", 1);
                return null;
            } else if (api.equals("Trip/updateTripInfo")) {
                long transport = num(p, "transport", trip.getIntValue("transport"));
                if (transport < 1 || transport > 5) throw new Fail("参数错误");
                trip.put("transport", transport);
                if (num(p, "arrivalTime", 0) > 0) trip.put("arrivalTime", num(p, "arrivalTime", 0));
                for (String k : new String[]{"transportNum", "peopleNum"}) if (p.get(k) != null && !p.get(k).isEmpty()) trip.put(k, p.get(k));
            } else if (!api.equals("Trip/newGetTripInfo")) throw new Fail("未知接口");
            return trip;
        } else if (api.equals("Dinner/dinnerListForAndroid")) {
            String uid = user(p).getString("uid");
            for (JSONObject t : all("tickets")) if (t.getString("uid").equals(uid)) rows.add(t);
            return page(rows, p);
        } else if (api.equals("Dinner/newGetTicket")) {
            String uid = user(p).getString("uid");
            if (!gotTickets.add(uid)) throw new Fail("已领取");
            for (JSONObject o : all("nextDay")) {
                JSONObject t = (JSONObject) o.clone();
                t.put("uid", uid);
                addTicket(t);
                db.getJSONArray("tickets").add(t);
            }
            return null;
        } else if (api.equals("Dinner/haveDinner")) {
            String uid = user(p).getString("uid"), tid = get(p, "tid");
            for (JSONObject t : all("tickets")) {
                if (!t.getString("uid").equals(uid) || !t.getString("tid").equals(tid)) continue;
                if (t.getIntValue("is_use") == 1) throw new Fail("餐券已使用");
                long now = System.currentTimeMillis() / 1000;
                if (now < t.getLongValue("tid_starttime") || now > t.getLongValue("tid_deadtime")) throw new Fail("不在用餐时间内");
                t.put("is_use", 1);
                return null;
            }
            throw new Fail("餐券不存在");
        } else if (api.equals("Invest/getMatchCateAndPlace")) {
            return db.getJSONObject("cate");
        } else if (api.equals("Invest/newSignInList")) {
            user(p);
            for (JSONObject c : all("checks"))
                if (match(p.get("xiaozu"), c.getString("xiaozu")) && match(p.get("changdi"), c.getString("changdi"))
                        && match(p.get("time"), c.getString("time"))) rows.add(c);
            return page(rows, p);
        } else if (api.equals("Invest/Zan")) {
            String key = (num(p, "type", 1) == 2 ? get(p, "uid") : user(p).getString("uid")) + ":" + get(p, "id");
            JSONObject s = find("signs", "id", get(p, "id"), "数据不存在");
            if (db.getJSONArray("zans").contains(key)) throw new Fail("您已经赞过了");
            db.getJSONArray("zans").add(key);
            s.put("zan", s.getIntValue("zan") + 1);
            return null;
        } else if (api.equals("Invest/cooperateShowList")) {
            for (JSONObject o : all("signs")) {
                JSONObject s = (JSONObject) o.clone();
                s.put("is_zan", db.getJSONArray("zans").contains(p.get("uid") + ":" + s.getString("id")) ? 1 : 0);
                rows.add(s);
            }
            return page(rows, p);
        } else if (api.equals("Invest/getProjectStatus")) {
            return "" + db.getJSONObject("projectStatus").getIntValue(user(p).getString("uid"));
        } else if (api.equals("Invest/changeProjectStatus")) {
            long type = num(p, "type", -1);
            if (type < 0 || type > 2) throw new Fail("参数错误");
            db.getJSONObject("projectStatus").put(user(p).getString("uid"), type);
            return null;
        } else if (api.equals("Invest/uploadImg")) {
            user(p);
            byte[] b = Base64.getMimeDecoder().decode(get(p, "img"));
            if (b.length == 0) throw new Fail("图片格式错误");
            String path = "/jct/Uploads/u" + (nextId++) + ".jpg";
            uploads.put(path, b);
            return path;
        } else if (api.equals("Invest/releaseShow")) {
            user(p);
            int id = nextId++;
            List<String> pics = new ArrayList<String>();
            for (String x : (p.containsKey("pic") ? p.get("pic") : "").split(",")) if (!x.trim().isEmpty()) pics.add(x.trim());
            JSONObject s = new JSONObject(true).fluentPut("id", id).fluentPut("title", get(p, "title")).fluentPut("content", get(p, "content"))
                    .fluentPut("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).fluentPut("zan", 0).fluentPut("pic", pics);
            db.getJSONArray("signs").add(0, s);
            return new JSONObject(true).fluentPut("url", "http://www.contest.example/jct/index.php/Jct/Index/showContent/id/" + id)
                    .fluentPut("title", s.get("title")).fluentPut("des", s.get("content"));
        }
        throw new Fail("未知接口");
    }
}
