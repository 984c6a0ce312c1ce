/*
 * Stand-in for the app's backend (a server this project can't have): its in-memory state and
 * the endpoints of app.network.ApiService / UploadService, plus the web-socket events that the
 * state changes cause. Field names follow the app's request bodies (app/api/*.kt) and reply
 * models (com.py.hquc.hiwallet.model). Codes: 200 success, 10007 unknown/expired token,
 * 10002 wrong login password (data.remainderCount), 10024 account locked, 10020 wrong trade
 * password, 70003 message to a finished customer-service case, 10001 any other refusal.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public final class StubApi {
    public static final int OK = 200;
    public static final int REFUSED = 10001;
    public static final int WRONG_PASSWORD = 10002;
    public static final int LOCKED = 10024;
    public static final int SESSION_EXPIRED = 10007;
    public static final int WRONG_TRADE_PASSWORD = 10020;
    public static final int CASE_FINISHED = 70003;
    public static final String TOKEN_HEAD = "Bearer ";
    private static final int MAX_LOGIN_ERRORS = 5;
    private static final int AGENT_ID = 1;

    private final StubBackend backend;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();

    // ---- state ----
    private final Map<Integer, User> users = new LinkedHashMap<>();
    /** token -> user id and expiry */
    private final Map<String, long[]> sessions = new HashMap<>();
    private final Map<String, String> emailCodes = new HashMap<>();
    private final Map<String, String> phoneCodes = new HashMap<>();
    /** email or phone whose last code was used up (codes are single use; the last one stays readable) */
    private final Set<String> spentCodes = new java.util.HashSet<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, SubOrder> subOrders = new LinkedHashMap<>();
    private final Map<Integer, FastOrder> fastOrders = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> merchantOrders = new LinkedHashMap<>();
    private final Map<Integer, ChatRoom> chatRooms = new LinkedHashMap<>();
    private final Map<Integer, CsRoom> csRooms = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, TreeMap<Integer, byte[]>> videoChunks = new HashMap<>();
    private final List<StubWebSocket> sockets = new CopyOnWriteArrayList<>();
    private int nextId = 1000;

    // ---- configuration (public: tests may change it) ----
    /** code -> name of the currencies of api/system/getCurrencyList */
    public final Map<Integer, String> currencies = new LinkedHashMap<>(Map.of(1, "CNYT"));
    public final List<String> settingBanks = new ArrayList<>(List.of("Bank A", "Bank B", "Bank C"));
    public final List<JsonObject> systemBanks = new ArrayList<>();
    public final Map<Integer, String> cases = new LinkedHashMap<>();
    public final List<JsonObject> bulletins = new ArrayList<>();
    public final List<JsonObject> marquees = new ArrayList<>();
    public String loginBulletin = "";
    public String latestVersion = "1.5.0";
    public int forceUpdate = 0;
    /** fee of an inside transfer, as a fraction of the amount */
    public double transferFeeRate = 0.0;
    public int orderExpiredMinutes = 30;
    public int subOrderExpiredMinutes = 60;
    /** how long a token from login/register stays valid; after that it gets 10007 */
    public long sessionTtlMillis = 24L * 60 * 60 * 1000;
    /** api/system/getFaceStatus: whether real-name verification asks for a face check first */
    public boolean realNameFaceCheck = false;
    volatile boolean printCodes;

    StubApi(StubBackend backend) {
        this.backend = backend;
        cases.put(1, "Account");
        cases.put(2, "Trade");
        cases.put(3, "Other");
        systemBanks.add(bank(nextId(), "Platform", "62000000000001", "Main branch", "Bank A", true, true, ""));
        registerRoutes();
    }

    // =====================================================================================
    // test-side levers
    // =====================================================================================

    public synchronized String lastEmailCode(String email) {
        return emailCodes.get(norm(email));
    }

    public synchronized String lastPhoneCode(String phone) {
        return phoneCodes.get(phone);
    }

    /** A platform recharge: adds to the user's available balance (record tradeType 5). */
    public synchronized void credit(int userId, int currencyType, double amount) {
        User u = users.get(userId);
        Wallet w = u.wallet(currencyType);
        w.available = r(w.available + amount);
        w.updated = now();
        notify(u.id, "PLATFORM_RECHARGE", record(u, 5, currencyType, amount, amount, 0, "", 0, "", number("PR")));
    }

    public synchronized double available(int userId, int currencyType) {
        return users.get(userId).wallet(currencyType).available;
    }

    /** Whether the user has a web socket open and authenticated (pushes reach it). */
    public boolean online(int userId) {
        for (StubWebSocket ws : sockets) {
            if (ws.userId == userId && ws.isOpen()) return true;
        }
        return false;
    }

    /** The deviceInfoDto that the user's last sign-in or sign-up sent, or null. */
    public synchronized JsonObject lastDevice(int userId) {
        return users.get(userId).device;
    }

    public synchronized Integer userIdByEmail(String email) {
        User u = byEmail(email);
        return u == null ? null : u.id;
    }

    /** Ends every session of the user: its tokens then get 10007. */
    public synchronized void expireSessions(int userId) {
        sessions.values().removeIf(s -> s[0] == userId);
    }

    /** A customer-service agent's answer in a case room (SRV_CUSTOMER_SEND_MESSAGE). */
    public synchronized int agentReply(int chatRecentListId, String text) {
        CsRoom room = csRooms.get(chatRecentListId);
        if (room.status == 2) {
            room.status = 3;
            push(room.userId, "SRV_CUSTOMER_CASE_CHANGE", caseChange(room));
            notify(room.userId, "CUSTOMER_SERVICE_CASE_START_ACCEPTING", obj("recentListId", room.id, "customerId", AGENT_ID, "status", 3));
        }
        Message m = new Message(nextId(), room.id, AGENT_ID, 1, text, 2);
        room.messages.add(m);
        push(room.userId, "SRV_CUSTOMER_SEND_MESSAGE", chatJson(m));
        return m.id;
    }

    /** The agent closes a case (CUSTOMER_SERVICE_CASE_FINISH). */
    public synchronized void finishCase(int chatRecentListId) {
        CsRoom room = csRooms.get(chatRecentListId);
        room.status = 1;
        push(room.userId, "SRV_CUSTOMER_CASE_CHANGE", caseChange(room));
        notify(room.userId, "CUSTOMER_SERVICE_CASE_FINISH", obj("recentListId", room.id, "customerId", AGENT_ID, "status", 1));
    }

    private JsonObject caseChange(CsRoom room) {
        return obj("recentListId", room.id, "customerId", AGENT_ID, "customerIcon", "", "customerNickname", "Customer service",
                "status", room.status);
    }

    /** Makes the user owe a face check before the next trade (UserInfoModel.isFacePerception). */
    public synchronized void requireFaceCheck(int userId) {
        users.get(userId).facePerception = true;
    }

    /** Review of a real-name submission: passed (2) or failed (back to 0). */
    public synchronized void reviewRealName(int userId, boolean pass) {
        User u = users.get(userId);
        u.authenticationStatus = pass ? 2 : 0; // failed: back to "not applied", may apply again
        notify(userId, pass ? "REAL_NAME_AUTH_PASS" : "REAL_NAME_AUTH_FAILED", obj("status", u.authenticationStatus));
    }

    /** Makes the user a merchant account (type 2): the profile lists the merchant orders. */
    public synchronized void makeMerchant(int userId) {
        users.get(userId).type = 2;
    }

    /** The platform turns a remitted merchant credit order down (BANK_ORDERS_ON_POINTS_FAIL). */
    public synchronized void rejectMerchantCreditOrder(int orderId, String reason) {
        JsonObject o = merchantOrders.get(orderId);
        o.addProperty("status", 2);
        o.addProperty("rejectReason", reason);
        o.addProperty("finishTime", now());
        notify(o.get("merchantId").getAsInt(), "BANK_ORDERS_ON_POINTS_FAIL", obj("id", orderId, "status", 2));
    }

    /** The platform confirms a remitted merchant credit order: the currency arrives. */
    public synchronized void completeMerchantCreditOrder(int orderId) {
        JsonObject o = merchantOrders.get(orderId);
        User u = users.get(o.get("merchantId").getAsInt());
        int currency = o.get("currencyType").getAsInt();
        double amount = o.get("amount").getAsDouble();
        Wallet w = u.wallet(currency);
        w.available = r(w.available + amount);
        o.addProperty("status", 1);
        o.addProperty("finishTime", now());
        record(u, 7, currency, amount, amount, 0, "", 0, "", o.get("orderNumber").getAsString());
        notify(u.id, "BANK_ORDERS_ON_POINTS_CURRENCY_ARRIVES", obj("id", orderId, "status", 1));
    }

    // =====================================================================================
    // HTTP
    // =====================================================================================

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    static final class ApiError extends RuntimeException {
        final int code;
        final JsonElement data;

        ApiError(int code, String message) {
            this(code, message, null);
        }

        ApiError(int code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    private static final class Call {
        StubHttp.Request request;
        JsonObject body;
        User user;
        String token;
    }

    private interface Handler {
        Object handle(Call call);
    }

    private static final class Route {
        final boolean open;
        final Handler handler;

        Route(boolean open, Handler handler) {
            this.open = open;
            this.handler = handler;
        }
    }

    Reply http(StubHttp.Request request) {
        String path = request.path.startsWith("/") ? request.path.substring(1) : request.path;
        if (request.method.equals("GET") && path.startsWith("files/")) {
            return file(path.substring("files/".length()));
        }
        if (path.startsWith("fast/pay/")) {
            return payPage(request, path.substring("fast/pay/".length()));
        }
        Route route = routes.get(request.method + " " + path);
        if (route == null) {
            return new Reply(404, "application/json", "{\"code\":404,\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = new JsonObject();
        synchronized (this) {
            try {
                expireDue();
                Call call = new Call();
                call.request = request;
                call.body = parseBody(request);
                call.token = token(request);
                Integer userId = call.token == null ? null : sessionUser(call.token);
                call.user = userId == null ? null : users.get(userId);
                if (!route.open && call.user == null) {
                    throw new ApiError(SESSION_EXPIRED, "session expired");
                }
                Object data = route.handler.handle(call);
                reply.addProperty("code", OK);
                reply.addProperty("message", "success");
                reply.add("data", gson.toJsonTree(data));
            } catch (ApiError e) {
                reply.addProperty("code", e.code);
                reply.addProperty("message", e.getMessage());
                if (e.data != null) reply.add("data", e.data);
            }
        }
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject parseBody(StubHttp.Request request) {
        String type = request.header("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            JsonObject body = new JsonObject();
            for (StubHttp.Part part : StubHttp.multipart(request)) {
                if (part.fileName == null && part.name != null) body.addProperty(part.name, part.text());
            }
            return body;
        }
        String text = request.bodyText().trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(REFUSED, "body is not JSON");
        }
    }

    /** The token as the app keeps it (tokenHead + token) in Authorization, or bare in a token header. */
    private static String token(StubHttp.Request request) {
        String value = request.header("Authorization");
        if (value == null) value = request.header("token");
        if (value == null) return null;
        value = value.trim();
        if (value.regionMatches(true, 0, TOKEN_HEAD, 0, TOKEN_HEAD.length())) value = value.substring(TOKEN_HEAD.length()).trim();
        return value.isEmpty() ? null : value;
    }

    private void open(String method, String path, Handler handler) {
        routes.put(method + " " + path, new Route(true, handler));
    }

    private void post(String path, Handler handler) {
        routes.put("POST " + path, new Route(false, handler));
    }

    private void get(String path, Handler handler) {
        routes.put("GET " + path, new Route(false, handler));
    }

    private void registerRoutes() {
        // ---- sign-up, sign-in, codes ----
        open("GET", "api/sso/genMailAuthCode", this::genMailAuthCode);
        open("GET", "api/sso/genPhoneAuthCode", this::genPhoneAuthCode);
        open("POST", "api/sso/register", this::register);
        open("POST", "api/sso/login", this::login);
        open("POST", "api/sso/forgetPassword", this::forgetPassword);
        open("POST", "api/sso/unlockUser", this::unlockUser);
        post("api/user/logout", c -> {
            sessions.remove(c.token);
            return "";
        });
        // ---- system ----
        open("POST", "api/system/getAppUpdate", c -> obj("version", latestVersion, "forceUpdate", forceUpdate,
                "downloadUrl", backend.baseUrl() + "files/hiwallet_" + latestVersion + ".apk"));
        open("GET", "api/system/getDomainList", c -> List.of(backend.domain()));
        open("GET", "api/system/getCurrencyList", c -> currencyList());
        post("api/system/getFaceStatus", c -> obj("faceStatus", realNameFaceCheck));
        // ---- user ----
        post("api/user/getInfo", c -> userInfo(c.user));
        post("api/user/getInfoById", c -> otherUser(member(c.body, "memberId")));
        post("api/user/updateInfo", this::updateInfo);
        post("api/user/updatePassword", this::updatePassword);
        post("api/user/forgetTradePassword", this::forgetTradePassword);
        post("api/user/biometric", c -> {
            String p = str(c.body, "password");
            return num(c.body, "type") == 2 ? p.equals(c.user.tradePassword) : p.equals(c.user.password);
        });
        post("api/user/verifiedPhone", c -> {
            checkPhoneCode(str(c.body, "phone"), str(c.body, "authCode"));
            c.user.phone = str(c.body, "phone");
            return "";
        });
        post("api/user/changePhone", c -> {
            // type 2: the code texted to the bound phone is checked before a new phone is set (type 1)
            if (num(c.body, "type") == 2 && !str(c.body, "phone").equals(c.user.phone)) throw new ApiError(REFUSED, "not the bound phone");
            checkPhoneCode(str(c.body, "phone"), str(c.body, "authCode"));
            if (num(c.body, "type") != 2) c.user.phone = str(c.body, "phone");
            return "";
        });
        post("api/user/verifiedData", this::verifiedData);
        post("api/user/facePerception", c -> {
            String handheld = str(c.body, "handheldPhoto");
            if (!handheld.isEmpty()) c.user.handheldPhoto = handheld;
            String verifyToken = hex(16);
            c.user.verifyToken = verifyToken;
            return obj("verifyToken", verifyToken);
        });
        post("api/user/setFacePerceptionStatus", c -> { // a face check was done: none owed any more
            c.user.facePerception = false;
            return "";
        });
        post("api/user/getBeginnerGuideStatus", c -> obj("homeStatus", c.user.guide[1], "fastTradeStatus", c.user.guide[2],
                "inStockStatus", c.user.guide[3], "pendingOrderStatus", c.user.guide[4], "myPendingOrderStatus", c.user.guide[5]));
        post("api/user/updateBeginnerGuideStatus", c -> {
            int type = num(c.body, "type");
            if (type >= 1 && type <= 5) c.user.guide[type] = false;
            return "";
        });
        // ---- bank cards and payment settings ----
        post("api/user/insertBank", this::insertBank);
        post("api/user/editBank", this::editBank);
        post("api/user/delBank", c -> {
            if (!c.user.banks.removeIf(b -> b.get("id").getAsInt() == num(c.body, "bankId"))) throw new ApiError(REFUSED, "no such bank card");
            return "";
        });
        post("api/user/sortBank", this::sortBank);
        get("api/user/getBank", c -> c.user.banks);
        get("api/user/getBankOffline", c -> filter(c.user.banks, b -> b.get("presetOffline").getAsBoolean()));
        post("api/user/getSettingBankList", c -> settingBanks);
        post("api/user/getPaymentSetting", c -> paymentSetting(c.user));
        post("api/user/alipaySetting", c -> thirdPay(c, 2));
        post("api/user/wechatSetting", c -> thirdPay(c, 3));
        get("api/merchant/getSystemBank", c -> systemBanks);
        // ---- wallet and records ----
        get("api/wallet/getWalletInfo", c -> walletInfo(c.user));
        get("api/wallet/getWalletAccount", c -> walletAccounts(c.user));
        post("pay/trade/getTradeList", this::tradeList);
        post("pay/transfer/getTransferFee", c -> r(dbl(c.body, "amount") * transferFeeRate));
        post("pay/transfer/insideTransfer", this::insideTransfer);
        // ---- pending orders and sub-orders ----
        post("pay/order/getExpiredTime", c -> obj("orderExpired", String.valueOf(orderExpiredMinutes), "subOrderExpired", String.valueOf(subOrderExpiredMinutes)));
        post("pay/order/getCanChangeFee", c -> currencies.containsKey(num(c.body, "currencyType")));
        post("pay/order/getChangeAmount", this::changeAmount);
        post("pay/order/getChangeAmountByBuyOrder", c -> {
            double amount = dbl(c.body, "amount");
            return obj("changeAmount", amount, "fiatMoney", r(amount * price(c.body)), "fee", dbl(c.body, "fee"));
        });
        post("pay/order/getKeepAmountBySellOrder", c -> {
            double amount = dbl(c.body, "amount");
            return obj("changeAmount", amount, "keepAmount", amount, "fiatMoney", r(amount * price(c.body)), "fee", dbl(c.body, "fee"));
        });
        post("pay/order/buyOrder", c -> postOrder(c, 1));
        post("pay/order/sellOrder", c -> postOrder(c, 2));
        post("pay/order/getTradeOrderList", this::tradeOrderList);
        post("pay/order/getMyPendingOrderList", this::myPendingOrders);
        post("pay/order/getOrder", c -> pendingOrderJson(order(c.body, c.user, true)));
        post("pay/order/removeOrder", this::removeOrder);
        post("pay/order/buyCurrency", c -> take(c, 2));
        post("pay/order/sellCurrency", c -> take(c, 1));
        post("pay/order/getSubOrder", c -> subOrderJson(subOrder(c), c.user));
        post("pay/order/buyCurrencyByRemittance", this::remit);
        post("pay/order/sellCurrencyByLoan", this::release);
        post("pay/order/cancelSubOrder", this::cancelSubOrder);
        post("pay/order/getMyOrderList", this::myOrderList);
        // ---- fast trade ----
        post("pay/fastTrade/getAvailableBank", c -> settingBanks);
        post("pay/fastTrade/buy", c -> fastTrade(c, 1));
        post("pay/fastTrade/sell", c -> fastTrade(c, 2));
        post("pay/fastTrade/getFastOrderDetail", c -> fastJson(fastOrder(c)));
        post("pay/fastTrade/manipulateOrder", c -> obj("url", backend.baseUrl() + "fast/pay/" + fastOrder(c).id));
        post("pay/fastTrade/onePayManualConfirmation", this::fastConfirm);
        // ---- merchant credit orders ----
        post("pay/order/createMerchantCreditOrder", this::createMerchantCreditOrder);
        post("pay/order/remitMerchantCreditOrder", c -> merchantStatus(c, 3));
        post("pay/order/cancelMerchantCreditOrder", c -> merchantStatus(c, 2));
        post("pay/order/getMyMerchantCreditOrderList", this::merchantCreditOrders);
        // ---- contacts, blocked users, common trade accounts ----
        post("api/contact/searchContact", this::searchContact);
        post("api/contact/insertContact", c -> {
            User other = member(c.body, "memberId");
            String nickname = str(c.body, "nickname");
            c.user.contacts.put(other.id, nickname.isEmpty() ? other.nickname : nickname);
            return "";
        });
        post("api/contact/editContact", c -> {
            int id = num(c.body, "contactId");
            if (!c.user.contacts.containsKey(id)) throw new ApiError(REFUSED, "no such contact");
            c.user.contacts.put(id, str(c.body, "contactNickname"));
            return "";
        });
        post("api/contact/delContact", c -> {
            if (c.user.contacts.remove(num(c.body, "contactId")) == null) throw new ApiError(REFUSED, "no such contact");
            return "";
        });
        post("api/blockade/insertBlockade", c -> {
            c.user.blocked.add(member(c.body, "blockadeId").id);
            return "";
        });
        post("api/blockade/delBlockade", c -> {
            c.user.blocked.remove(num(c.body, "blockadeId"));
            return obj("isBlockade", 0);
        });
        get("api/blockade/tradeAccountList", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (int id : c.user.blocked) {
                User o = users.get(id);
                list.add(obj("blockadeId", id, "icon", o.icon, "nickname", o.nickname, "isBlockade", 1));
            }
            return list;
        });
        post("api/contact/insertTradeAccount", c -> {
            String account = str(c.body, "walletAccount");
            if (account.isEmpty()) throw new ApiError(REFUSED, "wallet account required");
            User owner = byWalletAccount(account);
            c.user.tradeAccounts.add(obj("currencyType", num(c.body, "currencyType"), "id", nextId(), "memberId", owner == null ? 0 : owner.id,
                    "tradeMemberAccount", account, "remark", str(c.body, "remark"), "type", owner == null ? 2 : 1));
            return "";
        });
        post("api/contact/editTradeAccount", c -> {
            tradeAccount(c).addProperty("remark", str(c.body, "remark"));
            return "";
        });
        post("api/contact/delTradeAccount", c -> {
            c.user.tradeAccounts.remove(tradeAccount(c));
            return "";
        });
        post("api/contact/tradeAccountList", c -> {
            int currency = num(c.body, "currencyType");
            return filter(c.user.tradeAccounts, a -> currency == 0 || a.get("currencyType").getAsInt() == currency);
        });
        // ---- member chat ----
        post("api/chat/getChatRecentId", c -> chatRecent(c.user, member(c.body, "toMemberId")));
        post("api/chat/sendMessage", this::sendChatMessage);
        post("api/chat/getChatHistory", c -> history(chatRoom(c.body, c.user).messages, c.body, null));
        post("api/chat/getChatOrder", c -> chatOrders(c.user, member(c.body, "toMemberId"), num(c.body, "tradeType")));
        // ---- customer service ----
        get("api/customer/caseList", this::caseList);
        post("api/customer/createChatRoom", this::createCaseRoom);
        post("api/customer/getChatHistory", c -> history(csRoom(c).messages, c.body, null));
        post("api/customer/getCustomerChatRecent", c -> {
            CsRoom room = csRoom(c);
            return obj("chatRecentListId", room.id, "customerIcon", "", "customerId", AGENT_ID, "customerNickname", "Customer service",
                    "appraise", room.appraise, "status", room.status);
        });
        post("api/customer/getCustomerChatRecentList", this::caseRooms);
        post("api/customer/sendMessage", this::sendCaseMessage);
        post("api/customer/giveAppraise", c -> {
            csRoom(c).appraise = num(c.body, "appraise");
            return "";
        });
        post("api/customer/getCustomerImageVideo", this::caseMedia);
        post("api/customer/getCustomerImageVideoTotal", c -> {
            CsRoom room = csRoom(c);
            return obj("imageTotal", count(room.messages, m -> m.chatType == 2), "videoTotal", count(room.messages, m -> m.chatType == 3));
        });
        post("api/customer/getCustomerUnreadTotal", c -> {
            int unread = 0;
            for (CsRoom room : csRooms.values()) {
                if (room.userId == c.user.id) unread += count(room.messages, m -> m.senderId != c.user.id && !m.read);
            }
            return obj("unreadTotal", unread);
        });
        // ---- notices, activities ----
        get("api/userNotify/getUserNotify", c -> {
            List<JsonObject> list = new ArrayList<>(c.user.notifies);
            Collections.reverse(list);
            return list;
        });
        post("api/bulletin/getBulletinList", c -> bulletins);
        open("POST", "api/bulletin/getLoginBulletin", c -> obj("detail", loginBulletin));
        get("api/bulletin/getMarqueeList", c -> marquees);
        post("api/activity/getActivityDisplayStatus", c -> obj("displayAmount", 0.0, "isActivityEnabled", false));
        post("api/activity/getUserActivityStatus", c -> new ArrayList<>());
        // ---- uploads ----
        post("file/upload/uploadFile", this::uploadFile);
        post("file/upload/uploadVideo", this::uploadVideo);
    }

    // =====================================================================================
    // sign-up and sign-in
    // =====================================================================================

    private Object genMailAuthCode(Call c) {
        String email = norm(c.request.query.getOrDefault("email", ""));
        if (!email.contains("@")) throw new ApiError(REFUSED, "invalid email");
        boolean checkOtherUse = Boolean.parseBoolean(c.request.query.getOrDefault("isCheckOtherUse", "false"));
        if (checkOtherUse && byEmail(email) != null) throw new ApiError(REFUSED, "email already registered");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        emailCodes.put(email, code);
        spentCodes.remove(email);
        if (printCodes) System.out.println("email code for " + email + ": " + code);
        return "";
    }

    private Object genPhoneAuthCode(Call c) {
        String phone = c.request.query.getOrDefault("phone", "");
        if (phone.isEmpty()) throw new ApiError(REFUSED, "invalid phone");
        boolean checkOtherUse = Boolean.parseBoolean(c.request.query.getOrDefault("isCheckOtherUse", "false"));
        if (checkOtherUse) {
            for (User u : users.values()) {
                if (phone.equals(u.phone) && u != c.user) throw new ApiError(REFUSED, "phone already in use");
            }
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        phoneCodes.put(phone, code);
        spentCodes.remove("phone:" + phone);
        if (printCodes) System.out.println("phone code for " + phone + ": " + code);
        return "";
    }

    private void checkEmailCode(String email, String code) {
        String sent = emailCodes.get(norm(email));
        if (sent == null || !sent.equals(code) || !spentCodes.add(norm(email))) throw new ApiError(REFUSED, "wrong email code");
    }

    private void checkPhoneCode(String phone, String code) {
        String sent = phoneCodes.get(phone);
        if (sent == null || !sent.equals(code) || !spentCodes.add("phone:" + phone)) throw new ApiError(REFUSED, "wrong phone code");
    }

    private Object register(Call c) {
        String email = norm(str(c.body, "email"));
        String password = str(c.body, "password");
        String tradePassword = str(c.body, "tradePassword");
        String nickname = str(c.body, "nickname");
        if (!email.contains("@") || password.isEmpty() || tradePassword.isEmpty() || nickname.isEmpty()) {
            throw new ApiError(REFUSED, "nickname, email, password and trade password are required");
        }
        if (byEmail(email) != null) throw new ApiError(REFUSED, "email already registered");
        checkEmailCode(email, str(c.body, "authCode"));
        User u = new User(nextId());
        u.email = email;
        u.nickname = nickname;
        u.username = "hw" + u.id;
        u.password = password;
        u.tradePassword = tradePassword;
        u.createTime = now();
        for (int currency : currencies.keySet()) u.wallet(currency);
        users.put(u.id, u);
        u.device = c.body.has("deviceInfoDto") ? c.body.getAsJsonObject("deviceInfoDto") : null;
        return signIn(u);
    }

    private Object login(Call c) {
        User u = byEmail(str(c.body, "email"));
        if (u == null) throw new ApiError(REFUSED, "no such account");
        if (u.status == 1) throw new ApiError(LOCKED, "account locked");
        if (!u.password.equals(str(c.body, "password"))) {
            u.loginErrorNum++;
            if (u.loginErrorNum >= MAX_LOGIN_ERRORS) {
                u.status = 1;
                throw new ApiError(LOCKED, "account locked");
            }
            throw new ApiError(WRONG_PASSWORD, "wrong password", obj("remainderCount", MAX_LOGIN_ERRORS - u.loginErrorNum));
        }
        u.device = c.body.has("deviceInfoDto") ? c.body.getAsJsonObject("deviceInfoDto") : null;
        return signIn(u);
    }

    private JsonObject signIn(User u) {
        u.loginErrorNum = 0;
        u.loginTime = now();
        String token = hex(24);
        sessions.put(token, new long[]{u.id, now() + sessionTtlMillis});
        return obj("icon", u.icon, "remainderCount", MAX_LOGIN_ERRORS, "token", token, "tokenHead", TOKEN_HEAD,
                "userAuthenticationStatus", u.authenticationStatus, "userId", u.id, "username", u.username);
    }

    /** the user of a live token, or null (unknown or expired) */
    private Integer sessionUser(String token) {
        long[] session = sessions.get(token);
        if (session == null) return null;
        if (now() > session[1]) {
            sessions.remove(token);
            return null;
        }
        return (int) session[0];
    }

    private Object forgetPassword(Call c) {
        User u = byEmail(str(c.body, "email"));
        if (u == null) throw new ApiError(REFUSED, "no such account");
        checkEmailCode(u.email, str(c.body, "authCode"));
        if (str(c.body, "password").isEmpty()) throw new ApiError(REFUSED, "password required");
        u.password = str(c.body, "password");
        return "";
    }

    private Object unlockUser(Call c) {
        User u = byEmail(str(c.body, "email"));
        if (u == null) throw new ApiError(REFUSED, "no such account");
        checkEmailCode(u.email, str(c.body, "authCode"));
        u.status = 0;
        u.loginErrorNum = 0;
        return "";
    }

    // =====================================================================================
    // user
    // =====================================================================================

    private JsonObject userInfo(User u) {
        return obj("authenticationStatus", u.authenticationStatus, "birthday", u.birthday, "createTime", u.createTime,
                "email", u.email, "frontPhoto", u.frontPhoto, "icon", u.icon, "id", u.id,
                "identificationCode", u.identificationCode, "identificationType", u.identificationType,
                "loginErrorNum", u.loginErrorNum, "loginTime", u.loginTime, "nickname", u.nickname, "phone", u.phone,
                "realName", u.realName, "reversePhoto", u.reversePhoto, "handheldPhoto", u.handheldPhoto,
                "status", u.status, "type", u.type, "username", u.username, "isFacePerception", u.facePerception);
    }

    private JsonObject otherUser(User u) {
        return obj("icon", u.icon, "id", u.id, "nickname", u.nickname, "username", u.username);
    }

    private Object updateInfo(Call c) {
        if (c.body.has("iconUrl") && !c.body.get("iconUrl").isJsonNull()) c.user.icon = str(c.body, "iconUrl");
        String nickname = str(c.body, "nickname");
        if (!nickname.isEmpty()) c.user.nickname = nickname;
        return "";
    }

    private Object updatePassword(Call c) {
        boolean trade = num(c.body, "type") == 2;
        String old = trade ? c.user.tradePassword : c.user.password;
        if (!old.equals(str(c.body, "oldPassword"))) {
            throw new ApiError(trade ? WRONG_TRADE_PASSWORD : REFUSED, "wrong old password");
        }
        if (str(c.body, "newPassword").isEmpty()) throw new ApiError(REFUSED, "new password required");
        if (trade) c.user.tradePassword = str(c.body, "newPassword");
        else c.user.password = str(c.body, "newPassword");
        return "";
    }

    private Object forgetTradePassword(Call c) {
        if (!norm(str(c.body, "email")).equals(c.user.email)) throw new ApiError(REFUSED, "not your email");
        checkEmailCode(c.user.email, str(c.body, "authCode"));
        if (str(c.body, "password").isEmpty()) throw new ApiError(REFUSED, "password required");
        c.user.tradePassword = str(c.body, "password");
        return "";
    }

    private Object verifiedData(Call c) {
        User u = c.user;
        u.birthday = str(c.body, "birthday");
        u.frontPhoto = str(c.body, "frontPhoto");
        u.reversePhoto = str(c.body, "reversePhoto");
        u.handheldPhoto = str(c.body, "handheldPhoto");
        u.identificationCode = str(c.body, "identificationCode");
        u.identificationType = num(c.body, "identificationType");
        u.realName = str(c.body, "realName");
        if (!str(c.body, "phone").isEmpty()) u.phone = str(c.body, "phone");
        u.authenticationStatus = 1; // under review; reviewRealName() decides
        return "";
    }

    private void checkTradePassword(Call c) {
        if (!c.user.tradePassword.equals(str(c.body, "tradePassword"))) {
            throw new ApiError(WRONG_TRADE_PASSWORD, "wrong trade password");
        }
    }

    // =====================================================================================
    // bank cards and payment settings
    // =====================================================================================

    private static JsonObject bank(int id, String accountName, String bankAccount, String bankBranch, String bankName,
                                   boolean preset, boolean presetOffline, String remark) {
        return obj("accountName", accountName, "bankAccount", bankAccount, "bankBranch", bankBranch, "id", id,
                "bankName", bankName, "preset", preset, "presetOffline", presetOffline, "remark", remark, "sort", 0, "available", true);
    }

    private Object insertBank(Call c) {
        if (str(c.body, "bankAccount").isEmpty() || str(c.body, "accountName").isEmpty()) throw new ApiError(REFUSED, "account required");
        boolean preset = bool(c.body, "preset");
        boolean presetOffline = bool(c.body, "presetOffline");
        if (preset) c.user.banks.forEach(b -> b.addProperty("preset", false));
        if (presetOffline) c.user.banks.forEach(b -> b.addProperty("presetOffline", false));
        JsonObject b = bank(nextId(), str(c.body, "accountName"), str(c.body, "bankAccount"), str(c.body, "bankBranch"),
                str(c.body, "bankName"), preset, presetOffline, str(c.body, "remark"));
        b.addProperty("sort", c.user.banks.size());
        c.user.banks.add(b);
        return "";
    }

    private Object editBank(Call c) {
        JsonObject b = userBank(c.user, num(c.body, "bankId"));
        if (c.body.has("preset")) {
            if (bool(c.body, "preset")) c.user.banks.forEach(x -> x.addProperty("preset", false));
            b.addProperty("preset", bool(c.body, "preset"));
        }
        if (c.body.has("presetOffline")) {
            if (bool(c.body, "presetOffline")) c.user.banks.forEach(x -> x.addProperty("presetOffline", false));
            b.addProperty("presetOffline", bool(c.body, "presetOffline"));
        }
        if (c.body.has("remark")) b.addProperty("remark", str(c.body, "remark"));
        return "";
    }

    private Object sortBank(Call c) {
        JsonArray list = c.body.has("userBank") && c.body.get("userBank").isJsonArray() ? c.body.getAsJsonArray("userBank") : new JsonArray();
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject b = userBank(c.user, e.getAsJsonObject().get("id").getAsInt());
            b.addProperty("sort", sorted.size());
            sorted.add(b);
        }
        for (JsonObject b : c.user.banks) {
            if (!sorted.contains(b)) {
                b.addProperty("sort", sorted.size());
                sorted.add(b);
            }
        }
        c.user.banks.clear();
        c.user.banks.addAll(sorted);
        return "";
    }

    private JsonObject userBank(User u, int id) {
        for (JsonObject b : u.banks) {
            if (b.get("id").getAsInt() == id) return b;
        }
        throw new ApiError(REFUSED, "no such bank card");
    }

    private JsonObject presetBank(User u) {
        for (JsonObject b : u.banks) {
            if (b.get("preset").getAsBoolean()) return b;
        }
        return u.banks.isEmpty() ? bank(0, "", "", "", "", false, false, "") : u.banks.get(0);
    }

    /** payType 1 bank card (one entry per card), 2 Alipay, 3 WeChat */
    private List<JsonObject> payments(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : u.banks) {
            list.add(obj("bank", b, "payAccount", b.get("bankAccount").getAsString(), "payType", 1, "payStatus", true, "qrcode", ""));
        }
        for (int type : new int[]{2, 3}) {
            JsonObject t = u.thirdPay.get(type);
            if (t != null) list.add(t);
        }
        return list;
    }

    /** The pay types chosen for an order (payType, and bankId for 1 and 4) as the maker's payment settings. */
    private List<JsonObject> payments(User u, JsonArray chosen) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : chosen) {
            int type = num(e.getAsJsonObject(), "payType");
            JsonObject b = findBank(u, num(e.getAsJsonObject(), "bankId"));
            JsonObject setting = type == 1 || type == 4
                    ? obj("bank", b, "payAccount", b.get("bankAccount").getAsString(), "payType", type, "payStatus", true, "qrcode", "") : u.thirdPay.get(type);
            if (setting != null) list.add(setting);
        }
        return list;
    }

    /** The payment settings page: one entry per pay type (1 bank card, 2 Alipay, 3 WeChat, 4 offline account), unset ones with payStatus false. */
    private List<JsonObject> paymentSetting(User u) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject none = bank(0, "", "", "", "", false, false, "");
        list.add(u.banks.isEmpty() ? obj("bank", none, "payAccount", "", "payType", 1, "payStatus", false, "qrcode", "")
                : obj("bank", presetBank(u), "payAccount", presetBank(u).get("bankAccount").getAsString(), "payType", 1, "payStatus", true, "qrcode", ""));
        for (int type : new int[]{2, 3}) {
            JsonObject t = u.thirdPay.get(type);
            list.add(t != null ? t : obj("bank", none, "payAccount", "", "payType", type, "payStatus", false, "qrcode", ""));
        }
        JsonObject offline = null;
        for (JsonObject b : u.banks) {
            if (b.get("presetOffline").getAsBoolean()) offline = b;
        }
        list.add(offline == null ? obj("bank", none, "payAccount", "", "payType", 4, "payStatus", false, "qrcode", "")
                : obj("bank", offline, "payAccount", offline.get("bankAccount").getAsString(), "payType", 4, "payStatus", true, "qrcode", ""));
        return list;
    }

    private Object thirdPay(Call c, int payType) {
        c.user.thirdPay.put(payType, obj("bank", bank(0, "", "", "", "", false, false, ""), "payAccount", "", "payType", payType,
                "payStatus", bool(c.body, "status"), "qrcode", str(c.body, "qrcode")));
        return "";
    }

    // =====================================================================================
    // wallet, records, transfers
    // =====================================================================================

    private List<JsonObject> currencyList() {
        List<JsonObject> list = new ArrayList<>();
        currencies.forEach((code, name) -> list.add(obj("code", code, "name", name, "paymentHour", subOrderExpiredMinutes / 60, "available", true, "condition", 1, "tradeKind", 1)));
        return list;
    }

    private List<JsonObject> walletInfo(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (int currency : currencies.keySet()) {
            Wallet w = u.wallet(currency);
            list.add(obj("account", w.account, "availableAmount", w.available, "balance", r(w.available + w.freeze),
                    "createTime", w.created, "currencyType", currency, "freezeAmount", w.freeze, "id", w.id,
                    "lastUpdateTime", w.updated, "memberId", u.id, "paymentHour", 0));
        }
        return list;
    }

    private List<JsonObject> walletAccounts(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (int currency : currencies.keySet()) {
            Wallet w = u.wallet(currency);
            list.add(obj("account", w.account, "currencyType", currency, "externalAccount", "", "memberId", u.id));
        }
        return list;
    }

    /** tradeType: 1 buy in, 2 sell out, 3 transfer in, 4 transfer out, 5 platform recharge, 6 system deduction, 7 merchant credit */
    private JsonObject record(User u, int tradeType, int currency, double amount, double changeAmount, double feeAmount,
                        String otherAccount, int otherId, String otherNickname, String orderNumber) {
        Wallet w = u.wallet(currency);
        JsonObject rec = obj("amount", amount, "balance", r(w.available + w.freeze), "createTime", now(),
                "tradeMemberAccount", otherAccount, "tradeType", tradeType, "currencyType", currency, "fee", null,
                "feeAmount", feeAmount, "changeAmount", changeAmount, "fiatMoney", 0.0, "tradeMemberId", otherId,
                "tradeMemberNickname", otherNickname, "orderNumber", orderNumber, "paymentTime", 0, "isPayment", false,
                "orderType", 0, "txHash", "");
        u.records.add(rec);
        return rec;
    }

    private Object tradeList(Call c) {
        int currency = num(c.body, "currencyType");
        int tradeType = num(c.body, "tradeType");
        long start = lng(c.body, "startTime");
        long end = lng(c.body, "endTime");
        List<JsonObject> list = new ArrayList<>(filter(c.user.records, rec ->
                (currency == 0 || rec.get("currencyType").getAsInt() == currency)
                        && (tradeType == 0 || tradeType == 99 || rec.get("tradeType").getAsInt() == tradeType)
                        && (start == 0 || rec.get("createTime").getAsLong() >= start)
                        && (end == 0 || rec.get("createTime").getAsLong() <= end)));
        Collections.reverse(list);
        return page(list, c.body);
    }

    private Object insideTransfer(Call c) {
        checkTradePassword(c);
        int currency = num(c.body, "currencyType");
        double amount = dbl(c.body, "amount");
        if (!currencies.containsKey(currency)) throw new ApiError(REFUSED, "unknown currency");
        if (amount <= 0) throw new ApiError(REFUSED, "amount must be positive");
        String account = str(c.body, "tradeAccount");
        if (account.isEmpty() && !str(c.body, "qrcode").isEmpty()) {
            try {
                account = str(JsonParser.parseString(str(c.body, "qrcode")).getAsJsonObject(), "account");
            } catch (RuntimeException ignored) {
                // not a wallet QR
            }
        }
        User to = byWalletAccount(account);
        if (to == null || !to.wallet(currency).account.equals(account)) throw new ApiError(REFUSED, "no such wallet account");
        if (to == c.user) throw new ApiError(REFUSED, "cannot transfer to yourself");
        double fee = r(amount * transferFeeRate);
        Wallet from = c.user.wallet(currency);
        if (from.available < amount + fee) throw new ApiError(REFUSED, "insufficient balance");
        from.available = r(from.available - amount - fee);
        from.updated = now();
        Wallet into = to.wallet(currency);
        into.available = r(into.available + amount);
        into.updated = now();
        String number = number("TR");
        long time = now();
        notify(c.user.id, "TRANSFER_OUT_CURRENCY_DEDUCTION", record(c.user, 4, currency, amount, r(amount + fee), fee, account, to.id, to.nickname, number));
        notify(to.id, "TRANSFER_IN_CURRENCY_INTO_ACCOUNT", record(to, 3, currency, amount, amount, 0, from.account, c.user.id, c.user.nickname, number));
        return obj("amount", amount, "changeAmount", r(amount + fee), "createTime", time, "currencyType", currency,
                "feeAmount", fee, "orderNumber", number, "tradeMemberAccount", account);
    }

    // =====================================================================================
    // pending orders (maker) and sub-orders (taker)
    //   order status: 3 listed, 4 trading (open sub-orders), 1 completed, 8 removed (99 asks for every status)
    //   sub-order status: 4 waiting for remittance, 3 remitted, 1 released (completed), 2 cancelled
    //   tradeType: 1 buy, 2 sell (of the order's maker; of the viewer for sub-orders and the spot goods list)
    // =====================================================================================

    private Object changeAmount(Call c) {
        double amount = dbl(c.body, "amount");
        double fee = dbl(c.body, "fee");
        double feeAmount = r(amount * fee);
        double change = num(c.body, "tradeType") == 2 ? r(amount + feeAmount) : r(amount - feeAmount);
        return obj("changeAmount", change, "fee", fee, "feeAmount", feeAmount, "fiatMoney", r(amount * price(c.body)));
    }

    private Object postOrder(Call c, int tradeType) {
        checkTradePassword(c);
        int currency = num(c.body, "currencyType");
        double amount = dbl(c.body, "amount");
        double price = price(c.body);
        if (!currencies.containsKey(currency)) throw new ApiError(REFUSED, "unknown currency");
        if (amount <= 0 || price <= 0) throw new ApiError(REFUSED, "amount and price must be positive");
        Order o = new Order(nextId());
        o.orderNumber = number(tradeType == 1 ? "PB" : "PS");
        o.makerId = c.user.id;
        o.tradeType = tradeType;
        o.currencyType = currency;
        o.amount = amount;
        o.remainAmount = amount;
        o.amountPrice = price;
        o.fee = dbl(c.body, "fee");
        o.fiatMoney = c.body.has("fiatMoney") ? dbl(c.body, "fiatMoney") : r(amount * price);
        o.isSplit = bool(c.body, "isSplit");
        o.minSubAmount = c.body.has("minSubAmount") && !c.body.get("minSubAmount").isJsonNull() ? dbl(c.body, "minSubAmount") : null;
        o.keepAmount = dbl(c.body, "keepAmount");
        o.bankId = num(c.body, "bankId");
        o.payment = c.body.has("payment") ? c.body.getAsJsonArray("payment") : new JsonArray();
        o.createTime = now();
        o.expiredTime = o.createTime + orderExpiredMinutes * 60_000L;
        o.status = 3;
        if (tradeType == 2) {
            Wallet w = c.user.wallet(currency);
            if (w.available < amount) throw new ApiError(REFUSED, "insufficient balance");
            w.available = r(w.available - amount);
            w.freeze = r(w.freeze + amount);
        }
        orders.put(o.id, o);
        return orderJson(o);
    }

    private JsonObject orderJson(Order o) {
        return obj("amount", o.amount, "amountPrice", o.amountPrice, "bankId", o.bankId, "changeAmount", o.amount,
                "brokerageFee", 0.0, "createTime", o.createTime, "currencyType", o.currencyType, "fee", o.fee,
                "finishTime", o.finishTime, "id", o.id, "isSplit", o.isSplit, "minSubAmount", o.minSubAmount,
                "lowestFee", 0.0, "memberFreezeAmount", o.tradeType == 2 ? o.remainAmount : 0.0, "memberId", o.makerId,
                "orderNumber", o.orderNumber, "remainAmount", o.remainAmount, "status", o.status,
                "tradeType", o.tradeType, "walletAccount", users.get(o.makerId).wallet(o.currencyType).account,
                "fiatMoney", o.fiatMoney, "keepAmount", o.keepAmount, "expiredTime", o.expiredTime, "payment", payments(users.get(o.makerId), o.payment));
    }

    private Object tradeOrderList(Call c) {
        int currency = num(c.body, "currencyType");
        int tradeType = num(c.body, "tradeType");
        List<JsonObject> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if ((o.status != 4 && o.status != 3) || o.remainAmount <= 0 || o.makerId == c.user.id) continue;
            if (currency != 0 && o.currencyType != currency) continue;
            if (tradeType != 0 && o.tradeType != 3 - tradeType) continue; // the viewer buys from sell orders, sells to buy orders
            User maker = users.get(o.makerId);
            List<Integer> payTypes = new ArrayList<>();
            for (JsonObject p : payments(maker)) {
                int t = p.get("payType").getAsInt();
                if (!payTypes.contains(t)) payTypes.add(t);
            }
            list.add(obj("amount", o.amount, "amountPrice", o.amountPrice, "remainAmount", o.remainAmount, "changeAmount", o.remainAmount,
                    "currencyType", o.currencyType, "fiatMoney", r(o.remainAmount * o.amountPrice), "createTime", o.createTime,
                    "fee", o.fee, "isSplit", o.isSplit, "minSubAmount", o.minSubAmount, "orderId", o.id, "orderNumber", o.orderNumber,
                    "walletAccount", maker.wallet(o.currencyType).account, "memberId", maker.id, "traderNickname", maker.nickname,
                    "feeAmount", 0.0, "payType", payTypes, "tradeType", 3 - o.tradeType, "paymentHour", subOrderExpiredMinutes / 60));
        }
        Collections.reverse(list);
        return page(list, c.body);
    }

    private Object myPendingOrders(Call c) {
        int currency = num(c.body, "currencyType");
        int tradeType = num(c.body, "tradeType");
        int status = num(c.body, "status");
        List<JsonObject> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.makerId != c.user.id) continue;
            if (currency != 0 && o.currencyType != currency) continue;
            if (tradeType != 0 && o.tradeType != tradeType) continue;
            if (status != 0 && status != 99 && o.status != status) continue;
            list.add(pendingOrderJson(o));
        }
        Collections.reverse(list);
        return page(list, c.body);
    }

    private JsonObject pendingOrderJson(Order o) {
        User maker = users.get(o.makerId);
        JsonObject bank = o.bankId != 0 ? findBank(maker, o.bankId) : presetBank(maker);
        List<JsonObject> subs = new ArrayList<>();
        for (SubOrder s : subOrders.values()) {
            if (s.orderId == o.id) subs.add(pendingSubJson(s, maker));
        }
        return obj("accountName", bank.get("accountName").getAsString(), "amount", o.amount, "amountPrice", o.amountPrice,
                "bankAccount", bank.get("bankAccount").getAsString(), "bankBranch", bank.get("bankBranch").getAsString(),
                "bankName", bank.get("bankName").getAsString(), "changeAmount", o.amount, "createTime", o.createTime,
                "currencyType", o.currencyType, "fee", o.fee, "fiatMoney", o.fiatMoney, "isSplit", o.isSplit,
                "minSubAmount", o.minSubAmount, "keepAmount", o.keepAmount, "myOrderListVoList", subs, "orderId", o.id,
                "orderNumber", o.orderNumber, "remainAmount", o.remainAmount, "status", o.status, "tradeType", o.tradeType,
                "paymentTime", 0, "expiredTime", o.expiredTime, "payment", payments(maker));
    }

    private JsonObject findBank(User u, int id) {
        for (JsonObject b : u.banks) {
            if (b.get("id").getAsInt() == id) return b;
        }
        return presetBank(u);
    }

    private Order order(JsonObject body, User viewer, boolean mine) {
        Order o = orders.get(num(body, "orderId"));
        if (o == null || (mine && o.makerId != viewer.id)) throw new ApiError(REFUSED, "no such order");
        return o;
    }

    private Object removeOrder(Call c) {
        Order o = order(c.body, c.user, true);
        if (o.status == 1 || o.status == 8) throw new ApiError(REFUSED, "order already closed");
        if (o.tradeType == 2) {
            Wallet w = c.user.wallet(o.currencyType);
            w.freeze = r(w.freeze - o.remainAmount);
            w.available = r(w.available + o.remainAmount);
        }
        o.remainAmount = 0;
        o.removed = true;
        o.status = openSubOrders(o) > 0 ? 4 : 8;
        if (o.status == 8) o.finishTime = now();
        push(c.user.id, "SRV_ORDER_CHANGE", obj("id", o.id, "status", o.status, "orderType", o.tradeType));
        return "";
    }

    private int openSubOrders(Order o) {
        return count(new ArrayList<>(subOrders.values()), s -> s.orderId == o.id && (s.status == 4 || s.status == 3));
    }

    /** The taker buys from a sell order (takerSide 2 = order is a sell order) or sells to a buy order (takerSide 1). */
    private Object take(Call c, int orderSide) {
        checkTradePassword(c);
        Order o = order(c.body, c.user, false);
        if (o.tradeType != orderSide) throw new ApiError(REFUSED, "wrong side of the order");
        if (o.makerId == c.user.id) throw new ApiError(REFUSED, "cannot trade with yourself");
        if (o.status != 4 && o.status != 3) throw new ApiError(REFUSED, "order closed");
        if (users.get(o.makerId).blocked.contains(c.user.id)) throw new ApiError(REFUSED, "blocked by the other side");
        double amount = dbl(c.body, "amount");
        if (amount <= 0 || amount > o.remainAmount + 1e-9) throw new ApiError(REFUSED, "amount out of range");
        if (o.isSplit && o.minSubAmount != null && amount < o.minSubAmount && amount < o.remainAmount) {
            throw new ApiError(REFUSED, "below the minimum");
        }
        if (!o.isSplit && Math.abs(amount - o.remainAmount) > 1e-9) throw new ApiError(REFUSED, "order cannot be split");
        SubOrder s = new SubOrder(nextId());
        s.number = number("SO");
        s.orderId = o.id;
        s.currencyType = o.currencyType;
        s.amount = amount;
        s.amountPrice = o.amountPrice;
        s.fee = o.fee;
        s.fiatMoney = c.body.has("fiatMoney") ? dbl(c.body, "fiatMoney") : r(amount * o.amountPrice);
        s.changeAmount = c.body.has("changeAmount") ? dbl(c.body, "changeAmount") : amount;
        if (orderSide == 2) {
            s.sellerId = o.makerId;
            s.buyerId = c.user.id;
        } else {
            Wallet w = c.user.wallet(o.currencyType);
            if (w.available < amount) throw new ApiError(REFUSED, "insufficient balance");
            w.available = r(w.available - amount);
            w.freeze = r(w.freeze + amount);
            s.sellerId = c.user.id;
            s.buyerId = o.makerId;
        }
        s.createTime = now();
        s.expiredTime = s.createTime + subOrderExpiredMinutes * 60_000L;
        s.status = 4;
        subOrders.put(s.id, s);
        o.remainAmount = r(o.remainAmount - amount);
        o.status = 4;
        String event = orderSide == 2 ? "SRV_ORDER_BUY" : "SRV_ORDER_SELL";
        push(o.makerId, event, obj("id", s.id, "status", s.status, "orderType", 0));
        push(o.makerId, "SRV_ORDER_CHANGE", obj("id", o.id, "status", o.status, "orderType", o.tradeType));
        notify(o.makerId, "PENDING_ORDER_BUY_USER_ORDER", obj("subOrderId", s.id, "orderNumber", s.number, "tradeType", o.tradeType));
        return subOrderJson(s, c.user);
    }

    private SubOrder subOrder(Call c) {
        SubOrder s = subOrders.get(num(c.body, "subOrderId"));
        if (s == null || (s.buyerId != c.user.id && s.sellerId != c.user.id)) throw new ApiError(REFUSED, "no such sub-order");
        return s;
    }

    private JsonObject subOrderJson(SubOrder s, User viewer) {
        User seller = users.get(s.sellerId);
        User other = users.get(viewer.id == s.buyerId ? s.sellerId : s.buyerId);
        Order o = orders.get(s.orderId);
        JsonObject bank = o.tradeType == 1 && o.bankId != 0 ? findBank(users.get(o.makerId), o.bankId) : presetBank(seller);
        return obj("amount", s.amount, "accountName", bank.get("accountName").getAsString(), "amountPrice", s.amountPrice,
                "bankAccount", bank.get("bankAccount").getAsString(), "bankBranch", bank.get("bankBranch").getAsString(),
                "bankName", bank.get("bankName").getAsString(), "changeAmount", s.changeAmount, "memberId", other.id,
                "nickname", other.nickname, "createTime", s.createTime, "currencyType", s.currencyType, "fee", s.fee,
                "feeAmount", 0.0, "fiatMoney", s.fiatMoney, "finishTime", s.finishTime, "orderNumber", s.number,
                "status", s.status, "subOrderId", s.id, "walletAccount", users.get(s.buyerId).wallet(s.currencyType).account,
                "tradeType", viewer.id == s.buyerId ? 1 : 2, "expiredTime", s.expiredTime, "payment", payments(seller));
    }

    private JsonObject pendingSubJson(SubOrder s, User viewer) {
        return obj("amount", s.amount, "createTime", s.createTime, "status", s.status, "subOrderId", s.id,
                "subOrderNumber", s.number, "paymentTime", s.finishTime, "isPayment", s.status == 1, "orderType", 0,
                "expiredTime", s.expiredTime, "tradeType", viewer.id == s.buyerId ? 1 : 2);
    }

    /** The buyer says the fiat money was sent. */
    private Object remit(Call c) {
        SubOrder s = subOrder(c);
        if (s.buyerId != c.user.id) throw new ApiError(REFUSED, "only the buyer remits");
        if (s.status != 4) throw new ApiError(REFUSED, "sub-order is not waiting for remittance");
        s.status = 3;
        push(s.sellerId, "SRV_ORDER_REMITTANCE", obj("id", s.id, "status", s.status, "orderType", 0));
        notify(s.sellerId, "SELL_TRADE_REMITTANCE_COMPLETED", obj("subOrderId", s.id, "orderNumber", s.number));
        return subOrderJson(s, c.user);
    }

    /** The seller releases the currency to the buyer. */
    private Object release(Call c) {
        checkTradePassword(c);
        SubOrder s = subOrder(c);
        if (s.sellerId != c.user.id) throw new ApiError(REFUSED, "only the seller releases");
        if (s.status != 3 && s.status != 4) throw new ApiError(REFUSED, "sub-order is closed");
        User seller = users.get(s.sellerId);
        User buyer = users.get(s.buyerId);
        Wallet from = seller.wallet(s.currencyType);
        from.freeze = r(from.freeze - s.amount);
        from.updated = now();
        Wallet to = buyer.wallet(s.currencyType);
        to.available = r(to.available + s.amount);
        to.updated = now();
        s.status = 1;
        s.finishTime = now();
        record(buyer, 1, s.currencyType, s.amount, s.amount, 0, from.account, seller.id, seller.nickname, s.number);
        record(seller, 2, s.currencyType, s.amount, s.amount, 0, to.account, buyer.id, buyer.nickname, s.number);
        closeOrderIfDone(orders.get(s.orderId));
        push(s.buyerId, "SRV_ORDER_LOAN", obj("id", s.id, "status", s.status, "orderType", 0));
        notify(s.buyerId, "BUY_TRADE_CURRENCY_ARRIVES", obj("subOrderId", s.id, "orderNumber", s.number, "amount", s.amount));
        return subOrderJson(s, c.user);
    }

    private Object cancelSubOrder(Call c) {
        SubOrder s = subOrder(c);
        if (s.status != 4 && s.status != 3) throw new ApiError(REFUSED, "sub-order is closed");
        if (s.status == 3 && s.buyerId != c.user.id) throw new ApiError(REFUSED, "remitted: only the buyer can cancel");
        closeSubOrder(s);
        int other = c.user.id == s.buyerId ? s.sellerId : s.buyerId;
        push(other, "SRV_ORDER_CANCEL", obj("id", s.id, "status", s.status, "orderType", 0));
        notify(other, "CANCEL_TRADE_OTHERSIDE", obj("subOrderId", s.id, "orderNumber", s.number));
        return obj("status", s.status);
    }

    /** Sub-orders still waiting for remittance after expiredTime are cancelled by the system. */
    private void expireDue() {
        long now = now();
        for (SubOrder s : new ArrayList<>(subOrders.values())) {
            if (s.status != 4 || now <= s.expiredTime) continue;
            closeSubOrder(s);
            for (int id : new int[]{s.buyerId, s.sellerId}) {
                push(id, "SRV_ORDER_CANCEL", obj("id", s.id, "status", s.status, "orderType", 0));
                notify(id, "CANCEL_ORDER_SYSTEM", obj("subOrderId", s.id, "orderNumber", s.number));
            }
        }
        for (FastOrder f : fastOrders.values()) {
            if (f.status != 4 || now <= f.expiredTime) continue;
            f.status = 2;
            f.finishTime = now;
            push(f.memberId, "SRV_ORDER_FAST_CHANGE", obj("id", f.id, "status", f.status, "orderType", 3));
        }
    }

    /** Cancels a sub-order: the currency goes back where it came from. */
    private void closeSubOrder(SubOrder s) {
        Order o = orders.get(s.orderId);
        if (o.tradeType == 1) { // the taker sold: give back what was frozen
            Wallet w = users.get(s.sellerId).wallet(s.currencyType);
            w.freeze = r(w.freeze - s.amount);
            w.available = r(w.available + s.amount);
        }
        if (!o.removed) {
            o.remainAmount = r(o.remainAmount + s.amount); // back on the order (a sell order keeps it frozen)
        } else if (o.tradeType == 2) { // removed meanwhile: the maker gets the currency back
            Wallet w = users.get(o.makerId).wallet(o.currencyType);
            w.freeze = r(w.freeze - s.amount);
            w.available = r(w.available + s.amount);
        }
        s.status = 2;
        s.finishTime = now();
        closeOrderIfDone(o);
    }

    private void closeOrderIfDone(Order o) {
        if (openSubOrders(o) > 0) {
            o.status = 4;
        } else if (o.removed) {
            o.status = 8;
            o.finishTime = now();
        } else if (o.remainAmount <= 1e-9) {
            o.status = 1;
            o.finishTime = now();
        } else {
            o.status = 3;
        }
        push(o.makerId, "SRV_ORDER_CHANGE", obj("id", o.id, "status", o.status, "orderType", o.tradeType));
    }

    private Object myOrderList(Call c) {
        int currency = num(c.body, "currencyType");
        int tradeType = num(c.body, "tradeType");
        int status = num(c.body, "status");
        long start = lng(c.body, "startTime");
        long end = lng(c.body, "endTime");
        List<JsonObject> list = new ArrayList<>();
        for (SubOrder s : subOrders.values()) {
            if (s.buyerId != c.user.id && s.sellerId != c.user.id) continue;
            int side = s.buyerId == c.user.id ? 1 : 2;
            if ((currency != 0 && s.currencyType != currency) || (tradeType != 0 && side != tradeType)
                    || (status != 0 && status != 99 && s.status != status) || (start != 0 && s.createTime < start) || (end != 0 && s.createTime > end)) continue;
            list.add(pendingSubJson(s, c.user));
        }
        for (FastOrder f : fastOrders.values()) {
            if (f.memberId != c.user.id) continue;
            if ((currency != 0 && f.currencyType != currency) || (tradeType != 0 && f.tradeType != tradeType)
                    || (status != 0 && status != 99 && f.status != status)) continue;
            list.add(obj("amount", f.amount, "createTime", f.createTime, "status", f.status, "subOrderId", f.id,
                    "subOrderNumber", f.orderNumber, "paymentTime", f.finishTime, "isPayment", f.status == 1, "orderType", 3,
                    "expiredTime", f.expiredTime, "tradeType", f.tradeType));
        }
        list.sort(Comparator.comparingLong((JsonObject j) -> j.get("createTime").getAsLong()).reversed());
        return page(list, c.body);
    }

    // =====================================================================================
    // fast trade (third-party pay page): status 4 waiting, 1 completed, 2 cancelled
    // =====================================================================================

    private Object fastTrade(Call c, int tradeType) {
        checkTradePassword(c);
        int currency = num(c.body, "currencyType");
        if (!currencies.containsKey(currency)) throw new ApiError(REFUSED, "unknown currency");
        JsonArray payment = c.body.has("payment") ? c.body.getAsJsonArray("payment") : new JsonArray();
        if (payment.isEmpty() || num(payment.get(0).getAsJsonObject(), "payType") == 0) throw new ApiError(REFUSED, "payment method required");
        FastOrder f = new FastOrder(nextId());
        f.memberId = c.user.id;
        f.tradeType = tradeType;
        f.currencyType = currency;
        f.orderNumber = number(tradeType == 1 ? "FB" : "FS");
        f.createTime = now();
        f.expiredTime = f.createTime + subOrderExpiredMinutes * 60_000L;
        f.status = 4;
        fastOrders.put(f.id, f); // the amount is paid on the pay page
        return obj("onePayUrl", backend.baseUrl() + "fast/pay/" + f.id);
    }

    private FastOrder fastOrder(Call c) {
        FastOrder f = fastOrders.get(num(c.body, "id"));
        if (f == null || f.memberId != c.user.id) throw new ApiError(REFUSED, "no such fast order");
        return f;
    }

    private JsonObject fastJson(FastOrder f) {
        JsonObject bank = presetBank(users.get(f.memberId));
        return obj("amount", f.amount, "changeAmount", f.amount, "checkExpired", f.status == 4 && now() > f.expiredTime,
                "createTime", f.createTime, "currencyType", f.currencyType, "expiredTime", f.expiredTime, "fee", 0.0,
                "feeAmount", 0.0, "fiatMoney", f.fiatMoney, "finishTime", f.finishTime, "id", f.id,
                "memberAccountName", bank.get("accountName").getAsString(), "memberBankAccount", bank.get("bankAccount").getAsString(),
                "memberBankBranch", bank.get("bankBranch").getAsString(), "memberBankName", bank.get("bankName").getAsString(),
                "memberId", f.memberId, "orderNumber", f.orderNumber, "status", f.status, "thirdAccountName", "",
                "thirdBankAccount", "", "thirdBankBranch", "", "thirdBankName", "", "thirdCode", "", "tradeType", f.tradeType);
    }

    /** The user's manual confirmation: answers the finish time once the pay page has taken the payment. */
    private Object fastConfirm(Call c) {
        FastOrder f = fastOrder(c);
        if (f.status != 1) throw new ApiError(REFUSED, f.status == 4 ? "no payment received yet" : "fast order is closed");
        return obj("finishTime", f.finishTime);
    }

    /**
     * The third-party pay page of a fast order (its onePayUrl): GET shows a form for the amount, POST (amount=)
     * pays it: a buy credits the currency, a sell takes it from the available balance.
     */
    private Reply payPage(StubHttp.Request request, String id) {
        String text;
        synchronized (this) {
            expireDue();
            FastOrder f = fastOrders.get(Integer.parseInt(id));
            if (f == null) {
                text = "no such order";
            } else if (request.method.equals("GET")) {
                text = "<form method=\"post\">order " + f.orderNumber + " <input name=\"amount\"><button>Pay</button></form>";
            } else {
                String form = request.bodyText();
                double amount = form.startsWith("amount=") ? Double.parseDouble(form.substring("amount=".length())) : 0;
                Wallet w = users.get(f.memberId).wallet(f.currencyType);
                if (f.status != 4) {
                    text = "order closed";
                } else if (amount <= 0 || (f.tradeType == 2 && w.available < amount)) {
                    text = "amount refused";
                } else {
                    w.available = r(w.available + (f.tradeType == 1 ? amount : -amount));
                    f.amount = amount;
                    f.fiatMoney = r(amount * price(obj("currencyType", f.currencyType)));
                    f.status = 1;
                    f.finishTime = now();
                    User u = users.get(f.memberId);
                    record(u, f.tradeType == 1 ? 1 : 2, f.currencyType, f.amount, f.amount, 0, "", 0, "", f.orderNumber);
                    push(u.id, "SRV_ORDER_FAST_CHANGE", obj("id", f.id, "status", f.status, "orderType", 3));
                    if (f.tradeType == 2) notify(u.id, "FAST_ORDER_SELL", obj("id", f.id, "orderNumber", f.orderNumber));
                    text = "paid";
                }
            }
        }
        return new Reply(200, "text/html; charset=utf-8", ("<html><body>" + text + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // =====================================================================================
    // merchant credit orders: status 5 to pay, 3 remitted (processing), 1 completed, 2 cancelled
    // =====================================================================================

    private Object createMerchantCreditOrder(Call c) {
        checkTradePassword(c);
        double amount = dbl(c.body, "amount");
        int currency = num(c.body, "currencyType");
        if (amount <= 0 || !currencies.containsKey(currency)) throw new ApiError(REFUSED, "bad amount or currency");
        JsonObject pay = userBank(c.user, num(c.body, "paymentBankId"));
        JsonObject receipt = null;
        for (JsonObject b : systemBanks) {
            if (b.get("id").getAsInt() == num(c.body, "receiptBankId")) receipt = b;
        }
        if (receipt == null) throw new ApiError(REFUSED, "no such platform bank");
        int id = nextId();
        JsonObject o = obj("amount", amount, "createTime", now(), "currencyType", currency, "finishTime", 0, "id", id,
                "merchantId", c.user.id, "operatorAdminId", 0, "orderNumber", number("MC"), "payAmount", amount, "fiatMoney", amount,
                "paymentAccountName", pay.get("accountName").getAsString(), "paymentBankAccount", pay.get("bankAccount").getAsString(),
                "paymentBankBranch", pay.get("bankBranch").getAsString(), "paymentBankName", pay.get("bankName").getAsString(),
                "receiptAccountName", receipt.get("accountName").getAsString(), "receiptBankAccount", receipt.get("bankAccount").getAsString(),
                "receiptBankBranch", receipt.get("bankBranch").getAsString(), "receiptBankName", receipt.get("bankName").getAsString(),
                "rejectReason", "", "status", 5, "walletAccount", c.user.wallet(currency).account);
        merchantOrders.put(id, o);
        return o;
    }

    private Object merchantStatus(Call c, int status) {
        JsonObject o = merchantOrders.get(num(c.body, "orderId"));
        if (o == null || o.get("merchantId").getAsInt() != c.user.id) throw new ApiError(REFUSED, "no such order");
        int now = o.get("status").getAsInt();
        if (now != 5) throw new ApiError(REFUSED, "order cannot change now");
        o.addProperty("status", status);
        if (status == 2) o.addProperty("finishTime", now());
        return o;
    }

    private Object merchantCreditOrders(Call c) {
        int currency = num(c.body, "currencyType");
        int status = c.body.has("status") && !c.body.get("status").isJsonNull() ? num(c.body, "status") : -1;
        long start = lng(c.body, "startTime");
        long end = lng(c.body, "endTime");
        List<JsonObject> list = new ArrayList<>(filter(new ArrayList<>(merchantOrders.values()), o ->
                o.get("merchantId").getAsInt() == c.user.id
                        && (currency == 0 || o.get("currencyType").getAsInt() == currency)
                        && (status < 0 || status == 99 || o.get("status").getAsInt() == status)
                        && (start == 0 || o.get("createTime").getAsLong() >= start)
                        && (end == 0 || o.get("createTime").getAsLong() <= end)));
        Collections.reverse(list);
        return page(list, c.body);
    }

    // =====================================================================================
    // contacts and trade accounts
    // =====================================================================================

    private Object searchContact(Call c) {
        String key = str(c.body, "accountOrEmail").trim();
        for (User u : users.values()) {
            if (u == c.user) continue;
            if (u.email.equalsIgnoreCase(key) || u.username.equals(key)) {
                return obj("icon", u.icon, "id", u.id, "nickname", u.nickname, "username", u.username);
            }
            for (Wallet w : u.wallets.values()) {
                if (w.account.equals(key)) return obj("icon", u.icon, "id", u.id, "nickname", u.nickname, "username", u.username);
            }
        }
        return null; // data null: nobody found
    }

    private JsonObject tradeAccount(Call c) {
        for (JsonObject a : c.user.tradeAccounts) {
            if (a.get("id").getAsInt() == num(c.body, "tradeAccountId")) return a;
        }
        throw new ApiError(REFUSED, "no such trade account");
    }

    // =====================================================================================
    // member chat: chatType 1 text, 2 image, 3 video
    // =====================================================================================

    private ChatRoom roomBetween(User a, User b) {
        for (ChatRoom room : chatRooms.values()) {
            if ((room.a == a.id && room.b == b.id) || (room.a == b.id && room.b == a.id)) return room;
        }
        ChatRoom room = new ChatRoom(nextId(), a.id, b.id);
        chatRooms.put(room.id, room);
        return room;
    }

    private JsonObject chatRecent(User me, User other) {
        ChatRoom room = roomBetween(me, other);
        String alias = me.contacts.get(other.id);
        return obj("chatRecentListId", room.id, "icon", other.icon, "nickname", alias != null ? alias : other.nickname,
                "isContact", alias != null, "isBlockade", me.blocked.contains(other.id) ? 1 : 0, "remind", true);
    }

    private ChatRoom chatRoom(JsonObject body, User u) {
        ChatRoom room = chatRooms.get(num(body, "chatRecentListId"));
        if (room == null || (room.a != u.id && room.b != u.id)) throw new ApiError(REFUSED, "no such chat");
        return room;
    }

    private Object sendChatMessage(Call c) {
        ChatRoom room;
        if (num(c.body, "chatRecentListId") != 0) {
            room = chatRoom(c.body, c.user);
        } else {
            room = roomBetween(c.user, member(c.body, "toMemberId"));
        }
        int otherId = room.a == c.user.id ? room.b : room.a;
        if (users.get(otherId).blocked.contains(c.user.id) || c.user.blocked.contains(otherId)) {
            throw new ApiError(REFUSED, "blocked");
        }
        Message m = new Message(nextId(), room.id, c.user.id, Math.max(1, num(c.body, "chatType")), str(c.body, "message"), 1);
        m.videoImage = str(c.body, "videoImage");
        m.videoTime = str(c.body, "videoTime");
        room.messages.add(m);
        push(otherId, "SRV_SEND_MESSAGE", chatJson(m));
        return obj("chatRecentListId", room.id, "chatHistoryId", m.id, "temporaryId", str(c.body, "temporaryId"));
    }

    private JsonObject chatJson(Message m) {
        return obj("chatType", m.chatType, "id", m.id, "isRead", m.read, "message", m.message, "recentListId", m.roomId,
                "sendTime", m.sendTime, "senderId", m.senderId, "userType", m.userType, "remark", null, "sendStatus", 0,
                "needDate", false, "icon", m.senderId == AGENT_ID ? "" : users.containsKey(m.senderId) ? users.get(m.senderId).icon : "",
                "videoImage", m.videoImage.isEmpty() ? null : m.videoImage, "videoTime", m.videoTime.isEmpty() ? null : m.videoTime);
    }

    /** Newest first; older than chatHistoryId when given; at most total (default 20). */
    private List<JsonObject> history(List<Message> messages, JsonObject body, Predicate<Message> also) {
        int before = body.has("chatHistoryId") && !body.get("chatHistoryId").isJsonNull() ? num(body, "chatHistoryId") : 0;
        int total = num(body, "total") > 0 ? num(body, "total") : 20;
        List<JsonObject> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && list.size() < total; i--) {
            Message m = messages.get(i);
            if (before != 0 && m.id >= before) continue;
            if (also != null && !also.test(m)) continue;
            list.add(chatJson(m));
        }
        return list;
    }

    private List<JsonObject> chatOrders(User me, User other, int tradeType) {
        List<JsonObject> list = new ArrayList<>();
        for (SubOrder s : subOrders.values()) {
            boolean between = (s.buyerId == me.id && s.sellerId == other.id) || (s.sellerId == me.id && s.buyerId == other.id);
            int side = s.buyerId == me.id ? 1 : 2;
            if (!between || (tradeType != 0 && side != tradeType)) continue;
            list.add(obj("amount", s.amount, "createTime", s.createTime, "status", s.status, "subOrderId", s.id,
                    "subOrderNumber", s.number, "tradeType", side));
        }
        Collections.reverse(list);
        return list;
    }

    // =====================================================================================
    // customer service: case rooms, status 2 waiting for an agent, 3 in service, 1 completed;
    // the list filter (CustomerServiceIssueLoad) asks 1 completed, 3 processing (waiting too), 99 all
    // =====================================================================================

    private Object caseList(Call c) {
        List<JsonObject> list = new ArrayList<>();
        int sort = 0;
        for (Map.Entry<Integer, String> e : cases.entrySet()) {
            int id = e.getKey();
            List<CsRoom> mine = new ArrayList<>();
            for (CsRoom room : csRooms.values()) {
                if (room.userId == c.user.id && room.caseId == id) mine.add(room);
            }
            list.add(obj("createTime", 0, "id", id, "isShow", true, "name", e.getValue(), "sort", sort++,
                    "total", mine.size(), "undone", count(mine, r -> r.status != 1)));
        }
        return list;
    }

    private Object createCaseRoom(Call c) {
        int caseId = num(c.body, "caseId");
        if (!cases.containsKey(caseId)) throw new ApiError(REFUSED, "no such case");
        CsRoom room = new CsRoom(nextId(), c.user.id, caseId);
        room.caseNumber = number("CS");
        csRooms.put(room.id, room);
        if (c.body.has("message") && c.body.get("message").isJsonArray()) {
            for (JsonElement e : c.body.getAsJsonArray("message")) {
                room.messages.add(new Message(nextId(), room.id, c.user.id, 1, e.getAsString(), 1));
            }
        }
        return obj("chatRecentListId", room.id);
    }

    private CsRoom csRoom(Call c) {
        CsRoom room = csRooms.get(num(c.body, "chatRecentListId"));
        if (room == null || room.userId != c.user.id) throw new ApiError(REFUSED, "no such case room");
        return room;
    }

    private Object caseRooms(Call c) {
        int status = num(c.body, "status");
        List<JsonObject> list = new ArrayList<>();
        for (CsRoom room : csRooms.values()) {
            if (room.userId != c.user.id) continue;
            if (status != 99 && room.status != status && !(status == 3 && room.status == 2)) continue;
            Message last = room.messages.isEmpty() ? null : room.messages.get(room.messages.size() - 1);
            list.add(obj("appraise", room.appraise, "caseName", cases.get(room.caseId), "caseNumber", room.caseNumber,
                    "chatRecentListId", room.id, "lastSendTime", last == null ? 0 : last.sendTime,
                    "message", last == null ? "" : last.message, "chatType", last == null ? 0 : last.chatType,
                    "unreadCount", count(room.messages, m -> m.senderId != c.user.id && !m.read), "customerId", AGENT_ID,
                    "customerNickname", "Customer service", "customerIcon", "", "status", room.status));
        }
        Collections.reverse(list);
        return list;
    }

    private Object sendCaseMessage(Call c) {
        CsRoom room = csRoom(c);
        if (room.status == 1) throw new ApiError(CASE_FINISHED, "case finished");
        Message m = new Message(nextId(), room.id, c.user.id, Math.max(1, num(c.body, "chatType")), str(c.body, "message"), 1);
        m.videoImage = str(c.body, "videoImage");
        m.videoTime = str(c.body, "videoTime");
        room.messages.add(m);
        return obj("chatRecentListId", room.id, "chatHistoryId", m.id, "temporaryId", str(c.body, "temporaryId"));
    }

    /**
     * The case's images and videos (chatType 2, 3), newest first, around chatHistoryId: type 1 the older ones
     * (oldList; the newest page without chatHistoryId), 2 the newer ones (newList), 3 both; at most total each.
     */
    private Object caseMedia(Call c) {
        CsRoom room = csRoom(c);
        int type = num(c.body, "type");
        int pivot = c.body.has("chatHistoryId") && !c.body.get("chatHistoryId").isJsonNull() ? num(c.body, "chatHistoryId") : 0;
        int total = num(c.body, "total") > 0 ? num(c.body, "total") : 20;
        List<JsonObject> newer = new ArrayList<>();
        List<JsonObject> older = new ArrayList<>();
        for (Message m : room.messages) {
            if (m.chatType != 2 && m.chatType != 3) continue;
            if (pivot != 0 && m.id > pivot) {
                if (type != 1 && newer.size() < total) newer.add(0, chatJson(m));
            } else if (type != 2 && (pivot == 0 || m.id < pivot)) {
                older.add(0, chatJson(m));
            }
        }
        return obj("newList", newer, "oldList", older.subList(0, Math.min(total, older.size())));
    }

    // =====================================================================================
    // uploads and files
    // =====================================================================================

    private static final class StoredFile {
        final String contentType;
        final byte[] data;

        StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    private Object uploadFile(Call c) {
        StubHttp.Part file = null;
        for (StubHttp.Part part : StubHttp.multipart(c.request)) {
            if (part.fileName != null) file = part;
        }
        if (file == null || file.data.length == 0) throw new ApiError(REFUSED, "no file");
        String ext = extension(file.fileName);
        String name = hex(12) + ext;
        files.put(name, new StoredFile(file.contentType != null ? file.contentType : "application/octet-stream", file.data));
        return backend.baseUrl() + "files/" + name;
    }

    private Object uploadVideo(Call c) {
        StubHttp.Part file = null;
        for (StubHttp.Part part : StubHttp.multipart(c.request)) {
            if (part.fileName != null) file = part;
        }
        String identifier = str(c.body, "identifier").replaceAll("[^A-Za-z0-9_.-]", "_");
        String ext = str(c.body, "fileExtension").replaceAll("[^A-Za-z0-9]", "");
        if (file == null || identifier.isEmpty()) throw new ApiError(REFUSED, "no chunk");
        int chunk;
        try {
            chunk = Integer.parseInt(str(c.body, "chunkNumber").trim());
        } catch (NumberFormatException e) {
            throw new ApiError(REFUSED, "bad chunkNumber");
        }
        String name = "video/" + identifier + (ext.isEmpty() ? "" : "." + ext);
        videoChunks.computeIfAbsent(name, k -> new TreeMap<>()).put(chunk, file.data);
        // the chunk count is not sent, so every chunk reply carries the URL of the whole file
        return obj("isFinished", true, "url", backend.baseUrl() + "files/" + name);
    }

    private synchronized Reply file(String name) {
        StoredFile f = files.get(name);
        if (f != null) return new Reply(200, f.contentType, f.data);
        TreeMap<Integer, byte[]> chunks = videoChunks.get(name);
        if (chunks != null) {
            java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
            for (byte[] part : chunks.values()) all.writeBytes(part);
            return new Reply(200, "video/" + (name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "mp4"), all.toByteArray());
        }
        return new Reply(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
    }

    private static String extension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0) return "";
        String ext = fileName.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        return ext.length() > 8 ? "" : ext;
    }

    // =====================================================================================
    // web socket
    // =====================================================================================

    void socketOpened(StubWebSocket ws) {
        sockets.add(ws);
        ws.sendText(StubCipher.encrypt(gson.toJson(obj("type", "SRV_AUTH", "data", ""))));
    }

    void socketClosed(StubWebSocket ws) {
        sockets.remove(ws);
    }

    void closeSockets() {
        for (StubWebSocket ws : sockets) ws.close(1001);
        sockets.clear();
    }

    void socketMessage(StubWebSocket ws, String frame) {
        String text = StubCipher.decrypt(frame);
        if (text.isEmpty()) return;
        JsonObject message;
        try {
            message = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String type = str(message, "type");
        JsonObject data = message.has("data") && message.get("data").isJsonObject() ? message.getAsJsonObject("data") : new JsonObject();
        synchronized (this) {
            if (type.equals("CLI_AUTH")) {
                String token = str(data, "token");
                if (token.regionMatches(true, 0, TOKEN_HEAD, 0, TOKEN_HEAD.length())) token = token.substring(TOKEN_HEAD.length()).trim();
                Integer userId = sessionUser(token);
                if (userId == null) {
                    ws.sendText(StubCipher.encrypt(gson.toJson(obj("type", "SRV_FAIL_AUTH", "data", ""))));
                    ws.close(4001);
                    return;
                }
                ws.userId = userId;
                ws.sendText(StubCipher.encrypt(gson.toJson(obj("type", "SRV_SUCCESS_AUTH", "data", ""))));
                return;
            }
            if (ws.userId == 0) return;
            if (type.equals("CLI_MESSAGE_READ") || type.equals("CLI_CUSTOMER_MESSAGE_READ")) {
                markRead(ws.userId, num(data, "historyId"));
            }
        }
    }

    private void markRead(int userId, int historyId) {
        for (ChatRoom room : chatRooms.values()) {
            for (Message m : room.messages) {
                if (m.id == historyId && m.senderId != userId && (room.a == userId || room.b == userId)) {
                    m.read = true;
                    push(m.senderId, "SRV_MESSAGE_READ", chatJson(m));
                    return;
                }
            }
        }
        for (CsRoom room : csRooms.values()) {
            for (Message m : room.messages) {
                if (m.id == historyId && room.userId == userId && m.senderId != userId) {
                    m.read = true;
                    return;
                }
            }
        }
    }

    /** Sends {type, data: "<json>"} to every authenticated socket of the user. */
    private void push(int userId, String type, JsonObject data) {
        String frame = StubCipher.encrypt(gson.toJson(obj("type", type, "data", gson.toJson(data))));
        for (StubWebSocket ws : sockets) {
            if (ws.userId == userId && ws.isOpen()) ws.sendText(frame);
        }
    }

    /** A business notification: kept for api/userNotify/getUserNotify and pushed on the socket. */
    private void notify(int userId, String event, JsonObject data) {
        User u = users.get(userId);
        if (u == null) return;
        JsonObject notice = obj("createTime", now(), "event", event, "memberId", userId, "msg", noticeText(event, data), "msgJson", gson.toJson(data));
        u.notifies.add(notice);
        push(userId, event, notice);
    }

    /** A notice's text, worded from what it tells (in the app's language). */
    private String noticeText(String event, JsonObject data) {
        String amount = data.has("amount") ? fmt(data.get("amount").getAsDouble()) : "";
        String currency = data.has("currencyType") ? currencies.getOrDefault(data.get("currencyType").getAsInt(), "") : "";
        String order = data.has("orderNumber") ? data.get("orderNumber").getAsString() : "";
        switch (event) {
            case "PLATFORM_RECHARGE": return "平台充值 " + amount + " " + currency + " 已到账";
            case "TRANSFER_OUT_CURRENCY_DEDUCTION": return "转出 " + amount + " " + currency + " 已扣款";
            case "TRANSFER_IN_CURRENCY_INTO_ACCOUNT": return "转入 " + amount + " " + currency + " 已入账";
            case "REAL_NAME_AUTH_PASS": return "实名认证已通过";
            case "REAL_NAME_AUTH_FAILED": return "实名认证未通过";
            case "CUSTOMER_SERVICE_CASE_START_ACCEPTING": return "客服已接手您的问题";
            case "CUSTOMER_SERVICE_CASE_FINISH": return "客服已结束您的问题";
            case "BANK_ORDERS_ON_POINTS_CURRENCY_ARRIVES": return "商户授信订单已到账";
            case "BANK_ORDERS_ON_POINTS_FAIL": return "商户授信订单交易失败";
            case "PENDING_ORDER_BUY_USER_ORDER": return "您的挂单有新订单 " + order;
            case "SELL_TRADE_REMITTANCE_COMPLETED": return "订单 " + order + " 买方已汇款，请确认收款";
            case "BUY_TRADE_CURRENCY_ARRIVES": return "订单 " + order + " 买入的 " + amount + " 已到账";
            case "CANCEL_TRADE_OTHERSIDE": return "订单 " + order + " 已被对方取消";
            case "CANCEL_ORDER_SYSTEM": return "订单 " + order + " 已超时，系统已取消";
            case "FAST_ORDER_SELL": return "快捷卖出订单 " + order + " 已完成";
            default: return event;
        }
    }

    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    // =====================================================================================
    // state classes and helpers
    // =====================================================================================

    private final class User {
        final int id;
        String email = "", nickname = "", username = "", password = "", tradePassword = "", icon = "", phone = "";
        String realName = "", birthday = "", identificationCode = "", frontPhoto = "", reversePhoto = "", handheldPhoto = "";
        String verifyToken = "";
        JsonObject device;
        int identificationType, authenticationStatus, loginErrorNum, status, type = 1;
        long createTime, loginTime;
        boolean facePerception;
        final Map<Integer, Wallet> wallets = new LinkedHashMap<>();
        final List<JsonObject> banks = new ArrayList<>();
        final Map<Integer, JsonObject> thirdPay = new TreeMap<>();
        final Map<Integer, String> contacts = new LinkedHashMap<>();
        final Set<Integer> blocked = new LinkedHashSet<>();
        final List<JsonObject> tradeAccounts = new ArrayList<>();
        final boolean[] guide = {true, true, true, true, true, true};
        final List<JsonObject> notifies = new ArrayList<>();
        final List<JsonObject> records = new ArrayList<>();

        User(int id) {
            this.id = id;
        }

        Wallet wallet(int currency) {
            return wallets.computeIfAbsent(currency, k -> {
                Wallet w = new Wallet(nextId());
                w.account = "HW" + k + hex(15);
                w.created = now();
                w.updated = w.created;
                return w;
            });
        }
    }

    private static final class Wallet {
        final int id;
        String account;
        double available, freeze;
        long created, updated;

        Wallet(int id) {
            this.id = id;
        }
    }

    private static final class Order {
        final int id;
        String orderNumber;
        int makerId, tradeType, currencyType, bankId, status;
        double amount, remainAmount, amountPrice, fee, fiatMoney, keepAmount;
        Double minSubAmount;
        JsonArray payment;
        boolean isSplit, removed;
        long createTime, finishTime, expiredTime;

        Order(int id) {
            this.id = id;
        }
    }

    private static final class SubOrder {
        final int id;
        String number;
        int orderId, buyerId, sellerId, currencyType, status;
        double amount, amountPrice, fee, fiatMoney, changeAmount;
        long createTime, finishTime, expiredTime;

        SubOrder(int id) {
            this.id = id;
        }
    }

    private static final class FastOrder {
        final int id;
        String orderNumber;
        int memberId, tradeType, currencyType, status;
        double amount, fiatMoney;
        long createTime, finishTime, expiredTime;

        FastOrder(int id) {
            this.id = id;
        }
    }

    private static final class Message {
        final int id, roomId, senderId, chatType, userType;
        final String message;
        final long sendTime = System.currentTimeMillis();
        String videoImage = "", videoTime = "";
        boolean read;

        Message(int id, int roomId, int senderId, int chatType, String message, int userType) {
            this.id = id;
            this.roomId = roomId;
            this.senderId = senderId;
            this.chatType = chatType;
            this.message = message;
            this.userType = userType;
        }
    }

    private static final class ChatRoom {
        final int id, a, b;
        final List<Message> messages = new ArrayList<>();

        ChatRoom(int id, int a, int b) {
            this.id = id;
            this.a = a;
            this.b = b;
        }
    }

    private static final class CsRoom {
        final int id, userId, caseId;
        String caseNumber;
        int status, appraise;
        final List<Message> messages = new ArrayList<>();

        CsRoom(int id, int userId, int caseId) {
            this.status = 2;
            this.id = id;
            this.userId = userId;
            this.caseId = caseId;
        }
    }

    private synchronized int nextId() {
        return ++nextId;
    }

    private User byEmail(String email) {
        String e = norm(email);
        for (User u : users.values()) {
            if (u.email.equals(e)) return u;
        }
        return null;
    }

    private User byWalletAccount(String account) {
        for (User u : users.values()) {
            for (Wallet w : u.wallets.values()) {
                if (w.account.equals(account)) return u;
            }
        }
        return null;
    }

    private User member(JsonObject body, String key) {
        User u = users.get(num(body, key));
        if (u == null) throw new ApiError(REFUSED, "no such member");
        return u;
    }

    private String number(String prefix) {
        return prefix + System.currentTimeMillis() + String.format(Locale.ROOT, "%04d", random.nextInt(10_000));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format(Locale.ROOT, "%02x", x));
        return s.toString();
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String norm(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    private static double r(double x) {
        return Math.round(x * 1e8) / 1e8;
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T t : list) {
            if (keep.test(t)) out.add(t);
        }
        return out;
    }

    private static <T> int count(List<T> list, Predicate<T> keep) {
        return filter(list, keep).size();
    }

    /** BaseListResponse {list, isLastPage, nextPage, pageSize}; page is 1-based. */
    private static JsonObject page(List<JsonObject> all, JsonObject body) {
        int page = Math.max(1, num(body, "page"));
        int size = num(body, "pageSize") > 0 ? num(body, "pageSize") : 20;
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        boolean last = to >= all.size();
        return obj("list", new ArrayList<>(all.subList(from, to)), "isLastPage", last, "nextPage", last ? page : page + 1, "pageSize", size);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : (int) e.getAsDouble();
        } catch (RuntimeException ex) {
            throw new ApiError(REFUSED, key + " is not a number");
        }
    }

    private static long lng(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsLong();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
        } catch (RuntimeException ex) {
            throw new ApiError(REFUSED, key + " is not a number");
        }
    }

    /** An order body's price per unit: CNYT (currency 1) trades at one yuan, and its forms send no price. */
    private static double price(JsonObject o) {
        double price = dbl(o, "amountPrice");
        return price <= 0 && num(o, "currencyType") == 1 ? 1.0 : price;
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && (e.getAsString().equals("true") || e.getAsString().equals("1"));
    }

    private static final Gson PLAIN = new GsonBuilder().serializeNulls().create();

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : PLAIN.toJsonTree(v));
        }
        return o;
    }
}
