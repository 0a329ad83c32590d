// Stand-in handlers (routes.txt, action call) for the feed, posts, circles, search, people and follows.
package stub.backend;

import static stub.backend.BackendStandIn.page;
import static stub.backend.BackendStandIn.str;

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
        rec.putIfAbsent("classes", ""); // none sent (a post of pictures only): "", as an article without classes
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

    /** topArticle2: the most read article (readCount), none without one. */
    @SuppressWarnings("unchecked")
    static Object hotArticle(Map<String, Object> p, String uuid) {
        Map<String, Object> hot = new LinkedHashMap<>();
        for (Object n : (List<?>) ((Map<?, ?>) topArticles(p, uuid)).get("top"))
            if (hot.isEmpty() || BackendStandIn.num(((Map<?, ?>) n).get("readCount"), 0) > BackendStandIn.num(hot.get("readCount"), 0)) hot = new LinkedHashMap<>((Map<String, Object>) n);
        return hot;
    }

    /** listHotNewsForSearch: the articles (news with a title) under newsList. */
    static Object hotArticles(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("newsList", ((Map<?, ?>) topArticles(p, uuid)).get("top"));
        return d;
    }

    /** healthno/newsListSearch: the articles (news with a title) holding title, under listNews. */
    static Object searchArticles(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : BackendStandIn.records(NEWS)) if (!str(n.get("title")).isEmpty() && str(n.get("title")).contains(str(p.get("title")))) rows.add(n);
        return page(rows, p, "listNews");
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
        Map<String, Object> u = userOrExpert(p.get("uuid"));
        if (u == null) return BackendStandIn.failure("用户不存在");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userInfo", person(u));
        return d;
    }

    /** followedFriends, doctorFollowList: the people the caller follows (followUsers keeps follows), as rows under cycleList. */
    static Object followed(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : BackendStandIn.records("follows"))
            if (str(uuid).equals(f.get("uuid")) && BackendStandIn.user(str(f.get("followUuid"))) != null)
                rows.add(person(BackendStandIn.user(str(f.get("followUuid")))));
        return page(rows, p, "cycleList");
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
        return page(rows, p, "cycleList");
    }

    /** addCycle: the circle kept under its cycleId, answered under cycleInfo. */
    static Object addCircle(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = BackendStandIn.keep("cycles", p, uuid, null);
        rec.put("cycleId", String.valueOf(rec.get("id")));
        BackendStandIn.keep("cycleLikes", java.util.Collections.singletonMap("cycleId", rec.get("cycleId")), uuid, null); // its creator is its first member
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("cycleInfo", rec);
        return d;
    }

    /** im/findusercomp, type 3: the caller's hometown (updUserInfo keeps addrProvince, addrCity and their names); none set, none answered. */
    private static Object hometown(Map<String, Object> u) {
        Map<String, Object> d = new LinkedHashMap<>();
        if (u != null && u.get("addrProvince") != null) {
            d.put("province", u.get("addrProvince"));
            d.put("city", u.get("addrCity"));
            d.put("provinceName", u.get("addrProvinceName"));
            d.put("cityName", u.get("addrCityName"));
        }
        return d;
    }

    /** doctor/other/expFindTown: the other users from the hometown province and city sent (and district, where sent). */
    static Object townsfolk(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : BackendStandIn.users())
            if (!str(uuid).equals(str(u.get("uuid"))) && str(p.get("province")).equals(str(u.get("addrProvince")))
                    && str(p.get("city")).equals(str(u.get("addrCity")))
                    && (p.get("districts") == null || str(p.get("districts")).equals(str(u.get("addrDistricts"))))) rows.add(person(u));
        return page(authed(rows, str(p.get("authType"))), p, "cycleList");
    }

    /** im/findusercomp, type 2: the caller's schools (school/add keeps userSchool) as id, name, year of entry and size (schoolmates); type 4: the circles the caller joined, as id, name, mani, logo and size (the others in it). */
    static Object schools(Map<String, Object> p, String uuid) {
        if ("3".equals(str(p.get("type")))) return hometown(BackendStandIn.user(uuid));
        if ("4".equals(str(p.get("type")))) {
            List<Map<String, Object>> circles = new ArrayList<>();
            for (Map<String, Object> c : BackendStandIn.records("cycles"))
                if (joined(uuid, c)) {
                    Map<String, Object> org = new LinkedHashMap<>();
                    org.put("id", c.get("cycleId"));
                    org.put("name", c.get("title"));
                    org.put("mani", c.get("mani"));
                    org.put("logo", c.get("logo"));
                    org.put("size", circleMembers(uuid, str(c.get("cycleId"))).size());
                    circles.add(org);
                }
            return page(circles, p, "cycleList");
        }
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
        return page(rows, p, "cycleList");
    }

    /** findFindUser: the others who saved the school id, of the year of entry where one is sent; type 4, the others who joined the circle id. */
    static Object schoolmates(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> people = "4".equals(str(p.get("type"))) ? circleMembers(uuid, str(p.get("id"))) : schoolmates(uuid, str(p.get("id")), str(p.get("year")));
        return page(authed(people, str(p.get("authType"))), p, "cycleList");
    }

    /** The users who joined the circle (likeCycle keeps cycleLikes), the caller left out. */
    private static List<Map<String, Object>> circleMembers(String uuid, String cycleId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : BackendStandIn.records("cycleLikes"))
            if (cycleId.equals(str(l.get("cycleId"))) && !str(uuid).equals(l.get("uuid")) && BackendStandIn.user(str(l.get("uuid"))) != null)
                out.add(person(BackendStandIn.user(str(l.get("uuid")))));
        return out;
    }

    /** likeCycle: the caller joins the circle cycleId, or leaves it where in (cycleLikes); with uuids (a list's text: 成员管理's friends, FriendPickFragment.kt:121) those users join it. */
    static Object joinCircle(Map<String, Object> p, String uuid) {
        String id = str(p.get("cycleId"));
        boolean off = !p.containsKey("uuids") && BackendStandIn.records("cycleLikes").removeIf(l -> str(uuid).equals(l.get("uuid")) && id.equals(str(l.get("cycleId"))));
        for (String u : p.containsKey("uuids") ? listed(p.get("uuids")) : java.util.Collections.singletonList(str(uuid)))
            if (!off && !u.isEmpty() && BackendStandIn.records("cycleLikes").stream().noneMatch(l -> u.equals(l.get("uuid")) && id.equals(str(l.get("cycleId")))))
                BackendStandIn.keep("cycleLikes", java.util.Collections.singletonMap("cycleId", id), u, null);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("status", off ? 0 : 1);
        d.put("isLike", off ? 0 : 1);
        d.put("count", circleMembers(null, id).size());
        return d;
    }

    /** cycle/delCycleUser (成员管理): the members uuid (a list's text) taken out of the circle cycleId. */
    static Object removeCircleUsers(Map<String, Object> p, String uuid) {
        return removeMembers("cycleLikes", p);
    }

    /** delHealthnoUser, delNoHeath (a department's): the members uuid (a list) taken out of the organisation cycleId. */
    static Object removeOrgMembers(Map<String, Object> p, String uuid) {
        return removeMembers("healthnoMembers", p);
    }

    /** The members uuid (a list's text) taken out of the circle or organisation cycleId whose members the resource keeps. */
    private static Object removeMembers(String resource, Map<String, Object> p) {
        List<String> gone = listed(p.get("uuid"));
        BackendStandIn.records(resource).removeIf(m -> str(p.get("cycleId")).equals(str(m.get("cycleId"))) && gone.contains(str(m.get("uuid"))));
        return null;
    }

    /** The ids or uuids in a list's text ("[a, b]", "a,b", JSON quoted or not). */
    private static List<String> listed(Object text) {
        return java.util.Arrays.asList(str(text).split("[^\\w-]+"));
    }

    /** im/addmembertogroups: the users of Member_Account (a list's text) put into each IM group of GroupIds. */
    static Object addToGroups(Map<String, Object> p, String uuid) {
        for (String g : str(p.get("GroupIds")).split("[\\[\\]\",\\s]+"))
            for (String m : listed(p.get("Member_Account")))
                if (!g.isEmpty() && !m.isEmpty()) com.tencent.imsdk.v2.IMServerApi.addMember(g, m);
        return new LinkedHashMap<>();
    }

    /** im/getjoinedgrouplist: the IM groups Member_Account is in, as GroupIdList of GroupId. */
    @SuppressWarnings("unchecked")
    static Object joinedGroups(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> ids = new ArrayList<>();
        for (Map<String, Object> g : com.tencent.imsdk.v2.IMServerApi.groups())
            for (Map<String, Object> m : (List<Map<String, Object>>) g.get("MemberList"))
                if (str(p.get("Member_Account")).equals(m.get("Member_Account"))) ids.add(java.util.Collections.singletonMap("GroupId", g.get("GroupId")));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("GroupIdList", ids);
        return d;
    }

    /** cycle/userList: the circle's members (likeCycle keeps cycleLikes) under cycleUserList, as a member row: nickName, imgUrl, uuid, isJoin. */
    static Object circleUsers(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : circleMembers(null, str(p.get("cycleId")))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uuid", u.get("uuid"));
            row.put("nickName", name(u));
            row.put("imgUrl", u.get("imgUrl"));
            row.put("cycleId", p.get("cycleId"));
            row.put("isJoin", 1);
            rows.add(row);
        }
        return page(rows, p, "cycleUserList");
    }

    /** The people holding an authentication of authType (all, where none is sent), each with it as authinfo (the rows read it). */
    private static List<Map<String, Object>> authed(List<Map<String, Object>> people, String authType) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : people) {
            for (Map<String, Object> a : BackendStandIn.records("auth"))
                if (str(u.get("uuid")).equals(str(a.get("uuid"))) && authType.equals(str(a.get("authType")))) u.put("authinfo", a);
            if (authType.isEmpty() || u.containsKey("authinfo")) out.add(u);
        }
        return out;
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

    /** news/publish/check: the post screen shows the answer's message as its notice (DynamicIssueActivity.kt:284, :681-690): the platform's (publish:notice, put in), none: an empty one, and no notice shows. */
    static Object publishNotice(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> notices = BackendStandIn.records("publish:notice");
        return new Object[]{200, notices.isEmpty() ? "" : str(notices.get(0).get("msg")), null};
    }

    /** listLikesCycle, listAttent, usedCycle: the circles the caller joined (likeCycle keeps cycleLikes), each with its members and posts counted. */
    static Object joinedCircles(Map<String, Object> p, String uuid) {
        return joinedCircles(p, uuid, 0);
    }

    /** followedCircles (关注's 圈子, FollowListFragment.java:352-361): the circles the caller joined, each with its members and its posts of the last 3 days counted. */
    static Object followedCircles(Map<String, Object> p, String uuid) {
        return joinedCircles(p, uuid, 3);
    }

    private static Object joinedCircles(Map<String, Object> p, String uuid, int days) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : BackendStandIn.records("cycles")) if (joined(uuid, c)) rows.add(counted(c, days));
        return page(rows, p, "cycleList");
    }

    /** listHotCycle, listNewCycle, listCycle (by trade, like title): the circles under cycleList, each with its members and posts counted. */
    static Object circles(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : BackendStandIn.records("cycles"))
            if ((str(p.get("trade")).isEmpty() || str(p.get("trade")).equals(str(c.get("trade")))) && str(c.get("title")).contains(str(p.get("title")))) rows.add(counted(c, 0));
        return page(rows, p, "cycleList");
    }

    /** A copy of the circle with its members (likeCount, likeCycle keeps cycleLikes) and its posts (topicCount; those of the last days only, where days is more than 0) counted. */
    private static Map<String, Object> counted(Map<String, Object> c, int days) {
        Map<String, Object> row = new LinkedHashMap<>(c);
        row.put("likeCount", circleMembers(null, str(c.get("cycleId"))).size());
        int posts = 0;
        for (Map<String, Object> n : BackendStandIn.records(NEWS))
            if (inCircle(n, c) && (days == 0 || within(n, days))) posts++;
        row.put("topicCount", posts);
        return row;
    }

    /**
     * listLikesHealthno, followedByMark: the organisations the caller follows (likeHealthno keeps healthnoLikes), of the mark sent (all, where none is), under cycleList,
     * each with its followers counted (likeCount) and its passed articles of the last 3 days counted (topicCount).
     */
    static Object likedOrgs(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> h : BackendStandIn.records("healthno"))
            if (followers(h).contains(str(uuid)) && (str(p.get("mark")).isEmpty() || str(p.get("mark")).equals(str(h.get("mark"))))) {
                Map<String, Object> row = new LinkedHashMap<>(h);
                row.put("likeCount", followers(h).size());
                row.put("topicCount", recentArticles(str(h.get("cycleId"))));
                rows.add(row);
            }
        return page(rows, p, "cycleList");
    }

    /** The uuids that follow the organisation h (likeHealthno keeps healthnoLikes). */
    private static List<String> followers(Map<String, Object> h) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> l : BackendStandIn.records("healthnoLikes")) if (str(h.get("cycleId")).equals(str(l.get("cycleId")))) out.add(str(l.get("uuid")));
        return out;
    }

    /** listNotLikesHealthno (关注/组织 while the caller follows none, CircleListFragment5): the organisations the caller does not follow, each with its passed articles counted (newsCount), under cycleList. */
    static Object unlikedOrgs(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> h : BackendStandIn.records("healthno")) {
            if (followers(h).contains(str(uuid))) continue;
            Map<String, Object> row = new LinkedHashMap<>(h);
            row.put("newsCount", orgArticles(str(h.get("cycleId"))).size());
            rows.add(row);
        }
        return page(rows, p, "cycleList");
    }

    /** healthno/transferAdmin (GroupAdminSetActivity.kt:96-99, :169-172): the caller's role in the organisation cycleId handed to its member uuid; the caller keeps none. */
    static Object transferAdmin(Map<String, Object> p, String uuid) {
        Map<String, Object> mine = null, theirs = null;
        for (Map<String, Object> m : BackendStandIn.records("healthnoMembers"))
            if (str(p.get("cycleId")).equals(str(m.get("cycleId")))) {
                if (str(uuid).equals(m.get("uuid"))) mine = m;
                if (str(p.get("uuid")).equals(str(m.get("uuid")))) theirs = m;
            }
        if (mine != null && theirs != null) {
            theirs.put("role", mine.get("role"));
            mine.put("role", 0);
        }
        return null;
    }

    /** cycle/followCircle (the follows' rows): follows the organisation or circle cycleId, or unfollows it where followed, as likeHealthno and likeCycle keep them. */
    static Object followCircle(Map<String, Object> p, String uuid) {
        String res = "cycleLikes", id = str(p.get("cycleId"));
        for (Map<String, Object> h : BackendStandIn.records("healthno")) if (id.equals(str(h.get("cycleId")))) res = "healthnoLikes";
        boolean off = BackendStandIn.records(res).removeIf(l -> str(uuid).equals(l.get("uuid")) && id.equals(str(l.get("cycleId"))));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("cycleId", id);
        if (!off) BackendStandIn.keep(res, d, uuid, null);
        d.put("status", off ? 0 : 1);
        return d;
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
        return page(rows, p, "cycleList");
    }

    /** friend/news/listNews: the moments (friend/news/addNews), a user's own where uuid is sent, under fiendNewsList and the feed's newsList. */
    static Object moments(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : BackendStandIn.records("friend/news:news"))
            if (str(p.get("uuid")).isEmpty() || str(p.get("uuid")).equals(m.get("uuid"))) {
                Map<String, Object> row = new LinkedHashMap<>(m); // images sent as an array: imgUrl its text, imgUrlFormat the array
                if (m.get("imgUrl") instanceof List) { row.put("imgUrlFormat", m.get("imgUrl")); row.put("imgUrl", new Gson().toJson(m.get("imgUrl"))); }
                Map<String, Object> u = BackendStandIn.user(str(m.get("uuid")));
                if (u != null) row.putIfAbsent("nickName", name(u));
                List<Map<String, Object>> likes = new ArrayList<>(), comments = new ArrayList<>();
                for (Map<String, Object> l : BackendStandIn.records("friend/news:likes"))
                    if (str(m.get("newsId")).equals(str(l.get("newsId"))) && BackendStandIn.user(str(l.get("uuid"))) != null) {
                        Map<String, Object> like = new LinkedHashMap<>();
                        like.put("uuid", l.get("uuid"));
                        like.put("name", name(BackendStandIn.user(str(l.get("uuid")))));
                        likes.add(like);
                        if (str(uuid).equals(l.get("uuid"))) row.put("isLikes", 1);
                    }
                for (Map<String, Object> c : BackendStandIn.records("friend/news:comment"))
                    if (str(m.get("newsId")).equals(str(c.get("newsId")))) comments.add(0, c);
                row.put("likesName", likes);
                row.put("commentInfo", comments);
                rows.add(row);
            }
        Map<String, Object> d = page(rows, p, "cycleList");
        d.put("fiendNewsList", rows);
        d.put("newsList", rows);
        return d;
    }

    /** friend/news/share: a moment of the text sent, the news it forwards (newsId) kept as shareNewsId, under its own newsId. */
    static Object shareMoment(Map<String, Object> p, String uuid) {
        Map<String, Object> m = new LinkedHashMap<>(p);
        m.put("shareNewsId", m.remove("newsId"));
        Map<String, Object> rec = BackendStandIn.keep("friend/news:news", m, uuid, null);
        rec.put("newsId", rec.get("id"));
        return rec;
    }

    /** newsIndexList: what matches searchValue, a list per kind (articles, the rows of a title; topics, people; the others kept elsewhere); the word kept in the caller's history. */
    static Object search(Map<String, Object> p, String uuid) {
        String key = str(p.get("searchValue"));
        BackendStandIn.records("searchHistory").removeIf(h -> str(uuid).equals(h.get("uuid")) && key.equals(h.get("searchValue")));
        if (!key.isEmpty()) BackendStandIn.keep("searchHistory", java.util.Collections.singletonMap("searchValue", key), uuid, null);
        List<Map<String, Object>> news = new ArrayList<>(), topics = new ArrayList<>(), people = new ArrayList<>();
        for (Map<String, Object> n : BackendStandIn.records(NEWS)) if (!str(n.get("title")).isEmpty() && hit(n, key, "title", "newsInfo")) news.add(n);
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

    /** topNewsList, cycle/news/listNews, the subject lists: the posts by cycleId, newsId and subjects (where sent) and title (holding it), as the caller sees them. */
    static Object feed(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : BackendStandIn.records(NEWS)) {
            boolean keep = str(n.get("title")).contains(str(p.get("title")));
            for (String k : new String[]{"cycleId", "newsId", "subjects"}) keep &= str(p.get(k)).isEmpty() || str(p.get(k)).equals(str(n.get(k)));
            if (keep) rows.add(n);
        }
        return page(seen(rows, uuid), p, "newsList");
    }

    /** userNewsList (a user's page): the posts and articles of the user uuid, as the caller sees them, under newsList. */
    static Object userNews(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : BackendStandIn.records(NEWS)) if (str(p.get("uuid")).equals(str(n.get("uuid")))) rows.add(n);
        return page(seen(rows, uuid), p, "newsList");
    }

    /** cycle/news/readNews (a post's detail opened): its readCount, which the hot articles go by, one up. */
    static Object readNews(Map<String, Object> p, String uuid) {
        Map<String, Object> n = news(p.get("newsId"));
        if (n != null) n.put("readCount", (long) BackendStandIn.num(n.get("readCount"), 0) + 1);
        return null;
    }

    /** newsDetailForRead (an article opened, NewsDetailActivity.kt:1066): its readCount (:470) one up, as a post's readNews counts it, then its detail. */
    static Object readArticle(Map<String, Object> p, String uuid) {
        readNews(p, uuid);
        return newsDetail(p, uuid);
    }

    /** index/listHotTopics (the search's 热门动态, HotSearchFragment.kt:42, :113-114, opened as posts by newsId): the posts (news without a title), the most read (readCount) first, under list. */
    static Object hotPosts(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : BackendStandIn.records(NEWS)) if (str(n.get("title")).isEmpty()) rows.add(n);
        rows.sort((a, b) -> Double.compare(BackendStandIn.num(b.get("readCount"), 0), BackendStandIn.num(a.get("readCount"), 0)));
        return page(rows, p);
    }

    /** The post, article or note of that newsId, or null. */
    static Map<String, Object> news(Object newsId) {
        for (Map<String, Object> n : BackendStandIn.records(NEWS)) if (str(n.get("newsId")).equals(str(newsId))) return n;
        for (Map<String, Object> n : BackendStandIn.records("tools/note:")) if (str(n.get("newsId")).equals(str(newsId))) return n; // a note's card opens it as news (WorkNoteMessageBeanHolder.java:62-63)
        return null;
    }

    /** newsListType30: the posts of all circles, as the caller sees them. */
    static Object circleNews(Map<String, Object> p, String uuid) {
        return page(seen(circlePosts(null), uuid), p, "newsList");
    }

    /** The posts in a circle (its cycleId, or one of cycleIds): of any circle, or of those the member (where sent) joined. */
    private static List<Map<String, Object>> circlePosts(String member) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : BackendStandIn.records(NEWS))
            for (Map<String, Object> c : BackendStandIn.records("cycles"))
                if ((member == null || joined(member, c)) && inCircle(n, c)) { rows.add(n); break; }
        return rows;
    }

    /** The post n is in the circle c (its cycleId, or one of cycleIds). */
    private static boolean inCircle(Map<String, Object> n, Map<String, Object> c) {
        return str(c.get("cycleId")).equals(str(n.get("cycleId"))) || str(n.get("cycleIds")).contains("\"" + str(c.get("cycleId")) + "\"");
    }

    /** index/search/clear: the caller's search history emptied. */
    static Object clearSearches(Map<String, Object> p, String uuid) {
        BackendStandIn.records("searchHistory").removeIf(h -> str(uuid).equals(h.get("uuid")));
        return null;
    }

    /** newsListType31: the posts in the circles the caller joined (their cycleId, or one of cycleIds). */
    static Object joinedCircleNews(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = seen(circlePosts(str(uuid)), uuid);
        Map<String, Object> d = page(rows, p, "cycleList");
        d.put("newsList", rows);
        return d;
    }

    /** addNewsForApp: the article kept as a post, its content (newsContent, the editor's blocks) shown as newsInfo, its type (typeNew) named as typeNewName, the HTML the detail loads; answered with the article also under newsInfo. */
    static Object addArticle(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = BackendStandIn.keep(NEWS, p, uuid, null);
        rec.put("newsId", String.valueOf(rec.get("id")));
        rec.putIfAbsent("newsInfo", html(str(p.get("newsContent"))));
        Map<String, Object> type = ToolRoutes.byId("articleTypes", p.get("typeNew")); // the type picked from hosp/type (PostSettingV2Activity.kt:850), named on the article's rows (PostNewsAdapter.kt:125)
        if (type != null) rec.putIfAbsent("typeNewName", type.get("name"));
        rec.putIfAbsent("viewType", 10); // an article's rows: classes holding 5 keep it an article only with viewType 10, 101 or 6 (DynamicEntity.java:529); the recommendations set 101 themselves (RecommendFragment.kt:385), 6 is also a post's text row (:479)
        author(rec, uuid);
        Map<String, Object> d = new LinkedHashMap<>(rec);
        d.put("newsInfo", rec); // the reply's article, which a public article's share reads (PostSettingV2Activity.kt:616)
        return d;
    }

    /** previewNews: the editor's blocks (newsContent) as the HTML the article shows, under content. */
    static Object previewArticle(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("content", html(str(p.get("newsContent"))));
        return d;
    }

    /** The editor's blocks ({"type","content"}, PostSettingV2Activity.buildContentJson) as HTML: 1 text, 2 images, 3 video, 4 voices, 5 files, 6 links, 7 the outer link. */
    @SuppressWarnings("unchecked")
    private static String html(String blocks) {
        if (!blocks.startsWith("[")) return blocks;
        StringBuilder out = new StringBuilder();
        for (Map<String, Object> b : (List<Map<String, Object>>) new Gson().fromJson(blocks, List.class)) {
            Object c = b.get("content");
            List<Object> items = c instanceof List ? (List<Object>) c : new ArrayList<>();
            if (c instanceof String && ((String) c).startsWith("[")) items = new Gson().fromJson((String) c, List.class);
            switch (str(b.get("type"))) {
                case "1": out.append("<p>").append(text(c)).append("</p>"); break;
                case "7": out.append("<p><a href=\"").append(text(c)).append("\">").append(text(c)).append("</a></p>"); break;
                default:
                    for (Object i : items) {
                        Map<String, Object> m = i instanceof Map ? (Map<String, Object>) i : new LinkedHashMap<>();
                        switch (str(b.get("type"))) {
                            case "2": out.append("<img src=\"").append(text(i)).append("\">"); break;
                            case "3": out.append("<video src=\"").append(text(i)).append("\" controls></video>"); break;
                            case "4": out.append("<audio src=\"").append(text(m.get("url"))).append("\" controls></audio>"); break;
                            case "5": out.append("<p><a href=\"").append(text(m.get("ossUrl"))).append("\">").append(text(m.get("name"))).append("</a></p>"); break;
                            case "6": out.append("<p><a href=\"").append(text(m.get("url"))).append("\">").append(text(m.get("name"))).append("</a></p>"); break;
                            default: break;
                        }
                    }
            }
        }
        return out.toString();
    }

    private static String text(Object o) {
        return str(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("\n", "<br>");
    }

    /** newsDetailForRead, articlePoints: the article or post by newsId, its likes (likesCount, isLikes where the caller liked it), its price (points) 0 where none was set. */
    static Object newsDetail(Map<String, Object> p, String uuid) {
        Map<String, Object> n = news(p.get("newsId"));
        if (n == null) return BackendStandIn.failure("文章不存在");
        Map<String, Object> d = new LinkedHashMap<>(n);
        List<Map<String, Object>> likes = new ArrayList<>(BackendStandIn.records("cycle/news:likes"));
        likes.removeIf(l -> !str(n.get("newsId")).equals(str(l.get("newsId"))));
        d.put("likesCount", likes.size()); // cycle/news/likeNews keeps the likes
        d.put("isLikes", likes.stream().anyMatch(l -> str(uuid).equals(l.get("uuid"))) ? 1 : 0);
        d.putIfAbsent("points", 0);
        d.putIfAbsent("articleType", "");
        d.putIfAbsent("newsInfo", n.get("noteInfo")); // a note opened as news (its shared card) shows its text
        return d;
    }

    /** listlikeusers: the post's likers by newsId (cycle/news/likeNews keeps the likes), userCycleLike "1" where the caller follows one;
     *  beside data its counts under count (DynamicDetailActivity.java:1401-1404): likeCount, and starCount the star doctors' likes (doctor/other:starlike). */
    static Object likeUsers(Map<String, Object> p, String uuid) {
        String id = str(p.get("newsId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : BackendStandIn.records("cycle/news:likes"))
            if (id.equals(str(l.get("newsId"))) && BackendStandIn.user(str(l.get("uuid"))) != null) {
                Map<String, Object> u = person(BackendStandIn.user(str(l.get("uuid"))));
                u.put("userCycleLike", follows(uuid, str(l.get("uuid"))) ? "1" : "0");
                rows.add(u);
            }
        Map<String, Object> count = new LinkedHashMap<>(), beside = new LinkedHashMap<>();
        count.put("likeCount", rows.size());
        count.put("starCount", BackendStandIn.records("doctor/other:starlike").stream().filter(s -> id.equals(str(s.get("newsId")))).count());
        beside.put("count", count);
        return BackendStandIn.okBeside(page(rows, p), beside);
    }

    /** cycle/news/commentNews, friend/news/commentNews: the comment kept with its time in seconds (commentTime) and its author, answered under commentInfo. */
    static Object comment(Map<String, Object> p, String uuid, String resource) {
        Map<String, Object> rec = BackendStandIn.keep(resource, p, uuid, null);
        rec.put("commentTime", rec.get("addTime"));
        Map<String, Object> u = BackendStandIn.user(uuid);
        if (u != null) { rec.put("nickName", name(u)); rec.put("uuidName", name(u)); }
        Map<String, Object> to = BackendStandIn.user(str(p.get("touuid")));
        if (!str(p.get("toid")).isEmpty() && to != null) rec.put("touuidName", name(to)); // a reply: the replied comment's author
        Map<String, Object> d = new LinkedHashMap<>(rec);
        d.put("commentInfo", rec);
        return d;
    }

    static Object newsComment(Map<String, Object> p, String uuid) {
        return comment(p, uuid, "cycle/news:comment");
    }

    static Object momentComment(Map<String, Object> p, String uuid) {
        return comment(p, uuid, "friend/news:comment");
    }

    /** doctor/other/addComment (the case's 评论: newsId, comment, touuid), kept where commentList and commentCount read it. */
    static Object caseComment(Map<String, Object> p, String uuid) {
        return comment(p, uuid, "doctor/other:comment");
    }

    /** queryDoctor: the doctor (docUuid) as the one row of list, with his default identity's workType and authType (as getUserLabel answers them). */
    static Object queryDoctor(Map<String, Object> p, String uuid) {
        Map<String, Object> u = userOrExpert(p.get("docUuid"));
        List<Map<String, Object>> rows = new ArrayList<>();
        if (u != null) rows.add(person(u));
        Map<?, ?> label = BackendStandIn.user(str(p.get("docUuid"))) == null ? new LinkedHashMap<>() : AccountRoutes.label(str(p.get("docUuid")));
        for (String k : new String[]{"workType", "authType"}) if (label.get(k) != null) rows.get(0).put(k, label.get(k)); // the doctor's default identity (read at FriendCircleV2Activity.java:605-606)
        return page(rows, p, "cycleList");
    }

    /** healthno/listMyRole: the caller's role in the organisation (its member row, 0 without one), the new applications (num) and articles awaiting audit (numNews). */
    static Object myOrgRole(Map<String, Object> p, String uuid) {
        Object role = 0;
        for (Map<String, Object> m : BackendStandIn.records("healthnoMembers"))
            if (str(uuid).equals(m.get("uuid")) && str(p.get("cycleId")).equals(str(m.get("cycleId"))) && m.get("role") != null) role = m.get("role");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("role", role);
        d.put("num", applications(str(p.get("cycleId"))).size());
        d.put("numNews", ((List<?>) articlesAudited(str(p.get("cycleId")), "", "").get("newsList")).size());
        return d;
    }

    /** healthno/listHealthnoInfo: the number of the articles sent to the organisation (cycleId) that wait for its audit (news). */
    static Object orgInfo(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("news", ((List<?>) articlesAudited(str(p.get("cycleId")), "", "").get("newsList")).size());
        return d;
    }

    /** listMyHealthnoCycleIdList: the ids of the organisations of the mark sent whose member the caller is, under cycleList. */
    @SuppressWarnings("unchecked")
    static Object memberOrgIds(Map<String, Object> p, String uuid) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> h : (List<Map<String, Object>>) ((Map<String, Object>) memberOrgs(p, uuid)).get("list")) ids.add(str(h.get("cycleId")));
        return page(ids, p, "cycleList");
    }

    /**
     * healthno/listHealthno, listKs (departments, mark 6): the organisations by cycleId, mark, trade and publishLevel and, where searched, by title (content or title),
     * each with its members counted (joinCount), its passed articles counted (newsCount), isJoin 1 where the caller is one of them (healthnoMembers, isJoin 1),
     * its followers counted (likeCount) and isLike 1 where the caller follows it (healthnoLikes).
     */
    static Object orgs(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> h : BackendStandIn.records("healthno")) {
            boolean keep = str(h.get("title")).contains(str(p.get("content"))) && str(h.get("title")).contains(str(p.get("title")));
            for (String k : new String[]{"cycleId", "mark", "trade", "publishLevel"}) keep &= str(p.get(k)).isEmpty() || str(p.get(k)).equals(str(h.get(k)));
            if (!keep) continue;
            Map<String, Object> row = new LinkedHashMap<>(h);
            int members = 0;
            for (Map<String, Object> m : BackendStandIn.records("healthnoMembers"))
                if (str(h.get("cycleId")).equals(str(m.get("cycleId"))) && "1".equals(str(m.get("isJoin")))) {
                    members++;
                    if (str(uuid).equals(m.get("uuid"))) row.put("isJoin", 1);
                }
            row.putIfAbsent("isJoin", 0);
            row.put("joinCount", members);
            List<String> likes = followers(h);
            if (likes.contains(str(uuid))) row.put("isLike", 1);
            row.putIfAbsent("isLike", 0);
            row.put("likeCount", likes.size());
            row.put("newsCount", orgArticles(str(h.get("cycleId"))).size());
            rows.add(row);
        }
        return page(rows, p, "cycleList");
    }

    /** listHotOrderHealthno: the organisations of the mark, the hottest (hotValue) first, orderNo their place. */
    static Object orgRanking(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> h : BackendStandIn.records("healthno")) if (str(p.get("mark")).equals(str(h.get("mark")))) rows.add(new LinkedHashMap<>(h));
        rows.sort((a, b) -> Double.compare(BackendStandIn.num(b.get("hotValue"), 0), BackendStandIn.num(a.get("hotValue"), 0)));
        for (int i = 0; i < rows.size(); i++) rows.get(i).put("orderNo", i + 1);
        return page(rows, p, "cycleList");
    }

    /** OldOpenAiA, arg a: the organisation's decision (result, 1 approved) on the application authId; an approved applicant becomes its member. */
    static Object decideApplication(Map<String, Object> p, String uuid) {
        for (Map<String, Object> a : BackendStandIn.records("auth"))
            if (!str(p.get("authId")).isEmpty() && str(p.get("authId")).equals(str(a.get("authId"))) && "0".equals(str(a.get("authStatus")))) {
                a.put("authStatus", str(p.get("result")));
                if (!"1".equals(str(p.get("result")))) return null;
                Map<String, Object> member = new LinkedHashMap<>();
                member.put("cycleId", str(a.get("compId")));
                member.put("isJoin", 1);
                member.put("role", 0);
                Map<String, Object> u = BackendStandIn.user(str(a.get("uuid")));
                member.put("nickName", u != null ? name(u) : a.get("realname"));
                BackendStandIn.keep("healthnoMembers", member, str(a.get("uuid")), null);
            }
        return null;
    }

    /** cycleAllPat: the organisations one can send an article to, a list per mark (associations 2, journals 3, groups 7). */
    static Object orgsByMark(Map<String, Object> p, String uuid) {
        return byMark(null, "2", "3", "7");
    }

    /** cycleMyPat: the organisations the caller is a member of (healthnoMembers), a list per mark (departments 6, associations 2, journals 3, groups 7). */
    static Object myOrgsByMark(Map<String, Object> p, String uuid) {
        return byMark(str(uuid), "6", "2", "3", "7");
    }

    private static Map<String, Object> byMark(String member, String... marks) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String mark : marks) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> h : BackendStandIn.records("healthno")) {
                boolean in = member == null;
                for (Map<String, Object> m : BackendStandIn.records("healthnoMembers"))
                    in |= member != null && member.equals(m.get("uuid")) && str(h.get("cycleId")).equals(str(m.get("cycleId"))) && "1".equals(str(m.get("isJoin")));
                if (in && mark.equals(str(h.get("mark")))) rows.add(h);
            }
            d.put(mark, rows);
        }
        return d;
    }

    /** healthno/newsList: the articles the organisation (cycleId; all, where none is sent) passed in its audit, under newsList. */
    static Object orgNews(Map<String, Object> p, String uuid) {
        return page(orgArticles(str(p.get("cycleId"))), p, "newsList");
    }

    /** listHotNews: the same articles, the most read (readCount) first. */
    static Object hotOrgNews(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = orgArticles(str(p.get("cycleId")));
        rows.sort((a, b) -> Double.compare(BackendStandIn.num(b.get("readCount"), 0), BackendStandIn.num(a.get("readCount"), 0)));
        return page(rows, p, "newsList");
    }

    /** markNewsList, markCommentList: the articles passed by the organisations of the mark (all, where none is sent), under newsList. */
    static Object markNews(Map<String, Object> p, String uuid) {
        return page(seen(articlesOf(p, null), uuid), p, "newsList");
    }

    /** markLikeNewsList: the same of the organisations the caller follows (likeHealthno keeps healthnoLikes). */
    static Object likedMarkNews(Map<String, Object> p, String uuid) {
        return page(seen(articlesOf(p, uuid), uuid), p, "newsList");
    }

    private static List<Map<String, Object>> articlesOf(Map<String, Object> p, String follower) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> h : BackendStandIn.records("healthno")) {
            if ((follower == null || followers(h).contains(follower)) && (str(p.get("mark")).isEmpty() || str(p.get("mark")).equals(str(h.get("mark")))))
                for (Map<String, Object> n : orgArticles(str(h.get("cycleId")))) if (!rows.contains(n)) rows.add(n);
        }
        return rows;
    }

    /** camera/cycleimg/add: a photo (imgUrl) kept for each of urls, with the cycleId and mark sent. */
    static Object addPhotos(Map<String, Object> p, String uuid) {
        for (String url : str(p.get("urls")).split(",")) {
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("imgUrl", url);
            photo.put("cycleId", p.get("cycleId"));
            photo.put("mark", p.get("mark"));
            BackendStandIn.keep("cycleimg", photo, uuid, null);
        }
        return null;
    }

    /** addStoreDataConsultImg: the group's (id, a team's groupId) photos, img, saved whole. */
    static Object groupPhotos(Map<String, Object> p, String uuid) {
        for (Map<String, Object> t : BackendStandIn.records("mdt:team")) if (str(p.get("id")).equals(str(t.get("groupId")))) t.put("img", p.get("img"));
        return null;
    }

    /** dept/edit: the address (clinicInfo) of the department linked as id, kept as its clinicinfo. */
    static Object deptAddress(Map<String, Object> p, String uuid) {
        for (Map<String, Object> h : BackendStandIn.records("healthno")) if (str(p.get("id")).equals(str(h.get("linkId")))) h.put("clinicinfo", p.get("clinicInfo"));
        return null;
    }

    /** camera/cycleimg/delete: the photos of ids (comma-separated). */
    static Object deletePhotos(Map<String, Object> p, String uuid) {
        List<String> ids = java.util.Arrays.asList(str(p.get("ids")).split(","));
        BackendStandIn.records("cycleimg").removeIf(c -> ids.contains(str(c.get("id"))));
        return null;
    }

    /** The organisation's passed articles of the last 3 days (its updates: topicCount, a department's networkNum). */
    static int recentArticles(String cycleId) {
        int recent = 0;
        for (Map<String, Object> n : orgArticles(cycleId)) if (within(n, 3)) recent++;
        return recent;
    }

    /** The post or article n was added within the last days. */
    private static boolean within(Map<String, Object> n, int days) {
        return BackendStandIn.num(n.get("addTime"), 0) > System.currentTimeMillis() / 1000 - days * 86400L;
    }

    private static List<Map<String, Object>> orgArticles(String cycleId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : BackendStandIn.records(NEWS))
            for (Map<String, Object> a : BackendStandIn.records("newsAudits"))
                if (str(n.get("newsId")).equals(str(a.get("newsId"))) && "2".equals(str(a.get("status")))
                        && (cycleId.isEmpty() || cycleId.equals(str(a.get("cycleId"))))) { rows.add(n); break; }
        return rows;
    }

    /** memberApplyList, verify/list: the authentications sent for the organisation (compId) and not yet decided. */
    static Object orgApplications(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : applications(str(p.get("cycleId")))) {
            Map<String, Object> row = new LinkedHashMap<>(a);
            Map<String, Object> u = BackendStandIn.user(str(a.get("uuid")));
            if (u != null) { row.putIfAbsent("nickName", name(u)); row.putIfAbsent("headUrl", u.get("headUrl")); }
            rows.add(row);
        }
        Map<String, Object> d = page(rows, p, "cycleList");
        d.put("totalNum", rows.size());
        return d;
    }

    private static List<Map<String, Object>> applications(String cycleId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : BackendStandIn.records("auth"))
            if (!cycleId.isEmpty() && cycleId.equals(str(a.get("compId"))) && "0".equals(str(a.get("authStatus")))) out.add(a);
        return out;
    }

    /** healthno/articleListAudit, listVerifyNews (their number, totalNum, on the manager's page): the articles sent to the organisation (cycleIds) that wait for its audit. */
    static Object auditArticles(Map<String, Object> p, String uuid) {
        return articlesAudited(str(p.get("cycleId")), "", "");
    }

    /** healthno/newsListPassed: the organisation's passed articles (status 2), by title where one is sent. */
    static Object passedArticles(Map<String, Object> p, String uuid) {
        return articlesAudited(str(p.get("cycleId")), "2", str(p.get("title")));
    }

    /** pushIndex: the organisation's decision (status 2 pass, 3 reject) on each of newsIds (a list's text of ids, quoted or not). */
    static Object audit(Map<String, Object> p, String uuid) {
        for (Map<String, Object> n : BackendStandIn.records(NEWS))
            if (listed(p.get("newsIds")).contains(str(n.get("newsId")))) { // "[95, 96]" (ArticleAuditFragment.kt:102), quoted or one id
                Map<String, Object> decision = new LinkedHashMap<>();
                decision.put("cycleId", p.get("cycleId"));
                decision.put("newsId", n.get("newsId"));
                decision.put("status", p.get("status"));
                BackendStandIn.keep("newsAudits", decision, uuid, null);
            }
        return null;
    }

    /** offNews: the organisation takes passed articles down (newsId, a list's text), its decision on each then status 0. */
    static Object takeDown(Map<String, Object> p, String uuid) {
        Map<String, Object> q = new LinkedHashMap<>(p);
        q.put("newsIds", p.get("newsId"));
        return audit(q, uuid);
    }

    private static Map<String, Object> articlesAudited(String cycleId, String status, String title) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : BackendStandIn.records(NEWS)) {
            String decided = "";
            for (Map<String, Object> a : BackendStandIn.records("newsAudits"))
                if (cycleId.equals(str(a.get("cycleId"))) && str(n.get("newsId")).equals(str(a.get("newsId")))) { decided = str(a.get("status")); break; }
            if ((ids(n.get("cycleIds")) + ids(n.get("unCycleIds"))).contains("\"" + cycleId + "\"") && decided.equals(status) && str(n.get("title")).contains(title)) rows.add(n);
        }
        Map<String, Object> d = page(rows, new LinkedHashMap<>(), "cycleList");
        d.put("newsList", rows);
        d.put("totalNum", rows.size());
        return d;
    }

    /** Ids sent as a JSON array or as its text (cycleIds, unCycleIds), as that text. */
    private static String ids(Object o) {
        return o instanceof List ? new Gson().toJson(o) : str(o);
    }

    /** newsListType34: the posts of the people the caller follows (followUsers keeps follows), under newsList. */
    static Object followedNews(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : BackendStandIn.records(NEWS)) if (follows(uuid, str(n.get("uuid")))) rows.add(n);
        return page(seen(rows, uuid), p, "newsList");
    }

    /** The posts as the caller sees them: isLike 1 where the caller follows the author (DynamicAdapter2 shows 已关注). */
    private static List<Map<String, Object>> seen(List<Map<String, Object>> posts, String uuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : posts) {
            Map<String, Object> row = new LinkedHashMap<>(n);
            row.put("isLike", follows(uuid, str(n.get("uuid"))) ? 1 : 0);
            out.add(row);
        }
        return out;
    }

    /** myDepartNewsList: the organisations of the mark sent (all, where none is) whose member the caller is (healthnoMembers), under cycleList. */
    static Object memberOrgs(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> h : BackendStandIn.records("healthno"))
            for (Map<String, Object> m : BackendStandIn.records("healthnoMembers"))
                if (str(uuid).equals(m.get("uuid")) && str(h.get("cycleId")).equals(str(m.get("cycleId")))
                        && (str(p.get("mark")).isEmpty() || str(p.get("mark")).equals(str(h.get("mark"))))) { rows.add(h); break; }
        return page(rows, p, "cycleList");
    }

    /**
     * doctor/other/threePlatFormSurveys: the caller registers as a respondent of the platform's survey (openid, nickname,
     * avatar: HomeNewFragment.kt:249-253), kept; the survey's page for it (url, read at :260): the page the dictionary
     * xgdcwj names in its second entry (the first says whether the home offers it, :670, :682-687), given the openid.
     */
    static Object survey(Map<String, Object> p, String uuid) {
        BackendStandIn.keep("survey:respondent", p, uuid, null);
        List<Map<String, Object>> dict = BackendStandIn.records("dict:xgdcwj");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("url", dict.size() > 1 ? str(dict.get(1).get("dictValue")) + "?openid=" + str(p.get("openid")) : "");
        return d;
    }

    /** A user's shown name: realname, else nickName (as the IM nickname is set). */
    private static Object name(Map<String, Object> u) {
        return str(u.get("realname")).isEmpty() ? u.get("nickName") : u.get("realname");
    }

    private static boolean hit(Map<String, Object> rec, String key, String... fields) {
        if (key.isEmpty()) return false;
        for (String f : fields) if (str(rec.get(f)).contains(key)) return true;
        return false;
    }

    /**
     * healthno/getDefaultAddr: the ranking's default subject, the first the caller chose (tools/user/subject/sync),
     * as name and id (none chosen: "" and -1, RankKsFragment's "no subject"), and the caller's region, the hometown
     * updUserInfo keeps (none set, none answered: the ranking falls back to no area).
     */
    @SuppressWarnings("unchecked")
    static Object defaultAddr(Map<String, Object> p, String uuid) {
        Map<String, Object> d = (Map<String, Object>) hometown(BackendStandIn.user(uuid));
        List<Map<String, Object>> chosen = (List<Map<String, Object>>) ((Map<String, Object>) AccountRoutes.chosenSubjects(p, uuid)).get("list");
        d.put("name", chosen.isEmpty() ? "" : chosen.get(0).get("name"));
        d.put("id", chosen.isEmpty() ? -1 : chosen.get(0).get("id"));
        return d;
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

    /** A user who logged in, else one of the platform's experts (put in as expert), by uuid. */
    private static Map<String, Object> userOrExpert(Object uuid) {
        Map<String, Object> u = BackendStandIn.user(str(uuid));
        if (u == null) for (Map<String, Object> e : BackendStandIn.records("expert")) if (str(uuid).equals(str(e.get("uuid")))) return e;
        return u;
    }

    /** A user as other screens show them: realName beside realname. */
    private static Map<String, Object> person(Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>(u);
        out.putIfAbsent("realName", u.get("realname"));
        out.putIfAbsent("realname", u.get("realName"));
        return out;
    }

    private static void author(Map<String, Object> rec, String uuid) {
        Map<String, Object> u = BackendStandIn.user(uuid);
        if (u == null) return;
        rec.putIfAbsent("realName", person(u).get("realName"));
        rec.putIfAbsent("nickName", name(u));
    }
}
