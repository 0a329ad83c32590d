// Stand-in answers (routes.txt "call") for MDT, teams, cases, competitions, clinical trials and drugs.
package stub.backend;

import static stub.backend.BackendStandIn.page;
import static stub.backend.BackendStandIn.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Answers whose shape the route table can't say: several resources in one answer, nested parts, a switch on "arg". */
final class MdtRoutes {
    private MdtRoutes() {
    }

    /** The first record of res whose field equals value, or null. */
    private static Map<String, Object> first(String res, String field, Object value) {
        for (Map<String, Object> r : BackendStandIn.records(res)) if (!str(value).isEmpty() && str(value).equals(str(r.get(field)))) return r;
        return null;
    }

    private static List<Map<String, Object>> where(String res, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : BackendStandIn.records(res)) if (str(value).equals(str(r.get(field)))) out.add(r);
        return out;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A user as members are listed: uuid, names (realName, as the team and member screens read it, beside realname) and picture from the account, hospital and department (compName, compDeptName) from the newest authentication (none without one). */
    private static Map<String, Object> member(String uuid) {
        Map<String, Object> u = BackendStandIn.user(uuid);
        Map<String, Object> m = u == null ? map("uuid", uuid) : new LinkedHashMap<>(u);
        m.put("uuid", uuid);
        m.putIfAbsent("realName", m.get("realname"));
        Map<String, Object> a = AccountRoutes.latestAuth(uuid);
        if (!m.containsKey("compName")) { m.put("compName", a == null ? "" : a.get("compName")); m.put("compDeptName", a == null ? "" : a.get("compDeptName")); }
        return m;
    }

    // ---- MDT discussions (store/order/info) ----

    /** getTalkReady: the caller's draft, an order not yet given a team. */
    static Object talkReady(Map<String, Object> p, String uuid) {
        for (Map<String, Object> r : BackendStandIn.records("mdt:order"))
            if (str(uuid).equals(str(r.get("uuid"))) && str(r.get("consultId")).isEmpty()) return map("info", r);
        return map("info", null);
    }

    /** getCloneReady: the earlier order (preOrderId) as the new form's start. */
    static Object cloneReady(Map<String, Object> p, String uuid) {
        return map("info", first("mdt:order", "orderId", p.get("preOrderId")));
    }

    /** getDetail: one part of an order, its images apart (imgUrl there counts them); with arg z, the income order of orderId. */
    static Object detail(Map<String, Object> p, String uuid) {
        if ("z".equals(str(p.get("arg")))) return first("incomeOrder", "orderId", p.get("orderId"));
        Map<String, Object> r = first("mdt:detail", "detailId", p.get("detailId"));
        return map("info", r, "imgUrl", r == null || r.get("imgs") == null ? "[]" : r.get("imgs"));
    }

    /** updDetail: name, content and the images (a JSON array) of one part. */
    static Object updDetail(Map<String, Object> p, String uuid) {
        Map<String, Object> r = first("mdt:detail", "detailId", p.get("detailId"));
        if (r == null) return BackendStandIn.failure("内容不存在");
        r.put("name", p.get("name"));
        r.put("content", p.get("content"));
        String imgs = str(p.get("imgUrl"));
        r.put("imgs", imgs.isEmpty() ? "[]" : imgs);
        r.put("imgUrl", imgs.isEmpty() || imgs.equals("[]") ? 0 : imgs.split("imgUrl").length - 1);
        return r;
    }

    /** comment: a comment on a discussion (basicId), kept as a post's comment is, with its author and time (CommentReplyAdapter.kt:58, :67). */
    static Object orderComment(Map<String, Object> p, String uuid) {
        return FeedRoutes.comment(p, uuid, "mdt:comment");
    }

    /** The IM group of a discussion: "@MDT" (the prefix the chat names MDT groups by) and the order's id. */
    private static String chatGroup(Map<String, Object> order) {
        return "@MDT" + str(order.get("orderId"));
    }

    /** getMDTInfo: the order (by orderId, or by its chat's groupId) with its team, parts, images, chat group and members. */
    static Object mdtInfo(Map<String, Object> p, String uuid) {
        Map<String, Object> order = first("mdt:order", "orderId", p.get("orderId"));
        if (order == null) for (Map<String, Object> o : BackendStandIn.records("mdt:order")) if (chatGroup(o).equals(str(p.get("groupId")))) order = o;
        if (order == null) return BackendStandIn.failure("讨论不存在");
        Map<String, Object> team = first("mdt:team", "groupId", order.get("consultId"));
        List<Map<String, Object>> users = orderUsers(order, uuid);
        List<String> uuids = new ArrayList<>();
        for (Map<String, Object> m : users) uuids.add(str(m.get("uuid")));
        return map("basicInfo", order, "consultInfo", team, "listDetail", where("mdt:detail", "orderId", order.get("orderId")),
                "listImg", new ArrayList<>(), "groupInfo", map("groupId", chatGroup(order), "type", order.getOrDefault("type", 1)),
                "listUser", users, "iSvisitor", !uuids.contains(str(uuid)));
    }

    /**
     * A discussion's members: its starter (leader) and its team's doctors, each with status 1 once they entered its chat
     * (intoMdtChat) and talkStatus 1 once they spoke in it (speakMdtChat), as mdt:talk keeps them by orderId and uuid.
     */
    private static List<Map<String, Object>> orderUsers(Map<String, Object> order, String uuid) {
        Map<String, Object> team = first("mdt:team", "groupId", order.get("consultId"));
        List<Map<String, Object>> users = new ArrayList<>();
        List<String> uuids = new ArrayList<>();
        uuids.add(str(order.get("uuid")));
        if (team != null) for (Object m : (List<?>) teamUsers(map("groupId", team.get("groupId")), uuid).get("list"))
            if (!uuids.contains(str(((Map<?, ?>) m).get("uuid")))) uuids.add(str(((Map<?, ?>) m).get("uuid")));
        for (String u : uuids) {
            Map<String, Object> m = member(u);
            Map<String, Object> talk = talk(order.get("orderId"), u);
            m.put("orderId", order.get("orderId"));
            m.put("leader", u.equals(str(order.get("uuid"))) ? 1 : 0);
            m.put("status", talk == null ? 0 : (int) BackendStandIn.num(talk.get("status"), 0));
            m.put("talkStatus", talk == null ? 0 : (int) BackendStandIn.num(talk.get("talkStatus"), 0));
            users.add(m);
        }
        return users;
    }

    /** The record of a member's entering and speaking in a discussion, or null. */
    private static Map<String, Object> talk(Object orderId, String uuid) {
        for (Map<String, Object> t : where("mdt:talk", "orderId", str(orderId))) if (str(uuid).equals(str(t.get("uuid")))) return t;
        return null;
    }

    /** userList: the discussion's members as DiscussMemberActivity splits them (talkStatus, status). */
    static Object orderUserList(Map<String, Object> p, String uuid) {
        Map<String, Object> order = first("mdt:order", "orderId", p.get("orderId"));
        return page(order == null ? new ArrayList<>() : orderUsers(order, uuid), p);
    }

    /** intoMdtChat: the caller entered the discussion's chat (status 1); speakMdtChat: the caller spoke in it (talkStatus 1). */
    static Object enterTalk(Map<String, Object> p, String uuid) {
        return markTalk(p, uuid, "status");
    }

    static Object speakTalk(Map<String, Object> p, String uuid) {
        markTalk(p, uuid, "status");
        return markTalk(p, uuid, "talkStatus");
    }

    private static Object markTalk(Map<String, Object> p, String uuid, String field) {
        Map<String, Object> t = talk(p.get("orderId"), uuid);
        if (t == null) t = BackendStandIn.keep("mdt:talk", map("orderId", str(p.get("orderId"))), uuid, null);
        t.put(field, 1);
        return t;
    }

    /** closeTalk: the discussion ends now (endTime in seconds, as the detail reads it) with its verdict (endMsg). */
    static Object closeTalk(Map<String, Object> p, String uuid) {
        Map<String, Object> order = first("mdt:order", "orderId", p.get("orderId"));
        if (order == null) return BackendStandIn.failure("讨论不存在");
        order.putAll(p);
        order.put("status", 0);
        order.put("endTime", System.currentTimeMillis() / 1000);
        return order;
    }

