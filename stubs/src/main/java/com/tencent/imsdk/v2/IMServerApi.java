// Stand-in for the Tencent IM cloud's server API (what an app server does in the IM cloud: make a group,
// add a member, rename a group, send a one-to-one or group custom message, read groups), called in this process by the backend stand-in; kept in IMStore.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class IMServerApi {
    private IMServerApi() { }

    /** Makes a group owned by owner with the given members and custom fields; answers its id. */
    public static String createGroup(String owner, String type, String name, String introduction,
                                     Map<String, String> custom, List<String> members) {
        return createGroup(null, owner, type, name, introduction, custom, members);
    }

    /** The same, of the id given (the server names its consultation groups @PAD..., its referral groups @GRA...), else a new one. */
    public static String createGroup(String groupId, String owner, String type, String name, String introduction,
                                     Map<String, String> custom, List<String> members) {
        synchronized (IMStore.class) {
            String id = groupId != null ? groupId : IMStore.nextId("@TGS#");
            IMStore.Group g = new IMStore.Group();
            g.info = new V2TIMGroupInfo();
            g.info.groupID = id;
            g.info.groupType = type == null || type.isEmpty() ? "Work" : type;
            g.info.groupName = name;
            g.info.introduction = introduction;
            g.info.faceUrl = ""; // made without a picture: the cloud keeps an empty one
            g.info.owner = owner;
            g.info.createTime = IMStore.now();
            if (custom != null) {
                g.info.customInfo = new java.util.HashMap<>();
                for (Map.Entry<String, String> e : custom.entrySet()) g.info.customInfo.put(e.getKey(), String.valueOf(e.getValue()).getBytes());
            }
            g.members.put(owner, member(owner, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER));
            if (members != null) for (String m : members) g.members.putIfAbsent(m, member(m, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER));
            IMStore.groups.put(id, g);
            for (String m : g.members.keySet()) IMStore.conv(m, IMStore.groupConvId(id)).info.orderKey = g.info.createTime;
            return id;
        }
    }

    /** Adds userID to the group; false when there is no such group. */
    public static boolean addMember(String groupID, String userID) {
        synchronized (IMStore.class) {
            IMStore.Group g = IMStore.groups.get(groupID);
            if (g == null) return false;
            if (!g.members.containsKey(userID)) {
                g.members.put(userID, member(userID, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER));
                IMStore.conv(userID, IMStore.groupConvId(groupID)).info.orderKey = IMStore.now();
            }
            return true;
        }
    }

    /** Sets the group's name and face where given; false when there is no such group. */
    public static boolean modifyGroup(String groupID, String name, String faceUrl) {
        synchronized (IMStore.class) {
            IMStore.Group g = IMStore.groups.get(groupID);
            if (g == null) return false;
            if (name != null) g.info.groupName = name;
            if (faceUrl != null) g.info.faceUrl = faceUrl;
            return true;
        }
    }

    /** The server API's ApplyJoinOption of a group: FreeAccess, NeedPermission or DisableApply. */
    public static void setApplyJoinOption(String groupID, String option) {
        synchronized (IMStore.class) {
            IMStore.groups.get(groupID).info.setGroupAddOpt("FreeAccess".equals(option) ? V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY
                    : "DisableApply".equals(option) ? V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID : V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH);
        }
    }

    /** The server API's friend_add: from asks each of to to be friends (an application each sees), the ones already friends left as they are. */
    public static List<String> friendAdd(String from, List<String> to, String addWording, String addSource) {
        List<String> asked = new ArrayList<>();
        synchronized (IMStore.class) {
            for (String t : to)
                if (!t.equals(from) && !IMStore.account(from).friends.containsKey(t)) { V2TIMFriendshipManager.apply(from, t, addSource, addWording); asked.add(t); }
        }
        return asked;
    }

    /** Whether b is among a's friends. */
    public static boolean isFriend(String a, String b) {
        synchronized (IMStore.class) {
            return IMStore.account(a).friends.containsKey(b);
        }
    }

    /** Sends a custom element (Data, Desc, Ext) from one account to another, into both sides' one-to-one conversations. */
    public static void sendCustom(String from, String to, String data, String desc, String ext) {
        IMStore.deliverC2C(from, to, custom(from, data, desc, ext));
    }

    /** Sends a custom element (Data, Desc, Ext) from an account into a group's conversation, to each member; false when there is no such group. */
    public static boolean sendGroupCustom(String from, String groupID, String data, String desc, String ext) {
        V2TIMMessage m;
        List<String> members;
        synchronized (IMStore.class) {
            IMStore.Group g = IMStore.groups.get(groupID);
            if (g == null) return false;
            members = new ArrayList<>(g.members.keySet());
            m = custom(from, data, desc, ext);
        }
        IMStore.deliverGroup(from, groupID, members, m);
        return true;
    }

    /** A custom element (Data, Desc, Ext) sent now by an account. */
    private static V2TIMMessage custom(String from, String data, String desc, String ext) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        m.customElem = new V2TIMCustomElem();
        m.customElem.data = data == null ? null : data.getBytes();
        m.customElem.description = desc;
        m.customElem.extension = ext == null ? null : ext.getBytes();
        IMStore.stamp(m, from);
        m.fromServer = true;
        return m;
    }

    /** Every group, in the server API's fields (GroupId, Name, MemberList with each Role and NameCard, AppDefinedData ...). */
    public static List<Map<String, Object>> groups() {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (IMStore.class) {
            for (IMStore.Group g : IMStore.groups.values()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("GroupId", g.info.groupID);
                m.put("Name", g.info.groupName);
                m.put("Type", g.info.groupType);
                m.put("Introduction", g.info.introduction);
                m.put("FaceUrl", g.info.faceUrl);
                m.put("Owner_Account", g.info.owner);
                m.put("CreateTime", g.info.createTime);
                m.put("MemberNum", g.members.size());
                List<Map<String, Object>> mems = new ArrayList<>();
                for (V2TIMGroupMemberFullInfo f : g.members.values()) {
                    Map<String, Object> mem = new LinkedHashMap<>();
                    mem.put("Member_Account", f.userID);
                    mem.put("JoinTime", f.joinTime);
                    mem.put("Role", f.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER ? "Owner"
                            : f.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN ? "Admin" : "Member");
                    mem.put("NameCard", f.nameCard);
                    mems.add(mem);
                }
                m.put("MemberList", mems);
                List<Map<String, Object>> custom = new ArrayList<>();
                if (g.info.customInfo != null) for (Map.Entry<String, byte[]> e : g.info.customInfo.entrySet()) {
                    Map<String, Object> kv = new LinkedHashMap<>();
                    kv.put("Key", e.getKey());
                    kv.put("Value", new String(e.getValue()));
                    custom.add(kv);
                }
                m.put("AppDefinedData", custom);
                out.add(m);
            }
        }
        return out;
    }

    private static V2TIMGroupMemberFullInfo member(String userID, int role) {
        V2TIMGroupMemberFullInfo m = new V2TIMGroupMemberFullInfo();
        m.userID = userID;
        m.role = role;
        m.joinTime = IMStore.now();
        return m;
    }
}
