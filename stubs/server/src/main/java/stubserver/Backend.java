/*
 * Stand-in for the app's backend, which cannot be had here: the askapi endpoints of the test stub
 * server. Every answer is computed from the request and the users' in-memory state with the rules
 * the app's client code implies; the data files under resources/stubserver give the question bank,
 * the ad slots and the menus.
 *
 * Codes: 0 success, 1 a refusal whose message the app shows, 2 no stamina (ask/getQuestion),
 * 3 wrong answer (ask/answer type 1), 403 unknown or missing token.
 */
package stubserver;

import static stubserver.StubServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Function;

final class Backend {

    static final int NO_STAMINA = 2;
    static final int WRONG_ANSWER = 3;

    private static final long RED_ENVELOPE_CENTS = 1000;
    private static final long ANSWER_CENTS = 10;
    private static final int STAMINA_PER_VIDEO = 1;
    private static final int[] SIGN_GOLD = {10, 20, 30, 40, 50, 60, 100};
    private static final int GAME_MINUTES_PER_DAY = 10;
    private static final int GOLD_PER_GAME_MINUTE = 10;
    private static final int CARDS_PER_REFRESH = 5;
    private static final int[] REFRESH_HOURS = {8, 12, 18, 21};
    private static final long[] CASH_CENTS = {30, 100, 500, 1000, 5000};
    private static final String[] SYMBOL_IMAGES = {"symbol_red.png", "symbol_green.png", "symbol_blue.png"};

    /** The task list: daily tasks reset each day, the newbie task counts once. */
    private static final Task[] TASKS = {
        new Task(1, "每日任务", "答题赚钱", "今日答对题目 [#]", 5, 1, 20, "common://goto/answerQuestion", "去答题"),
        new Task(2, "每日任务", "刮刮卡", "今日刮开刮刮卡 [#]", 3, 2, 100, "common://goto/scratchCard", "去刮卡"),
        new Task(3, "每日任务", "看视频", "今日观看视频 [#]", 3, 2, 50, "common://goto/playrewrdvideo", "去观看"),
        new Task(4, "每日任务", "玩游戏", "今日玩游戏 [#] 分钟", 5, 1, 10, "common://goto/playGame", "去玩"),
        new Task(5, "新手任务", "绑定支付宝", "绑定支付宝账号 [#]", 1, 1, 50, "page/help.html", "去绑定"),
    };

    private final String base;
    private final List<JsonObject> questions = new ArrayList<>();
    private final JsonObject ads;
    private final JsonObject menus;
    private final Map<String, User> usersByToken = new HashMap<>();
    /** Recent money wins from scratch cards, newest first, for the winners ticker. */
    private final List<Map<String, Object>> winners = new ArrayList<>();
    private final Map<String, Function<JsonObject, Reply>> openRoutes = openRoutes();
    private final Map<String, BiFunction<User, JsonObject, Reply>> userRoutes = userRoutes();
    private int nextUserId = 100001;

    Backend(String base) {
        this.base = base;
        for (JsonElement question : data("questions.json").getAsJsonArray("questions")) {
            questions.add(question.getAsJsonObject());
        }
        ads = data("ads.json");
        menus = data("menus.json");
    }

    /** Answers one endpoint (the path after askapi/), or null when there is no such endpoint. */
    synchronized Reply handle(String endpoint, String token, JsonObject body) {
        Function<JsonObject, Reply> open = openRoutes.get(endpoint);
        if (open != null) {
            return open.apply(body);
        }
        BiFunction<User, JsonObject, Reply> route = userRoutes.get(endpoint);
        if (route == null) {
            return null;
        }
        User user = token == null ? null : usersByToken.get(token);
        if (user == null) {
            return Reply.fail(403, "token失效，请重新登录");
        }
        user.roll(LocalDate.now());
        return route.apply(user, body);
    }

    /** The endpoints the app calls before login: they answer without a user. */
    private Map<String, Function<JsonObject, Reply>> openRoutes() {
        Map<String, Function<JsonObject, Reply>> routes = new HashMap<>();
        routes.put("version/check", this::checkVersion);
        routes.put("askAd/getAdInfo", this::adInfo);
        routes.put("menu/getMenuInfoList", this::menuInfo);
        routes.put("user/deviceActive", body -> Reply.ok(null));
        routes.put("user/appActive", body -> Reply.ok(null));
        routes.put("user/visitorLogin", this::visitorLogin);
        routes.put("user/login", this::wechatLogin);
        return routes;
    }