    /**
     * flow/waitMeTask (the home's start-up chain): "confim.mdt" with details.orderId for the newest open discussion
     * (status 1) whose team lists the caller beside its creator; else "win.daily" with the caller's daily task steps
     * (flow:daily, the platform's: stepName, actionName, actionType, amount); else no info. Nothing names the steps of an
     * invitation (an empty stepList) nor a call that confirms it.
     */
    static Object waitMeTask(Map<String, Object> p, String uuid) {
        for (Map<String, Object> o : BackendStandIn.records("mdt:order")) {
            if (!"1".equals(str(o.get("status"))) || str(uuid).equals(str(o.get("uuid")))) continue;
            for (Object m : (List<?>) teamUsers(map("groupId", o.get("consultId")), uuid).get("list"))
                if (str(uuid).equals(str(((Map<?, ?>) m).get("uuid"))))
                    return map("info", map("showType", "confim.mdt"), "details", map("orderId", str(o.get("orderId"))), "stepList", new ArrayList<>());
        }
        List<Map<String, Object>> steps = where("flow:daily", "uuid", uuid);
        return map("info", steps.isEmpty() ? null : map("showType", "win.daily"), "details", null, "stepList", steps);
    }

    // ---- MDT teams (store/consult/info) ----

    /** infoMdt: the team and the ids of its discussions, newest first. */
    static Object teamInfo(Map<String, Object> p, String uuid) {
        Map<String, Object> team = first("mdt:team", "groupId", p.get("groupId"));
        if (team == null) return BackendStandIn.failure("团队不存在");
        Map<String, Object> info = new LinkedHashMap<>(team);
        info.put("isMaster", str(uuid).equals(str(team.get("uuid"))) ? 1 : 0);
        List<String> orders = new ArrayList<>();
        for (Map<String, Object> o : where("mdt:order", "consultId", team.get("groupId"))) orders.add(str(o.get("orderId")));
        info.put("orderCount", orders.size());
        return map("consultInfo", info, "orderList", orders);
    }

    /** A discussion as the lists show it (DiscussAdapter.kt:32): with the name of its team (consultId), as its detail names it (getMDTInfo's consultInfo). */
    static Map<String, Object> withTeam(Map<String, Object> order) {
        Map<String, Object> row = new LinkedHashMap<>(order);
        Map<String, Object> team = first("mdt:team", "groupId", order.get("consultId"));
        if (team != null) row.putIfAbsent("teamName", team.get("teamName"));
        return row;
    }

