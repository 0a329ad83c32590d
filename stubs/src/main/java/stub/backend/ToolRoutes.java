// Stand-in for the platform server's answers on drug essays, guides, calculators, Q&A, lives,
// courses, events and invitations whose shape routes.txt can't say: routes.txt names these as `call` handlers.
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

    /** Keeps a record with its addTime as a number (the readers' entities take it as a long, in seconds). */
    private static Map<String, Object> keepTimed(String res, Map<String, Object> p, String uuid) {
        Map<String, Object> rec = new LinkedHashMap<>(p);
        rec.remove("arg");
        rec.put("addTime", System.currentTimeMillis() / 1000);
        Map<String, Object> me = BackendStandIn.user(uuid);
        if (me != null) {
            for (String k : new String[]{"nickName", "realName", "realname", "imgUrl"})
                if (me.get(k) != null) rec.putIfAbsent(k, me.get(k));
        }
        return BackendStandIn.keep(res, rec, uuid, null);
    }

    /** The record of res with that id (AccountRoutes asks it too). */
    static Map<String, Object> byId(String res, Object id) {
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

    // ---- drug essays (tools/drug/add keeps them, the lists read them by drugId) ----

    static Object drugEssayAdd(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = save("tools/drug:essay", p, uuid);
        rec.putIfAbsent("noteTime", rec.get("addTime"));
        return rec;
    }

    /** openList (tools/drug, tools/note): the notes by id (and guide, cgpfId), as the caller sees them. */
    static Object openDrugNotes(Map<String, Object> p, String uuid) {
        return page(seen(unhidden(where("tools/drug:essay", p, "id"), "tools/drug:black", uuid), "tools/drug:like", "drug", uuid), p);
    }

    /** The notes, but those the caller hid (tools/drug/addBlack and tools/note/addBlack keep them by id in black). */
    private static List<Map<String, Object>> unhidden(List<Map<String, Object>> notes, String black, String uuid) {
        notes.removeIf(n -> !mine(where(black, Map.of("id", str(n.get("id"))), "id"), uuid).isEmpty());
        return notes;
    }

    /** The guide notes, but those the caller hid (tools/note/addBlack keeps them by id); a list row's 点赞 is kept by the
     * note's id among the moments' likes (friend/news/likeNews, fragment/MedicalEssayListFragment.kt:200-209) and counted beside the detail's. */
    static Object openNotes(Map<String, Object> p, String uuid) {
        return page(rowLiked(seen(unhidden(where("tools/note:", p, "cgpfId", "id"), "tools/note:black", uuid), "tools/note:like", "note", uuid), uuid), p);
    }

    private static List<Map<String, Object>> rowLiked(List<Map<String, Object>> notes, String uuid) {
        for (Map<String, Object> n : notes) {
            List<Map<String, Object>> rowLikes = where("friend/news:likes", Map.of("id", str(n.get("id"))), "id");
            n.put("likeCount", (int) num(n.get("likeCount"), 0) + rowLikes.size());
            if (!mine(rowLikes, uuid).isEmpty()) n.put("isLikes", 1);
        }
        return notes;
    }

    /** Copies of the notes with their likes (likes, likedId) counted as likeCount, isLikes and isMark 1 where the caller liked or marked it (tools:mark, linkKey). */
    private static List<Map<String, Object>> seen(List<Map<String, Object>> notes, String likes, String linkKey, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : notes) {
            Map<String, Object> row = liked(n, likes, "likedId", n.get("id"), "likeCount", uuid);
            row.put("isMark", mine(where("tools:mark", Map.of("linkKey", linkKey, "linkVal", str(n.get("id"))), "linkKey", "linkVal"), uuid).isEmpty() ? 0 : 1);
            out.add(row);
        }
        return out;
    }

    /** commentVote (tools/drug, tools/note): the caller's like of the note id kept (type 1) or taken back (0). */
    static Object drugVote(Map<String, Object> p, String uuid) {
        return vote("tools/drug:like", p, uuid);
    }

    static Object noteVote(Map<String, Object> p, String uuid) {
        return vote("tools/note:like", p, uuid);
    }

    /** tools/domm/commentVote, tools/comment/commentVote: the caller's like of a reply on a drug or guide note, as a note's. */
    static Object drugReplyVote(Map<String, Object> p, String uuid) {
        return vote("tools/drug:replyLike", p, uuid);
    }

    static Object noteReplyVote(Map<String, Object> p, String uuid) {
        return vote("tools/note:replyLike", p, uuid);
    }

    private static Object vote(String likes, Map<String, Object> p, String uuid) {
        BackendStandIn.records(likes).removeAll(mine(where(likes, Map.of("likedId", str(p.get("id"))), "likedId"), uuid));
        return "1".equals(str(p.get("type"))) ? BackendStandIn.keep(likes, Map.of("likedId", str(p.get("id"))), uuid, null) : new LinkedHashMap<>();
    }

    /** commentList (tools/drug, tools/note): the replies on the note toolId, each with its likes (likesCount, isLikes). */
    static Object drugReplies(Map<String, Object> p, String uuid) {
        return replies("tools/drug:comment", "tools/drug:replyLike", p, uuid);
    }

    static Object noteReplies(Map<String, Object> p, String uuid) {
        return replies("tools/note:comment", "tools/note:replyLike", p, uuid);
    }

    private static Object replies(String res, String likes, Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : where(res, p, "toolId")) out.add(liked(c, likes, "likedId", c.get("id"), "likesCount", uuid));
        return page(out, p);
    }

    /** A copy of the record with the likes kept in likes under key = id counted (countKey) and isLikes 1 where the caller's is one. */
    private static Map<String, Object> liked(Map<String, Object> rec, String likes, String key, Object id, String countKey, String uuid) {
        Map<String, Object> row = new LinkedHashMap<>(rec);
        List<Map<String, Object>> liked = where(likes, Map.of(key, str(id)), key);
        row.put(countKey, liked.size());
        row.put("isLikes", mine(liked, uuid).isEmpty() ? 0 : 1);
        return row;
    }

    /** commentDel: a reply (id) on a drug or guide note taken away by its writer or the note's author. */
    static Object delReply(Map<String, Object> p, String uuid) {
        for (String[] r : new String[][]{{"tools/drug:comment", "tools/drug:essay"}, {"tools/note:comment", "tools/note:"}})
            BackendStandIn.records(r[0]).removeIf(c -> str(c.get("id")).equals(str(p.get("id")))
                    && (str(uuid).equals(str(c.get("uuid"))) || !mine(where(r[1], Map.of("id", str(c.get("toolId"))), "id"), uuid).isEmpty()));
        return new LinkedHashMap<>();
    }

    /** comment (tools/drug, tools/note): a reply on the note toolId, kept as an article's comment is (commentList reads them by toolId). */
    static Object drugComment(Map<String, Object> p, String uuid) {
        return FeedRoutes.comment(p, uuid, "tools/drug:comment");
    }

    static Object noteComment(Map<String, Object> p, String uuid) {
        return FeedRoutes.comment(p, uuid, "tools/note:comment");
    }

    /** tools/drug/list: a drug's essays when the essay list asks (drugId, sort); the drug catalogue otherwise. */
    static Object drugList(Map<String, Object> p, String uuid) {
        if (p.containsKey("drugId") || p.containsKey("sort")) return page(seen(unhidden(where("tools/drug:essay", p, "drugId"), "tools/drug:black", uuid), "tools/drug:like", "drug", uuid), p);
        return MdtRoutes.drugs(p, uuid);
    }

    /** myDrugEssayList, ownList (by id, the detail's): my drug notes with their likes, as drugList gives them. */
    static Object myDrugEssays(Map<String, Object> p, String uuid) {
        return page(seen(searched(mine(where("tools/drug:essay", p, "drugId", "id"), uuid), p), "tools/drug:like", "drug", uuid), p);
    }

    /** essayListYx (我的's 优秀笔记 and 收藏's drug notes, DrugEssayListFragment.kt:210-212), markList (their detail, by id, DrugEssayDetailActivity.kt:133): the drug notes the caller collected (tools:mark, linkKey drug). */
    static Object markedDrugNotes(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> notes = where("tools/drug:essay", p, "id");
        notes.removeIf(n -> mine(where("tools:mark", Map.of("linkKey", "drug", "linkVal", str(n.get("id"))), "linkKey", "linkVal"), uuid).isEmpty());
        return page(seen(searched(unhidden(notes, "tools/drug:black", uuid), p), "tools/drug:like", "drug", uuid), p);
    }

    // ---- guides: the guide positions and guidelines are the server's (put by a test) ----

    private static Map<String, Object> guideCollect(Map<String, Object> p, String uuid) {
        for (Map<String, Object> r : BackendStandIn.records("guide:collect"))
            if (str(uuid).equals(str(r.get("uuid"))) && str(p.get("diseaseId")).equals(str(r.get("diseaseId")))
                    && str(p.get("positionId")).equals(str(r.get("positionId")))) return r;
        return null;
    }

    /**
     * cgpfList: the platform's guides (cgpf), one by cgpfId (GuideSummaryActivity), searched by searchValue (in any of its
     * texts); 指南大全's filters (MedicalGuideActivity.java:244-267): name subj those of the subject named in value (its
     * subjectFather or subjectChildren; a 科（总） sends the father's name), name text those whose title or summary holds value
     * (按疾病's disease).
     */
    static Object guides(Map<String, Object> p, String uuid) {
        String name = str(p.get("name")), value = str(p.get("value"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : BackendStandIn.records("cgpf"))
            if ((str(p.get("cgpfId")).isEmpty() || str(p.get("cgpfId")).equals(str(g.get("cgpfId")))) && g.values().toString().contains(str(p.get("searchValue")))
                    && (!name.equals("subj") || value.equals(str(g.get("subjectFather"))) || value.equals(str(g.get("subjectChildren"))))
                    && (!name.equals("text") || (str(g.get("cgpfTitle")) + str(g.get("cgpfInfo"))).contains(value))) rows.add(g);
        return page(rows, p);
    }

    static Object guidelines(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("collect", guideCollect(p, uuid) == null ? "0" : "1");
        d.put("result", where("guideline", p, "diseaseId"));
        return d;
    }

    /**
     * A guideline opened (clinicalId, parentId "0") or one of its chapters (parentId the chapter): the chapters
     * under it (type list), or, where it has none, its own content (type content), as ClinicalGuideThreeActivity reads them.
     */
    static Object guideDirectory(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> under = where("guideline:chapter", p, "clinicalId", "parentId");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("type", under.isEmpty() ? "content" : "list");
        d.put("result", !under.isEmpty() ? under : "0".equals(str(p.get("parentId")))
                ? byId("guideline", p.get("clinicalId")) : byId("guideline:chapter", p.get("parentId")));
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

    // ---- calculators (the catalogue is the server's; collects and uses are the user's) ----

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
            row.put("addTime", r.get("addTime")); // when the user collected or used it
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

    /** medicalCalculateList: the calculators of a class (markKey) whose title holds the text searched (searchValue), which
     * is kept, once, in the caller's search history (publiclabel, type 1, as publicLabelList reads it). */
    static Object calcList(Map<String, Object> p, String uuid) {
        String key = str(p.get("searchValue"));
        Map<String, Object> searched = new LinkedHashMap<>();
        searched.put("searchValue", key);
        searched.put("type", "1");
        if (!key.isEmpty() && mine(where("publiclabel", searched, "searchValue", "type"), uuid).isEmpty()) BackendStandIn.keep("publiclabel", searched, uuid, null);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : where("calculator", p, "markKey")) if (str(c.get("title")).contains(key)) out.add(c);
        return page(out, p);
    }

    /** publicLabelDelete: the caller's search history of that type cleared. */
    static Object clearSearched(Map<String, Object> p, String uuid) {
        BackendStandIn.records("publiclabel").removeIf(r -> str(uuid).equals(str(r.get("uuid"))) && str(p.get("type")).equals(str(r.get("type"))));
        return new LinkedHashMap<>();
    }

    static Object calcCollectedList(Map<String, Object> p, String uuid) {
        return page(calcRows("calculator:collect", p, uuid, true), p);
    }

    static Object calcUsedList(Map<String, Object> p, String uuid) {
        return page(calcRows("calculator:use", p, uuid, false), p);
    }

    // ---- commons/getMyPage: the user's own page (MineFragment, QuickQuestionActivity, points) ----

    /** accountInfo: the user's info, with the points balance (jfAccount) that the server holds for
     * the user in "account" (put by a test; none is 0), the default identity's authinfo (with its workType) and the count of unclaimed tasks. */
    static Object myPage(Map<String, Object> p, String uuid) {
        Map<String, Object> info = new LinkedHashMap<>();
        Map<String, Object> me = BackendStandIn.user(uuid);
        if (me != null) info.putAll(me);
        info.putIfAbsent("nickName", "");
        info.putIfAbsent("imgUrl", "");
        info.putIfAbsent("jfAccount", "0");
        info.putIfAbsent("notgetAmount", 0);
        Map<?, ?> label = AccountRoutes.label(uuid);
        Map<String, Object> auth = label.get("authinfo") == null ? new LinkedHashMap<>() : GSON.fromJson(str(label.get("authinfo")), Map.class);
        if (!auth.isEmpty()) auth.put("workType", label.get("workType")); // the identity it is (1 a hospital's doctor: LcTestTjFragment.kt:862)
        info.put("authinfo", auth); // the default identity's
        for (Map<String, Object> a : mine(BackendStandIn.records("account"), uuid)) {
            info.putAll(a);
            break;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("accountInfo", info);
        return d;
    }

    // ---- Q&A ----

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
            case "a": // consultation teams (i: a team's update from its management screens)
            case "":
            case "h":
            case "i":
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
            case "":
            case "v":
            case "q":
            case "h":
                return MdtRoutes.openAiG(p, uuid);
            case "af": // the doctors of a hospital's department (SelectMemberFragment)
                return MdtRoutes.deptDoctors(p, uuid);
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
                row.put("addTime", b.get("addTime")); // when the user began it (CourseAdapter's study time)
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

    /** viewCollectCourse: the course collected, or taken back when it was (course:collect); answered as collect 1 or 0. */
    static Object courseCollect(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> had = mine(where("course:collect", p, "courseId"), uuid);
        if (had.isEmpty()) BackendStandIn.keep("course:collect", Map.of("courseId", str(p.get("courseId"))), uuid, null);
        else BackendStandIn.records("course:collect").removeAll(had);
        return Map.of("collect", had.isEmpty() ? 1 : 0);
    }

    /** courseCollectStatus: 1 when the caller collected the course, else 0. */
    static Object courseCollected(Map<String, Object> p, String uuid) {
        return mine(where("course:collect", p, "courseId"), uuid).isEmpty() ? 0 : 1;
    }

    /** viewCourseChapter: the chapter of the course the caller studied last (courseStudyRecord keeps them), from its
     * directory's chapters (courseChaptersList); no data before one was studied. */
    static Object lastChapter(Map<String, Object> p, String uuid) {
        for (Map<String, Object> seen : mine(where("course:study", p, "courseId"), uuid))
            for (Map<String, Object> dir : where("course:directory", p, "courseId"))
                if (dir.get("courseChaptersList") instanceof List)
                    for (Object c : (List<?>) dir.get("courseChaptersList"))
                        if (c instanceof Map && str(((Map<?, ?>) c).get("id")).equals(str(seen.get("chaptersId")))) return c;
        return null;
    }

    // ---- events (dema) ----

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
        if (rec.get("ruleList") instanceof String) rec.put("ruleList", GSON.fromJson((String) rec.get("ruleList"), List.class)); // sent as JSON text, listed as rules
        return rec;
    }

    /**
     * demaForm: the fields of the event of that no as createDema kept them (formfieldArr, the names comma-separated), each
     * the platform's field of that name (dema:form, or a child of one) with the options formfieldOption sent for it
     * ({name, options}) as option, JSON text of a list split at the commas they were joined with.
     */
    @SuppressWarnings("unchecked")
    static Object demaForm(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> events = str(p.get("no")).isEmpty() ? new ArrayList<>() : where("dema", p, "no");
        if (events.isEmpty()) return page(out, p);
        Map<String, Object> event = events.get(0);
        Map<String, Object> options = new LinkedHashMap<>();
        if (!str(event.get("formfieldOption")).isEmpty())
            for (Map<String, Object> o : (List<Map<String, Object>>) GSON.fromJson(str(event.get("formfieldOption")), List.class))
                options.put(str(o.get("name")), GSON.toJson(str(o.get("options")).split(",")));
        for (String name : str(event.get("formfieldArr")).split(",")) {
            for (Map<String, Object> f : BackendStandIn.records("dema:form")) {
                Map<String, Object> field = name.equals(str(f.get("name"))) ? f : null;
                if (f.get("children") instanceof List)
                    for (Map<String, Object> c : (List<Map<String, Object>>) f.get("children")) if (name.equals(str(c.get("name")))) field = c;
                if (field == null) continue;
                Map<String, Object> row = new LinkedHashMap<>(field);
                if (options.containsKey(name)) row.put("option", options.get(name));
                out.add(row);
                break;
            }
        }
        return page(out, p);
    }

    private static List<Map<String, Object>> inStates(List<Map<String, Object>> recs, Map<String, Object> p) {
        if (!(p.get("states") instanceof Collection)) return recs;
        List<String> states = new ArrayList<>();
        for (Object o : (Collection<?>) p.get("states")) states.add(str(o));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : recs) if (states.contains(str(r.get("state")))) out.add(r);
        return out;
    }

    /** linkDemaList: the activities of an organisation (linkId, linkType) in the states asked, or one by its no;
     * the drafts (isDel 2) or the published (0) when isDel is sent. */
    static Object demaList(Map<String, Object> p, String uuid) {
        return page(withApplyCount(inStates(where("dema", p, "linkId", "linkType", "no", "isDel"), p)), p);
    }

    /** The activities, each with the count of its sign-ups (dema:apply, demaId) as userApplyCount. */
    private static List<Map<String, Object>> withApplyCount(List<Map<String, Object>> recs) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : recs) {
            Map<String, Object> row = new LinkedHashMap<>(r);
            row.put("userApplyCount", where("dema:apply", Map.of("demaId", r.get("id")), "demaId").size());
            out.add(row);
        }
        return out;
    }

    /** activeUserList: the sign-ups of the activity of that no (name holding the name sent), each with the activity's no and the signed-up user (userCode). */
    static Object activeUsers(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : where("dema", p, "no"))
            for (Map<String, Object> a : where("dema:apply", Map.of("demaId", d.get("id")), "demaId")) {
                if (!str(a.get("name")).contains(str(p.get("name")))) continue;
                Map<String, Object> row = new LinkedHashMap<>(a);
                row.put("no", d.get("no"));
                row.put("userCode", a.get("uuid"));
                out.add(row);
            }
        return page(out, p);
    }

    /** myDemaList: the activities the user signed up for (dema:apply, demaId) in the states asked. */
    static Object myDemaList(Map<String, Object> p, String uuid) {
        return page(withApplyCount(inStates(myDemas(uuid), p)), p);
    }

    private static List<Map<String, Object>> myDemas(String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : mine(BackendStandIn.records("dema:apply"), uuid)) {
            Map<String, Object> d = byId("dema", a.get("demaId"));
            if (d != null) out.add(d);
        }
        return out;
    }

    /** myDemaIngCount: how many of the activities the user signed up for are ongoing (5, 6, 7 as ActivityForMeActivity lists them). */
    static Object myOngoingCount(Map<String, Object> p, String uuid) {
        Map<String, Object> ongoing = new LinkedHashMap<>(p);
        ongoing.put("states", List.of("5", "6", "7"));
        return inStates(myDemas(uuid), ongoing).size();
    }

    // ---- notes: guide notes carry the guide's cgpfId, work notes none ----

    /** tools/note/add: a guide or work note (or, with the id of one kept, edited), dated by noteTime in seconds. */
    static Object noteAdd(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = save("tools/note:", p, uuid);
        rec.putIfAbsent("noteTime", rec.get("addTime"));
        rec.putIfAbsent("type", str(rec.get("cgpfId")).isEmpty() ? "0" : "1"); // a work note or a guide's (ShareMessageBuilder.java:362-374)
        rec.putIfAbsent("newsId", str(rec.get("id"))); // its comments, likes and shared card go by it (WorkNoteDetailActivity.kt:138-167)
        return rec;
    }

    private static List<Map<String, Object>> searched(List<Map<String, Object>> recs, Map<String, Object> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : recs) if (str(r.get("noteInfo")).contains(str(p.get("searchValue")))) out.add(r);
        return out;
    }

    private static List<Map<String, Object>> onGuide(boolean guide, List<Map<String, Object>> recs) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : recs) if (str(r.get("cgpfId")).isEmpty() != guide) out.add(r);
        return out;
    }

    /** ownList: my notes on the guide asked (cgpfId), or on any guide when none is asked; or my note by its id; with their likes, as openList gives them. */
    static Object ownNotes(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> notes = mine(where("tools/note:", p, "cgpfId", "id"), uuid);
        return page(rowLiked(seen(searched(str(p.get("id")).isEmpty() ? onGuide(true, notes) : notes, p), "tools/note:like", "note", uuid), uuid), p);
    }

    /** workNoteList: my work notes (no guide), or my note by its id (the detail reads the first), with the likes
     * cycle/news/likeNews keeps by the note's newsId as likeCount and isLikes, and isMark where I collected it. */
    static Object workNotes(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : searched(onGuide(false, mine(where("tools/note:", p, "id"), uuid)), p)) {
            Map<String, Object> row = liked(n, "cycle/news:likes", "newsId", n.get("newsId"), "likeCount", uuid);
            row.put("isMark", mine(where("tools/note:collect", Map.of("newsId", str(n.get("newsId"))), "newsId"), uuid).isEmpty() ? 0 : 1);
            out.add(row);
        }
        return page(out, p);
    }

    /** refreshNote (a row's ⋯ → 刷新, idea/fragment/MedicalEssayListFragment.kt:334-346: id): my note dated now (noteTime) and put first, as
     * the lists show the newest; the list drops the row from where it stood (EssayEvent 5) and shows it first when it loads again. */
    static Object refreshNote(Map<String, Object> p, String uuid) {
        Map<String, Object> n = byId("tools/note:", p.get("id"));
        if (n == null || !str(uuid).equals(str(n.get("uuid")))) return BackendStandIn.failure("笔记不存在");
        n.put("noteTime", System.currentTimeMillis() / 1000);
        List<Map<String, Object>> notes = BackendStandIn.records("tools/note:");
        notes.remove(n);
        notes.add(0, n);
        return n;
    }

    /** collectNoteList: my work notes I collected (tools/note/collect keeps them by newsId). */
    static Object collectedNotes(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object n : (List<?>) ((Map<?, ?>) workNotes(p, uuid)).get("list"))
            if (num(((Map<?, ?>) n).get("isMark"), 0) == 1) out.add((Map<String, Object>) n);
        return page(out, p);
    }

    private static List<Object> labelsOf(Map<String, Object> note) {
        Object l = note.get("labelIds");
        if (!(l instanceof List)) note.put("labelIds", l = new ArrayList<>());
        @SuppressWarnings("unchecked") List<Object> ids = (List<Object>) l;
        return ids;
    }

    /** labelNoteList/{label}/{1|0}: my work notes in the label (1) or not yet in it (0). */
    static Object labelNotes(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : onGuide(false, mine(BackendStandIn.records("tools/note:"), uuid)))
            if (labelsOf(n).contains(str(p.get("label"))) == "1".equals(str(p.get("in")))) out.add(n);
        return page(searched(out, p), p);
    }

    /** quizNoteInfoForUser (MedicalQuestionActivity.java:203-206, :229-247): a question kept by quiz/add, its options (quesList, the JSON text sent) as the list MedicalEntity reads. */
    static Object quiz(Map<String, Object> p, String uuid) {
        Map<String, Object> q = byId("tools/quiz:", p.get("id"));
        if (q == null) return BackendStandIn.failure("问题不存在");
        Map<String, Object> out = new LinkedHashMap<>(q);
        out.put("quesList", GSON.fromJson(str(q.get("quesList")), List.class));
        return out;
    }

    /** label/set: puts the notes noteIds into the label labelId, or takes mvNoteIds out of it. */
    static Object labelSet(Map<String, Object> p, String uuid) {
        String label = str(p.get("labelId"));
        for (String id : str(p.get("noteIds")).split(",")) {
            Map<String, Object> n = byId("tools/note:", id);
            if (n != null && !labelsOf(n).contains(label)) labelsOf(n).add(label);
        }
        for (String id : str(p.get("mvNoteIds")).split(",")) {
            Map<String, Object> n = byId("tools/note:", id);
            if (n != null) labelsOf(n).remove(label);
        }
        return new LinkedHashMap<>();
    }

    /** label/add: a new label (label, type), or with the id of one kept, renamed. */
    static Object labelAdd(Map<String, Object> p, String uuid) {
        return save("tools/label:", p, uuid);
    }

    /** label/list: my labels, each with the count of its notes (noteTotal). */
    static Object labels(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : mine(where("tools/label:", p, "type"), uuid)) {
            int total = 0;
            for (Map<String, Object> n : BackendStandIn.records("tools/note:")) if (labelsOf(n).contains(str(l.get("id")))) total++;
            l.put("noteTotal", total);
            out.add(l);
        }
        return page(out, p);
    }

    /** newsHasForm: the competitions with a form (no) that the caller's notes entered (matchIds, comma-separated), whose form checkHasForm names. */
    static Object notesWithForm(Map<String, Object> p, String uuid) {
        List<String> ids = new ArrayList<>();
        for (String res : new String[]{"tools/drug:essay", "tools/note:"})
            for (Map<String, Object> n : mine(BackendStandIn.records(res), uuid))
                for (String id : str(n.get("matchIds")).split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : BackendStandIn.records("match")) if (ids.contains(str(m.get("id"))) && !str(m.get("no")).isEmpty()) out.add(m);
        return page(out, p);
    }

    // ---- my article comments and favourites ----

    /** myCommentList: the caller's comments on articles (cycle/news/commentNews keeps them), each with the article's title and the commenter's name; searchValue picks by the comment's text. */
    static Object myComments(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : mine(BackendStandIn.records("cycle/news:comment"), uuid)) {
            if (!str(c.get("comment")).contains(str(p.get("searchValue")))) continue;
            Map<String, Object> row = new LinkedHashMap<>(c);
            Map<String, Object> news = FeedRoutes.news(c.get("newsId"));
            row.put("title", news == null ? "" : news.get("title"));
            row.put("realName", c.get("nickName"));
            out.add(row);
        }
        return page(out, p);
    }

    /** friend/news/delComment: the comment of that id, on an article or a post, removed. */
    static Object delComment(Map<String, Object> p, String uuid) {
        for (String res : new String[]{"cycle/news:comment", "friend/news:comment"})
            BackendStandIn.records(res).removeIf(c -> str(c.get("id")).equals(str(p.get("id"))));
        return new LinkedHashMap<>();
    }

    /** cookiesNewsList: the articles the caller collected (healthno/news/cookieNews keeps news:cookie), under newsList. */
    static Object collectedNews(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : mine(BackendStandIn.records("news:cookie"), uuid)) {
            Map<String, Object> news = FeedRoutes.news(c.get("newsId"));
            if (news != null) out.add(news);
        }
        return page(out, p, "newsList");
    }

    // ---- answers ----

    /** doctorAnswerAdd: an answer to the question questionsId, with its asker (quuid) and the answerer's name. */
    static Object answerAdd(Map<String, Object> p, String uuid) {
        Map<String, Object> q = byId("qa:question", p.get("questionsId"));
        if (q == null) return BackendStandIn.failure("问题不存在");
        Map<String, Object> rec = keepTimed("qa:answer", p, uuid);
        rec.put("quuid", q.get("uuid"));
        rec.putIfAbsent("realName", rec.get("realname"));
        q.put("answerCount", where("qa:answer", p, "questionsId").size());
        return rec;
    }

    static Object answers(Map<String, Object> p, String uuid) {
        return page(where("qa:answer", p, "questionsId"), p);
    }

    /** doctorAnswerListForMyQ: the questions the user answered (我的回答). */
    static Object answeredQuestions(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : BackendStandIn.records("qa:question"))
            if (!mine(where("qa:answer", Map.of("questionsId", q.get("id")), "questionsId"), uuid).isEmpty()) out.add(q);
        return page(out, p);
    }

    // ---- courses: buyCourse enrols the user in the course (a course:buy of the user) ----

    /** The course's price (score, in points) is taken from the user's points (jfAccount), refused when they are short. */
    static Object buyCourse(Map<String, Object> p, String uuid) {
        Map<String, Object> had = bought(p, uuid);
        if (had != null) return had;
        Map<String, Object> course = byId("course", p.get("courseId"));
        Object refused = MineRoutes.spendPoints(uuid, course == null ? 0 : (long) num(course.get("score"), 0), course == null ? "" : course.get("name"));
        if (refused != null) return refused;
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("courseId", str(p.get("courseId")));
        return BackendStandIn.keep("course:buy", rec, uuid, null);
    }

    // ---- invitations from the address book ----

    /** healthno/hasJoin: the member row of the organisation (cycleId, healthnoMembers) of the user whose phone is sent; no data when that phone is no member. */
    static Object hasJoined(Map<String, Object> p, String uuid) {
        Map<String, Object> u = BackendStandIn.userOfPhone(str(p.get("phone")));
        if (u != null)
            for (Map<String, Object> m : where("healthnoMembers", p, "cycleId"))
                if (str(u.get("uuid")).equals(str(m.get("uuid")))) return m;
        return null;
    }

    /**
     * meeting/list: the meetings (title: any part of it) whose status is one of meetstatus (1,2,3 / 1,2 / 3,
     * MeetingLiveListFragment.kt:136-155), each with its status as the server keeps it: what setMeetStatus set,
     * else from its times (startTime, endTime in seconds): 2 before its start, 1 while on, 3 after its end.
     */
    static Object meetings(Map<String, Object> p, String uuid) {
        long now = System.currentTimeMillis() / 1000;
        List<String> asked = str(p.get("meetstatus")).isEmpty() ? null : java.util.Arrays.asList(str(p.get("meetstatus")).split(","));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : BackendStandIn.records("meeting:")) {
            Map<String, Object> row = new LinkedHashMap<>(m);
            long end = (long) num(m.get("endTime"), 0);
            row.putIfAbsent("meetstatus", now < num(m.get("startTime"), 0) ? "2" : end > 0 && now > end ? "3" : "1");
            if (str(m.get("title")).contains(str(p.get("title"))) && (asked == null || asked.contains(str(row.get("meetstatus"))))) rows.add(row);
        }
        return page(rows, p);
    }

    // ---- invitations: the experts (share:invite) and patients (share:link) who registered
    // through the user's links are other people's records, put by a test with the inviter's uuid ----

    private static Map<String, Object> stats(String res, String uuid) {
        java.math.BigDecimal amount = java.math.BigDecimal.ZERO;
        long integral = 0;
        List<Map<String, Object>> recs = mine(BackendStandIn.records(res), uuid);
        for (Map<String, Object> r : recs) {
            integral += (long) num(r.get("integral"), 0);
            amount = amount.add(new java.math.BigDecimal(str(r.get("amount")).isEmpty() ? "0" : str(r.get("amount"))));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("number", String.valueOf(recs.size()));
        d.put("integral", String.valueOf(integral));
        d.put("amount", amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        return d;
    }

    static Object shareStats(Map<String, Object> p, String uuid) {
        return stats("share:invite", uuid);
    }

    static Object linkStats(Map<String, Object> p, String uuid) {
        return stats("share:link", uuid);
    }
}