    /** The endpoints that need the user named by the token header. */
    private Map<String, BiFunction<User, JsonObject, Reply>> userRoutes() {
        Map<String, BiFunction<User, JsonObject, Reply>> routes = new HashMap<>();
        routes.put("user/initializeUserInfo", (user, body) -> {
            user.initialized = true;
            return Reply.ok(null);
        });
        routes.put("user/getUserInfo", (user, body) -> Reply.ok(userInfo(user)));
        routes.put("user/bindGameInfo", this::bindGameInfo);
        routes.put("user/signIn", this::signIn);
        routes.put("user/checkSignIn", (user, body) -> Reply.ok(checkSign(user)));
        routes.put("user/checkAlipayBinded", (user, body) -> Reply.ok(alipayCheck(user)));
        routes.put("user/alipayBind", this::alipayBind);
        routes.put("accountRecord/getAccount", (user, body) -> Reply.ok(account(user)));
        routes.put("accountRecord/getCashRule", (user, body) -> Reply.ok(cashRule(user)));
        routes.put("accountRecord/withDrawCash", this::withdraw);
        routes.put("accountRecord/getPublicListRotation", (user, body) ->
                Reply.ok(obj("jumpUrl", base + "page/luck.html", "publicityList", winners)));
        routes.put("ask/getQuestion", (user, body) -> question(user));
        routes.put("ask/getStamina", (user, body) -> Reply.ok(stamina(user)));
        routes.put("ask/answer", this::answer);
        routes.put("ask/finishVideo", this::questionVideo);
        routes.put("task/getTaskList", (user, body) -> Reply.ok(taskList(user)));
        routes.put("task/generalTasks", this::claimTask);
        routes.put("task/watchVideoTimes", (user, body) -> {
            user.videosToday++;
            return Reply.ok(obj("nowValue", user.videosToday, "totalValue", task(3).total));
        });
        routes.put("task/playGameTimes", this::playGame);
        routes.put("askAd/getNiceAdvertOrder", (user, body) -> {
            user.adOrders++;
            return Reply.ok(obj());
        });
        routes.put("card/getCardList", (user, body) -> Reply.ok(cardList(user)));
        routes.put("card/getShowTime", (user, body) -> Reply.ok(showTime(user)));
        routes.put("card/getRewardInfo", this::cardDetails);
        routes.put("card/getReward", this::cardReward);
        routes.put("card/finishVideo", this::cardVideo);
        return routes;
    }

    // ---- before login

    /** Compares versionId with stubserver.version (latest) and stubserver.minVersion (forced below it). */
    private Reply checkVersion(JsonObject body) {
        int client = number(body, "versionId");
        int latest = Integer.getInteger("stubserver.version", client);
        int minimum = Integer.getInteger("stubserver.minVersion", 0);
        int type = client < minimum ? 2 : client < latest ? 1 : 0;
        String description = type == 0 ? "已是最新版本" : "发现新版本 " + latest + "：修复已知问题，答题体验更流畅。";
        return Reply.ok(obj("type", type, "versionCode", Math.max(client, latest),
                "description", description, "url", base + "download/question-" + latest + ".apk"));
    }

    /** The ads of the slot whose name and adPositionType both match, else an empty list. */
    private Reply adInfo(JsonObject body) {
        String name = text(body, "name");
        int position = number(body, "adPositionType");
        List<Object> mapList = new ArrayList<>();
        for (JsonElement element : ads.getAsJsonArray("slots")) {
            JsonObject slot = element.getAsJsonObject();
            if (name.equals(text(slot, "name")) && position == number(slot, "adPositionType")) {
                for (JsonElement ad : slot.getAsJsonArray("ads")) {
                    mapList.add(obj("image", link(text(ad.getAsJsonObject(), "image")),
                            "url", link(text(ad.getAsJsonObject(), "url"))));
                }
            }
        }
        return Reply.ok(obj("mapList", mapList));
    }

