// Stand-in handlers for routes.txt section login (login, onboarding, identity authentication, pickers):
// the answers whose shape the route table can't say.
package stub.backend;

import static stub.backend.BackendStandIn.num;
import static stub.backend.BackendStandIn.page;
import static stub.backend.BackendStandIn.str;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountRoutes {
    /** The post dictionary of each authType: 1 medical, 2 health, 3 common, 4 association, 6 magazine (5, education, has none). */
    private static final String[] POST_DICTS = {"", "hosp_post", "dem_post", "other_post", "assoiant_post", "", "magzine_post"};
    /** The names of authStatus 0-3 (MyAuthActivity.java:361-418). */
    private static final String[] STATUS_NAMES = {"审核中", "已认证", "已拒绝", "资料不全"};

    private AccountRoutes() {
    }

    /**
     * postUserAuth / updUserAuth: the caller's authentication ("auth"), new or the one named by authId,
     * answered as data.authInfo. It waits for review (authStatus 0); the names its readers show are
     * looked up from the ids sent (department, post, title, subject), or are the text sent.
     */
    static Object postUserAuth(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = null;
        for (Map<String, Object> r : mine("auth", uuid))
            if (!str(p.get("authId")).isEmpty() && str(p.get("authId")).equals(str(r.get("authId")))) rec = r;
        Map<String, Object> given = new LinkedHashMap<>(p);
        given.remove("type");
        given.put("authType", str(p.get("type")));
        given.put("authTypeName", label(new String[]{"auth_type"}, p.get("type"))); // the identity's name, which a 普通用户 row of 认证记录 shows (AuthRecordActivity.java:249-250)
        given.put("authStatus", "0");
        given.put("authStatusName", "审核中");
        given.put("compDept", str(p.get("deptId")));
        Map<String, Object> dept = ToolRoutes.byId("dept", p.get("deptId"));
        given.put("compDeptName", dept != null ? dept.get("deptName") : str(p.get("deptId")));
        given.put("compPost", str(p.get("postId")));
        int type = (int) num(p.get("type"), 0);
        given.put("compPostName", type > 0 && type < POST_DICTS.length ? label(new String[]{POST_DICTS[type]}, p.get("postId")) : str(p.get("postId")));
        given.put("hostTitle", str(p.get("title")));
        given.put("hostTitleName", label(new String[]{"hosp_title"}, p.get("title")));
        Map<String, Object> subject = ToolRoutes.byId("subject", p.get("subject"));
        if (subject != null) given.put("subjectName", subject.get("name"));
        if (p.get("imgs") instanceof List) { // the v2 forms send their certificates' addresses: each kept as a photo (imgUrl), as the details read it (AuthInfoEntity.java:69)
            List<Object> imgs = new ArrayList<>();
            for (Object img : (List<?>) p.get("imgs")) imgs.add(img instanceof String ? Collections.singletonMap("imgUrl", img) : img);
            given.put("imgs", imgs);
        }
        if (rec == null) {
            rec = BackendStandIn.keep("auth", given, uuid, null);
            rec.put("authId", rec.get("id"));
            rec.put("beginTimeS", rec.get("createTime")); // the time 认证记录 shows (AuthRecordActivity.java:244)
        } else {
            rec.putAll(given);
        }
        return Collections.singletonMap("authInfo", rec);
    }

    /** getAuthVerifyList: the caller's authentications as data.authList, of the authType / authId asked (0: any). */
    static Object authList(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : auths(uuid)) {
            String type = str(p.get("authType")), id = str(p.get("authId"));
            if ((type.isEmpty() || type.equals(r.get("authType"))) && (id.isEmpty() || id.equals("0") || id.equals(str(r.get("authId")))))
                out.add(r);
        }
        return Collections.singletonMap("authList", out);
    }

    /**
     * authVerifyTime: the caller's authentications as data.timeList, each with the name of its status (as
     * MyAuthActivity names them) and what happened to it as resultName: sent, passed, or refused with the reason.
     */
    static Object authTimeline(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : auths(uuid)) {
            Map<String, Object> row = new LinkedHashMap<>(r);
            int status = (int) num(r.get("authStatus"), 0);
            row.put("resultName", status == 0 ? "已提交" : status == 1 ? "已通过" : "未通过：" + str(r.get("content")));
            out.add(row);
        }
        return Collections.singletonMap("timeList", out);
    }

    /** The newest authentication of the user (its hospital compName, department compDeptName, title hostTitleName), or null. */
    static Map<String, Object> latestAuth(String uuid) {
        for (Map<String, Object> a : BackendStandIn.records("auth")) if (str(uuid).equals(str(a.get("uuid")))) return a;
        return null;
    }

    /**
     * The caller's authentications, each after the platform's decision on it ("authReview", put in: authId,
     * authStatus 1 passed, 2 refused, 3 incomplete, content the reason), which is kept in it once read.
     */
    private static List<Map<String, Object>> auths(String uuid) {
        List<Map<String, Object>> mine = mine("auth", uuid);
        for (Map<String, Object> d : new ArrayList<>(BackendStandIn.records("authReview")))
            for (Map<String, Object> r : mine)
                if (str(d.get("authId")).equals(str(r.get("authId")))) {
                    int status = (int) num(d.get("authStatus"), 0);
                    r.put("authStatus", String.valueOf(status));
                    r.put("authStatusName", STATUS_NAMES[status]);
                    r.put("content", d.get("content"));
                    BackendStandIn.records("authReview").remove(d);
                }
        return mine;
    }

    /**
     * commons/getUserLabel: the caller's default identity (workType, authType, linkedId) as data.userLabelList,
     * with the account's nickName and imgUrl and the identity's authentication (the one of linkedId, else the
     * newest of authType workType) as authinfo, JSON text, its nickName the name it was sent with, beside its
     * hospital's hospGradeName.
     */
    static Object userLabel(Map<String, Object> p, String uuid) {
        return Collections.singletonMap("userLabelList", label(uuid));
    }

    /** The user's default identity as userLabel answers it (its userLabelList). */
    static Map<String, Object> label(String uuid) {
        List<Map<String, Object>> label = mine("userLabel", uuid);
        Map<String, Object> out = new LinkedHashMap<>(label.isEmpty() ? new LinkedHashMap<>() : label.get(0)), auth = null;
        for (Map<String, Object> a : mine("auth", uuid))
            if (auth == null && str(a.get("authType")).equals(str(out.get("workType"))) || str(a.get("authId")).equals(str(out.get("linkedId")))) auth = a;
        Map<String, Object> user = BackendStandIn.user(uuid);
        if (auth != null) {
            Map<String, Object> info = new LinkedHashMap<>(auth);
            info.put("nickName", str(auth.get("realname")).isEmpty() ? str(user.get("realname")) : str(auth.get("realname")));
            out.put("authinfo", new com.google.gson.Gson().toJson(info));
            out.putIfAbsent("authType", auth.get("authType"));
            out.putIfAbsent("linkedId", auth.get("authId"));
            out.put("authStatus", auth.get("authStatus"));
            Map<String, Object> hosp = ToolRoutes.byId("hosp", auth.get("compId"));
            if (hosp != null) out.put("hospGradeName", hosp.get("hospGradeName"));
            out.put("nickName", info.get("nickName"));
        }
        if (user != null) out.putIfAbsent("nickName", user.get("nickName"));
        if (user != null) out.put("imgUrl", user.get("imgUrl"));
        return out;
    }

    /** commons/updUserLabel: sets fields of the caller's default identity. */
    static Object updUserLabel(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> label = mine("userLabel", uuid);
        Map<String, Object> rec = label.isEmpty() ? BackendStandIn.keep("userLabel", new LinkedHashMap<>(), uuid, null) : label.get(0);
        rec.putAll(p);
        return rec;
    }

    /** hosp/list: hospitals (and associations, by hospType) by part of their name (hospName), else by provinceName / cityName, paged as data.hospList. */
    static Object hospList(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> hit = new ArrayList<>();
        for (Map<String, Object> h : BackendStandIn.records("hosp")) {
            if (!str(h.get("hospName")).contains(str(p.get("hospName")))) continue;
            if (!str(p.get("provinceName")).isEmpty() && !str(p.get("provinceName")).equals(str(h.get("provinceName")))) continue;
            if (!str(p.get("cityName")).isEmpty() && !str(p.get("cityName")).equals(str(h.get("cityName")))) continue;
            String type = str(p.get("hospType")); // associations (-1) and magazines (-2) by their type
            if (!type.isEmpty() && !type.equals(str(h.get("hospType")))) continue;
            h.putIfAbsent("isDel", 0); // in use; hosp/add keeps one under review as 2 (ChooseHospitalActivity.java:282, :538)
            hit.add(h);
        }
        return page(hit, p, "hospList");
    }

    /** hosp/subject: the platform's subjects (put in) under the parent pid (0 the top level; -1 any) whose name holds subjectName, as data.subjectList. */
    static Object subjects(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : BackendStandIn.records("subject"))
            if ((str(p.get("pid")).equals("-1") || str(p.get("pid")).equals(str(s.get("pid")))) && str(s.get("name")).contains(str(p.get("subjectName"))))
                out.add(s);
        return Collections.singletonMap("subjectList", out);
    }

    /** doctor/other/indexSubjectList: the subject catalogue as data.subjectList, the caller's chosen ones with isChoose 1. */
    static Object indexSubjects(Map<String, Object> p, String uuid) {
        List<String> chosen = new ArrayList<>();
        for (Map<String, Object> r : mine("userSubject", uuid))
            for (String id : str(r.get("subjIds")).split(",")) chosen.add(id.trim());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : BackendStandIn.records("subject")) {
            Map<String, Object> row = new LinkedHashMap<>(s);
            row.put("isChoose", chosen.contains(str(s.get("id"))) ? 1 : 0);
            out.add(row);
        }
        return Collections.singletonMap("subjectList", out);
    }

    /** tools/user/subject/sync: the caller's chosen subjects (subjIds, ids joined by commas). */
    static Object syncSubjects(Map<String, Object> p, String uuid) {
        BackendStandIn.records("userSubject").removeAll(mine("userSubject", uuid));
        return BackendStandIn.keep("userSubject", p, uuid, null);
    }

    /** school/add: the caller's education ("userSchool", its id also userExtId) with the names of the school, level and major sent by code; one named by userExtId is saved over. */
    static Object addSchool(Map<String, Object> p, String uuid) {
        Map<String, Object> given = new LinkedHashMap<>(p);
        Map<String, Object> school = ToolRoutes.byId("school", p.get("school"));
        given.put("schoolName", school != null ? school.get("name") : label(new String[]{"school"}, p.get("school")));
        given.put("formalName", label(new String[]{"formal"}, p.get("formal")));
        given.put("majorName", label(new String[]{"major"}, p.get("major")));
        for (Map<String, Object> r : mine("userSchool", uuid))
            if (!str(p.get("userExtId")).isEmpty() && str(p.get("userExtId")).equals(str(r.get("userExtId")))) {
                r.putAll(given);
                return r;
            }
        Map<String, Object> rec = BackendStandIn.keep("userSchool", given, uuid, null);
        rec.put("userExtId", rec.get("id"));
        rec.put("addTimeS", rec.get("createTime")); // the time 认证记录 shows (AuthRecordActivity.java:324)
        return rec;
    }

    /** hasInterestSubject: the subjects the caller chose (tools/user/subject/sync) as data.list. */
    @SuppressWarnings("unchecked")
    static Object chosenSubjects(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : (List<Map<String, Object>>) ((Map<String, Object>) indexSubjects(p, uuid)).get("subjectList"))
            if (Integer.valueOf(1).equals(s.get("isChoose"))) out.add(s);
        return Collections.singletonMap("list", out);
    }

    /** cycle/likeCycles: joins the caller to each circle of cycleIds (sent as "[3, 7]"), as cycle/likeCycle keeps it (cycleLikes). */
    static Object joinCircles(Map<String, Object> p, String uuid) {
        for (String id : str(p.get("cycleIds")).replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (id.isEmpty()) continue;
            boolean joined = false;
            for (Map<String, Object> l : mine("cycleLikes", uuid)) joined |= id.equals(str(l.get("cycleId")));
            if (!joined) BackendStandIn.keep("cycleLikes", Collections.singletonMap("cycleId", id), uuid, null);
        }
        return new LinkedHashMap<>();
    }

    /** doctor/other/v1/batchFollowUsers: the caller follows each uuid of followUuidList, as v2/followUsers keeps it (follows). */
    static Object followAll(Map<String, Object> p, String uuid) {
        Object given = p.get("followUuidList");
        if (given instanceof List)
            for (Object u : (List<?>) given) {
                boolean follows = false;
                for (Map<String, Object> f : mine("follows", uuid)) follows |= str(u).equals(str(f.get("followUuid")));
                if (!follows) BackendStandIn.keep("follows", Collections.singletonMap("followUuid", str(u)), uuid, null);
            }
        return new LinkedHashMap<>();
    }

    /** store/disease/listDisease, listDiseaseForNew (指南大全's 按疾病): the platform's diseases (put in) of the subject picked (subjectCode), by part of the name searched (searchValue), as data itself. */
    static Object diseases(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : BackendStandIn.records("disease"))
            if ((str(p.get("subjectCode")).isEmpty() || str(p.get("subjectCode")).equals(str(d.get("subjectCode")))) && str(d.get("name")).contains(str(p.get("searchValue"))))
                out.add(d);
        return out;
    }

    private static List<Map<String, Object>> mine(String res, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : BackendStandIn.records(res)) if (uuid != null && uuid.equals(r.get("uuid"))) out.add(r);
        return out;
    }

    /** updUserAuth: the upload steps send authId, type and imgList; the caller's authentication of authId keeps its other fields and is 审核中 again, its photos kept as imgs (the details and the resubmit read, AuthInfoEntity.java:69). */
    static Object updUserAuth(Map<String, Object> p, String uuid) {
        p.put("imgs", p.remove("imgList"));
        for (Map<String, Object> r : mine("auth", uuid))
            if (str(p.get("authId")).equals(str(r.get("authId")))) {
                r.put("imgs", p.get("imgs"));
                r.put("authStatus", "0");
                r.put("authStatusName", "审核中");
                return Collections.singletonMap("authInfo", r);
            }
        return postUserAuth(p, uuid);
    }

    /** The label of a dictionary entry by its value, or the value itself (forms that send the text). */
    private static String label(String[] dicts, Object value) {
        for (String t : dicts)
            for (Map<String, Object> e : BackendStandIn.records("dict:" + t))
                if (str(value).equals(str(e.get("dictValue")))) return str(e.get("dictLabel"));
        return str(value);
    }
}
