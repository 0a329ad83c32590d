// Backend stand-in handlers for chat, groups, quick replies and the group disk (routes.txt section chat):
// answers whose shape a table line can't say, and the IM side of the server (IM groups made and read).
package stub.backend;

import static stub.backend.BackendStandIn.str;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.IMServerApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChatRoutes {
    private static final Gson GSON = new Gson();

    private ChatRoutes() {
    }

    /** im/creategroup: makes the IM group from imInfo (the IM server API's fields); answers groupInfo.groupid. */
    @SuppressWarnings("unchecked")
    static Object createGroup(Map<String, Object> p, String uuid) {
        Map<String, Object> im = GSON.fromJson(str(p.get("imInfo")), Map.class);
        if (im == null) return BackendStandIn.failure("群信息不能为空");
        List<String> members = new ArrayList<>();
        if (im.get("MemberList") instanceof List)
            for (Object m : (List<Object>) im.get("MemberList")) members.add(str(((Map<String, Object>) m).get("Member_Account")));
        Map<String, String> custom = new LinkedHashMap<>();
        if (im.get("AppDefinedData") instanceof List)
            for (Object o : (List<Object>) im.get("AppDefinedData")) {
                Map<String, Object> kv = (Map<String, Object>) o;
                custom.put(str(kv.containsKey("Key") ? kv.get("Key") : kv.get("key")), str(kv.containsKey("Value") ? kv.get("Value") : kv.get("value")));
            }
        String owner = str(im.get("Owner_Account")).isEmpty() ? uuid : str(im.get("Owner_Account"));
        String id = IMServerApi.createGroup(owner, str(im.get("Type")), str(im.get("Name")), str(im.get("Introduction")), custom, members);
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("groupid", id);
        rec.put("groupId", id);
        rec.put("name", im.get("Name"));
        for (String k : new String[]{"label", "type", "linkedId", "isPub"}) if (p.get(k) != null) rec.put(k, p.get(k));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("groupInfo", BackendStandIn.keep("imgroup", rec, uuid, null));
        return d;
    }

    /** im/getIMUsers: the phone's contacts (phoneList, each {name: phone}) as imUserList: 2 a user of the platform of that phone (uuid) to add, 3 a contact to invite (with the invitation's url, title, desc, smsdesc: seed.txt appInvite), 1 a friend already (listed apart, ContactFriendFragment.java:106). */
    @SuppressWarnings("unchecked")
    static Object imUsers(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (p.get("phoneList") instanceof List)
            for (Object o : (List<Object>) p.get("phoneList"))
                for (Map.Entry<String, Object> c : ((Map<String, Object>) o).entrySet()) {
                    Map<String, Object> u = BackendStandIn.userOfPhone(str(c.getValue())), row = new LinkedHashMap<>();
                    row.put("name", c.getKey());
                    row.put("phone", c.getValue());
                    if (u != null) { row.put("uuid", u.get("uuid")); row.put("imgUrl", u.get("imgUrl")); }
                    else for (Map<String, Object> inv : BackendStandIn.records("appInvite")) for (String k : new String[]{"url", "title", "desc", "smsdesc"}) row.put(k, inv.get(k));
                    row.put("type", u == null ? "3" : IMServerApi.isFriend(uuid, str(u.get("uuid"))) ? "1" : "2");
                    rows.add(row);
                }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("imUserList", rows);
        return d;
    }

    /** im/friendAdd: the IM server's friend_add from the caller to each of accountList, with the AddWording and AddSource sent; answers those asked. */
    static Object friendAdd(Map<String, Object> p, String uuid) {
        List<String> to = new ArrayList<>();
        if (p.get("accountList") instanceof List) for (Object o : (List<?>) p.get("accountList")) to.add(str(o));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("accountList", IMServerApi.friendAdd(uuid, to, str(p.get("AddWording")), str(p.get("AddSource"))));
        return d;
    }

    /** An IM group's label, its custom field group_c1 ("" where none). */
    @SuppressWarnings("unchecked")
    private static String label(Map<String, Object> g) {
        String c1 = "";
        for (Object kv : (List<Object>) g.get("AppDefinedData"))
            if ("group_c1".equals(((Map<String, Object>) kv).get("Key"))) c1 = str(((Map<String, Object>) kv).get("Value"));
        return c1;
    }

    /** im/getIMGroup: IM groups by groupId, or found by name, type and labels (group_c1); answers GroupList. */
    @SuppressWarnings("unchecked")
    static Object getIMGroup(Map<String, Object> p, String uuid) {
        String id = str(p.get("groupId")), name = str(p.get("name")), type = str(p.get("type")), label = str(p.get("label"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> g : IMServerApi.groups()) {
            String c1 = label(g);
            if (!id.isEmpty() && !id.equals(g.get("GroupId"))) continue;
            if (!name.isEmpty() && !str(g.get("Name")).contains(name)) continue;
            if (!type.isEmpty() && !type.equals(g.get("Type"))) continue;
            if (!label.isEmpty() && !Arrays.asList(label.split(",")).contains(c1)) continue;
            for (Map<String, Object> rec : BackendStandIn.records("imgroup"))
                if (g.get("GroupId").equals(rec.get("groupid"))) for (String k : new String[]{"linkedId", "notification"})
                    if (rec.containsKey(k)) g.put(k, rec.get(k));
            found.add(g);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("GroupList", found);
        d.put("total", found.size());
        return d;
    }

    /** im/addgroupmember: puts Member_Account into the IM group GroupId. */
    static Object addGroupMember(Map<String, Object> p, String uuid) {
        String member = str(p.get("Member_Account")).isEmpty() ? uuid : str(p.get("Member_Account"));
        if (!IMServerApi.addMember(str(p.get("GroupId")), member)) return BackendStandIn.failure("群不存在");
        return new LinkedHashMap<>();
    }

    /** im/getgroupmemberinfo: the members of the IM group GroupId as imUserList: uuid, role (Owner, Admin, Member), name, nickName, img_url. */
    @SuppressWarnings("unchecked")
    static Object groupMembers(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : IMServerApi.groups())
            if (str(p.get("GroupId")).equals(g.get("GroupId")))
                for (Map<String, Object> m : (List<Map<String, Object>>) g.get("MemberList")) {
                    Map<String, Object> u = BackendStandIn.user(str(m.get("Member_Account")));
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("uuid", m.get("Member_Account"));
                    row.put("role", m.get("Role"));
                    if (u != null) {
                        row.put("name", str(u.get("realname")).isEmpty() ? u.get("nickName") : u.get("realname"));
                        row.put("nickName", u.get("nickName"));
                        row.put("img_url", u.get("imgUrl"));
                    }
                    list.add(row);
                }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("imUserList", list);
        return d;
    }

    /** im/addon: the group's join audit (notification "1" off, "0" on; im/updaddon keeps it) and its public page's status ("0" none asked, "2" asked, assgroup/updGroupInfo). */
    static Object addon(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("notification", "0");
        d.put("status", "0");
        for (Map<String, Object> rec : BackendStandIn.records("imgroup"))
            if (str(p.get("groupid")).equals(str(rec.get("groupid")))) {
                if (rec.get("notification") != null) d.put("notification", str(rec.get("notification")));
                if (rec.get("status") != null) d.put("status", str(rec.get("status")));
            }
        return d;
    }

    /** assgroup/updGroupInfo: the group's application for a public page (cycleTitle, cycleMani, imgUrl) kept with it, waiting for the platform's review (status "2"). */
    static Object applyPublicPage(Map<String, Object> p, String uuid) {
        Map<String, Object> group = imGroup(str(p.get("groupId")));
        if (group == null) return BackendStandIn.failure("群不存在");
        group.put("cycleTitle", str(p.get("cycleTitle")));
        group.put("cycleMani", str(p.get("cycleMani")));
        group.put("imgUrl", GSON.toJson(p.get("imgUrl") == null ? new ArrayList<>() : p.get("imgUrl")));
        group.put("status", "2");
        return new LinkedHashMap<>();
    }

    /** assgroup/getGroupInfo: the group's public page application as info (cycleTitle, cycleMani, imgUrl a JSON array's text), empty where none was sent. */
    static Object publicPage(Map<String, Object> p, String uuid) {
        Map<String, Object> group = imGroup(str(p.get("groupId"))), info = new LinkedHashMap<>();
        for (String k : new String[]{"cycleTitle", "cycleMani"}) info.put(k, group == null ? "" : str(group.get(k)));
        info.put("imgUrl", group == null || group.get("imgUrl") == null ? "[]" : group.get("imgUrl"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("info", info);
        return d;
    }

    /** assgroup/verifyRecord: the group's public page application (as getGroupInfo answers it) with its review status, and the refusal's reason (content) where the platform gave one. */
    @SuppressWarnings("unchecked")
    static Object publicPageRecord(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>((Map<String, Object>) ((Map<String, Object>) publicPage(p, uuid)).get("info"));
        Map<String, Object> group = imGroup(str(p.get("groupId")));
        d.put("status", group == null || group.get("status") == null ? "0" : str(group.get("status")));
        d.put("content", group == null ? "" : str(group.get("content")));
        return d;
    }

    /** The server's record of an IM group made through im/creategroup (groupid), or null. */
    private static Map<String, Object> imGroup(String id) {
        for (Map<String, Object> rec : BackendStandIn.records("imgroup")) if (id.equals(str(rec.get("groupid")))) return rec;
        return null;
    }

    /**
     * doctor/other/checkReferral: the chat's peer (uuid) as uuid where it holds a passed medical authentication (authType 1),
     * so it takes referrals, else ""; asked with a patient (patNo) and a receiver, result as selectInProgressByCurrentDoctorUuid answers it.
     */
    @SuppressWarnings("unchecked")
    static Object checkReferral(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>();
        if (p.containsKey("patNo")) d.putAll((Map<String, Object>) PatientRoutes.inProgress(p, uuid));
        d.put("uuid", "");
        for (Map<String, Object> a : BackendStandIn.records("auth"))
            if (!str(p.get("uuid")).isEmpty() && str(p.get("uuid")).equals(str(a.get("uuid"))) && "1".equals(str(a.get("authType"))) && "1".equals(str(a.get("authStatus"))))
                d.put("uuid", a.get("uuid"));
        return d;
    }

    /** im/findIMUserByPhoneOrNick: registered users whose phone or nickname holds the words; answers imUserList. */
    static Object findIMUser(Map<String, Object> p, String uuid) {
        String phone = str(p.get("phone")), name = str(p.get("name"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> u : BackendStandIn.users()) {
            String nick = str(u.get("nickName"));
            if (!phone.isEmpty() && str(u.get("phone")).contains(phone) || !name.isEmpty() && nick.contains(name)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uuid", u.get("uuid"));
                row.put("nickName", u.get("nickName"));
                row.put("imgUrl", u.get("imgUrl"));
                list.add(row);
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("imUserList", list);
        return d;
    }

    /** cpublic/add: a group's notice (cycleId, info), kept with its author's name and avatar, which its rows and detail show (GroupNoticeAdapter.java:41-42, GroupNoticeDetailActivity.java:149-152). */
    static Object addNotice(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = new LinkedHashMap<>(p), u = BackendStandIn.user(uuid);
        if (u != null) { rec.put("nickName", PatientRoutes.name(u)); rec.put("imgUrl", u.get("imgUrl")); }
        return BackendStandIn.keep("cpublic:", rec, uuid, null);
    }

    /** speak/common/add: a quick reply, its addTime in seconds (Note.addTime is a number). */
    static Object speakAdd(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = new LinkedHashMap<>(p);
        rec.put("addTime", System.currentTimeMillis() / 1000);
        return BackendStandIn.keep("speak", rec, uuid, null);
    }

    /** bucket/createDir: a folder of a group's disk; answers bucketFile. */
    static Object createDir(Map<String, Object> p, String uuid) {
        return bucketFile(p, uuid, 1);
    }

    /** bucket/uploadFile: a file put on a group's disk; answers bucketFile, with its download address. */
    static Object uploadFile(Map<String, Object> p, String uuid) {
        return bucketFile(p, uuid, 0);
    }

    private static Object bucketFile(Map<String, Object> p, String uuid, int dir) {
        Map<String, Object> rec = new LinkedHashMap<>(p), u = BackendStandIn.user(uuid);
        if (u != null) rec.put("nickName", PatientRoutes.name(u)); // its uploader's name, which a disk row shows before the size (DiskFileAdapter.java:63-68, :115-116)
        String path = str(p.get("filePath"));
        rec.put("parent", path.contains("/") ? path.substring(0, path.lastIndexOf('/')) : "");
        rec.put("isDirectory", dir);
        if (dir == 0) rec.put("downUrl", BackendStandIn.baseUrl + "/files/" + path.replace("#", "%23")); // where the object uploaded under that name is served (a group id's '#' escaped)
        rec.put("addTime", System.currentTimeMillis() / 1000);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("bucketFile", BackendStandIn.keep("bucketfile", rec, uuid, null));
        return d;
    }

    /** bucket/moveFile: the disk file or folder (with what it holds) at srcPath moved to tragetPath, its parent the folder that holds it. */
    static Object moveFile(Map<String, Object> p, String uuid) {
        String src = str(p.get("srcPath")), to = str(p.get("tragetPath"));
        for (Map<String, Object> f : BackendStandIn.records("bucketfile")) {
            String path = str(f.get("filePath"));
            if (src.isEmpty() || !path.equals(src) && !path.startsWith(src + "/")) continue;
            String moved = to + path.substring(src.length());
            f.put("filePath", moved);
            f.put("parent", moved.contains("/") ? moved.substring(0, moved.lastIndexOf('/')) : "");
        }
        return new LinkedHashMap<>();
    }

    /** cookie/add: the caller's favourite of the disk file id (fileId), kept once. */
    static Object addFavourite(Map<String, Object> p, String uuid) {
        for (Map<String, Object> c : BackendStandIn.records("cookie"))
            if (str(uuid).equals(c.get("uuid")) && str(p.get("id")).equals(str(c.get("fileId")))) return c;
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("fileId", p.get("id"));
        return BackendStandIn.keep("cookie", rec, uuid, null);
    }

    /** cookie/list: the caller's favourites (id), each with its disk file's fields (name, type, size, address, folder), paged under list. */
    static Object favourites(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : BackendStandIn.records("cookie"))
            if (str(uuid).equals(c.get("uuid")))
                for (Map<String, Object> f : BackendStandIn.records("bucketfile"))
                    if (str(c.get("fileId")).equals(str(f.get("id")))) {
                        Map<String, Object> row = new LinkedHashMap<>(f);
                        row.putAll(c);
                        rows.add(row);
                    }
        return BackendStandIn.page(rows, p);
    }

    /** bucket/selectFiles: the files of a disk folder (bucketId, parent), by name (orgialName); answers fileList. */
    static Object selectFiles(Map<String, Object> p, String uuid) {
        String bucket = str(p.get("bucketId")), parent = str(p.get("parent")), name = str(p.get("orgialName"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : BackendStandIn.records("bucketfile"))
            if (bucket.equals(str(f.get("bucketId"))) && parent.equals(str(f.get("parent"))) && str(f.get("orgialName")).contains(name)) list.add(f);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("fileList", list);
        d.put("total", list.size());
        return d;
    }

    /**
     * bucket/myBucket, doctor/other/myCloudDrive: the disks of the organisation groups the caller is in, of the mark asked (none: all
     * four), the marks naming the groups' group_c1 as GroupChatDetailActivity.java:1286-1296 maps them; each with the group's name, its
     * newest file's time (else the group's) and, for a department's group, the hospital of the caller's authentication in that department.
     */
    @SuppressWarnings("unchecked")
    static Object myDisks(Map<String, Object> p, String uuid) {
        Map<String, String> labels = new LinkedHashMap<>();
        labels.put("2", "ea"); labels.put("3", "eb"); labels.put("6", "ec"); labels.put("7", "en");
        String mark = str(p.get("mark"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : IMServerApi.groups()) {
            String c1 = label(g);
            boolean member = false;
            for (Object m : (List<Object>) g.get("MemberList")) member |= str(uuid).equals(str(((Map<String, Object>) m).get("Member_Account")));
            if (!member || !(mark.isEmpty() ? labels.containsValue(c1) : c1.equals(labels.get(mark)))) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("groupid", g.get("GroupId"));
            row.put("title", g.get("Name"));
            row.put("name", g.get("Name"));
            long last = (long) BackendStandIn.num(g.get("CreateTime"), 0);
            for (Map<String, Object> f : BackendStandIn.records("bucketfile"))
                if (str(g.get("GroupId")).equals(str(f.get("bucketId")))) last = Math.max(last, (long) BackendStandIn.num(f.get("addTime"), 0));
            row.put("lastTime", last);
            for (Map<String, Object> rec : BackendStandIn.records("imgroup")) if (str(g.get("GroupId")).equals(str(rec.get("groupid")))) row.put("linked_id", rec.get("linkedId"));
            for (Map<String, Object> a : BackendStandIn.records("auth"))
                if (str(uuid).equals(str(a.get("uuid"))) && !str(row.get("linked_id")).isEmpty() && str(row.get("linked_id")).equals(str(a.get("compDept")))) row.put("hospName", a.get("compName"));
            rows.add(row);
        }
        return BackendStandIn.page(rows, p);
    }

    /** bucket/getRootInfo: a disk's owner (linkedId: the group, its name, size and space left) and its file count. */
    static Object rootInfo(Map<String, Object> p, String uuid) {
        String linked = str(p.get("linkedId"));
        long size = 0, used = 0;
        for (Map<String, Object> q : BackendStandIn.records("bucket:quota")) size = Math.round(Double.parseDouble(str(q.get("size"))));
        int num = 0;
        for (Map<String, Object> f : BackendStandIn.records("bucketfile"))
            if (linked.equals(str(f.get("bucketId"))) && !"1".equals(str(f.get("isDirectory")))) {
                num++;
                used += (long) BackendStandIn.num(f.get("size"), 0);
            }
        Map<String, Object> owner = new LinkedHashMap<>();
        owner.put("linkedId", linked);
        owner.put("name", "");
        for (Map<String, Object> g : IMServerApi.groups()) if (linked.equals(g.get("GroupId"))) owner.put("name", g.get("Name"));
        owner.put("size", size);
        owner.put("balSize", size - used);
        owner.put("sizeShow", String.format(java.util.Locale.ROOT, "%.2fM", size / 1048576.0));
        owner.put("balSizeShow", String.format(java.util.Locale.ROOT, "%.2fM", (size - used) / 1048576.0));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("linkedId", owner);
        d.put("filenum", num);
        return d;
    }

    /** im/modifygroupbaseinfo: renames the IM group (imInfo.Name) or sets its face (imgUrl); answers the group as iminfo. */
    @SuppressWarnings("unchecked")
    static Object modifyGroup(Map<String, Object> p, String uuid) {
        Map<String, Object> im = GSON.fromJson(str(p.get("imInfo")), Map.class);
        String id = im == null ? "" : str(im.get("GroupId"));
        if (!IMServerApi.modifyGroup(id, im.get("Name") == null ? null : str(im.get("Name")), p.get("imgUrl") == null ? null : str(p.get("imgUrl"))))
            return BackendStandIn.failure("群不存在");
        Map<String, Object> d = new LinkedHashMap<>();
        for (Map<String, Object> g : IMServerApi.groups()) if (id.equals(g.get("GroupId"))) d.put("iminfo", g);
        return d;
    }

    /** im/sendgroupmsg: sends each custom element of MsgBody from From_Account into the IM group GroupId. */
    @SuppressWarnings("unchecked")
    static Object sendGroupMsg(Map<String, Object> p, String uuid) {
        String from = str(p.get("From_Account")).isEmpty() ? uuid : str(p.get("From_Account"));
        for (Object b : (List<Object>) p.get("MsgBody")) {
            Map<String, Object> c = (Map<String, Object>) ((Map<String, Object>) b).get("MsgContent");
            if (!IMServerApi.sendGroupCustom(from, str(p.get("GroupId")), (String) c.get("Data"), (String) c.get("Desc"), (String) c.get("Ext")))
                return BackendStandIn.failure("群不存在");
        }
        return new LinkedHashMap<>();
    }

    /** im/batchsendmsg_c: sends each custom element of MsgBody from From_Account to every To_Account. */
    @SuppressWarnings("unchecked")
    static Object batchSend(Map<String, Object> p, String uuid) {
        String from = str(p.get("From_Account")).isEmpty() ? uuid : str(p.get("From_Account"));
        for (Object to : (List<Object>) p.get("To_Account"))
            for (Object b : (List<Object>) p.get("MsgBody")) {
                Map<String, Object> c = (Map<String, Object>) ((Map<String, Object>) b).get("MsgContent");
                IMServerApi.sendCustom(from, str(to), (String) c.get("Data"), (String) c.get("Desc"), (String) c.get("Ext"));
            }
        return new LinkedHashMap<>();
    }
}