    /** A page's menus, keeping the entries whose status equals the request's status. */
    private Reply menuInfo(JsonObject body) {
        String page = text(body, "pageName");
        String status = text(body, "status");
        if (!(menus.get(page) instanceof JsonObject)) {
            return Reply.fail(1, "没有这个页面的菜单：" + page);
        }
        JsonObject config = menus.getAsJsonObject(page);
        Map<String, Object> data = obj("menuList", new ArrayList<>(),
                "activityCenterList", new ArrayList<>(), "helpCenterList", new ArrayList<>());
        if (config.has("hiddenTabs")) {
            String property = System.getProperty("stubserver.hiddenTabs");
            List<String> hidden = new ArrayList<>();
            if (property != null) {
                for (String tab : property.split(",")) {
                    if (!tab.isBlank()) {
                        hidden.add(tab.trim());
                    }
                }
            } else {
                config.getAsJsonArray("hiddenTabs").forEach(tab -> hidden.add(tab.getAsString()));
            }
            List<Object> menuList = new ArrayList<>();
            if (status.equals(text(config, "status"))) {
                hidden.forEach(tab -> menuList.add(obj("url", "yyyd://show/" + tab)));
            }
            data.put("menuList", menuList);
        }
        for (String list : new String[] {"activityCenterList", "helpCenterList"}) {
            List<Object> entries = new ArrayList<>();
            if (config.has(list)) {
                for (JsonElement element : config.getAsJsonArray(list)) {
                    JsonObject entry = element.getAsJsonObject();
                    if (status.equals(text(entry, "status"))) {
                        entries.add(obj("name", text(entry, "name"), "image", link(text(entry, "image")),
                                "url", link(text(entry, "url"))));
                    }
                }
            }
            data.put(list, entries);
        }
        return Reply.ok(data);
    }

    /** A new visitor each time. */
    private Reply visitorLogin(JsonObject body) {
        return login(newUser("游客" + nextUserId % 10000));
    }

    /** WeChat login: the authorization code comes in token or opToken; each sign-in brings a fresh code, so a new user. */
    private Reply wechatLogin(JsonObject body) {
        String code = text(body, "token").isEmpty() ? text(body, "opToken") : text(body, "token");
        if (code.isEmpty()) {
            return Reply.fail(1, "微信授权失败，请重试");
        }
        User user = newUser(text(body, "nickname").isEmpty() ? "微信用户" + nextUserId % 10000 : text(body, "nickname"));
        if (!text(body, "avatar").isEmpty()) {
            user.avatar = text(body, "avatar");
        }
        user.wechat = true;
        return login(user);
    }

    private User newUser(String name) {
        User user = new User(nextUserId++, System.currentTimeMillis());
        user.name = name;
        user.avatar = base + "static/avatar.png";
        user.roll(LocalDate.now());
        user.credit(RED_ENVELOPE_CENTS, 0);
        return user;
    }

    /** Logs a new user in with a fresh token; a new user gets the red envelope. */
    private Reply login(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
        return Reply.ok(obj("token", user.token, "userNo", user.userNo, "redEnvelopes", true));
    }

    // ---- user, account and withdrawal

    private Map<String, Object> userInfo(User user) {
        Map<String, Object> alipay = obj("isBind", user.alipayAccount != null);
        Map<String, Object> wechat = obj("headImg", user.wechat ? user.avatar : "", "isBind", user.wechat,
                "nickName", user.wechat ? user.name : "", "openid", user.wechat ? user.userNo : "");
        return obj("extra", obj("bindMap", obj("alipay", alipay, "wechat", wechat)),
                "openId", user.userNo, "name", user.name, "avatar", user.avatar,
                "invitationCode", Integer.toString(user.id, 36).toUpperCase(Locale.ROOT), "phone", null);
    }

    /** An empty gameId asks for the stored one back (restoring the game account). */
    private Reply bindGameInfo(User user, JsonObject body) {
        if (!text(body, "gameId").isEmpty()) {
            user.gameId = text(body, "gameId");
        }
        return Reply.ok(obj("userId", user.id, "gameId", user.gameId));
    }

    private Map<String, Object> account(User user) {
        LocalDate today = LocalDate.now();
        long[] yesterday = user.earned(today.minusDays(1));
        return obj("id", user.id, "userId", user.id,
                "balance", yuan(user.balanceCents),
                "withdrawableAmount", yuan(user.balanceCents),
                "freezingAmount", yuan(user.freezingCents),
                "totalIncome", yuan(user.totalIncomeCents),
                "todaySummary", yuan(user.earned(today)[0]),
                "yesterdaySummary", yuan(yesterday[0]),
                "goldMoney", user.gold,
                "totalGoldSummary", user.totalGold,
                "totalGoldSummaryStr", String.valueOf(user.totalGold),
                "yesterdayGoldSummary", (int) yesterday[1],
                "exchangeMall", base + "page/mall.html",
                "luckList", base + "page/luck.html");
    }

