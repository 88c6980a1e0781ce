// Stand-in for the app's rewards server (login, points, sign-in, tasks, turntable, scratch cards, clock-in,
// race, withdraw method, oil prices): an HTTP server on 127.0.0.1 keeping its state in memory.
package rewards.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Every request is a POST with a JSON object body (string values) and the user's token in the "token" header.
 * Every answer is HTTP 200 with {"code":200,"msg":..,"data":..}; a refusal carries code 400 and the reason.
 */
public class RewardsServer {
    static final int[] SIGN = {666, 888, 1888, 2888, 3888, 5888, 8888};
    static final int[] STORM = {600, 1000, 2000, 3000, 5000, 7000, 10000};
    static final int[] SPORT_POINT = {300, 200, 200, 200, 100}, SPORT_TOTAL = {3, 3, 3, 3, 8}, SPORT_SECONDS = {60, 90, 90, 90, 30};
    static final int[] NEWBIE_POINT = {3000, 2000, 2000, 3000};
    // turntable prizes in wheel order {type 1 coins / 2 phone fragments, number, weight in %}
    static final int[][] PRIZES = {{1, 1000, 30}, {2, 1, 30}, {1, 2000, 10}, {2, 2, 15}, {1, 3000, 5}, {2, 5, 5}, {1, 4000, 3}, {2, 10, 2}};
    static final int[] GUA_PRIZE = {2000, 1000, 600, 300, 100}; // by 5 - fishNum (the fish shown, 1 to 5)
    static final int[] RACE_STEPS = {1000, 3000, 8000}, RACE_FREE = {300, 380, 460}, RACE_REWARD = {5000, 6000, 7000};
    static final int LUCK_DAILY = 10, LUCK_FREE = 3, LUCK_WAIT = 120, GUA_FIRST = 3, GUA_DAILY = 15, GUA_WAIT = 180;
    static final int RANDOM_DAILY = 20, DOUBLE_SECONDS = 600, WITHDRAW_COUNTDOWN = 300;

    private final Gson gson = new Gson();
    private final Random random = new SecureRandom();
    private HttpServer http;
    /** Added to the wall clock; lets a caller move the server's days and hours. */
    public volatile long clockOffsetMillis;
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, User> byDevice = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>(); // mobile -> code
    private final Map<String, Long> codeTimes = new HashMap<>();
    private int nextId = 1;
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastAnswer;

    static class Refusal extends RuntimeException {
        Refusal(String msg) { super(msg); }
    }

    static class Sport { int done; long startedAt; }

    static class Item { int point, h5Type, randomType, status; }

    static class User {
        int id, valid, point, bindMobile, bindInviteCode;
        String token, device, mobile, nickname, inviteCode, stepSalt;
        long doubleUntil;
        Set<String> claimed = new HashSet<>(); // newbie rewards and clock-in slots
        long day = Long.MIN_VALUE;             // day the daily counters below belong to
        long lastSignDay = Long.MIN_VALUE, stormDay = Long.MIN_VALUE;
        int continuityDays, doubleSigned, stormIndex;
        String signSecret = "";
        Sport[] sports = new Sport[5];
        Item[] slots = new Item[4];
        int randomClaims, draws, fragments, guaRemain, guaUsed;
        long luckNextAt, guaNextAt;
        Map<String, Boolean> races = new HashMap<>(); // "day:steps" -> reward claimed
    }

    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public String getBaseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public synchronized void reset() {
        byToken.clear(); byDevice.clear(); users.clear(); codes.clear(); codeTimes.clear();
        nextId = 1;
        clockOffsetMillis = 0;
    }

    /** The SMS code last sent to this mobile (the stand-in sends no SMS), or null. */
    public synchronized String sentCode(String mobile) { return codes.get(mobile); }

    /** True when no request is being answered and none was answered in the last ms milliseconds. */
    public boolean quietFor(long ms) { return busy.get() == 0 && System.currentTimeMillis() - lastAnswer >= ms; }

    private void handle(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try { answer(ex); } finally { lastAnswer = System.currentTimeMillis(); busy.decrementAndGet(); }
    }

