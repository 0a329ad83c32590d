// Stand-in routes (routes.txt, section alliance) for the wallet, points, star index, customer service
// and materials: the shapes that one table line can't say, written from the app's callers.
package stub.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MineRoutes {
    /** Points a daily check-in gives: this stand-in's rule. */
    private static final int DAILY_POINTS = 1;

    private MineRoutes() {
    }

    /** The user's account: money (account) and points (jfAccount), made at zero on first use. */
    static Map<String, Object> account(String uuid) {
        for (Map<String, Object> a : BackendStandIn.records("account")) if (uuid.equals(a.get("uuid"))) return a;
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("account", "0.00");
        a.put("jfAccount", "0");
        return BackendStandIn.keep("account", a, uuid, null);
    }

    /** Takes price points from the caller's account and records the spending (jfrecord) under title: null when paid, else the refusal 积分不足. */
    static Object spendPoints(String uuid, long price, Object title) {
        Map<String, Object> acc = account(uuid);
        long points = (long) BackendStandIn.num(acc.get("jfAccount"), 0);
        if (points < price) return BackendStandIn.failure("积分不足");
        acc.put("jfAccount", String.valueOf(points - price));
        Map<String, Object> paid = new LinkedHashMap<>();
        paid.put("title", title);
        paid.put("points", "-" + price);
        paid.put("jf", String.valueOf(-price));
        BackendStandIn.keep("jfrecord", paid, uuid, null);
        return null;
    }

    static Object myAccount(Map<String, Object> p, String uuid) {
        return account(uuid);
    }

    /** A withdrawal within the balance: the balance drops and the bill (source 99) is kept. */
    static Object withdraw(Map<String, Object> p, String uuid) {
        // PayPasswordInputActivity.kt:86-110 sends {id, money, paypwd}: the pay password setPayPwd kept must match
        if (!BackendStandIn.str(p.get("paypwd")).equals(payPassword(uuid))) return BackendStandIn.failure("支付密码错误");
        Map<String, Object> acc = account(uuid);
        BigDecimal amount, balance = new BigDecimal(String.valueOf(acc.get("account")));
        try {
            amount = new BigDecimal(String.valueOf(p.get("money")));
        } catch (NumberFormatException e) {
            return BackendStandIn.failure("请输入提现金额");
        }
        if (amount.signum() <= 0 || amount.compareTo(balance) > 0) return BackendStandIn.failure("超出本次可提现金额");
        acc.put("account", balance.subtract(amount).setScale(2, RoundingMode.DOWN).toPlainString());
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("source", "99");
        bill.put("sourceCode", "99"); // the kind BillDetailActivity.kt:111-169 reads
        bill.put("transType", "1"); // 支付宝: the withdrawal goes through aliWithdraw; BillDetailActivity.kt:155-168 reads the code
        bill.put("price", "-" + amount.toPlainString());
        bill.put("createTime", String.valueOf(System.currentTimeMillis() / 1000)); // seconds, as BillDetailActivity reads it
        Map<String, Object> rec = BackendStandIn.keep("bill", bill, uuid, null);
        rec.put("orderId", String.valueOf(rec.get("id")));
        return rec;
    }

    /** existence: whether the caller has set a pay password, told by msg's first digit as WithdrawalActivity.kt:426-445 reads it ("1" set, "0" not yet). */
    static Object existence(Map<String, Object> p, String uuid) {
        return new Object[]{200, payPassword(uuid) == null ? "0" : "1", null};
    }

    /** The caller's pay password as setPayPwd keeps it (ConfirmPayPasswordActivity.kt:39-46: paypwd), or null when none is set. */
    private static String payPassword(String uuid) {
        for (Map<String, Object> r : BackendStandIn.records("paypwd")) if (uuid.equals(r.get("uuid"))) return BackendStandIn.str(r.get("paypwd"));
        return null;
    }

    /** payment/accountdetails: the caller's bills (of the source sent; of the month startTime, yyyy-MM, BillActivity.kt:153-155, :366), each under its kind's word (BillAdapter.kt:19), the bill type of its source where there is one. */
    static Object bills(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        String month = BackendStandIn.str(p.get("startTime"));
        for (Map<String, Object> b : BackendStandIn.records("bill"))
            if (uuid.equals(b.get("uuid")) && (BackendStandIn.str(p.get("source")).isEmpty() || BackendStandIn.str(p.get("source")).equals(BackendStandIn.str(b.get("source"))))
                    && (month.isEmpty() || month.equals(PatientRoutes.month(BackendStandIn.num(b.get("createTime"), 0))))) {
                Map<String, Object> row = new LinkedHashMap<>(b);
                for (Map<String, Object> t : BackendStandIn.records("billtype")) if (BackendStandIn.str(t.get("id")).equals(BackendStandIn.str(b.get("source")))) row.put("transType", t.get("name"));
                rows.add(row);
            }
        return BackendStandIn.page(rows, p);
    }

    /** A recharge order: kept unpaid; its answer carries what the payment SDKs are started with. */
    static Object recharge(Map<String, Object> p, String uuid) {
        return order("recharge", p, uuid, "price");
    }

    /** payment/openDoctorVip: the membership order (productId, type ali/wx, coupon) kept unpaid, answered as a recharge is. */
    static Object openVip(Map<String, Object> p, String uuid) {
        return order("viporder", p, uuid, "productId");
    }

    /** doctor/other/vipOpenRecord: the caller's membership orders that opened a membership (an order never paid opens none) as records: orderId, the plan's name (title), price and original price (firstPrice), status (1 while the membership paid by it runs), payType (the payment sent, as a word), payTime, startTime and endTime (its membership's). */
    static Object vipOrders(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : BackendStandIn.records("viporder")) {
            if (!uuid.equals(o.get("uuid"))) continue;
            Map<String, Object> row = vipRecord(o);
            if (row.containsKey("payTime")) rows.add(row);
        }
        return BackendStandIn.page(rows, p);
    }

    /** pay/buyInfo: the caller's membership order of that orderId, as vipOpenRecord lists it. */
    static Object vipOrder(Map<String, Object> p, String uuid) {
        for (Map<String, Object> o : BackendStandIn.records("viporder"))
            if (uuid.equals(o.get("uuid")) && BackendStandIn.str(o.get("id")).equals(BackendStandIn.str(p.get("orderId")))) return vipRecord(o);
        return null;
    }

    private static Map<String, Object> vipRecord(Map<String, Object> order) {
        Map<String, Object> row = new LinkedHashMap<>(order);
        row.put("orderId", BackendStandIn.str(order.get("id")));
        row.put("payType", "ali".equals(order.get("type")) ? "支付宝" : "微信支付"); // the pay way as the pay screen names it (VipCenterActivity.kt:1055, :1064)
        for (Map<String, Object> vip : BackendStandIn.records("viper")) // the membership the platform opened for this order, as the membership page reads it (user/viper/info)
            if (BackendStandIn.str(vip.get("orderId")).equals(row.get("orderId"))) {
                if (BackendStandIn.num(vip.get("expireTime"), 0) > System.currentTimeMillis() / 1000) row.put("status", "1");
                row.put("payTime", vip.get("addTime"));
                row.put("startTime", vip.get("addTime"));
                row.put("endTime", vip.get("expireTime"));
            }
        for (Map<String, Object> plan : BackendStandIn.records("vipproduct"))
            if (BackendStandIn.str(plan.get("id")).equals(BackendStandIn.str(order.get("productId")))) {
                row.put("title", plan.get("storeName"));
                row.put("price", plan.get("price"));
                row.put("firstPrice", plan.get("firstPrice"));
            }
        return row;
    }

    private static Map<String, Object> order(String res, Map<String, Object> p, String uuid, String what) {
        Map<String, Object> order = BackendStandIn.keep(res, p, uuid, null);
        order.put("status", "0");
        Map<String, Object> d = new LinkedHashMap<>(order);
        d.put("param", "orderId=" + order.get("id") + "&" + what + "=" + p.get(what));
        d.put("appid", "");
        d.put("partnerid", "");
        d.put("prepayid", String.valueOf(order.get("id")));
        d.put("packageStr", "");
        d.put("nonceStr", String.valueOf(order.get("id")));
        d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        d.put("sign", "");
        return d;
    }

    private static Map<String, Object> subscribe(String uuid) {
        Map<String, Object> s = new LinkedHashMap<>();
        for (Map<String, Object> r : BackendStandIn.records("dailysubscribe")) if (uuid.equals(r.get("uuid"))) s.put("uuid", uuid);
        s.putIfAbsent("uuid", "");
        return s;
    }

    private static List<Map<String, Object>> checkins(String uuid, LocalDate from) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : BackendStandIn.records("checkin"))
            if (uuid.equals(r.get("uuid")) && !LocalDate.parse(String.valueOf(r.get("date"))).isBefore(from)) out.add(r);
        return out;
    }

    /** The daily check-in: the first of a day keeps it, adds the points and answers action 0; later ones answer 1. */
    static Object dailyReport(Map<String, Object> p, String uuid) {
        LocalDate today = LocalDate.now();
        boolean first = checkins(uuid, today).isEmpty();
        if (first) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("date", today.toString());
            c.put("weekDay", today.getDayOfWeek().getValue());
            BackendStandIn.keep("checkin", c, uuid, null);
            Map<String, Object> acc = account(uuid);
            acc.put("jfAccount", String.valueOf(Long.parseLong(String.valueOf(acc.get("jfAccount"))) + DAILY_POINTS));
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("title", "打卡");
            rec.put("points", "+" + DAILY_POINTS);
            rec.put("jf", String.valueOf(DAILY_POINTS));
            BackendStandIn.keep("jfrecord", rec, uuid, null);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("action", first ? 0 : 1);
        d.put("subscribe", subscribe(uuid));
        d.put("points", String.valueOf(DAILY_POINTS));
        return d;
    }

    /** This week's check-ins (weekDay 1 = Monday) with the points a day gives and the reminder state. */
    static Object reportWeek(Map<String, Object> p, String uuid) {
        LocalDate today = LocalDate.now();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("subscribe", subscribe(uuid));
        d.put("points", String.valueOf(DAILY_POINTS));
        d.put("week", checkins(uuid, today.minusDays(today.getDayOfWeek().getValue() - 1)));
        return d;
    }

    /** Turns the check-in reminder on or off. */
    static Object reportSubscribe(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> subs = BackendStandIn.records("dailysubscribe");
        if (!subs.removeIf(r -> uuid.equals(r.get("uuid")))) BackendStandIn.keep("dailysubscribe", new LinkedHashMap<>(), uuid, null);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("subscribe", subscribe(uuid));
        return d;
    }

    /** The point tasks the server offers, with the user's points. */
    static Object taskList(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", new ArrayList<>(BackendStandIn.records("jftask")));
        d.put("account", account(uuid));
        d.put("expire", "");
        return d;
    }

    /** The star value and days of the user's star record, zero before the server has made one. */
    static Object starForMe(Map<String, Object> p, String uuid) {
        for (Map<String, Object> r : BackendStandIn.records("starforme")) if (uuid.equals(r.get("uuid"))) return r;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("days", 0);
        d.put("star", "0");
        return d;
    }

    /** A chat with the service agent the user is served by (help/listCustOne): its IM identifier. */
    static Object askToCust(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> agents = BackendStandIn.records("helpcust");
        if (agents.isEmpty()) return BackendStandIn.failure("暂无客服");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("custUuid", agents.get(0).get("identifier"));
        return d;
    }

    /** An address saved as the default (def 1) makes the user's other addresses not default. */
    static Object saveAddress(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = null;
        for (Map<String, Object> r : BackendStandIn.records("address")) {
            if (String.valueOf(r.get("id")).equals(String.valueOf(p.get("id")))) rec = r;
            else if ("1".equals(String.valueOf(p.get("def"))) && uuid.equals(r.get("uuid"))) r.put("def", "0");
        }
        if (rec == null) return BackendStandIn.keep("address", p, uuid, null);
        rec.putAll(p);
        return rec;
    }

    /** A table-card (type 0) or check-in sheet (type 1) application, pending (status 0), dated in seconds. */
    static Object applyTableCard(Map<String, Object> p, String uuid) {
        return apply(p, uuid, "0");
    }

    static Object applySheet(Map<String, Object> p, String uuid) {
        return apply(p, uuid, "1");
    }

    private static Object apply(Map<String, Object> p, String uuid, String type) {
        Map<String, Object> rec = new LinkedHashMap<>(p);
        rec.put("type", type);
        rec.put("status", "0");
        rec.put("createTimeStr", String.valueOf(System.currentTimeMillis() / 1000));
        return BackendStandIn.keep("material", rec, uuid, null);
    }

    /** The workbench menu of a type (3 functions, 5 tools): the user's own choice, else the catalogue's entries. */
    static Object navLinks(Map<String, Object> p, String uuid) {
        String type = String.valueOf(p.get("type"));
        List<Map<String, Object>> mine = new ArrayList<>(), all = new ArrayList<>();
        for (Map<String, Object> r : BackendStandIn.records("navlink"))
            if (uuid.equals(r.get("uuid")) && type.equals(String.valueOf(r.get("type")))) mine.add(r);
        for (Map<String, Object> r : BackendStandIn.records("navtool")) if (type.equals(String.valueOf(r.get("type")))) all.add(r);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", mine.isEmpty() && !chose(uuid, type) ? all : mine);
        return d;
    }

    private static boolean chose(String uuid, String type) {
        for (Map<String, Object> r : BackendStandIn.records("navchoice"))
            if (uuid.equals(r.get("uuid")) && type.equals(String.valueOf(r.get("type")))) return true;
        return false;
    }

    /** Saves the user's menu of a type: the entries given as a JSON list replace the earlier ones. */
    static Object saveNavLinks(Map<String, Object> p, String uuid) {
        String type = String.valueOf(p.get("type"));
        BackendStandIn.records("navlink").removeIf(r -> uuid.equals(r.get("uuid")) && type.equals(String.valueOf(r.get("type"))));
        if (!chose(uuid, type)) BackendStandIn.keep("navchoice", new LinkedHashMap<>(Map.of("type", type)), uuid, null);
        List<Map<String, Object>> given = new com.google.gson.Gson().fromJson(String.valueOf(p.get("list")),
                new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() { }.getType());
        for (int i = given.size() - 1; i >= 0; i--) {
            Map<String, Object> link = new LinkedHashMap<>(given.get(i));
            link.remove("id");
            link.put("type", type);
            BackendStandIn.keep("navlink", link, uuid, null);
        }
        return null;
    }

    /**
     * user/bank/add and user/bank/update: the user's card (userName, cardNo, bankName if one was picked; id on update) kept as "bankcard".
     * The server names the card's bank: the bank ("bank", as user/Wxbank/list lists them) whose bankCode
     * starts the number, else the one picked; the number comes back masked (cardNoSecret) but for its last four digits.
     */
    static Object saveBankCard(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = null;
        for (Map<String, Object> r : BackendStandIn.records("bankcard"))
            if (uuid.equals(r.get("uuid")) && String.valueOf(r.get("id")).equals(String.valueOf(p.get("id")))) rec = r;
        if (rec == null) rec = BackendStandIn.keep("bankcard", p, uuid, null);
        rec.putAll(p);
        String no = String.valueOf(p.get("cardNo")).trim();
        for (Map<String, Object> b : BackendStandIn.records("bank")) {
            String code = String.valueOf(b.get("bankCode"));
            if (!code.isEmpty() && no.startsWith(code)) { rec.put("bankName", b.get("bankName")); rec.put("bankCode", code); }
        }
        rec.put("cardNoSecret", no.length() > 4 ? no.substring(0, no.length() - 4).replaceAll("\\S", "*") + no.substring(no.length() - 4) : no);
        return rec;
    }

    /**
     * doctor/other/workGroupChatList: the help groups ("workgroup", by categoryId, name holding the name
     * sent), each with its IM group where it has one (groupInfo.GroupInfo, MemberNum) and the caller's place in it
     * (roleInGroup.UserIdList: Member, or NotMember while the caller is not in the IM group).
     */
    static Object workGroups(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : BackendStandIn.records("workgroup")) {
            String category = String.valueOf(p.getOrDefault("categoryId", "")), name = String.valueOf(p.getOrDefault("name", ""));
            if (!category.isEmpty() && !category.equals(String.valueOf(g.get("categoryId")))) continue;
            if (!String.valueOf(g.get("name")).contains(name)) continue;
            Map<String, Object> row = new LinkedHashMap<>(g), im = null;
            for (Map<String, Object> ig : com.tencent.imsdk.v2.IMServerApi.groups()) if (ig.get("GroupId").equals(g.get("groupId"))) im = ig;
            boolean member = false;
            if (im != null) for (Object m : (List<?>) im.get("MemberList")) member |= uuid.equals(((Map<?, ?>) m).get("Member_Account"));
            Map<String, Object> role = new LinkedHashMap<>();
            role.put("ActionStatus", "OK");
            role.put("UserIdList", List.of(Map.of("Member_Account", uuid, "Role", member ? "Member" : "NotMember")));
            row.put("roleInGroup", role);
            if (im != null) row.put("groupInfo", Map.of("ActionStatus", "OK", "GroupInfo", List.of(im)));
            out.add(row);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", out);
        d.put("total", out.size());
        return d;
    }

    /**
     * consultation/query/getLinkEwm: the caller's code (data.ewm), a link whose last parameter (pusign) is the
     * URL-safe Base64 JSON the app's scanner reads (type "user", linkId the caller).
     */
    static Map<String, Object> linkEwm(Map<String, Object> p, String uuid) {
        String sign = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(
                ("{\"type\":\"user\",\"linkId\":\"" + uuid + "\"}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return Map.of("ewm", System.getProperty(BackendStandIn.BASE_URL_PROPERTY, "") + "/?uuid=" + uuid + "&pusign=" + sign);
    }

    /** consultation/query/getLinkDeptQrCode: the 患者报到 card's refreshed code, the caller's link code itself (data). */
    static Object linkCode(Map<String, Object> p, String uuid) {
        return linkEwm(p, uuid).get("ewm");
    }

    /**
     * consultation/query/xcxCardInfo (患者报到) and getYyCardInfo (病友报到): what the card's share sends, the platform's
     * mini program (miniParam: userNae, path, description) with the caller's card: its link code (url), the name
     * (title) and avatar (thumb) the cards show (commons/getUserLabel).
     */
    static Object cardInfo(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>();
        List<Map<String, Object>> mini = BackendStandIn.records("miniParam");
        if (!mini.isEmpty()) d.putAll(mini.get(0));
        Map<?, ?> card = AccountRoutes.label(uuid); // the name and avatar the card shows
        d.put("url", linkEwm(p, uuid).get("ewm"));
        d.put("title", card.get("nickName"));
        d.put("thumb", card.get("imgUrl"));
        return d;
    }

    /** doctor/other/expertList: the names of the platform's experts (expert), as the mine tab's carousel reads them. */
    static Object expertNames(Map<String, Object> p, String uuid) {
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> e : BackendStandIn.records("expert")) names.add(e.get("realName"));
        return BackendStandIn.page(names, p);
    }

    /** doctor/other/v2/doctorEvaluationUser: the star index of the user asked (uuid), with followCount the people that user follows. */
    static Object evaluation(Map<String, Object> p, String uuid) {
        String who = String.valueOf(p.getOrDefault("uuid", uuid));
        Map<String, Object> d = new LinkedHashMap<>();
        for (Map<String, Object> r : BackendStandIn.records("starindex")) if (d.isEmpty() && who.equals(r.get("uuid"))) d.putAll(r);
        int follows = 0;
        for (Map<String, Object> f : BackendStandIn.records("follows")) if (who.equals(f.get("uuid"))) follows++;
        d.put("followCount", String.valueOf(follows));
        return d;
    }

    /** The ids (cycleId) of the departments the caller administers: the departments (healthno of mark 6) whose member row gives the caller a role (listMyRole's, set by setAdmin and transferAdmin). */
    private static List<String> adminDepts(String uuid) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> d : BackendStandIn.records("healthno"))
            for (Map<String, Object> m : BackendStandIn.records("healthnoMembers"))
                if ("6".equals(BackendStandIn.str(d.get("mark"))) && uuid.equals(m.get("uuid")) && BackendStandIn.num(m.get("role"), 0) != 0
                        && BackendStandIn.str(d.get("cycleId")).equals(BackendStandIn.str(m.get("cycleId")))) out.add(BackendStandIn.str(d.get("cycleId")));
        return out;
    }

    /** doctor/other/myAdminDeptList: the departments the caller administers, under list. */
    static Object adminDeptList(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : adminDepts(uuid)) rows.add(dept(id));
        return BackendStandIn.page(rows, p);
    }

    private static Map<String, Object> dept(Object cycleId) {
        for (Map<String, Object> d : BackendStandIn.records("healthno"))
            if ("6".equals(BackendStandIn.str(d.get("mark"))) && BackendStandIn.str(cycleId).equals(BackendStandIn.str(d.get("cycleId")))) return d;
        return new LinkedHashMap<>();
    }

    /**
     * modef/connectApplication: the caller's department (cycleId) applies to join another (applycycleId), kept
     * waiting for review (status 0); data.permission 0 where the caller administers no such department.
     */
    static Object ilinkApply(Map<String, Object> p, String uuid) {
        if (!adminDepts(uuid).contains(BackendStandIn.str(p.get("cycleId")))) return Map.of("permission", "0");
        Map<String, Object> rec = new LinkedHashMap<>(p);
        rec.put("status", 0);
        rec = BackendStandIn.keep("ilink", rec, uuid, null);
        rec.put("permission", "1");
        return rec;
    }

    /**
     * doctor/other/ilinkDeptList: the departments allied with the caller's (applications approved, status 1: those the
     * caller applied to, and those that applied to a department the caller administers), with their names and their
     * article updates (networkNum, HasIlinkCombinationAdapter.kt:20-24), under deptList.
     */
    static Object ilinkDepts(Map<String, Object> p, String uuid) {
        List<String> mine = adminDepts(uuid);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : BackendStandIn.records("ilink")) {
            boolean applied = uuid.equals(a.get("uuid")) || mine.contains(BackendStandIn.str(a.get("cycleId")));
            if (!"1".equals(BackendStandIn.str(a.get("status"))) || !applied && !mine.contains(BackendStandIn.str(a.get("applycycleId")))) continue;
            Object other = a.get(applied ? "applycycleId" : "cycleId");
            Map<String, Object> d = dept(other), row = new LinkedHashMap<>(a);
            row.put("cycleId", other);
            row.put("networkNum", FeedRoutes.recentArticles(BackendStandIn.str(other)));
            row.put("deptName", d.get("deptName"));
            row.put("hospName", d.get("hospName"));
            rows.add(row);
        }
        return BackendStandIn.page(rows, p, "deptList");
    }

    /** modef/checkManage: management 1 where the caller administers a department, count the applications to them waiting for review. */
    static Object ilinkManage(Map<String, Object> p, String uuid) {
        List<String> mine = adminDepts(uuid);
        int count = 0;
        for (Map<String, Object> a : BackendStandIn.records("ilink"))
            if (mine.contains(BackendStandIn.str(a.get("applycycleId"))) && "0".equals(BackendStandIn.str(a.get("status")))) count++;
        return Map.of("management", mine.isEmpty() ? 0 : 1, "count", count);
    }

    /**
     * modef/checkLinkDeptStatus: of the department asked (cycleId), whether the caller's application to it was
     * approved (isLink 1, status 1), whether the caller may still apply (isApply "1": no application of the caller
     * to it yet) and its article updates (networkNum: its passed articles of the last 3 days).
     */
    static Object linkDeptStatus(Map<String, Object> p, String uuid) {
        int isLink = 0;
        String isApply = "1";
        for (Map<String, Object> a : BackendStandIn.records("ilink"))
            if (uuid.equals(a.get("uuid")) && BackendStandIn.str(p.get("cycleId")).equals(BackendStandIn.str(a.get("applycycleId")))) {
                isApply = "0";
                if ("1".equals(BackendStandIn.str(a.get("status")))) isLink = 1;
            }
        return Map.of("isLink", isLink, "isApply", isApply, "networkNum", FeedRoutes.recentArticles(BackendStandIn.str(p.get("cycleId"))));
    }

    /**
     * An application as the alliance lists read it: the applying department's names (cycleId) as applyDeptName /
     * applyHospName, the applied one's (applycycleId) as linkDeptName / linkHospName, my side's as myDeptName /
     * myHospName (mine: the applying side where mineApplies) and the applicant's realName.
     */
    private static Map<String, Object> ilinkRow(Map<String, Object> a, boolean mineApplies) {
        Map<String, Object> from = dept(a.get("cycleId")), to = dept(a.get("applycycleId")), row = new LinkedHashMap<>(a);
        row.put("applyDeptName", from.get("deptName"));
        row.put("applyHospName", from.get("hospName"));
        row.put("linkDeptName", to.get("deptName"));
        row.put("linkHospName", to.get("hospName"));
        row.put("myDeptName", (mineApplies ? from : to).get("deptName"));
        row.put("myHospName", (mineApplies ? from : to).get("hospName"));
        Map<String, Object> user = BackendStandIn.user(BackendStandIn.str(a.get("uuid")));
        row.put("realName", user == null ? null : user.get("realname"));
        return row;
    }

    /** doctor/other/myApplyIlinkDept: the caller's applications with the names of both departments. */
    static Object ilinkApplications(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : BackendStandIn.records("ilink")) if (uuid.equals(a.get("uuid"))) rows.add(ilinkRow(a, true));
        return BackendStandIn.page(rows, p);
    }

    /** doctor/other/ilinkAuditDeptList: the applications to the departments the caller administers, with their names. */
    static Object ilinkAudits(Map<String, Object> p, String uuid) {
        List<String> mine = adminDepts(uuid);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : BackendStandIn.records("ilink"))
            if (mine.contains(BackendStandIn.str(a.get("applycycleId")))) rows.add(ilinkRow(a, false));
        return BackendStandIn.page(rows, p);
    }

    /** modef/auditLinkDept: the application (id) to a department the caller administers gets the status of type (1 approved, 2 refused, with refuseRemark). */
    static Object ilinkAudit(Map<String, Object> p, String uuid) {
        for (Map<String, Object> a : BackendStandIn.records("ilink"))
            if (BackendStandIn.str(p.get("id")).equals(BackendStandIn.str(a.get("id")))
                    && adminDepts(uuid).contains(BackendStandIn.str(a.get("applycycleId")))) {
                a.put("status", (int) BackendStandIn.num(p.get("type"), 0));
                a.put("refuseRemark", p.get("refuseRemark"));
                a.put("updateTime", BackendStandIn.now());
                return a;
            }
        return BackendStandIn.failure("只有科室管理员才可以提出和批复科室科联体的申请");
    }

    /**
     * doctor/other/myIlinkDept: the approved alliances of the departments the caller administers: the other
     * department as deptName / hospName, the caller's as linkDeptName / linkHospName.
     */
    static Object ilinkLinks(Map<String, Object> p, String uuid) {
        List<String> mine = adminDepts(uuid);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : BackendStandIn.records("ilink")) {
            boolean applied = mine.contains(BackendStandIn.str(a.get("cycleId")));
            if (!"1".equals(BackendStandIn.str(a.get("status"))) || !applied && !mine.contains(BackendStandIn.str(a.get("applycycleId")))) continue;
            Map<String, Object> other = dept(a.get(applied ? "applycycleId" : "cycleId")), own = dept(a.get(applied ? "cycleId" : "applycycleId")), row = new LinkedHashMap<>(a);
            row.put("deptName", other.get("deptName"));
            row.put("hospName", other.get("hospName"));
            row.put("linkDeptName", own.get("deptName"));
            row.put("linkHospName", own.get("hospName"));
            rows.add(row);
        }
        return BackendStandIn.page(rows, p);
    }

    /** doctor/other/v1/doctorBothFollowListCount: the follows that point at the caller (the fans), as followCount. */
    static Object fansCount(Map<String, Object> p, String uuid) {
        int fans = 0;
        for (Map<String, Object> f : BackendStandIn.records("follows")) if (uuid.equals(f.get("followUuid"))) fans++;
        return Map.of("followCount", fans);
    }

    /**
     * jfrecord/getjf: claims the task of that id (or, for the invitation tasks, of that dictType): the task is
     * marked claimed (status 2), its points (dictValue, for an invitation task times num) are kept as a points
     * record and added to the user's jfAccount.
     */
    static Object getJf(Map<String, Object> p, String uuid) {
        for (Map<String, Object> t : BackendStandIn.records("jftask")) {
            boolean byType = p.containsKey("type");
            if (!BackendStandIn.str(p.get(byType ? "type" : "id")).equals(BackendStandIn.str(t.get(byType ? "dictType" : "id")))
                    || !"1".equals(BackendStandIn.str(t.get("status")))) continue;
            long points = (long) (BackendStandIn.num(t.get("dictValue"), 0) * (byType ? BackendStandIn.num(t.get("num"), 0) : 1));
            t.put("status", "2");
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("title", t.get("dictLabel"));
            rec.put("points", "+" + points);
            rec.put("jf", String.valueOf(points));
            BackendStandIn.keep("jfrecord", rec, uuid, null);
            Map<String, Object> acc = account(uuid);
            acc.put("jfAccount", String.valueOf(Long.parseLong(String.valueOf(acc.get("jfAccount"))) + points));
            return rec;
        }
        return BackendStandIn.failure("任务不可领取");
    }
}