    private Map<String, Object> cashRule(User user) {
        List<Object> money = new ArrayList<>();
        for (int i = 0; i < CASH_CENTS.length; i++) {
            long missing = CASH_CENTS[i] - user.balanceCents;
            money.add(obj("id", i + 1, "money", plain(CASH_CENTS[i]),
                    "tips", missing <= 0 ? "可提现" : "还差" + plain(missing) + "元"));
        }
        return obj("simpleRule", "绑定支付宝后即可提现，提现金额不能超过余额。",
                "completeRule", "1. 提现前请先绑定支付宝；\n2. 提现金额不能超过账户余额；\n3. 提现申请提交后进入审核，审核期间金额计入冻结金额。",
                "money", money);
    }

    private Map<String, Object> alipayCheck(User user) {
        boolean bound = user.alipayAccount != null;
        return obj("bind", bound, "enable", true, "bindedPhone", false,
                "tips", bound ? "已绑定支付宝：" + user.alipayAccount : "提现前请先绑定支付宝");
    }

    private Reply alipayBind(User user, JsonObject body) {
        if (text(body, "account").isEmpty() || text(body, "name").isEmpty()) {
            return Reply.fail(1, "请填写支付宝账号和真实姓名");
        }
        user.alipayAccount = text(body, "account");
        user.alipayName = text(body, "name");
        return Reply.ok(null);
    }

    /** Moves the amount (transactionAmount, else the cash rule named by id) from the balance to frozen. */
    private Reply withdraw(User user, JsonObject body) {
        if (user.alipayAccount == null) {
            return Reply.fail(1, "请先绑定支付宝");
        }
        long cents;
        int rule = number(body, "id");
        if (text(body, "transactionAmount").isEmpty() && rule >= 1 && rule <= CASH_CENTS.length) {
            cents = CASH_CENTS[rule - 1];
        } else {
            try {
                cents = new BigDecimal(text(body, "transactionAmount")).movePointRight(2).longValueExact();
            } catch (ArithmeticException | NumberFormatException e) {
                cents = -1;
            }
        }
        if (cents <= 0) {
            return Reply.fail(1, "提现金额不正确");
        }
        if (cents > user.balanceCents) {
            return Reply.fail(1, "余额不足，当前可提现 " + plain(user.balanceCents) + " 元");
        }
        user.balanceCents -= cents;
        user.freezingCents += cents;
        return Reply.ok(obj());
    }

    // ---- questions and stamina

    private Map<String, Object> stamina(User user) {
        long now = System.currentTimeMillis();
        user.regenerate(now, staminaInterval());
        return obj("stamina", user.stamina, "totalStamina", User.TOTAL_STAMINA,
                "countdown", user.countdown(now, staminaInterval()));
    }

    /** Serves the next question for one stamina; an unanswered question is served again for free. */
    private Reply question(User user) {
        user.regenerate(System.currentTimeMillis(), staminaInterval());
        if (user.round == null || user.round.answered) {
            if (user.stamina == 0) {
                return Reply.fail(NO_STAMINA, "体力不足，看视频可以补充体力");
            }
            user.stamina--;
            user.servedCount++;
            JsonObject next = questions.get(user.questionCursor++ % questions.size());
            user.round = new User.Round(number(next, "id"), user.servedCount % 5 == 0);
        }
        JsonObject current = questionById(user.round.questionId);
        List<Object> options = new ArrayList<>();
        JsonArray texts = current.getAsJsonArray("options");
        for (int i = 0; i < texts.size(); i++) {
            options.add(obj("text", texts.get(i).getAsString(), "success", i == number(current, "answer")));
        }
        return Reply.ok(obj("id", user.round.questionId, "question", text(current, "question"),
                "showVideo", user.round.showVideo, "options", options));
    }