    private void answer(HttpExchange ex) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> p = new HashMap<>();
            JsonElement json = body.isBlank() ? null : JsonParser.parseString(body);
            if (json != null && json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet())
                    if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
            }
            Object data;
            synchronized (this) {
                data = route(ex.getRequestURI().getPath(), p, ex.getRequestHeaders().getFirst("token"));
            }
            out.put("code", 200);
            out.put("msg", "success");
            out.put("data", data);
        } catch (Refusal r) {
            out.put("code", 400);
            out.put("msg", r.getMessage());
        } catch (RuntimeException e) {
            out.put("code", 500);
            out.put("msg", "服务器错误：" + e);
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private Object route(String path, Map<String, String> p, String token) {
        switch (path) {
            case "/app/config": return map("advertising", 1);
            case "/user/deviceLogin": return deviceLogin(p);
            case "/user/sendCode": return sendCode(p);
            case "/user/mobileLogin": return mobileLogin(p, token == null ? null : byToken.get(token));
            case "/withdraw/method": return map("testWithdrawCountdown", WITHDRAW_COUNTDOWN);
            case "/oil/today": return oilPrices(p);
            default: break;
        }
        User u = token == null ? null : byToken.get(token);
        if (u == null) throw new Refusal("请先登录");
        roll(u);
        switch (path) {
            case "/user/info": return user(u);
            case "/user/logout": return user(signOut(u, false));
            case "/user/delete": return user(signOut(u, true));
            case "/random/list": return Arrays.asList(u.slots);
            case "/random/receive": return randomReceive(u, p);
            case "/storm/progress": return progress(u);
            case "/storm/receive": return stormReceive(u);
            case "/double/start": return doubleStart(u);
            case "/step/receive": return stepReceive(u, p);
            case "/earn/page": return earnPage(u);
            case "/sign/start": return sign(u);
            case "/sign/double": return doubleSign(u, p);
            case "/point/startSportPoint": return startSport(u, p);
            case "/point/receiveSportPoint": return receiveSport(u, p);
            case "/point/receiveWithdrawPoint": throw new Refusal("请先完成首次提现"); // the stand-in has no withdrawals
            case "/point/receiveBindMobilePoint": return newbie(u, 2, u.bindMobile == 1, "请先绑定手机号");
            case "/point/receiveBindWechatPoint": throw new Refusal("请先绑定微信"); // nor WeChat binding
            case "/point/receiveBindParentPoint": return bindParent(u, p);
            case "/turntable/info": return luckState(u);
            case "/turntable/draw": return draw(u);
            case "/guagua/info": return guaState(u);
            case "/guagua/start": return scratch(u);
            case "/guagua/add": return addCards(u);
            case "/clockin/detail": return clockInDetail(u);
            case "/clockin/receive": return clockInReceive(u);
            case "/race/record": return raceRecord(u, p);
            case "/race/join": return raceJoin(u, p);
            case "/race/reward": return raceReward(u, p);
            default: throw new Refusal("接口不存在：" + path);
        }
    }

    // ---- time ----
    long now() { return System.currentTimeMillis() + clockOffsetMillis; }
    ZonedDateTime zNow() { return Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault()); }
    long today() { return zNow().toLocalDate().toEpochDay(); }
    long atDayHour(long day, int hour) {
        return LocalDate.ofEpochDay(day).atStartOfDay(ZoneId.systemDefault()).plusHours(hour).toInstant().toEpochMilli();
    }
    static int secs(long millis) { return (int) Math.max(0, (millis + 999) / 1000); }

    /** Resets the daily counters on the user's first request of a day. */
    private void roll(User u) {
        long d = today();
        if (u.day == d) return;
        u.day = d;
        for (int i = 0; i < 5; i++) u.sports[i] = new Sport();
        u.randomClaims = 0;
        for (int i = 0; i < 4; i++) u.slots[i] = newItem(i, false);
        u.draws = 0; u.luckNextAt = 0;
        u.guaRemain = GUA_FIRST; u.guaUsed = 0; u.guaNextAt = 0;
    }

    // ---- users ----
    private User newUser(String device) {
        User u = new User();
        u.id = nextId++;
        u.device = device;
        u.nickname = "游客" + u.id;
        do { u.inviteCode = randomText("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6); } while (findByInvite(u.inviteCode) != null);
        u.stepSalt = randomText("abcdefghijklmnopqrstuvwxyz0123456789", 16);
        u.token = UUID.randomUUID().toString();
        users.add(u);
        byToken.put(u.token, u);
        byDevice.put(device, u);
        return u;
    }

    private Object deviceLogin(Map<String, String> p) {
        String device = p.getOrDefault("deviceId", "");
        if (device.isEmpty()) throw new Refusal("缺少设备号");
        User u = byDevice.get(device);
        return user(u != null ? u : newUser(device));
    }

    private Object sendCode(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        if (!mobile.matches("1[3-9]\\d{9}")) throw new Refusal("手机号格式错误");
        Long last = codeTimes.get(mobile);
        if (last != null && now() - last < 60_000) throw new Refusal("验证码已发送，请稍后再试");
        String code = randomText("0123456789", 6);
        codes.put(mobile, code);
        codeTimes.put(mobile, now());
        System.out.println("[rewards server] SMS code for " + mobile + ": " + code);
        return map();
    }

    /** Binds the mobile to the current user, or signs in to the account that already has it. */
    private Object mobileLogin(Map<String, String> p, User cur) {
        String mobile = p.getOrDefault("mobile", ""), code = p.getOrDefault("code", "");
        String sent = codes.get(mobile);
        if (sent == null) throw new Refusal("请先获取验证码");
        if (now() - codeTimes.get(mobile) > 5 * 60_000) throw new Refusal("验证码已过期，请重新获取");
        if (!sent.equals(code)) throw new Refusal("验证码错误");
        codes.remove(mobile);
        User owner = null;
        for (User x : users) if (mobile.equals(x.mobile)) owner = x;
        if (owner != null && owner != cur) {
            if (owner.token == null) { owner.token = UUID.randomUUID().toString(); byToken.put(owner.token, owner); }
            if (cur != null) { owner.device = cur.device; byDevice.put(cur.device, owner); }
            return user(owner);
        }
        if (cur == null) cur = newUser("mobile:" + mobile);
        cur.mobile = mobile;
        cur.bindMobile = 1;
        cur.valid = 1;
        cur.nickname = "用户" + mobile.substring(7);
        return user(cur);
    }

    /** Logout drops the token; deletion drops the account; the device goes on as a new guest. */
    private User signOut(User u, boolean delete) {
        byToken.remove(u.token);
        u.token = null;
        if (delete) users.remove(u);
        byDevice.remove(u.device);
        return newUser(u.device);
    }

    private User findByInvite(String code) {
        for (User x : users) if (x.inviteCode.equalsIgnoreCase(code)) return x;
        return null;
    }

    private Map<String, Object> user(User u) {
        return map("token", u.token, "valid", u.valid, "point", u.point, "money", money(u), "nickname", u.nickname,
                "inviteCode", u.inviteCode, "bindMobile", u.bindMobile, "bindInviteCode", u.bindInviteCode,
                "startDoublePoint", doubling(u) ? 1 : 0, "stepSalt", u.stepSalt);
    }

    // ---- points ----
    static String money(User u) { return String.format(Locale.ROOT, "%.2f", u.point / 10000.0); }
    boolean doubling(User u) { return u.doubleUntil > now(); }

    /** Adds the reward (doubled while double mode runs) and answers it with the new totals. */
    private Map<String, Object> award(User u, int base, boolean doubled) {
        int got = doubled && doubling(u) ? base * 2 : base;
        u.point += got;
        return map("receivePoint", got, "point", u.point, "money", money(u));
    }

    private Item newItem(int slot, boolean exhausted) {
        Item it = new Item();
        if (slot == 3) { it.randomType = 3; it.h5Type = random.nextBoolean() ? 5 : 6; }
        else {
            int kind = random.nextInt(3);
            it.randomType = kind == 2 ? 3 : kind + 1;
            it.h5Type = kind == 2 ? 1 : 0;
            it.point = (kind == 0 ? 50 + random.nextInt(26) * 10 : 100 + random.nextInt(41) * 10);
        }
        it.status = exhausted ? 1 : 0;
        return it;
    }

    private Object randomReceive(User u, Map<String, String> p) {
        int i = intParam(p, "index");
        if (i < 0 || i > 3) throw new Refusal("参数错误");
        Item it = u.slots[i];
        if (it.status == 1) throw new Refusal("今日奖励已领完，明天再来");
        boolean coins = it.randomType != 3 || it.h5Type == 1;
        u.randomClaims++;
        Map<String, Object> r = award(u, coins ? it.point : 0, true);
        u.slots[i] = newItem(i, u.randomClaims >= RANDOM_DAILY);
        if (u.randomClaims >= RANDOM_DAILY) for (Item x : u.slots) x.status = 1;
        r.put("item", u.slots[i]);
        return r;
    }

    private Object progress(User u) {
        return map("stormIndex", u.stormIndex, "doubleTime", secs(u.doubleUntil - now()), "startDoublePoint", doubling(u) ? 1 : 0);
    }

    /** One storm level a day; the seventh is a mystery gift. */
    private Object stormReceive(User u) {
        if (u.stormIndex >= 7) throw new Refusal("已全部通关");
        if (u.stormDay == today()) throw new Refusal("今日已闯关，明天再来");
        int base = u.stormIndex == 6 ? 8000 + random.nextInt(71) * 100 : STORM[u.stormIndex];
        u.stormIndex++;
        u.stormDay = today();
        Map<String, Object> r = award(u, base, true);
        r.put("stormIndex", u.stormIndex);
        return r;
    }

    private Object doubleStart(User u) {
        if (doubling(u)) throw new Refusal("翻倍模式进行中");
        u.doubleUntil = now() + DOUBLE_SECONDS * 1000L;
        return progress(u);
    }

    /** The app sends twice its balance; one coin a charging second, so point may not exceed 2 * (second + 60). */
    private Object stepReceive(User u, Map<String, String> p) {
        int second = intParam(p, "second"), point = intParam(p, "point");
        if (point <= 0) throw new Refusal("暂无可领取的金币");
        if (point > 2 * (second + 60)) throw new Refusal("领取数据异常");
        return award(u, point, false);
    }

    // ---- earn page ----
    private int streak(User u) { return u.lastSignDay >= today() - 1 ? u.continuityDays : 0; }

    private Object earnPage(User u) {
        boolean signed = u.lastSignDay == today();
        List<Object> sports = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Sport s = u.sports[i];
            long left = s.startedAt == 0 ? 0 : s.startedAt + SPORT_SECONDS[i] * 1000L - now();
            sports.add(map("type", i + 1, "point", SPORT_POINT[i], "completeNumber", s.done,
                    "total", SPORT_TOTAL[i], "status", s.startedAt == 0 ? 0 : left > 0 ? 1 : 2, "timeSlot", secs(left),
                    "intervalSeconds", SPORT_SECONDS[i]));
        }
        int[] done = {0, u.bindMobile, 0, u.bindInviteCode};
        List<Object> newbie = new ArrayList<>();
        for (int t = 1; t <= 4; t++)
            newbie.add(map("type", t, "point", NEWBIE_POINT[t - 1], "isComplete", u.claimed.contains("newbie" + t) ? -1 : done[t - 1]));
        return map("continuityDays", streak(u), "doubleSigned", signed ? u.doubleSigned : 0,
                "doubleSignedSecret", signed ? u.signSecret : "", "newbieTaskList", newbie, "sportsClockInList", sports);
    }

    private int signReward(User u) { return SIGN[Math.min(Math.max(u.continuityDays, 1), 7) - 1]; }

    private Object sign(User u) {
        if (u.lastSignDay == today()) throw new Refusal("今日已签到");
        u.continuityDays = u.lastSignDay == today() - 1 ? u.continuityDays + 1 : 1;
        u.lastSignDay = today();
        u.doubleSigned = 0;
        u.signSecret = UUID.randomUUID().toString();
        return award(u, signReward(u), true);
    }

    private Object doubleSign(User u, Map<String, String> p) {
        if (u.lastSignDay != today()) throw new Refusal("请先签到");
        if (u.doubleSigned == 1) throw new Refusal("今日已领取签到翻倍奖励");
        if (!u.signSecret.equals(p.get("secret"))) throw new Refusal("签到凭证无效");
        u.doubleSigned = 1;
        return award(u, signReward(u), true);
    }

    private int sportIndex(Map<String, String> p) {
        int t = intParam(p, "type");
        if (t < 1 || t > 5) throw new Refusal("任务不存在");
        return t - 1;
    }

    private Object startSport(User u, Map<String, String> p) {
        int i = sportIndex(p);
        Sport s = u.sports[i];
        if (s.done >= SPORT_TOTAL[i]) throw new Refusal("今日该任务已完成");
        if (s.startedAt != 0) throw new Refusal("任务进行中");
        s.startedAt = now();
        return map();
    }

    private Object receiveSport(User u, Map<String, String> p) {
        int i = sportIndex(p);
        Sport s = u.sports[i];
        if (s.startedAt == 0 || now() < s.startedAt + SPORT_SECONDS[i] * 1000L) throw new Refusal("运动时间未到");
        s.startedAt = 0;
        s.done++;
        return award(u, SPORT_POINT[i], true);
    }

    private Object newbie(User u, int type, boolean done, String notDone) {
        if (u.claimed.contains("newbie" + type)) throw new Refusal("奖励已领取");
        if (!done) throw new Refusal(notDone);
        u.claimed.add("newbie" + type);
        return award(u, NEWBIE_POINT[type - 1], true);
    }

    private Object bindParent(User u, Map<String, String> p) {
        String code = p.getOrDefault("inviteCode", "").trim();
        if (u.bindInviteCode == 1) throw new Refusal("已填写过邀请码");
        if (code.isEmpty()) throw new Refusal("请输入邀请码");
        User parent = findByInvite(code);
        if (parent == null) throw new Refusal("邀请码不存在");
        if (parent == u) throw new Refusal("不能填自己的邀请码");
        u.bindInviteCode = 1;
        return newbie(u, 4, true, "");
    }

    // ---- turntable ----
    private Map<String, Object> luckState(User u) {
        return map("timeSlot", secs(u.luckNextAt - now()), "todayLeftNumber", LUCK_DAILY - u.draws,
                "remainNumber", Math.max(0, LUCK_FREE - u.draws), "mobileFragment", u.fragments);
    }

    /** The server picks the prize by weight; past three draws a day each draw starts a wait. */
    private Object draw(User u) {
        if (u.draws >= LUCK_DAILY) throw new Refusal("今日抽奖次数已用完");
        if (u.draws > LUCK_FREE && now() < u.luckNextAt) throw new Refusal("请倒计时结束后再来");
        int roll = random.nextInt(100), index = 0;
        while (roll >= PRIZES[index][2]) roll -= PRIZES[index++][2];
        u.draws++;
        if (u.draws > LUCK_FREE) u.luckNextAt = now() + LUCK_WAIT * 1000L;
        int pieces = 0;
        Map<String, Object> r;
        if (PRIZES[index][0] == 1) r = award(u, PRIZES[index][1], true);
        else {
            pieces = Math.min(PRIZES[index][1], 100 - u.fragments);
            u.fragments += pieces;
            r = award(u, 0, false);
        }
        r.putAll(luckState(u));
        r.put("index", index);
        r.put("receiveMobileFragment", pieces);
        return r;
    }

    // ---- scratch cards ----
    private Map<String, Object> guaState(User u) {
        return map("todayComplete", u.guaUsed >= GUA_DAILY, "remainNumber", u.guaRemain,
                "timeSlot", u.guaNextAt > now() ? secs(u.guaNextAt - now()) : -1);
    }

    private Object scratch(User u) {
        if (u.guaUsed >= GUA_DAILY) throw new Refusal("今日刮卡次数已满");
        if (u.guaRemain <= 0) throw new Refusal("刮刮卡已用完");
        u.guaRemain--;
        u.guaUsed++;
        if (u.guaRemain == 0 && u.guaUsed < GUA_DAILY) u.guaNextAt = now() + GUA_WAIT * 1000L;
        int roll = random.nextInt(100);
        int fish = roll < 50 ? 1 : roll < 75 ? 2 : roll < 90 ? 3 : roll < 97 ? 4 : 5;
        Map<String, Object> r = award(u, GUA_PRIZE[5 - fish], true);
        r.put("fishNum", fish);
        return r;
    }

    private Object addCards(User u) {
        if (u.guaUsed >= GUA_DAILY) throw new Refusal("今日刮卡次数已满");
        if (u.guaRemain > 0) throw new Refusal("还有未刮的刮刮卡");
        if (now() < u.guaNextAt) throw new Refusal("请倒计时结束后再来");
        u.guaRemain = Math.min(3, GUA_DAILY - u.guaUsed);
        return guaState(u);
    }

    // ---- clock-in: morning 06-09 (catch-up 09-20), night 20-23 (catch-up 23-06), by server time ----
    private Object[] clockSlot() {
        int h = zNow().getHour();
        long d = today();
        if (h >= 6 && h < 20) return new Object[]{1, h < 9 ? 0 : 1, d + "M", atDayHour(d, 20)};
        if (h >= 20) return new Object[]{2, h < 23 ? 0 : 1, d + "N", atDayHour(d + 1, 6)};
        return new Object[]{2, 1, (d - 1) + "N", atDayHour(d, 6)};
    }

    private Object clockInDetail(User u) {
        Object[] s = clockSlot();
        boolean open = !u.claimed.contains("clock" + s[2]);
        int overtime = (Integer) s[1];
        return map("access", open ? 1 : 0, "currentClockInType", s[0], "isOvertime", overtime,
                "point", overtime == 0 ? 1000 : 500, "timeSlot", open ? 0 : secs((Long) s[3] - now()));
    }

    private Object clockInReceive(User u) {
        Object[] s = clockSlot();
        if (!u.claimed.add("clock" + s[2])) throw new Refusal("当前时段已打卡");
        return award(u, (Integer) s[1] == 0 ? 1000 : 500, true);
    }

    // ---- step race: joining enters tomorrow's race; yesterday's race pays out when its steps reached the target ----
    private int raceIndex(Map<String, String> p, String key) {
        int steps = intParam(p, key);
        for (int i = 0; i < 3; i++) if (RACE_STEPS[i] == steps) return i;
        throw new Refusal("参数错误");
    }

    private Object raceRecord(User u, Map<String, String> p) {
        int steps = RACE_STEPS[raceIndex(p, "stepNumber")];
        long d = today();
        Boolean y = u.races.get((d - 1) + ":" + steps);
        return map("tomorrowStatus", u.races.containsKey((d + 1) + ":" + steps) ? 1 : 0,
                "todayStatus", u.races.containsKey(d + ":" + steps) ? 1 : 0,
                "yesterdayStatus", y == null ? 0 : y ? 2 : 1);
    }

    private Object raceJoin(User u, Map<String, String> p) {
        int i = raceIndex(p, "stepNumber");
        String key = (today() + 1) + ":" + RACE_STEPS[i];
        if (u.races.containsKey(key)) throw new Refusal("已报名");
        u.races.put(key, false);
        return award(u, RACE_FREE[i], true);
    }

    private Object raceReward(User u, Map<String, String> p) {
        int i = raceIndex(p, "targetStepNumber");
        String key = (today() - 1) + ":" + RACE_STEPS[i];
        Boolean claimed = u.races.get(key);
        if (claimed == null) throw new Refusal("昨日未报名该挑战");
        if (claimed) throw new Refusal("奖励已领取");
        int steps;
        try {
            steps = Integer.parseInt(decrypt(p.getOrDefault("stepData", ""), u.stepSalt).trim());
        } catch (Exception e) {
            throw new Refusal("步数数据无效");
        }
        if (steps < RACE_STEPS[i]) throw new Refusal("昨日步数未达标");
        u.races.put(key, true);
        return award(u, RACE_REWARD[i], true);
    }

    /**
     * Matches the app's AESUtil.encrypt: AES/ECB/PKCS5Padding, key = the salt's UTF-8 bytes zero-padded or
     * truncated to 16 bytes, cipher text in java.util.Base64.
     */
    static String decrypt(String data, String salt) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(salt.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        return new String(c.doFinal(Base64.getDecoder().decode(data.trim())), StandardCharsets.UTF_8);
    }

    // ---- oil prices: base prices moved by a small daily step ----
    private Object oilPrices(Map<String, String> p) {
        if (p.getOrDefault("projectId", "").isEmpty()) throw new Refusal("缺少参数");
        String[] names = {"92#汽油", "95#汽油", "98#汽油", "0#柴油"};
        double[] base = {7.62, 8.11, 9.11, 7.28};
        double step = (Math.floorMod(today(), 7) - 3) * 0.03;
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) list.add(map("name", names[i], "price", String.format(Locale.ROOT, "%.2f", base[i] + step)));
        return map("list", list);
    }

    // ---- helpers ----
    static int intParam(Map<String, String> p, String key) {
        try {
            return (int) Double.parseDouble(p.getOrDefault(key, ""));
        } catch (NumberFormatException e) {
            throw new Refusal("参数错误：" + key);
        }
    }

    private String randomText(String alphabet, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
