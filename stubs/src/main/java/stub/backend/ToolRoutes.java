// Stand-in for the platform server's answers to J091-J105 (drug essays, guides, calculators, Q&A, lives,
// courses, events, invitations) whose shape routes.txt can't say: routes.txt names these as `call` handlers.
package stub.backend;

import static stub.backend.BackendStandIn.num;
import static stub.backend.BackendStandIn.page;
import static stub.backend.BackendStandIn.str;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ToolRoutes {
    private static final Gson GSON = new Gson();

    private ToolRoutes() {
    }

    /** Keeps a record with its addTime as a number (the readers' entities take it as a long, in ms). */
    private static Map<String, Object> keepTimed(String res, Map<String, Object> p, String uuid) {
        Map<String, Object> rec = new LinkedHashMap<>(p);
        rec.remove("arg");
        rec.put("addTime", System.currentTimeMillis());
        Map<String, Object> me = BackendStandIn.user(uuid);
        if (me != null) {
            for (String k : new String[]{"nickName", "realName", "realname", "imgUrl"})
                if (me.get(k) != null) rec.putIfAbsent(k, me.get(k));
        }
        return BackendStandIn.keep(res, rec, uuid, null);
    }

    private static Map<String, Object> byId(String res, Object id) {
        for (Map<String, Object> r : BackendStandIn.records(res)) if (str(r.get("id")).equals(str(id))) return r;
        return null;
    }

    /** Kept, or (with the id of one kept) edited in place. */
    private static Map<String, Object> save(String res, Map<String, Object> p, String uuid) {
        Map<String, Object> rec = str(p.get("id")).isEmpty() ? null : byId(res, p.get("id"));
        if (rec == null) return keepTimed(res, p, uuid);
        rec.putAll(p);
        return rec;
    }

    /** Records of res whose field f equals p's value of f, for each f given (not empty). */
    private static List<Map<String, Object>> where(String res, Map<String, Object> p, String... fields) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : BackendStandIn.records(res)) {
            boolean keep = true;
            for (String f : fields) keep &= str(p.get(f)).isEmpty() || str(p.get(f)).equals(str(r.get(f)));
            if (keep) out.add(r);
        }
        return out;
    }

    private static List<Map<String, Object>> mine(List<Map<String, Object>> recs, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : recs) if (str(uuid).equals(str(r.get("uuid")))) out.add(r);
        return out;
    }

    // ---- J091 drug essays (tools/drug/add keeps them, the lists read them by drugId) ----

    static Object drugEssayAdd(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = save("tools/drug:essay", p, uuid);
        rec.putIfAbsent("noteTime", rec.get("addTime"));
        return rec;
    }

    /** tools/drug/list: a drug's essays when the essay list asks (drugId, sort); the drug catalogue otherwise. */
    static Object drugList(Map<String, Object> p, String uuid) {
        if (p.containsKey("drugId") || p.containsKey("sort")) return page(where("tools/drug:essay", p, "drugId"), p);
        return MdtRoutes.drugs(p, uuid);
    }

    static Object myDrugEssays(Map<String, Object> p, String uuid) {
        return page(mine(where("tools/drug:essay", p, "drugId"), uuid), p);
    }

    // ---- J092 guides: the guide positions and guidelines are the server's (put by a test) ----

    private static Map<String, Object> guideCollect(Map<String, Object> p, String uuid) {
        for (Map<String, Object> r : BackendStandIn.records("guide:collect"))
            if (str(uuid).equals(str(r.get("uuid"))) && str(p.get("diseaseId")).equals(str(r.get("diseaseId")))
                    && str(p.get("positionId")).equals(str(r.get("positionId")))) return r;
        return null;
    }

    static Object guidelines(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("collect", guideCollect(p, uuid) == null ? "0" : "1");
        d.put("result", where("guideline", p, "diseaseId"));
        return d;
    }

    static Object guideCollectToggle(Map<String, Object> p, String uuid) {
        Map<String, Object> found = guideCollect(p, uuid);
        if (found != null) BackendStandIn.records("guide:collect").remove(found);
        else {
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("diseaseId", str(p.get("diseaseId")));
            rec.put("positionId", str(p.get("positionId")));
            BackendStandIn.keep("guide:collect", rec, uuid, null);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("collect", found == null ? "1" : "0");
        return d;
    }

    /** The diseases the user collected, as the positions (selectClinicalGuidelinesPosition) name them. */
    @SuppressWarnings("unchecked")
    static Object guideMyDiseases(Map<String, Object> p, String uuid) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : mine(BackendStandIn.records("guide:collect"), uuid)) {
            for (Map<String, Object> pos : BackendStandIn.records("guide:position"))
                if (pos.get("diseaseList") instanceof List)
                    for (Object o : (List<Object>) pos.get("diseaseList"))
                        if (o instanceof Map && str(((Map<String, Object>) o).get("diseaseId")).equals(str(c.get("diseaseId"))))
                            { list.add(o); break; }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", list);
        return d;
    }

    // ---- J096 calculators (the catalogue is the server's; collects and uses are the user's) ----

    static Object calcCollect(Map<String, Object> p, String uuid) {
        calcUncollect(p, uuid);
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("toolsId", str(p.get("toolsId")));
        rec.put("type", str(p.get("type")));
        return BackendStandIn.keep("calculator:collect", rec, uuid, null);
    }

    static Object calcUncollect(Map<String, Object> p, String uuid) {
        BackendStandIn.records("calculator:collect").removeIf(r -> str(uuid).equals(str(r.get("uuid"))) && str(p.get("toolsId")).equals(str(r.get("toolsId"))));
        return new LinkedHashMap<>();
    }

    static Object calcRead(Map<String, Object> p, String uuid) {
        BackendStandIn.records("calculator:use").removeIf(r -> str(uuid).equals(str(r.get("uuid"))) && str(p.get("id")).equals(str(r.get("toolsId"))));
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("toolsId", str(p.get("id")));
        return BackendStandIn.keep("calculator:use", rec, uuid, null);
    }

    private static List<Map<String, Object>> calcRows(String res, Map<String, Object> p, String uuid, boolean asCollect) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : mine(BackendStandIn.records(res), uuid)) {
            Map<String, Object> calc = byId("calculator", r.get("toolsId"));
            if (calc == null) continue;
            Map<String, Object> row = new LinkedHashMap<>(calc);
            if (asCollect) { row.put("id", r.get("id")); row.put("toolsId", calc.get("id")); }
            row.put("iscookies", calcCollected(calc.get("id"), uuid) ? 1 : 0);
            String key = str(p.get("searchValue"));
            if (key.isEmpty() || str(row.get("title")).contains(key)) out.add(row);
        }
        return out;
    }

    private static boolean calcCollected(Object id, String uuid) {
        for (Map<String, Object> r : mine(BackendStandIn.records("calculator:collect"), uuid))
            if (str(id).equals(str(r.get("toolsId")))) return true;
        return false;
    }

    static Object calcCollectedList(Map<String, Object> p, String uuid) {
        return page(calcRows("calculator:collect", p, uuid, true), p);
    }

    static Object calcUsedList(Map<String, Object> p, String uuid) {
        return page(calcRows("calculator:use", p, uuid, false), p);
    }

    // ---- commons/getMyPage: the user's own page (MineFragment, QuickQuestionActivity, points) ----

    /** accountInfo: the user's info, with the points balance (jfAccount) that the server holds for
     * the user in "account" (put by a test; none is 0), authinfo and the count of unclaimed tasks. */
    static Object myPage(Map<String, Object> p, String uuid) {
        Map<String, Object> info = new LinkedHashMap<>();
        Map<String, Object> me = BackendStandIn.user(uuid);
        if (me != null) info.putAll(me);
        info.putIfAbsent("nickName", "");
        info.putIfAbsent("imgUrl", "");
        info.putIfAbsent("jfAccount", "0");
        info.putIfAbsent("notgetAmount", 0);
        info.putIfAbsent("authinfo", new LinkedHashMap<>());
        for (Map<String, Object> a : mine(BackendStandIn.records("account"), uuid)) {
            info.putAll(a);
            break;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("accountInfo", info);
        return d;
    }

    // ---- J097 Q&A ----

    static Object questionAdd(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = keepTimed("qa:question", p, uuid);
        rec.putIfAbsent("status", 0);
        rec.putIfAbsent("answerCount", 0);
        return rec;
    }

    /** The question as a JSON string in detail, its asker in title. */
    static Object questionDetail(Map<String, Object> p, String uuid) {
        Map<String, Object> q = byId("qa:question", p.get("id"));
        if (q == null) return BackendStandIn.failure("问题不存在");
        Map<String, Object> asker = new LinkedHashMap<>();
        Map<String, Object> u = BackendStandIn.user(str(q.get("uuid")));
        asker.put("realName", u == null || u.get("realname") == null ? "" : u.get("realname"));
        asker.put("imgUrl", u == null || u.get("imgUrl") == null ? "" : u.get("imgUrl"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("detail", GSON.toJson(q));
        d.put("title", asker);
        return d;
    }

    // ---- openAiA / openAiG: one address each, the action named by arg (ag for openAiG) ----

    /** n, o, p: live previews (make, delete, edit); c: a course comment; e: a course taken off "my courses". */
    static Object openAiA(Map<String, Object> p, String uuid) {
        String arg = str(p.get("arg"));
        switch (arg) {
            case "n":
                return keepTimed("live:preview", p, uuid);
            case "o": {
                Map<String, Object> rec = byId("live:preview", p.get("id"));
                if (rec != null) BackendStandIn.records("live:preview").remove(rec);
                return new LinkedHashMap<>();
            }
            case "p": {
                Map<String, Object> rec = byId("live:preview", p.get("id"));
                if (rec == null) return BackendStandIn.failure("直播预告不存在");
                rec.putAll(p);
                rec.remove("arg");
                return rec;
            }
            case "c": { // the comment's addTime in seconds, as CourseCommentAdapter reads it
                Map<String, Object> rec = keepTimed("course:comment", p, uuid);
                rec.put("addTime", System.currentTimeMillis() / 1000);
                return rec;
            }
            case "a": // consultation teams
            case "":
                return MdtRoutes.openAiA(p, uuid);
            case "e":
                BackendStandIn.records("course:buy").removeIf(r -> str(r.get("id")).equals(str(p.get("id"))));
                return new LinkedHashMap<>();
            default:
                return keepTimed("openai:" + arg, p, uuid);
        }
    }

    private static Map<String, Object> bought(Map<String, Object> p, String uuid) {
        for (Map<String, Object> r : mine(BackendStandIn.records("course:buy"), uuid))
            if (str(r.get("courseId")).equals(str(p.get("courseId")))) return r;
        return null;
    }

    /** ag: my live previews; b: the course bought (result, null when not); c: my latest comment on
     * the course; e: the course's comment averages. */
    static Object openAiG(Map<String, Object> p, String uuid) {
        String arg = str(p.get("arg"));
        switch (arg) {
            case "ag":
                return page(mine(BackendStandIn.records("live:preview"), uuid), p);
            case "m": // consultation teams
            case "v":
            case "q":
            case "h":
                return MdtRoutes.openAiG(p, uuid);
            case "b": {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("result", bought(p, uuid));
                return d;
            }
            case "c": {
                List<Map<String, Object>> mineOnCourse = mine(where("course:comment", p, "courseId"), uuid);
                return mineOnCourse.isEmpty() ? null : mineOnCourse.get(0);
            }
            case "e": {
                List<Map<String, Object>> all = where("course:comment", p, "courseId");
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("sumCourse", all.isEmpty() ? "" : String.valueOf(all.size()));
                for (String k : new String[]{"nrsy", "tsyd", "ljqx"}) {
                    double sum = 0;
                    for (Map<String, Object> c : all) sum += num(c.get(k), 0);
                    d.put("sum" + k, all.isEmpty() ? "" : String.format(java.util.Locale.ROOT, "%.1f", sum / all.size()));
                }
                return d;
            }
            default:
                return page(BackendStandIn.records("openai:" + arg), p);
        }
    }

    /** courseCommentList: d the comments on a course, g the courses the user bought. */
    static Object courseComments(Map<String, Object> p, String uuid) {
        if ("g".equals(str(p.get("arg")))) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : mine(BackendStandIn.records("course:buy"), uuid)) {
                Map<String, Object> c = byId("course", b.get("courseId"));
                if (c == null) continue;
                Map<String, Object> row = new LinkedHashMap<>(c);
                row.put("chaptersHistoryId", b.get("id"));
                out.add(row);
            }
            return page(out, p);
        }
        if ("l".equals(str(p.get("arg")))) return MdtRoutes.myTeams(p, uuid); // consultation teams
        return page(where("course:comment", p, "courseId"), p);
    }

    /** viewCourseXj (arg b): whether the course is bought, as openAiG b. */
    static Object courseStudy(Map<String, Object> p, String uuid) {
        return openAiG(p, uuid);
    }

    // ---- J101/J102 events (dema) ----

    private static long day(Object date) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).parse(str(date)).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static Object demaCreate(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = save("dema", p, uuid);
        rec.putIfAbsent("no", "D" + rec.get("id"));
        rec.putIfAbsent("state", "5");
        rec.put("startTime", day(rec.get("startDate")));
        rec.put("endTime", day(rec.get("endDate")));
        return rec;
    }

    private static List<Map<String, Object>> inStates(List<Map<String, Object>> recs, Map<String, Object> p) {
        if (!(p.get("states") instanceof Collection)) return recs;
        List<String> states = new ArrayList<>();
        for (Object o : (Collection<?>) p.get("states")) states.add(str(o));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : recs) if (states.contains(str(r.get("state")))) out.add(r);
        return out;
    }

    /** linkDemaList: the activities of an organisation (linkId, linkType) in the states asked, or one by its no. */
    static Object demaList(Map<String, Object> p, String uuid) {
        return page(inStates(where("dema", p, "linkId", "linkType", "no"), p), p);
    }

    /** myDemaList: the activities the user signed up for (dema:apply, demaId) in the states asked. */
    static Object myDemaList(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : mine(BackendStandIn.records("dema:apply"), uuid)) {
            Map<String, Object> d = byId("dema", a.get("demaId"));
            if (d != null) out.add(d);
        }
        return page(inStates(out, p), p);
    }
}