    /**
     * type 1 answers the current question (success: the chosen option was right); type 2 claims
     * the extra bonus (x10) and type 3 the doubled reward (x2) after a video, once per question.
     * money is the question's whole reward after the claim.
     */
    private Reply answer(User user, JsonObject body) {
        int type = number(body, "type");
        User.Round round = user.round;
        if (round == null || round.questionId != number(body, "questionId")) {
            return Reply.fail(1, "这道题已经过期了，请答下一题");
        }
        if (type == 1) {
            if (round.answered) {
                return Reply.fail(1, "这道题已经答过了");
            }
            round.answered = true;
            if (!flag(body, "success")) {
                return Reply.fail(WRONG_ANSWER, "答错了");
            }
            user.rightCount++;
            user.rightToday++;
            round.right = true;
            round.baseCents = ANSWER_CENTS;
            round.extraBonus = user.rightCount % 3 == 0;
            user.credit(round.baseCents, 0);
            return Reply.ok(obj("money", yuan(round.baseCents), "extraBonus", round.extraBonus));
        }
        if (type != 2 && type != 3) {
            return Reply.fail(1, "未知的奖励类型：" + type);
        }
        if (!round.right) {
            return Reply.fail(1, "答对后才能领取奖励");
        }
        if (round.videoClaimed) {
            return Reply.fail(1, "这道题的奖励已经领过了");
        }
        if (type == 2 && !round.extraBonus) {
            return Reply.fail(1, "这道题没有超级奖励");
        }
        int times = type == 2 ? 10 : 2;
        round.videoClaimed = true;
        user.credit(round.baseCents * (times - 1), 0);
        return Reply.ok(obj("money", yuan(round.baseCents * times), "extraBonus", false));
    }

    /** type 1: the forced video before a question was watched; type 2: a video that adds stamina. */
    private Reply questionVideo(User user, JsonObject body) {
        int type = number(body, "type");
        if (type == 1) {
            user.forcedVideos++;
        } else if (type == 2) {
            long now = System.currentTimeMillis();
            user.regenerate(now, staminaInterval());
            user.stamina = Math.min(User.TOTAL_STAMINA, user.stamina + STAMINA_PER_VIDEO);
            user.regenerate(now, staminaInterval());
        } else {
            return Reply.fail(1, "未知的视频类型：" + type);
        }
        return Reply.ok(stamina(user));
    }

    // ---- sign-in, tasks and games

    /** type "1" signs today in; type "2" (after a video) doubles today's sign-in gold once. */
    private Reply signIn(User user, JsonObject body) {
        String type = text(body, "type");
        if ("1".equals(type)) {
            if (user.signedToday()) {
                return Reply.fail(1, "今天已经签到过了");
            }
            user.streak = user.signStreak() + 1;
            user.lastSignDay = user.day;
            user.signGoldToday = SIGN_GOLD[user.streak - 1];
            user.signDoubled = false;
            user.credit(0, user.signGoldToday);
            return Reply.ok(signBean(user, user.signGoldToday));
        }
        if ("2".equals(type)) {
            if (!user.signedToday()) {
                return Reply.fail(1, "请先签到");
            }
            if (user.signDoubled) {
                return Reply.fail(1, "今天的签到奖励已经翻倍过了");
            }
            user.signDoubled = true;
            user.credit(0, user.signGoldToday);
            return Reply.ok(signBean(user, user.signGoldToday * 2));
        }
        return Reply.fail(1, "未知的签到类型：" + type);
    }

    private Map<String, Object> signBean(User user, int todayMoney) {
        Map<String, Object> bean = checkSign(user);
        bean.put("todayMoney", todayMoney);
        return bean;
    }