    /** discusses (a team's 讨论, MdtTaskListFragment.kt:132-135): the discussions of the team groupId, each with its team's name. */
    static Object discusses(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : BackendStandIn.records("mdt:order"))
            if (str(p.get("groupId")).isEmpty() || str(p.get("groupId")).equals(str(o.get("consultId")))) rows.add(withTeam(o));
        return page(rows, p);
    }

    /** listFreeMdt (选择MDT团队, TeamSelectActivity.kt:50-53): the teams the caller made or was invited to, by name (searchValue), as infoMdt gives them. */
    @SuppressWarnings("unchecked")
    static Object freeTeams(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : BackendStandIn.records("mdt:team"))
            if ((str(uuid).equals(str(t.get("uuid"))) || str(t.get("uuids")).contains("\"" + uuid + "\"")) && str(t.get("teamName")).contains(str(p.get("searchValue"))))
                out.add((Map<String, Object>) ((Map<?, ?>) teamInfo(map("groupId", t.get("groupId")), uuid)).get("consultInfo"));
        return page(out, p);
    }

    /**
     * setTeamByCaseId (发起讨论, MedicalMDTActivity.java:94-113): a discussion of the caller's case caseId with the team
     * consultId picked (open, status 1, as setTeam leaves one), its title and patient (name, sex) from the case as
     * getMDTInfo reads an order; answers its orderId.
     */
    static Object caseDiscussion(Map<String, Object> p, String uuid) {
        Map<String, Object> c = first("case:", "id", p.get("caseId"));
        if (c == null || !str(uuid).equals(str(c.get("uuid")))) return BackendStandIn.failure("病例不存在");
        Map<String, Object> order = new LinkedHashMap<>(p);
        order.putAll(map("title", str(c.get("title")).isEmpty() ? c.get("disease") : c.get("title"), "name", c.get("realName"), "sex", c.get("sex"), "status", 1));
        order = BackendStandIn.keep("mdt:order", order, uuid, null);
        order.put("orderId", str(order.get("id")));
        return map("orderId", order.get("orderId"));
    }

    /** mdtUserList: the creator and the doctors invited by uuid. */
    static Map<String, Object> teamUsers(Map<String, Object> p, String uuid) {
        Map<String, Object> team = first("mdt:team", "groupId", p.get("groupId"));
        List<Map<String, Object>> list = new ArrayList<>();
        if (team != null) {
            Map<String, Object> master = member(str(team.get("uuid")));
            master.put("isMaster", 1);
            list.add(master);
            for (String u : str(team.get("uuids")).replaceAll("[\\[\\]\" ]", "").split(","))
                if (!u.isEmpty() && !u.equals(str(team.get("uuid")))) list.add(member(u));
        }
        return page(list, p);
    }

    /** getStoreDataConsultImg: the team's photos, comma-separated (or none). */
    static Object teamImg(Map<String, Object> p, String uuid) {
        Map<String, Object> team = first("mdt:team", "groupId", p.get("id"));
        return map("img", team == null ? null : team.get("img"));
    }

    // ---- consultation teams (doctor/other/v1/openAiA, openAiG; doctor/other/courseCommentList) ----

    /**
     * openAiA: without a team id it creates a team (attending arg "", multi-subject "h"); with id it updates that team
     * (arg "i" from the management screens); with teamId the caller joins the team (its QR, ScanResultHandler), or,
     * with teamUuid too, the leader removes that member (ConsultTeamMemberActivity).
     */
    static Object openAiA(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = new LinkedHashMap<>(p);
        rec.remove("arg");
        if (!str(p.get("teamId")).isEmpty() && str(p.get("id")).isEmpty()) {
            Map<String, Object> team = first("consult:team", "id", p.get("teamId"));
            if (team == null) return BackendStandIn.failure("团队不存在");
            String who = str(p.get("teamUuid")).isEmpty() ? uuid : str(p.get("teamUuid"));
            BackendStandIn.records("consult:member").removeIf(m -> str(m.get("teamId")).equals(str(team.get("id"))) && who.equals(str(m.get("uuid"))));
            if (str(p.get("teamUuid")).isEmpty() && !who.equals(str(team.get("teamUuid"))))
                BackendStandIn.keep("consult:member", map("teamId", str(team.get("id"))), uuid, null);
            return teamRow(team);
        }
        if (str(p.get("id")).isEmpty()) return BackendStandIn.keep("consult:team", rec, uuid, null);
        Map<String, Object> team = first("consult:team", "id", p.get("id"));
        if (team != null) team.putAll(rec);
        return team;
    }

    /** A team's people: the leader (teamUuid), then those who joined it. */
    private static List<Map<String, Object>> teamPeople(Map<String, Object> team) {
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(member(str(team.get("teamUuid"))));
        for (Map<String, Object> m : where("consult:member", "teamId", team.get("id"))) out.add(member(str(m.get("uuid"))));
        return out;
    }

    /** A team as its rows read it: its people's names (peopleNameList) and the leader's (adminName). */
    private static Map<String, Object> teamRow(Map<String, Object> team) {
        Map<String, Object> out = new LinkedHashMap<>(team);
        List<String> names = new ArrayList<>();
        for (Map<String, Object> m : teamPeople(team)) names.add(str(m.get("realName")));
        out.put("peopleNameList", String.join("、", names));
        out.put("adminName", names.get(0));
        return out;
    }

    /** openAiG: m a team by id ("" by the id sent under the key ""), with its members (the leader), v the caller's teams of a type, q a team's patient count (none here), h the team kinds' notes. */
    static Object openAiG(Map<String, Object> p, String uuid) {
        switch (str(p.get("arg"))) {
            case "m":
            case "": {
                Map<String, Object> team = first("consult:team", "id", p.containsKey("id") ? p.get("id") : p.get(""));
                if (team == null) return null;
                Map<String, Object> out = teamRow(team);
                out.put("peopleNameListResponse", teamPeople(team));
                return out;
            }
            case "v": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> t : where("consult:team", "teamUuid", p.get("teamUuid")))
                    if (str(t.get("teamType")).equals(str(p.get("teamType")))) out.add(teamRow(t));
                return page(out, p);
            }
            case "q": // no patient joins a team through the stand-in
                return 0;
            case "h":
                return map("zzMsg", "", "dxMsg", "");
            default:
                return page(new ArrayList<>(), p);
        }
    }

    /**
     * getLinkTeamQRCode: the team's patient check-in code (患者报到码), the link a patient's scan opens: as the caller's own
     * link code (getLinkEwm), signed with the team (type team, linkId its id).
     */
    static Object teamQrCode(Map<String, Object> p, String uuid) {
        Map<String, Object> team = first("consult:team", "id", p.get("teamId"));
        if (team == null) return BackendStandIn.failure("团队不存在");
        String sign = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(
                ("{\"type\":\"team\",\"linkId\":\"" + str(team.get("id")) + "\"}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return System.getProperty(BackendStandIn.BASE_URL_PROPERTY, "") + "/?uuid=" + str(team.get("teamUuid")) + "&pusign=" + sign;
    }

    /** courseCommentList arg l: the teams the caller (teamUuid) leads or joined. */
    static Object myTeams(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : BackendStandIn.records("consult:team")) {
            boolean joined = str(p.get("teamUuid")).equals(str(t.get("teamUuid")));
            for (Map<String, Object> m : where("consult:member", "teamId", t.get("id"))) joined |= str(p.get("teamUuid")).equals(str(m.get("uuid")));
            if (joined) out.add(teamRow(t));
        }
        return page(out, p);
    }

    // ---- drugs (tools/drugCode, tools/drug) ----

    /** getDrugCode: the kinds under preantCode (the top kinds without it). */
    static Object drugCodes(Map<String, Object> p, String uuid) {
        return page(where("drug:code", "preantCode", p.get("preantCode")), p);
    }

    /** drug/list: the drugs of a kind (code), or those whose name holds drugName. */
    static Object drugs(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : BackendStandIn.records("drug"))
            if ((str(p.get("code")).isEmpty() || str(p.get("code")).equals(str(d.get("code")))) && str(d.get("drugName")).contains(str(p.get("drugName")))) out.add(d);
        return page(out, p);
    }

    /** drug/read: the drug with isCookie, "1" where the caller collected it (drug:cookie by toolsId), else "0". */
    static Object drugRead(Map<String, Object> p, String uuid) {
        Map<String, Object> drug = first("drug", "drugId", p.get("drugId"));
        if (drug == null) return new LinkedHashMap<>();
        Map<String, Object> out = new LinkedHashMap<>(drug);
        out.put("isCookie", collected(uuid).contains(str(drug.get("drugId"))) ? "1" : "0");
        BackendStandIn.records("drug:see").removeIf(r -> str(uuid).equals(str(r.get("uuid"))) && str(drug.get("drugId")).equals(str(r.get("drugId"))));
        BackendStandIn.keep("drug:see", map("drugId", str(drug.get("drugId"))), uuid, null); // the drugs the caller has seen (DrugSearchActivity's history)
        return out;
    }

    /** drug/sees/list: the drugs the caller has seen, last seen first, as DrugSearchActivity lists them (DrugEntity). */
    static Object drugSees(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : where("drug:see", "uuid", uuid)) {
            Map<String, Object> drug = first("drug", "drugId", r.get("drugId"));
            if (drug != null) out.add(drug);
        }
        return page(out, p);
    }

    /** drug/sees/clear: the caller's history emptied. */
    static Object drugSeesClear(Map<String, Object> p, String uuid) {
        BackendStandIn.records("drug:see").removeIf(r -> str(uuid).equals(str(r.get("uuid"))));
        return new LinkedHashMap<>();
    }

    /** The ids of the drugs the caller collected (cookies/add keeps toolsId). */
    private static List<String> collected(String uuid) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> c : where("drug:cookie", "uuid", uuid)) ids.add(str(c.get("toolsId")));
        return ids;
    }

    /** cookies/list: the drugs the caller collected, newest collect first, as the drug lists show them. */
    static Object drugCookies(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : collected(uuid)) {
            Map<String, Object> drug = first("drug", "drugId", id);
            if (drug != null) out.add(drug);
        }
        return page(out, p);
    }

    // ---- competitions (mdtmatch) ----

    /** signUp: the caller's entries (newsIds, comma-separated) kept one a record, listed back. */
    static Object matchSignUp(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String n : str(p.get("newsIds")).replaceAll("[\\[\\]\" ]", "").split(",")) // a JSON array's text (SelectCaseActivity.kt:83)
            if (!n.trim().isEmpty()) out.add(BackendStandIn.keep("match:sign", map("matchId", str(p.get("matchId")), "newsId", n.trim()), uuid, null));
        return page(out, p);
    }

    /**
     * newsorder (NewsDetailActivity.kt:1205-1208, :1932-1943): per competition the article (newsId) entered (signUp), under goalList:
     * its likes (goal, tvMcasePraise; a like reloads it, :1634-1641), its steps (beatgoal, tvMcaseTrample) and its place among
     * the competition's entries by their likes (order).
     */
    static Object newsOrder(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> goals = new ArrayList<>();
        for (Map<String, Object> s : where("match:sign", "newsId", p.get("newsId"))) {
            int order = 1, goal = where("cycle/news:likes", "newsId", s.get("newsId")).size();
            for (Map<String, Object> o : where("match:sign", "matchId", s.get("matchId")))
                if (where("cycle/news:likes", "newsId", o.get("newsId")).size() > goal) order++;
            goals.add(map("goal", goal, "order", order, "beatgoal", where("healthno/news:steps", "newsId", s.get("newsId")).size()));
        }
        return map("goalList", goals);
    }

    /**
     * listCase: the entries of a competition (matchId; source 1 the caller's own), newest first (no votes are kept to
     * order by), each the case entered as the channel lists it, else the post or article, with title holding the word searched.
     */
    static Object matchEntries(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : where("match:sign", "matchId", p.get("matchId"))) {
            if ("1".equals(str(p.get("source"))) && !str(uuid).equals(str(s.get("uuid")))) continue;
            Map<String, Object> c = first("case:", "newsId", s.get("newsId"));
            Map<String, Object> n = c != null ? caseNews(c, false) : FeedRoutes.news(s.get("newsId"));
            if (n != null && str(n.get("title")).contains(str(p.get("title")))) out.add(n);
        }
        return page(out, p);
    }

    /** compList, matchList: the competitions (in the status sent, where one is) whose name holds the word searched (title; SearchCompActivity, AllCompListActivity, CompListActivity), each with its entries counted (total, the rows' 参赛作品). */
    static Object compList(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : BackendStandIn.records("match"))
            if ((str(p.get("status")).isEmpty() || str(p.get("status")).equals(str(m.get("status")))) && str(m.get("name")).contains(str(p.get("title")))) {
                Map<String, Object> row = new LinkedHashMap<>(m);
                row.put("total", where("match:sign", "matchId", m.get("id")).size());
                out.add(row);
            }
        return page(out, p);
    }

    /** myRank: the caller's entries in a competition (total) and the best place (order, 1 while unranked). */
    static Object matchRank(Map<String, Object> p, String uuid) {
        int mine = 0;
        for (Map<String, Object> r : where("match:sign", "matchId", p.get("id"))) if (str(uuid).equals(str(r.get("uuid")))) mine++;
        return map("order", mine > 0 ? 1 : 0, "total", mine);
    }

    /** signCount: the people who entered a competition. */
    static Object matchSigns(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> people = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> r : where("match:sign", "matchId", p.get("id")))
            if (!seen.contains(str(r.get("uuid")))) { seen.add(str(r.get("uuid"))); people.add(member(str(r.get("uuid")))); }
        return page(people, p);
    }

    /** detail: the competition (by id) with cookie, 1 where the caller collected it (collect), else 0. */
    static Object matchDetail(Map<String, Object> p, String uuid) {
        Map<String, Object> match = first("match", "id", p.get("id"));
        if (match == null) return new LinkedHashMap<>();
        Map<String, Object> out = new LinkedHashMap<>(match);
        out.put("cookie", matchCollect(match.get("id"), uuid) == null ? 0 : 1);
        return out;
    }

    /** The caller's collecting a competition, or null. */
    private static Map<String, Object> matchCollect(Object matchId, String uuid) {
        for (Map<String, Object> c : where("match:collect", "matchId", str(matchId))) if (str(uuid).equals(str(c.get("uuid")))) return c;
        return null;
    }

    /** collect: the caller collects the competition (matchId). */
    static Object matchCollect(Map<String, Object> p, String uuid) {
        Map<String, Object> c = matchCollect(p.get("matchId"), uuid);
        return c != null ? c : BackendStandIn.keep("match:collect", map("matchId", str(p.get("matchId"))), uuid, null);
    }

    /** cancelCollect: the caller gives up collecting the competitions of matchIds. */
    static Object matchUncollect(Map<String, Object> p, String uuid) {
        List<String> ids = java.util.Arrays.asList(str(p.get("matchIds")).replaceAll("[\\[\\]\" ]", "").split(","));
        BackendStandIn.records("match:collect").removeIf(c -> ids.contains(str(c.get("matchId"))) && str(uuid).equals(str(c.get("uuid"))));
        return new LinkedHashMap<>();
    }

    /** form: whether the caller handed in the competition's form (the stand-in holds no forms). */
    static Object matchForm(Map<String, Object> p, String uuid) {
        return map("hasForm", 0);
    }

    /** checkHasForm: as form answers it for the competition of matchId, with the competition's form (no) where it has one. */
    @SuppressWarnings("unchecked")
    static Object matchFormOf(Map<String, Object> p, String uuid) {
        Map<String, Object> out = (Map<String, Object>) matchForm(p, uuid);
        Map<String, Object> match = first("match", "id", p.get("matchId"));
        if (match != null && match.get("no") != null) out.put("no", match.get("no"));
        return out;
    }

    // ---- cases (case/addv2 keeps them where case/mylist reads them, resource "case:") ----

    /**
     * addv2: a new case, or the case given by id updated; an open one (isOpen 1) is shared as news (newsId). With isAdd 1
     * (再次添加病历) what is sent is a later stage of the case given by id, kept apart from it (case:stage by caseId).
     */
    static Object caseSave(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = first("case:", "id", p.get("id"));
        if (rec == null) rec = first("case:", "id", p.get("caseId"));
        if (rec != null && "1".equals(str(p.get("isAdd")))) {
            Map<String, Object> stage = new LinkedHashMap<>(p);
            stage.remove("id");
            stage.put("caseId", str(rec.get("id")));
            BackendStandIn.keep("case:stage", stage, uuid, null);
            return rec;
        }
        if (rec != null) {
            Map<String, Object> given = new LinkedHashMap<>(p);
            given.remove("id");
            rec.putAll(given);
        } else {
            rec = BackendStandIn.keep("case:", p, uuid, null);
            rec.putIfAbsent("caseId", rec.get("id"));
        }
        if ("1".equals(str(rec.get("isOpen")))) rec.putIfAbsent("newsId", rec.get("id"));
        return rec;
    }

    /**
     * A shared case as the channel and its detail read it (NewsEntity): the pictures (imgUrl, the array addv2 kept) as
     * JSON text; newsInfo the case's text as the channel's rows show it (NewsCaseAdapter), or its stages as JSON text
     * where the detail reads them (detail).
     */
    private static Map<String, Object> caseNews(Map<String, Object> rec, boolean detail) {
        Map<String, Object> out = new LinkedHashMap<>(rec);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        if (!(rec.get("imgUrl") instanceof String) && rec.get("imgUrl") != null) out.put("imgUrl", gson.toJson(rec.get("imgUrl")));
        out.put("newsInfo", detail ? gson.toJson(stages(rec)) : str(rec.get("content")));
        Map<String, Object> u = BackendStandIn.user(str(rec.get("uuid"))); // the sharer's name and avatar, as its row and detail show them (NewsCaseAdapter.java:53-54, MedicalShareDetailTwoActivity.kt:1117-1122)
        if (u != null) { out.putIfAbsent("nickName", PatientRoutes.name(u)); out.putIfAbsent("headUrl", u.get("imgUrl")); }
        return out;
    }

    /**
     * A case's stages as CaseGetQueryEntity reads them, oldest first: the case itself, its text, disease and pictures as
     * its first part (listDetail) before the parts case/addDetail keeps beside it under its caseId; then each later stage
     * (case:stage) with its own text, disease and pictures.
     */
    private static List<Map<String, Object>> stages(Map<String, Object> rec) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> parts = new ArrayList<>();
        parts.add(part(rec));
        for (Map<String, Object> d : where("case:", "caseId", rec.get("id"))) if (d != rec) parts.add(d);
        Map<String, Object> first = new LinkedHashMap<>(rec);
        first.remove("newsInfo");
        first.remove("imgUrl");
        first.put("listDetail", parts);
        out.add(first);
        List<Map<String, Object>> later = where("case:stage", "caseId", str(rec.get("id")));
        java.util.Collections.reverse(later);
        for (Map<String, Object> s : later) {
            Map<String, Object> stage = map("id", s.get("id"), "caseId", s.get("caseId"), "addTime", s.get("addTime"), "sex", rec.get("sex"),
                    "age", rec.get("age"), "disease", s.get("disease"));
            stage.put("listDetail", java.util.Collections.singletonList(part(s)));
            out.add(stage);
        }
        return out;
    }

    /** The text, disease and pictures (imgUrl, the array sent) of a case or stage as one part of a stage. */
    private static Map<String, Object> part(Map<String, Object> r) {
        return map("caseId", r.get("caseId"), "content", r.get("content"), "disease", r.get("disease"),
                "listImg", r.get("imgUrl") instanceof List ? r.get("imgUrl") : new ArrayList<>());
    }

    /** case/openList: the open cases (isOpen 1) by subject, with title holding the word searched. */
    static Object openCases(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : where("case:", "isOpen", "1"))
            if ((str(p.get("subject")).isEmpty() || str(p.get("subject")).equals(str(c.get("subject")))) && str(c.get("title")).contains(str(p.get("title")))) out.add(caseNews(c, false));
        return page(out, p);
    }

    /**
     * case/mylist (FenraLiaListFragment.java:641-680): the caller's cases (not the parts addDetail keeps beside one under
     * its caseId), their title or patient's name holding searchValue; with a label (labelId) those it holds (has 1) or not
     * (has 0), by the case's labels (labelsId); each with its pictures' addresses (imgUrl) and the competitions it entered
     * (matchList), as FenraLiaEntity reads them. forFast (a quick registration's pick) names no other cases.
     */
    static Object myCases(Map<String, Object> p, String uuid) {
        return myCases(p, uuid, c -> true);
    }

    /** case/list (分享, FenraLiaListFragment.java:663-665): my shared cases (isOpen 1), as case/mylist gives them. */
    static Object sharedCases(Map<String, Object> p, String uuid) {
        return myCases(p, uuid, c -> "1".equals(str(c.get("isOpen"))));
    }

    /** case/matchlist (参赛, :666-668): my cases entered in a competition (matchList: signUp, matchBindNews), as case/mylist gives them. */
    static Object enteredCases(Map<String, Object> p, String uuid) {
        return myCases(p, uuid, c -> !((List<?>) c.get("matchList")).isEmpty());
    }

    /** case/link/delete: the case's contacts named in linkIds (the array sent) are deleted. */
    static Object caseLinkDelete(Map<String, Object> p, String uuid) {
        List<String> ids = new ArrayList<>();
        if (p.get("linkIds") instanceof List) for (Object id : (List<?>) p.get("linkIds")) ids.add(str(id));
        BackendStandIn.records("case:link").removeIf(l -> ids.contains(str(l.get("linkId"))));
        return new LinkedHashMap<>();
    }

    /** case/label/set (ImportCaseActivity.kt:34-38, FenraLiaListFragment.java:407-414): puts my cases noteIds into the label labelId
     * (labelsId, as case/mylist reads it, with the label's name as the rows show it), or takes mvNoteIds out of it. */
    @SuppressWarnings("unchecked")
    static Object caseLabelSet(Map<String, Object> p, String uuid) {
        String label = str(p.get("labelId"));
        List<String> in = List.of(str(p.get("noteIds")).split(",")), out = List.of(str(p.get("mvNoteIds")).split(","));
        for (Map<String, Object> c : where("case:", "uuid", uuid)) {
            if (!(c.get("labelsId") instanceof List)) c.put("labelsId", new ArrayList<>());
            List<Object> labels = (List<Object>) c.get("labelsId");
            if (out.contains(str(c.get("id")))) labels.removeIf(l -> label.equals(str(((Map<?, ?>) l).get("id"))));
            if (in.contains(str(c.get("id"))) && labels.stream().noneMatch(l -> label.equals(str(((Map<?, ?>) l).get("id")))))
                labels.add(labelRef(label));
        }
        return new LinkedHashMap<>();
    }

    /** case/updLabels (the case's 标签, MedicalShareDetailThreeActivity.kt:531-534, :759-762, :868-874: caseId, labelIds "3,7"): the case's labels become those, named as tools/label/add keeps them. */
    static Object caseUpdLabels(Map<String, Object> p, String uuid) {
        Map<String, Object> c = first("case:", "id", p.get("caseId"));
        if (c == null) return new LinkedHashMap<>();
        List<Object> labels = new ArrayList<>();
        for (String id : str(p.get("labelIds")).split(","))
            if (!id.isEmpty()) labels.add(labelRef(id));
        c.put("labelsId", labels);
        return c;
    }

    /** A case's label as case/mylist and the detail read it: its id and the name tools/label/add keeps. */
    private static Map<String, Object> labelRef(String id) {
        Map<String, Object> named = ToolRoutes.byId("tools/label:", id);
        return map("id", id, "name", named == null ? "" : named.get("label"));
    }

    private static Object myCases(Map<String, Object> p, String uuid, java.util.function.Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : BackendStandIn.records("case:")) {
            List<String> labels = new ArrayList<>(), imgs = new ArrayList<>();
            if (c.get("labelsId") instanceof List) for (Object l : (List<?>) c.get("labelsId")) labels.add(str(((Map<?, ?>) l).get("id")));
            if (!str(uuid).equals(str(c.get("uuid"))) || !str(c.get("caseId")).isEmpty() && !str(c.get("caseId")).equals(str(c.get("id")))
                    || !str(c.get("title")).contains(str(p.get("searchValue"))) && !str(c.get("realName")).contains(str(p.get("searchValue")))
                    || !str(p.get("labelId")).isEmpty() && labels.contains(str(p.get("labelId"))) != "1".equals(str(p.get("has")))) continue;
            if (c.get("imgUrl") instanceof List) for (Object i : (List<?>) c.get("imgUrl")) imgs.add(str(i instanceof Map ? ((Map<?, ?>) i).get("imgUrl") : i));
            List<Map<String, Object>> matches = new ArrayList<>();
            for (Map<String, Object> s : where("match:sign", "newsId", c.get("newsId"))) {
                Map<String, Object> match = first("match", "id", s.get("matchId"));
                if (match != null) matches.add(match);
            }
            Map<String, Object> row = new LinkedHashMap<>(c);
            row.put("imgUrl", imgs);
            row.put("matchList", matches);
            if (keep.test(row)) out.add(row);
        }
        return page(out, p);
    }

    /** doctor/other/newsDetail: a shared case by its newsId as the channel shows it, else the article or post; with the caller's likes and collects of it. */
    static Object newsDetail(Map<String, Object> p, String uuid) {
        Map<String, Object> c = first("case:", "newsId", p.get("newsId"));
        if (c == null) c = first(FeedRoutes.NEWS, "newsId", p.get("newsId"));
        else c = caseNews(c, true);
        return c == null ? FeedRoutes.newsDetail(p, uuid) : BackendStandIn.withRelations(FeedRoutes.NEWS, c, uuid);
    }

    /** likeUserList (the case's likers, MedicalShareDetailTwoActivity.kt:690-695, :941-960: newsId): the people whose 点赞 likeNews keeps (friend/news:likes), newest first. */
    static Object likeUsers(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : where("friend/news:likes", "newsId", p.get("newsId"))) out.add(member(str(l.get("uuid"))));
        return page(out, p);
    }

    /** sendGift (PopMcaseGift.kt:205: the gift's id, newsId, num): its price (jf) times num taken from the caller's points, refused when they are short; kept with the case. */
    static Object sendGift(Map<String, Object> p, String uuid) {
        Map<String, Object> gift = first("gift", "id", p.get("id"));
        Object refused = MineRoutes.spendPoints(uuid, (long) (BackendStandIn.num(gift == null ? null : gift.get("jf"), 0) * BackendStandIn.num(p.get("num"), 1)), gift == null ? "" : gift.get("name"));
        if (refused != null) return refused;
        return BackendStandIn.keep("gift:send", new LinkedHashMap<>(p), uuid, null);
    }

    /** getCaseByIdv2: the case with its stages (newsInfo, JSON text) and its follow-up remarks (listMarks, oldest first, as the detail appends a new one). */
    static Object caseById(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = first("case:", "id", p.get("id"));
        if (rec == null) return new LinkedHashMap<>();
        Map<String, Object> out = new LinkedHashMap<>(rec);
        out.put("newsInfo", new com.google.gson.Gson().toJson(stages(rec)));
        List<Map<String, Object>> marks = where("case:mark", "caseId", rec.get("id"));
        java.util.Collections.reverse(marks);
        out.put("listMarks", marks);
        out.putIfAbsent("listLabel", rec.get("labelsId")); // its labels (case/label/set, case/updLabels), as the detail reads them (MedicalShareDetailThreeActivity.kt:846)
        return out;
    }

    /** case/mark/add: a remark on a case (caseId), its pictures (remarkImg) kept as the JSON text the detail reads. */
    static Object caseMark(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = new LinkedHashMap<>(p);
        if (rec.get("remarkImg") instanceof List) rec.put("remarkImg", new com.google.gson.Gson().toJson(rec.get("remarkImg")));
        return BackendStandIn.keep("case:mark", rec, uuid, null);
    }

    // ---- clinical trials (ctra) ----

    /** system/config/configKey/ctra_class: the platform's trial categories (ctra:class), which SelectCategoryActivity reads from msg as JSON text. */
    static Object ctraClasses(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> all = new ArrayList<>(BackendStandIn.records("ctra:class"));
        java.util.Collections.reverse(all); // in the order put in
        return new Object[]{200, new com.google.gson.Gson().toJson(all), null};
    }

    /** The trials the caller is a member of at one of its hospitals (ctra:hospuser, the platform's) and has not claimed (ctra/claim). */
    private static List<String> unclaimedTrials(String uuid) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> u : where("ctra:hospuser", "uuid", uuid)) {
            String id = str(u.get("ctraId"));
            boolean claimed = false;
            for (Map<String, Object> c : where("ctra:claim", "ctraId", id)) claimed |= str(uuid).equals(str(c.get("uuid")));
            if (!claimed && !out.contains(id) && first("ctra", "id", id) != null) out.add(id);
        }
        return out;
    }

    /** claimNum: how many trials wait for the caller to claim them (PopLeTestHome: 您负责的N个临床试验待领取), data the number itself. */
    static Object ctraClaimNum(Map<String, Object> p, String uuid) {
        return unclaimedTrials(uuid).size();
    }

    /** claim: the caller claims every trial waiting for it. */
    static Object ctraClaim(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : unclaimedTrials(uuid)) out.add(BackendStandIn.keep("ctra:claim", map("ctraId", id), uuid, null));
        return out;
    }

    /**
     * list: the trials (LcTestListFragment2.kt:154-171): searchValue in any of their texts, stage and category as kept, ctraClass
     * (the diseases picked, comma-joined) any of theirs (a trial's ctraClass, comma-joined labels), area "hosp" those with the
     * caller's hospital (his newest authentication's compId) among their hospitals (ctra:hosp), another area a prefix of an area
     * code: those with a hospital whose city (hosp cityId, a region) has a code starting with it.
     */
    static Object ctraList(Map<String, Object> p, String uuid) {
        Map<String, Object> auth = AccountRoutes.latestAuth(uuid);
        String area = str(p.get("area")), mine = auth == null ? "" : str(auth.get("compId")), key = str(p.get("searchValue"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : BackendStandIn.records("ctra")) {
            boolean keep = key.isEmpty(), at = area.isEmpty(), of = str(p.get("ctraClass")).isEmpty();
            for (Object v : t.values()) keep |= v instanceof String && ((String) v).contains(key);
            for (String k : new String[]{"stage", "category"}) keep &= str(p.get(k)).isEmpty() || str(p.get(k)).equals(str(t.get(k)));
            for (String c : str(p.get("ctraClass")).split(",")) of |= !c.isEmpty() && ("," + str(t.get("ctraClass")) + ",").contains("," + c + ",");
            for (Map<String, Object> h : where("ctra:hosp", "ctraId", str(t.get("id")))) {
                Map<String, Object> hosp = first("hosp", "id", h.get("hospId")), city = hosp == null ? null : first("region", "cityId", hosp.get("cityId"));
                at |= "hosp".equals(area) ? !mine.isEmpty() && mine.equals(str(h.get("hospId"))) : city != null && str(city.get("areaCode")).startsWith(area);
            }
            if (keep && at && of) out.add(t);
        }
        return page(out, p);
    }

    /** mylist: the caller's own trials and those the caller claimed (ctra/claim), newest first. */
    static Object ctraMyList(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : BackendStandIn.records("ctra")) {
            boolean claimed = false;
            for (Map<String, Object> c : where("ctra:claim", "ctraId", str(t.get("id")))) claimed |= str(uuid).equals(str(c.get("uuid")));
            if (claimed || str(uuid).equals(str(t.get("uuid")))) out.add(t);
        }
        return page(out, p);
    }

    /**
     * myByProject: the patients the caller recommended (the applications the caller sent, ctra:apply) by trial: each trial
     * (ctraId, title, status) with how many (patCount) and its first three (patList); applynum, how many in all. status (the
     * trial's) and searchValue (part of the trial's title or of a patient's name) narrow them. fastInfo: the platform's quick
     * registration (ctra:fast), which the header opens.
     */
    static Object ctraMyByProject(Map<String, Object> p, String uuid) {
        Map<String, Map<String, Object>> trials = new LinkedHashMap<>();
        int all = 0;
        for (Map<String, Object> a : BackendStandIn.records("ctra:apply")) {
            Map<String, Object> t = first("ctra", "id", a.get("ctraId"));
            if (!str(uuid).equals(str(a.get("uuid"))) || t == null) continue;
            if (!str(p.get("status")).isEmpty() && !str(p.get("status")).equals(str(t.get("status")))) continue;
            if (!str(t.get("title")).contains(str(p.get("searchValue"))) && !str(a.get("patName")).contains(str(p.get("searchValue")))) continue;
            Map<String, Object> row = trials.computeIfAbsent(str(t.get("id")), id -> map("id", id, "ctraId", id, "title", t.get("title"), "status", t.get("status"), "patCount", 0, "patList", new ArrayList<>()));
            row.put("patCount", (int) row.get("patCount") + 1);
            @SuppressWarnings("unchecked") List<Object> pats = (List<Object>) row.get("patList");
            if (pats.size() < 3) pats.add(a);
            all++;
        }
        Map<String, Object> out = page(new ArrayList<>(trials.values()), p);
        out.put("applynum", all);
        if (!BackendStandIn.records("ctra:fast").isEmpty()) out.put("fastInfo", BackendStandIn.records("ctra:fast").get(0)); // the platform's quick registration, where it has one
        return out;
    }

    /** patientQueryDoctor: the doctors a patient can be recommended to (name or phone holding searchValue), under imUserList. */
    static Object trialDoctors(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        String key = str(p.get("searchValue"));
        for (Map<String, Object> u : BackendStandIn.users()) {
            Map<String, Object> m = member(str(u.get("uuid")));
            m.putIfAbsent("nickName", m.get("realName"));
            m.putIfAbsent("pm", 0); // the V mark's level (DoctorAdapter.kt:41-43 shows it for 1-10): none given, none shown
            if (key.isEmpty() || str(m.get("realName")).contains(key) || str(m.get("nickName")).contains(key) || str(m.get("phone")).contains(key)) out.add(m);
        }
        return page(out, p, "imUserList");
    }

    /** patinfo: an application with its forms (userFormList: those patapply filled, oldest first; none: an empty list). */
    static Object ctraPatInfo(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = first("ctra:apply", "ctraPatId", p.get("ctraPatId"));
        Map<String, Object> out = rec == null ? new LinkedHashMap<>() : new LinkedHashMap<>(rec);
        List<Map<String, Object>> forms = where("ctra:form", "ctraPatId", str(p.get("ctraPatId")));
        java.util.Collections.reverse(forms);
        if (!forms.isEmpty() || !out.containsKey("userFormList")) out.put("userFormList", forms);
        return out;
    }

    /**
     * patapply: the patient's form for a trial (LcTestPerfectActivity): a new application (ctraId, at 已报名, preStep 00)
     * or the one of ctraPatId updated with the fields sent; its phone (hzdh) and case (caseInfo {value, imgArr}) are kept
     * as its forms (ctra:form, content the JSON text PatientFormAdapter reads), the case one a fill.
     */
    static Object ctraPatApply(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = first("ctra:apply", "ctraPatId", p.get("ctraPatId"));
        Map<String, Object> given = new LinkedHashMap<>(p);
        given.remove("ctraPatId");
        if (p.containsKey("sexCode")) given.put("sex", p.get("sexCode")); // as the patients' rows read it (LcTestPatientAdapter.kt:19, PatientManageAdapter.kt:28)
        Map<String, Object> share = first("ctra:share", "uuidNo", p.get("uuidNo")); // an invitation's code (sharecode): the patient is its doctor's, for its trial
        if (share != null) {
            given.put("ctraId", share.get("ctraId"));
            uuid = str(share.get("uuid"));
        }
        if (rec == null) {
            given.putIfAbsent("preStep", "00");
            rec = BackendStandIn.keep("ctra:apply", given, uuid, null);
            rec.put("ctraPatId", str(rec.get("id")));
        } else {
            rec.putAll(given);
        }
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String patId = str(rec.get("ctraPatId"));
        BackendStandIn.records("ctra:form").removeIf(f -> patId.equals(str(f.get("ctraPatId"))) && "hzdh".equals(f.get("name")));
        if (!str(p.get("patPhone")).isEmpty())
            BackendStandIn.keep("ctra:form", map("ctraPatId", patId, "name", "hzdh", "lable", "患者电话", "content", gson.toJson(map("value", str(p.get("patPhone"))))), uuid, null);
        if (p.get("caseInfo") != null)
            BackendStandIn.keep("ctra:form", map("ctraPatId", patId, "name", "caseInfo", "lable", "案例", "content", gson.toJson(p.get("caseInfo"))), uuid, null);
        return rec;
    }

    /** sharecode (LcTestSendSmsActivity.kt:37-39, read at :105-109 beside data): the invitation code (uuidNo) the caller has for the trial (ctraId), made on first asking; its picture (img) is the platform's: none. */
    static Object ctraShareCode(Map<String, Object> p, String uuid) {
        Map<String, Object> share = share(p, uuid);
        return BackendStandIn.okBeside(share, map("uuidNo", share.get("uuidNo"), "img", ""));
    }

    private static Map<String, Object> share(Map<String, Object> p, String uuid) {
        Map<String, Object> share = null;
        for (Map<String, Object> s : where("ctra:share", "ctraId", p.get("ctraId"))) if (uuid.equals(s.get("uuid"))) share = s;
        return share != null ? share : BackendStandIn.keep("ctra:share", map("ctraId", str(p.get("ctraId")), "uuidNo", java.util.UUID.randomUUID().toString().replace("-", "")), uuid, null);
    }

    /**
     * inviteCode (LcTestDetailActivity.kt:181-184, read at :249-256) and shareno (TestZhaomuDetailActivity.kt:115, :184-189;
     * TestKjDetailActivity.kt:69): in data the code sharecode keeps for the caller and trial, and url the platform's
     * invitation page (ctra:page; without one, no url).
     */
    static Object ctraInviteCode(Map<String, Object> p, String uuid) {
        Map<String, Object> d = map("uuidNo", share(p, uuid).get("uuidNo"));
        for (Map<String, Object> page : BackendStandIn.records("ctra:page")) d.putIfAbsent("url", page.get("url"));
        return d;
    }

    /** patform: the application of ctraPatId as the form is filled again from it, caseInfo its last case fill. */
    static Object ctraPatForm(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = first("ctra:apply", "ctraPatId", p.get("ctraPatId"));
        return rec == null ? new LinkedHashMap<>() : rec;
    }

    /** addbase: a new trial, or the one given by id updated; its parts sent as JSON text are kept as the objects they hold. */
    static Object ctraSave(Map<String, Object> p, String uuid) {
        Map<String, Object> given = new LinkedHashMap<>(p);
        for (String k : new String[]{"controlGroup", "proInfo", "proRule", "patGain", "storeGain"})
            if (str(given.get(k)).startsWith("{") || str(given.get(k)).startsWith("[")) given.put(k, new com.google.gson.Gson().fromJson(str(given.get(k)), Object.class));
        Map<String, Object> rec = first("ctra", "id", p.get("id"));
        if (rec == null) {
            rec = BackendStandIn.keep("ctra", given, uuid, null);
            rec.putIfAbsent("ctraId", rec.get("id"));
        } else {
            given.remove("id");
            rec.putAll(given);
        }
        return rec;
    }

    /** detail: the trial (ctraId its id) with markId, the caller's collecting it (null when not collected). */
    static Object ctraDetail(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = first("ctra", "id", p.get("ctraId"));
        if (rec == null) return new LinkedHashMap<>();
        Map<String, Object> out = new LinkedHashMap<>(rec);
        Map<String, Object> mark = null;
        for (Map<String, Object> m : where("ctra:mark", "ctraId", p.get("ctraId"))) if (str(uuid).equals(str(m.get("uuid")))) mark = m;
        out.put("markId", mark == null ? null : str(mark.get("id")));
        return out;
    }

    /** mark: isMark 1 collects the trial for the caller, 0 gives it up. */
    static Object ctraMark(Map<String, Object> p, String uuid) {
        BackendStandIn.records("ctra:mark").removeIf(m -> str(m.get("ctraId")).equals(str(p.get("ctraId"))) && str(uuid).equals(str(m.get("uuid"))));
        return "1".equals(str(p.get("isMark"))) ? BackendStandIn.keep("ctra:mark", map("ctraId", str(p.get("ctraId"))), uuid, null) : new LinkedHashMap<>();
    }

    /** detailpatinfo: a trial's applications (hasFill), those passed (pass 1) and those in a group (inGroup 1). */
    static Object ctraPatCounts(Map<String, Object> p, String uuid) {
        int pass = 0, in = 0;
        List<Map<String, Object>> all = where("ctra:apply", "ctraId", p.get("ctraId"));
        for (Map<String, Object> a : all) {
            if ("1".equals(str(a.get("pass")))) pass++;
            if ("1".equals(str(a.get("inGroup")))) in++;
        }
        return map("hasFill", all.size(), "pass", pass, "inGroup", in);
    }

    /** exportpat (TestPatientManageActivity.kt:66-80, read at :126-136): the trial's patients (ctraId, as the patient list reads them) with the fields its rows show, a CSV file served; its url. */
    static Object ctraExportPat(Map<String, Object> p, String uuid) {
        String[] cols = {"patName", "sex", "age", "patDisease", "preStep", "addTime", "title"};
        StringBuilder csv = new StringBuilder(String.join(",", cols)).append("\r\n");
        for (Map<String, Object> a : where("ctra:apply", "ctraId", p.get("ctraId"))) {
            for (int i = 0; i < cols.length; i++) csv.append(i > 0 ? "," : "").append('"').append(str(a.get(cols[i])).replace("\"", "\"\"")).append('"');
            csv.append("\r\n");
        }
        return map("url", BackendStandIn.keepFile("patients-" + str(p.get("ctraId")) + ".csv", csv.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /** getCtraHospitals: a trial's hospitals, each with its members (userList, as getCtraHospUsers lists them) where queryUser is 1. */
    static Object ctraHosps(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : where("ctra:hosp", "ctraId", str(p.get("ctraId")))) {
            Map<String, Object> row = new LinkedHashMap<>(h);
            if ("1".equals(str(p.get("queryUser")))) row.put("userList", hospUsers(h.get("ctraId"), h.get("hospId")));
            out.add(row);
        }
        return page(out, p);
    }

    private static List<Map<String, Object>> hospUsers(Object ctraId, Object hospId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : where("ctra:hospuser", "ctraId", str(ctraId))) if (str(hospId).equals(str(u.get("hospId")))) out.add(u);
        return out;
    }

    /**
     * adduser: a member of a trial's hospital (ctraId, hospId, userName, userPhone, its role ctraRule and isLink), with the
     * role's name (ctraRuleName) from the trial's roles and the account of that phone (uuid) where there is one; with id,
     * that member's role and isLink changed.
     */
    static Object ctraAddUser(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = first("ctra:hospuser", "id", p.get("id"));
        Map<String, Object> given = new LinkedHashMap<>(p);
        given.remove("id");
        Map<String, Object> rule = null;
        for (Map<String, Object> r : where("ctra:rule", "dictValue", str(p.get("ctraRule"))))
            if (rule == null || str(p.get("ctraId")).equals(str(r.get("ctraId")))) rule = r;
        given.put("ctraRuleName", rule == null ? null : rule.get("dictLabel"));
        if (rec != null) {
            rec.putAll(given);
            return rec;
        }
        Map<String, Object> account = BackendStandIn.userOfPhone(str(p.get("userPhone")));
        if (account != null) given.put("uuid", account.get("uuid"));
        return BackendStandIn.keep("ctra:hospuser", given, null, null);
    }

    /** A doctor as a colleague is picked (RecomPersonEntity): as members are listed, named as his newest authentication names him where his account does not, with it (authinfo). */
    private static Map<String, Object> colleague(String uuid) {
        Map<String, Object> m = member(uuid);
        Map<String, Object> a = AccountRoutes.latestAuth(uuid);
        if (m.get("realName") == null && a != null) m.put("realName", a.get("realname"));
        m.put("authinfo", a);
        return m;
    }

    /** openAiG af: the doctors of a department (id, as dept/listAll lists them): those whose newest authentication names it (compDept), paged. */
    static Object deptDoctors(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : BackendStandIn.users()) {
            Map<String, Object> a = AccountRoutes.latestAuth(str(u.get("uuid")));
            if (a != null && str(p.get("id")).equals(str(a.get("compDept")))) out.add(colleague(str(u.get("uuid"))));
        }
        return page(out, p);
    }

    /** linkCtraHospUsers: the colleagues picked (uuids, comma-joined) join the trial's hospital (ctraId, hospId), each as adduser adds a member, with his name and phone, in the role (ctraRule) and contact flag (isLink) sent. */
    static Object ctraLinkHospUsers(Map<String, Object> p, String uuid) {
        List<Object> out = new ArrayList<>();
        for (String u : str(p.get("uuids")).split(",")) {
            if (u.isEmpty()) continue;
            Map<String, Object> m = colleague(u), given = new LinkedHashMap<>(p);
            given.remove("uuids");
            given.put("userName", m.get("realName"));
            given.put("userPhone", m.get("phone"));
            given.put("uuid", u);
            out.add(ctraAddUser(given, uuid));
        }
        return out;
    }

    /**
     * lcuserList: a trial's collaborators (协作成员, TestMemManageActivity) as data.cycleUserList: its creator (role 1) and its
     * hospitals' members (ctra:hospuser, those without an account too: nickName userName, hospName, ruleName the trial's
     * role, lxr the contact flag), by part of the name (searchValue), paged.
     */
    static Object ctraMembers(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> trial = first("ctra", "id", p.get("ctraId"));
        String owner = trial == null ? "" : str(trial.get("uuid"));
        if (!owner.isEmpty()) {
            Map<String, Object> m = member(owner);
            out.add(map("uuid", owner, "nickName", m.get("realName") == null ? m.get("nickName") : m.get("realName"), "imgUrl", m.get("imgUrl"), "hospName", m.get("compName"), "role", 1, "lxr", 0));
        }
        for (Map<String, Object> u : where("ctra:hospuser", "ctraId", str(p.get("ctraId")))) {
            if (!owner.isEmpty() && owner.equals(str(u.get("uuid")))) continue;
            Map<String, Object> account = u.get("uuid") == null ? null : BackendStandIn.user(str(u.get("uuid")));
            Map<String, Object> hosp = null;
            for (Map<String, Object> h : where("ctra:hosp", "ctraId", str(p.get("ctraId")))) if (str(h.get("hospId")).equals(str(u.get("hospId")))) hosp = h;
            out.add(map("uuid", u.get("uuid"), "nickName", u.get("userName"), "imgUrl", account == null ? null : account.get("imgUrl"), "hospName", hosp == null ? null : hosp.get("hospName"),
                    "ruleName", u.get("ctraRuleName"), "role", isAdmin(p.get("ctraId"), u.get("uuid")) ? 2 : 0, "lxr", (int) BackendStandIn.num(u.get("isLink"), 0)));
        }
        out.removeIf(m -> !str(m.get("nickName")).contains(str(p.get("searchValue"))));
        return page(out, p, "cycleUserList");
    }

    /** A list sent as a JSON array, as its text or (in a JSON body) parsed already; null where none was sent. */
    private static List<?> jsonList(Object sent) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.fromJson(sent instanceof String ? (String) sent : gson.toJson(sent), List.class);
    }

    /** Whether the trial's creator made the user one of its administrators (cycle/lcsetAdmin, ctra:admin). */
    private static boolean isAdmin(Object ctraId, Object uuid) {
        for (Map<String, Object> a : where("ctra:admin", "ctraId", str(ctraId))) if (uuid != null && str(uuid).equals(str(a.get("uuid")))) return true;
        return false;
    }

    /** lcdeluser: the members of uuids (a JSON array) leave the trial: its hospitals' members and administrators of those accounts. */
    static Object ctraDelMembers(Map<String, Object> p, String uuid) {
        List<?> uuids = jsonList(p.get("uuids"));
        for (String res : new String[]{"ctra:hospuser", "ctra:admin"})
            BackendStandIn.records(res).removeIf(r -> str(r.get("ctraId")).equals(str(p.get("ctraId"))) && r.get("uuid") != null && uuids.contains(r.get("uuid")));
        return uuids;
    }

    /** lctransferAdmin: the caller hands his administration of the trial to uuid. */
    static Object ctraTransferAdmin(Map<String, Object> p, String uuid) {
        BackendStandIn.records("ctra:admin").removeIf(a -> str(a.get("ctraId")).equals(str(p.get("ctraId"))) && str(uuid).equals(str(a.get("uuid"))));
        return BackendStandIn.keep("ctra:admin", map("ctraId", str(p.get("ctraId")), "uuid", str(p.get("uuid"))), null, null);
    }

    /** lcchangeowner: the trial passes to uuid (its creator, role 1). */
    static Object ctraChangeOwner(Map<String, Object> p, String uuid) {
        Map<String, Object> trial = first("ctra", "id", p.get("ctraId"));
        if (trial != null) trial.put("uuid", str(p.get("uuid")));
        return trial;
    }

    /** lcapplyuserList: how many doctors' applications to join the trial's group wait for a decision (totalApply). */
    static Object ctraApplyCount(Map<String, Object> p, String uuid) {
        int n = 0;
        for (Map<String, Object> a : trialApplications(p.get("ctraId"))) if (str(a.get("result")).isEmpty()) n++;
        return map("totalApply", n);
    }

    /** The doctors' applications to join a trial (assgroup/apply, LcTestApplyJoinActivity): those sent to its group (the trial's cycleId). */
    private static List<Map<String, Object>> trialApplications(Object ctraId) {
        Map<String, Object> trial = first("ctra", "id", ctraId);
        return trial == null ? new ArrayList<>() : where("assgroup:apply", "cycleId", str(trial.get("cycleId")));
    }

    /**
     * applyUser: a trial's applications to join, those waiting (list: the application with the applicant's name, avatar and
     * authentication, the role's name, its pictures, the time sent) and those decided (histList: the applicant and result
     * 1 agreed, 2 refused), with how many wait (totalApply).
     */
    static Object ctraApplyUsers(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> waiting = new ArrayList<>(), decided = new ArrayList<>();
        for (Map<String, Object> a : trialApplications(p.get("ctraId"))) {
            Map<String, Object> m = member(str(a.get("uuid")));
            Object name = m.get("realName") == null ? a.get("linkName") : m.get("realName");
            if (!str(a.get("result")).isEmpty()) {
                decided.add(map("uuid", a.get("uuid"), "nickName", name, "imgUrl", m.get("imgUrl"), "authinfo", AccountRoutes.latestAuth(str(a.get("uuid"))), "result", (int) BackendStandIn.num(a.get("result"), 0)));
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>(a);
            row.putAll(map("realname", name, "imgUrl", m.get("imgUrl"), "authinfo", AccountRoutes.latestAuth(str(a.get("uuid"))), "compPostName", roleName(p.get("ctraId"), a.get("compPost")),
                    "imgs", jsonList(a.get("imgs")), "beginTimeS", a.get("createTime")));
            waiting.add(row);
        }
        Map<String, Object> d = page(decided, p, "histList");
        d.put("list", waiting);
        d.put("totalApply", waiting.size());
        return d;
    }

    /** authList: the caller's applications to join the group cycleId (assgroup/apply), in the order sent, each with its decision (authStatus 0 waiting, else the result: 1 agreed, 2 refused). */
    static Object ctraAuthList(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : where("assgroup:apply", "cycleId", p.get("cycleId")))
            if (str(uuid).equals(str(a.get("uuid")))) out.add(0, map("authId", str(a.get("authId")), "cycleId", str(a.get("cycleId")), "authStatus", str(a.get("result")).isEmpty() ? "0" : str(a.get("result"))));
        return map("list", out);
    }

    /** verify/lcAuthInfo: the application authId as sent, its hospitals and work proof as lists, its role's name (compPostName, the trial's) and decision (result, content the reason). */
    static Object ctraAuthInfo(Map<String, Object> p, String uuid) {
        Map<String, Object> a = first("assgroup:apply", "authId", p.get("authId"));
        if (a == null) return null;
        Map<String, Object> trial = first("ctra", "cycleId", a.get("cycleId"));
        Map<String, Object> out = new LinkedHashMap<>(a);
        out.putAll(map("hosps", jsonList(a.get("hosps")), "imgs", jsonList(a.get("imgs")), "compPostName", trial == null ? null : roleName(trial.get("id"), a.get("compPost"))));
        return out;
    }

    /** The name (dictLabel) of the trial's role compPost (its ctra:rule of that dictValue), or null. */
    private static Object roleName(Object ctraId, Object compPost) {
        Object name = null;
        for (Map<String, Object> r : where("ctra:rule", "ctraId", str(ctraId))) if (str(compPost).equals(str(r.get("dictValue")))) name = r.get("dictLabel");
        return name;
    }

    /**
     * applyAudit, and OldOpenAiA arg a: the decision (result 1 agreed, 2 refused, content the reason) on the application
     * authId; one agreed joins the hospitals it chose (hosps) as their member in the role it asked for (compPost), as adduser adds one.
     */
    static Object ctraApplyAudit(Map<String, Object> p, String uuid) {
        Map<String, Object> a = first("assgroup:apply", "authId", p.get("authId"));
        if (a == null) return null;
        a.put("result", str(p.get("result")));
        a.put("content", p.get("content"));
        Map<String, Object> trial = first("ctra", "cycleId", a.get("cycleId"));
        if ("1".equals(str(p.get("result"))) && trial != null)
            for (Object h : jsonList(a.get("hosps")))
                ctraAddUser(map("ctraId", str(trial.get("id")), "hospId", str(((Map<?, ?>) h).get("hospId")), "userName", a.get("linkName"), "userPhone", a.get("linkTel"), "ctraRule", a.get("compPost"), "isLink", 0), uuid);
        return a;
    }

    /** doctor/other/searchUser: the registered user whose phone is searchValue (uuid, nickName, phone), else no record. */
    static Object searchUser(Map<String, Object> p, String uuid) {
        Map<String, Object> u = BackendStandIn.userOfPhone(str(p.get("searchValue")));
        if (u == null) return new LinkedHashMap<>();
        Map<String, Object> m = member(str(u.get("uuid")));
        m.putIfAbsent("nickName", m.get("realName"));
        return m;
    }

    /** The patient a case names (as case/addv2 keeps it: realName, localTel, sex, caseBirth, disease), as the trials' patient rows read one. */
    private static Map<String, Object> casePatient(Object caseId) {
        Map<String, Object> c = first("case:", "id", caseId);
        return c == null ? new LinkedHashMap<>() : map("patName", c.get("realName"), "patPhone", c.get("localTel"), "sex", c.get("sex"), "caseBirth", c.get("caseBirth"), "patDisease", c.get("disease"));
    }

    /**
     * fast/apply/waitApply and retApply: the caller's quick registrations to the platform's quick registration (fast/apply/add: a
     * case, caseId, and fastId), each with the patient its case names; those the platform matched to a trial (ctra:fast:match,
     * the patient's phone and the trial's ctraId) come back (retApply, with the trial and its title), the others wait.
     */
    private static Object fastApplies(Map<String, Object> p, String uuid, boolean matched) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : BackendStandIn.records("ctra:apply")) {
            if (!str(uuid).equals(str(a.get("uuid"))) || str(a.get("fastId")).isEmpty() || !str(p.get("fastId")).isEmpty() && !str(p.get("fastId")).equals(str(a.get("fastId")))) continue;
            Map<String, Object> row = new LinkedHashMap<>(a);
            row.putAll(casePatient(a.get("caseId")));
            Map<String, Object> match = first("ctra:fast:match", "patPhone", row.get("patPhone"));
            if ((match != null) != matched) continue;
            if (match != null) {
                Map<String, Object> trial = first("ctra", "id", match.get("ctraId"));
                row.put("ctraId", str(match.get("ctraId")));
                row.put("title", trial == null ? null : trial.get("title"));
            }
            out.add(row);
        }
        return page(out, p);
    }

    static Object ctraFastWaiting(Map<String, Object> p, String uuid) {
        return fastApplies(p, uuid, false);
    }

    static Object ctraFastMatched(Map<String, Object> p, String uuid) {
        return fastApplies(p, uuid, true);
    }

    /** addcase, recommendCases: the caller's cases (caseArr, their ids) put forward for the trial (ctraId), each an application at 已报名 (preStep 00) with the patient its case names. */
    static Object ctraAddCase(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : jsonList(p.get("caseArr"))) {
            Map<String, Object> rec = BackendStandIn.keep("ctra:apply", map("ctraId", str(p.get("ctraId")), "caseId", str(id), "preStep", "00"), uuid, null);
            rec.put("ctraPatId", str(rec.get("id")));
            rec.putAll(casePatient(id));
            out.add(rec);
        }
        return out;
    }

    /** updStatus: the trial's status (AddClinicalActivity.java:241-244: 1 submitted, 0 a draft, hospId empty) or, with hospId, that hospital's state in the trial (TestStateAdjustActivity.kt:66-70: 2 not started, 3 recruiting, 4 ended; listhosp lists it as state). */
    static Object ctraUpdStatus(Map<String, Object> p, String uuid) {
        if (str(p.get("hospId")).isEmpty()) {
            Map<String, Object> trial = first("ctra", "id", p.get("ctraId"));
            if (trial != null) trial.put("status", p.get("status"));
            return trial;
        }
        for (Map<String, Object> h : where("ctra:hosp", "ctraId", str(p.get("ctraId")))) if (str(p.get("hospId")).equals(str(h.get("hospId")))) h.put("state", str(p.get("status")));
        return null;
    }

    /** addhosp: the hospitals of hospIdArr (a JSON array of hospital ids) join the trial as ctra:hosp rows, with their names. */
    static Object ctraAddHosp(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : new com.google.gson.Gson().fromJson(str(p.get("hospIdArr")), List.class)) {
            Map<String, Object> hosp = first("hosp", "id", id);
            if (hosp == null) continue;
            out.add(BackendStandIn.keep("ctra:hosp", map("ctraId", str(p.get("ctraId")), "hospId", str(id), "hospName", hosp.get("hospName")), uuid, null));
        }
        return out;
    }
}
