// Stand-in handlers (routes.txt, action call) for the feed, posts, circles, search, people and follows (J017-J038).
package stub.backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FeedRoutes {
    /** Posts and articles: the news a user publishes (doctor/other/addNewsForApp, addDongTaiForNew ...). */
    static final String NEWS = "doctor/other:news";

    private FeedRoutes() {
    }

    /** addDongTaiForNew: the post kept under its newsId, its images (imgUrl, a JSON array) parsed as imgUrlFormat. */
    static Object addPost(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = BackendStandIn.keep(NEWS, p, uuid, null);
        rec.put("newsId", String.valueOf(rec.get("id")));
        Object img = p.get("imgUrl");
        rec.put("imgUrlFormat", img == null || String.valueOf(img).isEmpty() ? new ArrayList<>() : img instanceof List ? img : new Gson().fromJson(String.valueOf(img), List.class));
        author(rec, uuid);
        return rec;
    }

    /** topArticle1: the articles on top ("top") and the first of them picked out ("jing"). */
    static Object topArticles(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> top = new ArrayList<>();
        for (Map<String, Object> n : BackendStandIn.records(NEWS)) if (n.get("title") != null && !"".equals(n.get("title"))) top.add(n);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("top", top);
        d.put("jing", top.isEmpty() ? new LinkedHashMap<>() : top.get(0)); // the app reads one featured article
        return d;
    }

    /** saveNews: the caller's article draft (title, newsContent), one a user. */
    static Object saveDraft(Map<String, Object> p, String uuid) {
        BackendStandIn.records("newsDrafts").removeIf(d -> str(uuid).equals(d.get("uuid")));
        return BackendStandIn.keep("newsDrafts", p, uuid, null);
    }

    /** getNewsForStorage: the caller's draft as newsContext (a JSON text of title and newsContent), or no data without one. */
    static Object draft(Map<String, Object> p, String uuid) {
        for (Map<String, Object> d : BackendStandIn.records("newsDrafts"))
            if (str(uuid).equals(d.get("uuid"))) {
                Map<String, Object> context = new LinkedHashMap<>();
                context.put("title", d.get("title"));
                context.put("newsContent", d.get("newsContent"));
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("newsContext", new Gson().toJson(context));
                return out;
            }
        return null;
    }

    /** commons/getDetailByUuid: the user's profile under userInfo. */
    static Object userDetail(Map<String, Object> p, String uuid) {
        Map<String, Object> u = BackendStandIn.user(str(p.get("uuid")));
        if (u == null) return BackendStandIn.failure("用户不存在");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userInfo", person(u));
        return d;
    }

    /** followedFriends: the people the caller follows (followUsers keeps follows), as rows under cycleList. */
    static Object followed(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : BackendStandIn.records("follows"))
            if (str(uuid).equals(f.get("uuid")) && BackendStandIn.user(str(f.get("followUuid"))) != null)
                rows.add(person(BackendStandIn.user(str(f.get("followUuid")))));
        return page(rows);
    }

    /** doctorBothFollowList: the people who follow the caller; bothFollow 1 where the caller follows them back. */
    static Object fans(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : BackendStandIn.records("follows"))
            if (str(uuid).equals(f.get("followUuid")) && BackendStandIn.user(str(f.get("uuid"))) != null) {
                Map<String, Object> fan = person(BackendStandIn.user(str(f.get("uuid"))));
                fan.put("bothFollow", follows(uuid, str(f.get("uuid"))) ? 1 : 0);
                rows.add(fan);
            }
        return page(rows);
    }

    /** addCycle: the circle kept under its cycleId, answered under cycleInfo. */
    static Object addCircle(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = BackendStandIn.keep("cycles", p, uuid, null);
        rec.put("cycleId", String.valueOf(rec.get("id")));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("cycleInfo", rec);
        return d;
    }

    /** im/findusercomp, type 2: the caller's schools (school/add keeps userSchool) as id, name, year of entry and size (schoolmates). */
    static Object schools(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : BackendStandIn.records("userSchool"))
            if ("2".equals(str(p.get("type"))) && str(uuid).equals(s.get("uuid"))) {
                Map<String, Object> org = new LinkedHashMap<>();
                org.put("id", s.get("school"));
                org.put("name", s.get("schoolName"));
                org.put("year", year(s));
                org.put("size", schoolmates(uuid, str(s.get("school")), "").size());
                rows.add(org);
            }
        return page(rows);
    }

    /** findFindUser: the others who saved the school id, of the year of entry where one is sent. */
    static Object schoolmates(Map<String, Object> p, String uuid) {
        return page(schoolmates(uuid, str(p.get("id")), str(p.get("year"))));
    }

    private static List<Map<String, Object>> schoolmates(String uuid, String school, String year) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> s : BackendStandIn.records("userSchool")) {
            String who = str(s.get("uuid"));
            if (who.equals(str(uuid)) || !school.equals(str(s.get("school"))) || !year.isEmpty() && !year.equals(year(s))
                    || BackendStandIn.user(who) == null || seen.contains(who)) continue;
            seen.add(who);
            out.add(person(BackendStandIn.user(who)));
        }
        return out;
    }

    private static String year(Map<String, Object> school) {
        String d = str(school.get("indate"));
        return d.length() > 4 ? d.substring(0, 4) : d;
    }

    /** listLikesCycle, doctorFollowList, followedCircles: the circles the caller joined (likeCycle keeps cycleLikes). */
    static Object joinedCircles(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : BackendStandIn.records("cycles")) if (joined(uuid, c)) rows.add(c);
        return page(rows);
    }

    /** listLikesHealthno: the organisations the caller follows (likeHealthno keeps healthnoLikes), under cycleList. */
    static Object likedOrgs(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> h : BackendStandIn.records("healthno"))
            for (Map<String, Object> l : BackendStandIn.records("healthnoLikes"))
                if (str(uuid).equals(l.get("uuid")) && str(h.get("cycleId")).equals(str(l.get("cycleId")))) { rows.add(h); break; }
        return page(rows);
    }

    /** cycle/info: the circle under cycleList, isIn 2 where the caller joined it, manage 0 for its owner. */
    static Object circleInfo(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : BackendStandIn.records("cycles"))
            if (str(p.get("cycleId")).equals(str(c.get("cycleId")))) {
                Map<String, Object> one = new LinkedHashMap<>(c);
                one.put("isIn", joined(uuid, c) ? 2 : 0);
                one.put("manage", str(uuid).equals(c.get("uuid")) ? 0 : 3);
                rows.add(one);
            }
        return page(rows);
    }

    /** friend/news/listNews: the moments (friend/news/addNews), a user's own where uuid is sent, under fiendNewsList and the feed's newsList. */
    static Object moments(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : BackendStandIn.records("friend/news:news"))
            if (str(p.get("uuid")).isEmpty() || str(p.get("uuid")).equals(m.get("uuid"))) {
                Map<String, Object> row = new LinkedHashMap<>(m); // images sent as an array: imgUrl its text, imgUrlFormat the array
                if (m.get("imgUrl") instanceof List) { row.put("imgUrlFormat", m.get("imgUrl")); row.put("imgUrl", new Gson().toJson(m.get("imgUrl"))); }
                rows.add(row);
            }
        Map<String, Object> d = page(rows);
        d.put("fiendNewsList", rows);
        d.put("newsList", rows);
        return d;
    }

    /** newsIndexList: what matches searchValue, a list per kind (articles, topics, people; the others kept elsewhere). */
    static Object search(Map<String, Object> p, String uuid) {
        String key = str(p.get("searchValue"));
        List<Map<String, Object>> news = new ArrayList<>(), topics = new ArrayList<>(), people = new ArrayList<>();
        for (Map<String, Object> n : BackendStandIn.records(NEWS)) if (hit(n, key, "title", "newsInfo")) news.add(n);
        for (Map<String, Object> c : BackendStandIn.records("cycles")) if (hit(c, key, "title", "mani")) topics.add(c);
        for (Map<String, Object> u : BackendStandIn.users()) if (hit(u, key, "realName", "realname", "nickName")) people.add(person(u));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("listNews", news);
        d.put("listMatch", new ArrayList<>());
        d.put("listTopics", topics);
        d.put("listUser", people);
        d.put("listCase", new ArrayList<>());
        d.put("listCgpf", new ArrayList<>());
        return d;
    }

    private static boolean hit(Map<String, Object> rec, String key, String... fields) {
        if (key.isEmpty()) return false;
        for (String f : fields) if (str(rec.get(f)).contains(key)) return true;
        return false;
    }

    private static boolean joined(String uuid, Map<String, Object> circle) {
        for (Map<String, Object> l : BackendStandIn.records("cycleLikes"))
            if (str(uuid).equals(l.get("uuid")) && str(circle.get("cycleId")).equals(str(l.get("cycleId")))) return true;
        return false;
    }

    private static boolean follows(String uuid, String other) {
        for (Map<String, Object> f : BackendStandIn.records("follows"))
            if (str(uuid).equals(f.get("uuid")) && other.equals(str(f.get("followUuid")))) return true;
        return false;
    }

    /** A user as other screens show them: realName beside realname, without the login's text userId. */
    private static Map<String, Object> person(Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>(u);
        out.remove("userId");
        out.putIfAbsent("realName", u.get("realname"));
        out.putIfAbsent("realname", u.get("realName"));
        return out;
    }

    private static void author(Map<String, Object> rec, String uuid) {
        Map<String, Object> u = BackendStandIn.user(uuid);
        if (u == null) return;
        rec.putIfAbsent("realName", person(u).get("realName"));
    }

    private static Map<String, Object> page(List<Map<String, Object>> rows) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("cycleList", rows);
        d.put("list", rows);
        d.put("total", rows.size());
        d.put("totalPage", 1);
        return d;
    }

    private static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o == null ? "" : String.valueOf(o);
    }
}