    /** The 7-day strip: days signed in a row are lit (status 1), today's cell is marked todaySign. */
    private Map<String, Object> checkSign(User user) {
        int count = user.signStreak();
        boolean today = user.signedToday();
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < SIGN_GOLD.length; i++) {
            days.add(obj("money", SIGN_GOLD[i], "title", "第" + (i + 1) + "天",
                    "status", i < count ? 1 : 0, "todaySign", today && i == count - 1));
        }
        int todayMoney = today ? user.signGoldToday * (user.signDoubled ? 2 : 1) : SIGN_GOLD[count % SIGN_GOLD.length];
        return obj("signCount", count, "day", days, "title", "已连续签到" + count + "天",
                "todayMoney", String.valueOf(todayMoney), "todaySignStatus", today);
    }

    private int progress(User user, Task task) {
        switch (task.id) {
            case 1: return user.rightToday;
            case 2: return user.cardsToday;
            case 3: return user.videosToday;
            case 4: return user.gameMinutesToday;
            default: return user.alipayAccount != null ? 1 : 0;
        }
    }

    private Map<Integer, Integer> claims(User user, Task task) {
        return task.group.equals("新手任务") ? user.onceClaims : user.dailyClaims;
    }

    /** One JSON for both client shapes: TaskResponse (ApiService) is CommonTaskBean plus signStatus. */
    private Map<String, Object> taskList(User user) {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        Map<String, Integer> claimed = new HashMap<>();
        for (Task task : TASKS) {
            int now = Math.min(progress(user, task), task.total);
            int state = claims(user, task).getOrDefault(task.id, 0);
            boolean take = state == 0 && now >= task.total;
            String reward = task.rewardType == 1 ? "+" + money(task.reward) + "元" : "+" + task.reward + "金币";
            groups.computeIfAbsent(task.group, g -> new ArrayList<>()).add(obj(
                    "id", task.id, "taskName", task.name, "taskDesc", task.desc,
                    "nowValue", now, "totalValue", task.total, "schedule", task.total > 1,
                    "rewardType", task.rewardType, "rewardDesc", reward, "rewardLimit", 1,
                    "img", base + "static/icon.png", "action", link(task.action),
                    "btnDesc", state != 0 ? "已完成" : take ? "领取" : task.button,
                    "enableTake", take, "taskStatus", state != 0, "supportKeyboard", false));
            claimed.merge(task.group, state != 0 ? 1 : 0, Integer::sum);
        }
        List<Object> task = new ArrayList<>();
        groups.forEach((name, tasks) -> task.add(obj("name", name,
                "taskProgress", claimed.get(name) + "/" + tasks.size(), "tasks", tasks)));
        return obj("headImg", user.avatar, "nickName", user.name,
                "signStatus", user.signedToday() ? 1 : 0, "task", task);
    }

    /** type 1 claims a finished task's reward; type 2 (after a video) pays it again, once. */
    private Reply claimTask(User user, JsonObject body) {
        Task task = task(number(body, "taskId"));
        int type = number(body, "type");
        if (task == null) {
            return Reply.fail(1, "任务不存在");
        }
        Map<Integer, Integer> claims = claims(user, task);
        int state = claims.getOrDefault(task.id, 0);
        if (type == 1) {
            if (state != 0) {
                return Reply.fail(1, "奖励已经领过了");
            }
            if (progress(user, task) < task.total) {
                return Reply.fail(1, "任务还没有完成");
            }
        } else if (type == 2) {
            if (state == 0) {
                return Reply.fail(1, "请先领取奖励");
            }
            if (state == 2) {
                return Reply.fail(1, "翻倍奖励已经领过了");
            }
        } else {
            return Reply.fail(1, "未知的领取类型：" + type);
        }
        claims.put(task.id, type);
        boolean money = task.rewardType == 1;
        user.credit(money ? task.reward : 0, money ? 0 : task.reward);
        String total = money ? money(task.reward * type) : String.valueOf(task.reward * type);
        return Reply.ok(obj("money", total, "type", task.rewardType));
    }

    /** type "1" a game starts; type "2" one more minute played, paid until the day's total. */
    private Reply playGame(User user, JsonObject body) {
        String type = text(body, "type");
        if ("2".equals(type)) {
            if (user.gameMinutesToday < GAME_MINUTES_PER_DAY) {
                user.gameMinutesToday++;
                user.credit(0, GOLD_PER_GAME_MINUTE);
            }
        } else if (!"1".equals(type)) {
            return Reply.fail(1, "未知的游戏时长类型：" + type);
        }
        return Reply.ok(obj("nowValue", user.gameMinutesToday, "totalValue", GAME_MINUTES_PER_DAY));
    }

    // ---- cards

    /** At each refresh slot, scratched cards are dropped and the list is topped up to 5 scratch cards. */
    private void refreshCards(User user) {
        long slot = currentSlot().toInstant().toEpochMilli();
        if (slot == user.cardSlot && !user.cards.isEmpty()) {
            return;
        }
        user.cardSlot = slot;
        user.cards.removeIf(card -> card.type != 1 || card.scratched);
        while (user.cards.size() < CARDS_PER_REFRESH) {
            int id = user.nextCardId++;
            user.cards.add(new User.Card(id, id % CARDS_PER_REFRESH == 0 ? 2 : 1));
        }
        user.cards.add(new User.Card(1, 2, "game_2048"));
        user.cards.add(new User.Card(2, 3, base + "page/promo.html?slot=card"));
    }

    private Map<String, Object> cardList(User user) {
        refreshCards(user);
        List<Object> list = new ArrayList<>();
        int size = 0;
        String shown = String.format(Locale.ROOT, "%02d:00", currentSlot().getHour());
        for (User.Card card : user.cards) {
            if (card.scratched) {
                continue;
            }
            boolean scratch = card.type == 1;
            size += scratch ? 1 : 0;
            list.add(obj("id", card.id, "type", card.type, "cardType", card.cardType,
                    "cardTag", !scratch ? "推荐" : card.cardType == 2 ? "看视频刮" : "刮刮卡",
                    "reward", card.reward, "rewardType", card.rewardType,
                    "imgUrl", base + "static/" + (scratch ? "card.png" : "ad.png"), "jumpUrl", card.jumpUrl,
                    "showTime", shown, "sortNo", list.size() + 1, "showFigner", list.isEmpty()));
        }
        return obj("cardSize", size, "homeList", list);
    }

    private Map<String, Object> showTime(User user) {
        refreshCards(user);
        ZonedDateTime now = ZonedDateTime.now();
        ZonedDateTime next = nextSlot(now);
        List<Object> timeList = new ArrayList<>();
        for (int hour : REFRESH_HOURS) {
            ZonedDateTime slot = now.toLocalDate().atTime(hour, 0).atZone(now.getZone());
            timeList.add(obj("showTime", String.format(Locale.ROOT, "%02d:00", hour),
                    "showCount", CARDS_PER_REFRESH, "finished", slot.isAfter(now) ? 0 : 1,
                    "nextRefresh", slot.equals(next) ? 1 : 0));
        }
        long countdown = next.toInstant().toEpochMilli() - now.toInstant().toEpochMilli();
        return obj("countdown", Math.max(1000, countdown), "refreshCount", REFRESH_HOURS.length, "timeList", timeList);
    }

    /** Opens one of the user's unscratched scratch cards: its prize grid and rewards. */
    private Reply cardDetails(User user, JsonObject body) {
        refreshCards(user);
        User.Card card = user.card(number(body, "id"));
        if (card == null || card.type != 1 || card.scratched) {
            return Reply.fail(1, "卡片不存在或已经刮开");
        }
        user.opened = card;
        List<Object> grid = new ArrayList<>();
        for (int symbol : card.grid) {
            if (symbol < 0) {
                String prize = card.prizeType == 1 ? plain(card.prizeAmount) : String.valueOf(card.prizeAmount);
                grid.add(obj("img", "", "reward", card.prizeAmount, "rewardStr", prize,
                        "rewardType", card.prizeType, "enableHighlight", false));
            } else {
                grid.add(obj("img", base + "static/" + SYMBOL_IMAGES[symbol], "reward", 0, "rewardStr", "",
                        "rewardType", 0, "enableHighlight", card.win && symbol == card.winSymbol));
            }
        }
        return Reply.ok(obj("reward", String.valueOf(card.reward), "rewardType", card.rewardType,
                "rewardImg", base + "static/" + SYMBOL_IMAGES[card.winSymbol],
                "rewardStatus", card.win ? 1 : 0, "enableDouble", !card.win && !card.doubled,
                "enableShowVideo", card.cardType == 2, "prizePoolList", grid));
    }

    /** rewardType 1 pays the opened card once; rewardType 2 pays a losing card's prize cell again, once. */
    private Reply cardReward(User user, JsonObject body) {
        User.Card card = user.opened;
        int type = number(body, "rewardType");
        if (card == null) {
            return Reply.fail(1, "请先打开一张刮刮卡");
        }
        long[] pay;
        if (type == 1) {
            if (card.scratched) {
                return Reply.fail(1, "这张卡已经刮过了");
            }
            card.scratched = true;
            user.cardsToday++;
            pay = card.payout();
        } else if (type == 2) {
            if (!card.scratched) {
                return Reply.fail(1, "请先刮开卡片");
            }
            if (card.win || card.doubled) {
                return Reply.fail(1, card.win ? "这张卡不能翻倍" : "翻倍奖励已经领过了");
            }
            card.doubled = true;
            pay = card.prize();
        } else {
            return Reply.fail(1, "未知的奖励类型：" + type);
        }
        user.credit(pay[0], (int) pay[1]);
        if (type == 1 && pay[0] > 0) {
            String masked = user.name.length() > 1 ? user.name.charAt(0) + "**" : user.name;
            winners.add(0, obj("nickName", masked, "headImg", user.avatar, "money", yuan(pay[0])));
            winners.subList(Math.min(20, winners.size()), winners.size()).clear();
        }
        return Reply.ok(obj("money", yuan(pay[0]), "gold", pay[1]));
    }

    private Reply cardVideo(User user, JsonObject body) {
        User.Card card = user.card(number(body, "id"));
        if (card == null) {
            return Reply.fail(1, "卡片不存在");
        }
        return Reply.ok(null);
    }

    /** The latest refresh slot that has begun (yesterday's last one before the first of today). */
    private static ZonedDateTime currentSlot() {
        ZonedDateTime now = ZonedDateTime.now();
        LocalDateTime slot = now.toLocalDate().minusDays(1).atTime(REFRESH_HOURS[REFRESH_HOURS.length - 1], 0);
        for (int hour : REFRESH_HOURS) {
            if (now.getHour() >= hour) {
                slot = now.toLocalDate().atTime(hour, 0);
            }
        }
        return slot.atZone(ZoneId.systemDefault());
    }

    private static ZonedDateTime nextSlot(ZonedDateTime now) {
        for (int hour : REFRESH_HOURS) {
            ZonedDateTime slot = now.toLocalDate().atTime(hour, 0).atZone(now.getZone());
            if (slot.isAfter(now)) {
                return slot;
            }
        }
        return now.toLocalDate().plusDays(1).atTime(REFRESH_HOURS[0], 0).atZone(now.getZone());
    }

    // ---- helpers

    private static long staminaInterval() {
        return Long.getLong("stubserver.staminaIntervalMs", 10 * 60 * 1000L);
    }

    private JsonObject questionById(int id) {
        for (JsonObject question : questions) {
            if (number(question, "id") == id) {
                return question;
            }
        }
        throw new IllegalStateException("no question " + id);
    }

    private static Task task(int id) {
        for (Task task : TASKS) {
            if (task.id == id) {
                return task;
            }
        }
        return null;
    }

    /** A data-file link: relative ones are on this server. */
    private String link(String value) {
        return value.contains(":") ? value : base + value;
    }

    private static double yuan(long cents) {
        return cents / 100.0;
    }

    /** Fen as yuan text with two decimals: 20 gives "0.20". */
    private static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /** Fen as yuan text without trailing zeros: 30 gives "0.3", 500 gives "5". */
    private static String plain(long cents) {
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }

    static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value instanceof JsonPrimitive ? value.getAsString() : "";
    }

    /** An int field, also when sent as text ("1"); 0 when missing or not a number. */
    static int number(JsonObject body, String key) {
        try {
            return Integer.parseInt(text(body, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean flag(JsonObject body, String key) {
        return "true".equals(text(body, key));
    }

    private static JsonObject data(String name) {
        try (Reader reader = new InputStreamReader(
                Backend.class.getResourceAsStream("/stubserver/" + name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read stubserver/" + name, e);
        }
    }

    /** One task of the task list; reward is fen for money (rewardType 1), coins for gold (2). */
    private static final class Task {
        final int id;
        final String group;
        final String name;
        final String desc;
        final int total;
        final int rewardType;
        final int reward;
        final String action;
        final String button;

        Task(int id, String group, String name, String desc, int total, int rewardType, int reward,
                String action, String button) {
            this.id = id;
            this.group = group;
            this.name = name;
            this.desc = desc;
            this.total = total;
            this.rewardType = rewardType;
            this.reward = reward;
            this.action = action;
            this.button = button;
        }
    }

    /** The envelope of every answer. */
    static final class Reply {
        final int code;
        final String message;
        final Object data;

        private Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        static Reply ok(Object data) {
            return new Reply(0, "成功", data);
        }

        static Reply fail(int code, String message) {
            return new Reply(code, message, null);
        }
    }
}
