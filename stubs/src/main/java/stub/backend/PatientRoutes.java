// Stand-in handlers for the patient area of the app's backend (routes.txt section patients): answers
// whose shape the route table can't say.
package stub.backend;

import static stub.backend.BackendStandIn.page;
import static stub.backend.BackendStandIn.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PatientRoutes {

    private PatientRoutes() {
    }

    /** doctor/patient/addPersonalGroup: a personal patient group; its groupId is its id, its createTime in milliseconds (NewLabelEntity). */
    static Object addGroup(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = new LinkedHashMap<>(p);
        rec.put("createTime", System.currentTimeMillis());
        rec.put("isShow", 1);
        rec = BackendStandIn.keep("patgroup", rec, uuid, null);
        rec.put("groupId", str(rec.get("id")));
        return rec;
    }

    /** patientDiseaseForTagCountStatistics: each of the caller's groups with the number of patients given in it (selfGroup), and the patients who consulted online (consultGroup). */
    static Object groupCounts(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> self = new ArrayList<>();
        for (Map<String, Object> g : BackendStandIn.records("patgroup")) {
            if (!str(uuid).equals(str(g.get("uuid")))) continue;
            int n = 0;
            for (Map<String, Object> pat : BackendStandIn.records("patient"))
                if (str(g.get("groupId")).equals(str(pat.get("groupId")))) n++;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("groupId", g.get("groupId"));
            row.put("name", g.get("name"));
            row.put("countNumber", n);
            self.add(row);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("consultGroup", java.util.Collections.singletonMap("countNumber", BackendStandIn.records("consultPatient").size()));
        d.put("selfGroup", self);
        return d;
    }

    private static final com.google.gson.Gson GSON = new com.google.gson.Gson();

    /** A record kept as the app sends it, with addTime in seconds and the sender's realName, as the lists of this area read them. */
    static Map<String, Object> keepNow(String resource, Map<String, Object> p, String uuid) {
        Map<String, Object> rec = new LinkedHashMap<>(p);
        // Arrays and objects sent (picture, fixedInner, innerList ...) are kept as the JSON text these records are read back with.
        rec.replaceAll((k, v) -> v instanceof List || v instanceof Map ? GSON.toJson(v) : v);
        rec.put("addTime", System.currentTimeMillis() / 1000);
        Map<String, Object> me = BackendStandIn.user(uuid);
        if (me != null) rec.putIfAbsent("realName", name(me));
        return BackendStandIn.keep(resource, rec, uuid, null);
    }

    /** The name a user has: realname, else nickName, else the phone they signed in with. */
    static Object name(Map<String, Object> u) {
        for (String k : new String[]{"realname", "nickName"}) if (!str(u.get(k)).isEmpty()) return u.get(k);
        return u.get("phone");
    }

    /** addDoctorAnnouncement(ByCycleId): a department notice. */
    static Object addNotice(Map<String, Object> p, String uuid) {
        return keepNow("deptNotice", p, uuid);
    }

    /** doctorReferral: with a patient and a receiver it starts a referral (data: its group id), with the patient's name, sex and age as its rows show them; else the referrals to the caller, by searchStatus. */
    static Object referral(Map<String, Object> p, String uuid) {
        if (!str(p.get("receiverUuid")).isEmpty() && !str(p.get("patNo")).isEmpty()) {
            Map<String, Object> rec = new LinkedHashMap<>(p);
            rec.put("status", "0");
            for (Map<String, Object> pat : BackendStandIn.records("patient"))
                if (str(p.get("patNo")).equals(str(pat.get("patNo")))) for (String k : new String[]{"patName", "sex", "realAge", "realMonth"}) rec.putIfAbsent(k, pat.get(k));
            Map<String, Object> to = BackendStandIn.user(str(p.get("receiverUuid")));
            if (to != null) rec.put("receiverName", name(to));
            rec = keepNow("referral", rec, uuid);
            // the referral's group in the IM cloud (@GRA..., as the chat tells a referral's group): the initiator and the receiver, named after the patient
            rec.put("imGroupId", com.tencent.imsdk.v2.IMServerApi.createGroup("@GRA" + rec.get("id"), uuid, null, str(rec.get("patName")), null, null,
                    java.util.Collections.singletonList(str(p.get("receiverUuid")))));
            // the platform's card of the patient referred (ReferralPatientMsg's fields) in that group, from the initiator
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("patNo", p.get("patNo"));
            card.put("realName", rec.get("patName"));
            for (Map<String, Object> pat : BackendStandIn.records("patient"))
                if (str(p.get("patNo")).equals(str(pat.get("patNo")))) for (String k : new String[]{"sex", "realAge", "realMonth", "disease"}) card.putIfAbsent(k, pat.get(k));
            card.put("groupId", rec.get("imGroupId"));
            postCard(uuid, rec.get("imGroupId"), "zj_sender_msg", "", card, "[转诊]");
            return rec.get("imGroupId");
        }
        List<String> wanted = java.util.Arrays.asList(str(p.get("searchStatus")).split(","));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : BackendStandIn.records("referral"))
            if (str(uuid).equals(str(r.get("receiverUuid"))) && (str(p.get("searchStatus")).isEmpty() || wanted.contains(str(r.get("status")))))
                rows.add(r);
        return page(rows, p);
    }

    /**
     * referralOrder: the referral of the group imGroupId as its chat's bar reads it: isReciver "1" for its receiver, its status,
     * addTime and the server's currentTime (seconds), and its end (endTime), the platform's: put in as referral:end by patNo.
     */
    static Object referralOrder(Map<String, Object> p, String uuid) {
        for (Map<String, Object> r : BackendStandIn.records("referral"))
            if (str(p.get("imGroupId")).equals(str(r.get("imGroupId")))) {
                Map<String, Object> d = new LinkedHashMap<>(r);
                d.put("isReciver", str(uuid).equals(str(r.get("receiverUuid"))) ? "1" : "0");
                d.put("currentTime", System.currentTimeMillis() / 1000);
                for (Map<String, Object> e : BackendStandIn.records("referral:end"))
                    if (str(r.get("patNo")).equals(str(e.get("patNo")))) d.putIfAbsent("endTime", e.get("endTime"));
                return d;
            }
        return null;
    }

    /** doctorOutReferralPage: the referrals the caller started. */
    static Object outReferrals(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : BackendStandIn.records("referral"))
            if (str(uuid).equals(str(r.get("initiatorUuid")))) {
                Map<String, Object> row = new LinkedHashMap<>(r);
                if (r.containsKey("receiverName")) row.put("realName", r.get("receiverName")); // 接收人
                rows.add(row);
            }
        return page(rows, p);
    }

    /** doctorReferralAllPage: the referrals the caller started (type 0, realName their receiver's) and those sent to the caller (type 1). */
    static Object allReferrals(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : BackendStandIn.records("referral")) {
            boolean out = str(uuid).equals(str(r.get("initiatorUuid")));
            if (!out && !str(uuid).equals(str(r.get("receiverUuid")))) continue;
            Map<String, Object> row = new LinkedHashMap<>(r);
            row.put("type", out ? 0 : 1);
            if (out && r.containsKey("receiverName")) row.put("realName", r.get("receiverName"));
            rows.add(row);
        }
        return page(rows, p);
    }

    /** selectInProgressByCurrentDoctorUuid: result "1" while the caller's referral of this patient to this receiver is open, else "0". */
    static Object inProgress(Map<String, Object> p, String uuid) {
        String result = "0";
        for (Map<String, Object> r : BackendStandIn.records("referral"))
            if (str(uuid).equals(str(r.get("initiatorUuid"))) && str(p.get("patNo")).equals(str(r.get("patNo")))
                    && str(p.get("receiverUuid")).equals(str(r.get("receiverUuid"))) && "0".equals(str(r.get("status")))) result = "1";
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("result", result);
        return d;
    }

    static String month(Object secs) {
        return new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.ROOT).format(new java.util.Date((long) Double.parseDouble(str(secs)) * 1000));
    }

    /** share/incomeMonthly: the caller's income from the orders given (settled count, unsettled unCount, the months' totals in fiveMonth). */
    static Object incomeMonthly(Map<String, Object> p, String uuid) {
        java.math.BigDecimal count = java.math.BigDecimal.ZERO, unCount = java.math.BigDecimal.ZERO;
        Map<String, java.math.BigDecimal> months = new java.util.TreeMap<>();
        for (Map<String, Object> o : BackendStandIn.records("incomeOrder")) {
            java.math.BigDecimal amount = new java.math.BigDecimal(str(o.get("revenueAmount")));
            if ("1".equals(str(o.get("settlement")))) count = count.add(amount); else unCount = unCount.add(amount);
            months.merge(month(o.get("addTime")), amount, java.math.BigDecimal::add);
        }
        List<Map<String, Object>> five = new ArrayList<>();
        for (Map.Entry<String, java.math.BigDecimal> e : months.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("month", e.getKey());
            m.put("price", e.getValue().toPlainString());
            five.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("count", count.setScale(2).toPlainString());
        d.put("unCount", unCount.setScale(2).toPlainString());
        d.put("fiveMonth", five.subList(Math.max(0, five.size() - 5), five.size()));
        return d;
    }

    /** share/incomeRatio: the month's income (time, yyyy-MM; this month without it) and no breakdown by service. */
    static Object incomeRatio(Map<String, Object> p, String uuid) {
        String time = str(p.get("time")).isEmpty() ? month(System.currentTimeMillis() / 1000) : str(p.get("time"));
        java.math.BigDecimal amount = java.math.BigDecimal.ZERO;
        for (Map<String, Object> o : BackendStandIn.records("incomeOrder"))
            if (time.equals(month(o.get("addTime")))) amount = amount.add(new java.math.BigDecimal(str(o.get("revenueAmount"))));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("amount", amount.setScale(2).toPlainString());
        d.put("month", time);
        d.put("list", new ArrayList<>());
        return d;
    }

    /** setPrescribing: a prescription for a patient; data.id opens it, its number (orderId), its price (the drugs' price × number) and the record list's fields (pat_name, pat_age, d_name ...) are kept with it. */
    static Object addPrescription(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = new LinkedHashMap<>(p);
        for (Map<String, Object> pat : BackendStandIn.records("patient"))
            if (str(p.get("patNo")).equals(str(pat.get("patNo")))) {
                rec.putIfAbsent("patName", pat.get("patName"));
                rec.putIfAbsent("sex", pat.get("sex"));
                rec.putIfAbsent("age", pat.get("age"));
            }
        java.math.BigDecimal price = java.math.BigDecimal.ZERO;
        Object inner = p.get("innerList") instanceof String ? GSON.fromJson((String) p.get("innerList"), List.class) : p.get("innerList");
        if (inner instanceof List)
            for (Object d : (List<?>) inner)
                if (d instanceof Map && !str(((Map<?, ?>) d).get("price")).isEmpty())
                    price = price.add(new java.math.BigDecimal(str(((Map<?, ?>) d).get("price"))).multiply(new java.math.BigDecimal(str(((Map<?, ?>) d).get("number")).isEmpty() ? "1" : str(((Map<?, ?>) d).get("number")))));
        rec.put("price", price.toPlainString());
        rec = keepNow("prescription", rec, uuid);
        rec.put("drugInfo", rec.get("innerList"));
        rec.put("orderId", String.format(java.util.Locale.ROOT, "%08d", (Long) rec.get("id")));
        rec.put("order_id", rec.get("orderId"));
        rec.put("pat_name", rec.get("patName"));
        rec.put("pat_sex", rec.get("sex"));
        rec.put("pat_age", rec.get("age"));
        rec.put("d_name", rec.get("diseaseName"));
        rec.put("drug_info", rec.get("drugInfo"));
        rec.put("create_time", BackendStandIn.now());
        return rec;
    }

    /** doctorPatientLink: doctorPatientLinkStatus 1 for a patient given to the server, else 0. */
    static Object patientLink(Map<String, Object> p, String uuid) {
        int status = 0;
        for (Map<String, Object> pat : BackendStandIn.records("patient"))
            if (str(p.get("patNo")).equals(str(pat.get("patNo")))) status = 1;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("doctorPatientLinkStatus", status);
        return d;
    }

    /** getTemplateNumber: the notice templates given to the server, counted by kind. */
    static Object templateNumbers(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String kind : new String[]{"collect", "dept", "curation", "linkTogether"})
            d.put(kind + "Num", BackendStandIn.records("noticeTemplate:" + kind).size());
        return d;
    }

    /** patientNotice: a notice sent to the patients listed in patNo. */
    static Object addPatientNotice(Map<String, Object> p, String uuid) {
        return keepNow("patientNotice", p, uuid);
    }

    /** weeklyVisitAdd: a weekly visit schedule, open (status 1), with each day's slots ("one" ... "seven") as the list reads them. */
    static Object addVisit(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = new LinkedHashMap<>(p);
        rec.put("status", "1");
        if (p.get("fixedInner") instanceof Map)
            for (Map.Entry<?, ?> day : ((Map<?, ?>) p.get("fixedInner")).entrySet()) {
                StringBuilder slots = new StringBuilder();
                for (Object slot : (List<?>) day.getValue()) slots.append(slots.length() == 0 ? "" : ",").append(str(slot));
                rec.put(String.valueOf(day.getKey()), slots.toString());
            }
        return keepNow("visit", rec, uuid);
    }

    /** outpatientAppointmentCloseAdd: each stop time of innerDataList kept as the caller's own (the close list reads them one a row). */
    static Object addCloses(Map<String, Object> p, String uuid) {
        Object inner = p.get("innerDataList") instanceof String ? GSON.fromJson((String) p.get("innerDataList"), List.class) : p.get("innerDataList");
        List<Map<String, Object>> kept = new ArrayList<>();
        if (inner instanceof List)
            for (Object t : (List<?>) inner) if (t instanceof Map) kept.add(keepNow("visitClose", new LinkedHashMap<>(GSON.fromJson(GSON.toJson(t), Map.class)), uuid));
        return kept;
    }

    /** outpatientAppointmentStop: 停诊 of the caller's visit (id) while 出诊中 (status 1) makes it 已停诊 (2); 取消停诊 makes it 1 again (PatientVisitFragment.kt:88-94, :166-170). */
    static Object stopVisit(Map<String, Object> p, String uuid) {
        for (Map<String, Object> v : BackendStandIn.records("visit"))
            if (str(uuid).equals(str(v.get("uuid"))) && str(p.get("id")).equals(str(v.get("id")))) v.put("status", "1".equals(str(v.get("status"))) ? "2" : "1");
        return null;
    }

    /** The 加号 setting (visitPlus) the caller keeps for that visit. */
    private static Map<String, Object> plusOf(String visitId, String uuid) {
        for (Map<String, Object> s : BackendStandIn.records("visitPlus"))
            if (str(uuid).equals(str(s.get("uuid"))) && visitId.equals(str(s.get("visitId")))) return s;
        return null;
    }

    /** The visit that visitType and fixedId (1, weekly) or intervalId (2, chosen days) name (PlusClinicSetUpActivity.kt:47-62). */
    private static String plusVisitId(Map<String, Object> p) {
        return str(p.get("1".equals(str(p.get("visitType"))) ? "fixedId" : "intervalId"));
    }

    /** outpatientAppointmentItemPage: the caller's visits, each with its 加号 id, state (1 未设置 until one is saved, else the status saved) and quota under the names of its type (PlusClinicAdapter.kt:23-67). */
    static Object plusItems(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> v : BackendStandIn.records("visit")) {
            if (!str(uuid).equals(str(v.get("uuid")))) continue;
            Map<String, Object> row = new LinkedHashMap<>(v), plus = plusOf(str(v.get("id")), uuid);
            String kind = "1".equals(str(v.get("visitType"))) ? "fixed" : "interval";
            row.put(kind + "Id", str(v.get("id")));
            row.put(kind + "Status", plus == null ? "1" : plus.get("status"));
            if (plus != null) row.put(kind + "OutpatientQuota", plus.get("outpatientQuota"));
            rows.add(row);
        }
        return page(rows, p);
    }

    /** outpatientAppointmentItemDetail: the 加号 setting saved for that visit (none yet: no field). */
    static Object plusItem(Map<String, Object> p, String uuid) {
        Map<String, Object> plus = plusOf(plusVisitId(p), uuid);
        return plus == null ? new LinkedHashMap<String, Object>() : plus;
    }

    /** outpatientAppointmentItemSetting: keeps the 加号 setting sent for that visit (address, status 3 open or 2 not, quota, arrival time and mode), in place of the one before. */
    static Object savePlusItem(Map<String, Object> p, String uuid) {
        Map<String, Object> old = plusOf(plusVisitId(p), uuid);
        if (old != null) BackendStandIn.records("visitPlus").remove(old);
        Map<String, Object> rec = new LinkedHashMap<>(p);
        rec.put("visitId", plusVisitId(p));
        return keepNow("visitPlus", rec, uuid);
    }

    /** outpatientAppointmentItemBatchStop (关闭, sent without parameters): every open 加号 setting of the caller (status 3) is no longer open (2). */
    static Object stopPlusItems(Map<String, Object> p, String uuid) {
        for (Map<String, Object> s : BackendStandIn.records("visitPlus"))
            if (str(uuid).equals(str(s.get("uuid"))) && "3".equals(str(s.get("status")))) s.put("status", "2");
        return null;
    }

    /** store/consult/info/taskList: the caller's MDT orders (mdt:order), each with its team's name; index 0/2 those still under discussion, 1/3 those whose endTime has passed; title filters. */
    static Object mdtTasks(Map<String, Object> p, String uuid) {
        boolean ended = "1".equals(str(p.get("index"))) || "3".equals(str(p.get("index")));
        long now = System.currentTimeMillis();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : BackendStandIn.records("mdt:order")) {
            if (!str(uuid).equals(str(o.get("uuid"))) || !str(o.get("title")).contains(str(p.get("title")))) continue;
            long end = str(o.get("endTime")).isEmpty() ? 0 : (long) Double.parseDouble(str(o.get("endTime")));
            if (end > 0 && end < 100000000000L) end *= 1000; // seconds
            if ((end > 0 && end < now) == ended) rows.add(MdtRoutes.withTeam(o));
        }
        return page(rows, p);
    }

    /** The patients given to the server: labelId (a group), type, searchDangerLevel and searchArgument (in the name) pick them. */
    static List<Map<String, Object>> patients(Map<String, Object> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> pat : BackendStandIn.records("patient"))
            if ((str(p.get("labelId")).isEmpty() || str(p.get("labelId")).equals(str(pat.get("groupId"))))
                    && (str(p.get("type")).isEmpty() || str(p.get("type")).equals(str(pat.get("type"))))
                    && (str(p.get("searchDangerLevel")).isEmpty() || str(p.get("searchDangerLevel")).equals(str(pat.get("dangerLevel"))))
                    && str(pat.get("patName")).contains(str(p.get("searchArgument")))) rows.add(pat);
        return rows;
    }

    /** evaMyPatList, patManageAddressBookPatList: the patients picked (data.list), newest first as kept; bedSort 3 (时间正序, PatientListByGroupActivity.kt:187) the oldest first. */
    static Object patientList(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = patients(p);
        if ("3".equals(str(p.get("bedSort")))) java.util.Collections.reverse(rows);
        return page(rows, p);
    }

    /** patListIllnessAllStatistics, patListEvaStatistics (type 0: every kind), patListIllnessSignStatistics: all the patients given to the server, counted as evaMyPatListStatistics counts them. */
    static Object allCount(Map<String, Object> p, String uuid) {
        Map<String, Object> all = new LinkedHashMap<>(p);
        all.remove("type");
        return dangerCounts(all, uuid);
    }

    /** patientUnRead (v2), patientReportUnRead, yqnoreadV2 (WorkTableV8Fragment.java:486-560): the patients not yet read (isRead, which
     * markRead and patBeforeRead set), as countNumber, under patientUnRead, and by status (yqStatus01-03, the statuses yqread takes). */
    static Object unreadCounts(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>();
        int n = 0;
        for (Map<String, Object> pat : BackendStandIn.records("patient"))
            if (!"1".equals(str(pat.get("isRead")))) { n++; d.merge("yqStatus" + str(pat.get("status")), 1, (a, b) -> (int) a + (int) b); }
        d.put("countNumber", n);
        d.put("patientUnRead", countNumber(n));
        return d;
    }

    private static Object countNumber(int n) {
        return java.util.Collections.singletonMap("countNumber", n);
    }

    /** patListIllnessStarStatistics (-5): the starred patients (collect 1, as asteriskPatientList lists them). */
    static Object starredCount(Map<String, Object> p, String uuid) {
        int n = 0;
        for (Map<String, Object> pat : BackendStandIn.records("patient")) if ("1".equals(str(pat.get("collect")))) n++;
        return countNumber(n);
    }

    /** patientDiseaseListV2ForCloudStatistics (-6): the private-doctor (cloud) orders, as tagCountStatistics counts them. */
    static Object cloudCount(Map<String, Object> p, String uuid) {
        return countNumber(BackendStandIn.records("cloudOrder").size());
    }

    /** patientDiseaseListV2ForGreenStatistics (-7): the green-channel orders. */
    static Object greenCount(Map<String, Object> p, String uuid) {
        return countNumber(BackendStandIn.records("greenOrder").size());
    }

    /** patientDiseaseListV2ForConsultStatistics (-8): the patients who consulted online, as patientDiseaseForTagCountStatistics counts them. */
    static Object consultCount(Map<String, Object> p, String uuid) {
        return countNumber(BackendStandIn.records("consultPatient").size());
    }

    /** evaMyPatListStatistics: the patients picked, counted by dangerLevel as FenraLiaAdapter names them (4 加重, 3 平稳, 2 减轻, 1 正常). */
    static Map<String, Object> dangerCounts(Map<String, Object> p, String uuid) {
        return dangerCounts(patients(p));
    }

    private static Map<String, Object> dangerCounts(List<Map<String, Object>> rows) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("countNumber", rows.size());
        String[] keys = {"normalNum", "mildNum", "middleNum", "severeNum"};
        for (int level = 1; level <= 4; level++) {
            int n = 0;
            for (Map<String, Object> r : rows) if (String.valueOf(level).equals(str(r.get("dangerLevel")))) n++;
            d.put(keys[level - 1], n);
        }
        return d;
    }

    /** myPatient1 (the V2 hub, PatientManageFragment.kt:465-483): 全部 (countNumber) and 医评总览 (nursingCount, as evaMyPatListStatistics counts the reviews), all the patients. */
    static Object myPatients1(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>(), all = dangerCounts(new LinkedHashMap<>(), uuid);
        d.put("countNumber", all);
        d.put("nursingCount", all);
        return d;
    }

    /** myPatient2: 住院 (beHospitalCount) the inpatients (type 3), 非住院 (outHospitalCount) the others (type 4), as medicalReviewStatistics counts them. */
    static Object myPatients2(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("beHospitalCount", dangerCounts(java.util.Collections.singletonMap("type", "3"), uuid));
        d.put("outHospitalCount", dangerCounts(java.util.Collections.singletonMap("type", "4"), uuid));
        return d;
    }

    /** myPatient3: 我的收藏 (favoriteCount) the starred patients (collect 1), 个人备注 (remarkCount) those the caller wrote a note on (personalNote by patNo). */
    static Object myPatients3(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> starred = new ArrayList<>(), noted = new ArrayList<>();
        for (Map<String, Object> pat : BackendStandIn.records("patient")) {
            if ("1".equals(str(pat.get("collect")))) starred.add(pat);
            for (Map<String, Object> n : BackendStandIn.records("personalNote"))
                if (str(uuid).equals(n.get("uuid")) && str(pat.get("patNo")).equals(str(n.get("patNo"))) && !noted.contains(pat)) noted.add(pat);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("favoriteCount", dangerCounts(starred));
        d.put("remarkCount", dangerCounts(noted));
        return d;
    }

    /** myPatient4: VIP (vipCount, PatientManageFragment.kt:517-521; 我的VIP患者, businessType 28) the patients the platform marks VIP (isVip 1, DrugPatEntity.java:32). */
    static Object myPatients4(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> vip = new ArrayList<>();
        for (Map<String, Object> pat : BackendStandIn.records("patient")) if ("1".equals(str(pat.get("isVip")))) vip.add(pat);
        return java.util.Collections.singletonMap("vipCount", dangerCounts(vip));
    }

    /** tools/medicalReviewStatistics: the counts of inpatients (type 3) and the others (type 4), as DocEvaFragment's rows list them, for the doctor and the department. */
    static Object reviewStatistics(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>();
        Map<String, Object> in = dangerCounts(java.util.Collections.singletonMap("type", "3"), uuid);
        Map<String, Object> out = dangerCounts(java.util.Collections.singletonMap("type", "4"), uuid);
        d.put("beHospitalMap", in);
        d.put("deptBeHospitalMap", in);
        d.put("outBeHospitalMap", out);
        d.put("deptOutBeHospitalMap", out);
        return d;
    }

    /** The patients' comments on a doctor (doctorUuid); good ones have four stars or more. */
    private static List<Map<String, Object>> comments(String doctorUuid, String type) {
        List<Map<String, Object>> rows = new ArrayList<>();
        String today = BackendStandIn.now().substring(0, 10);
        for (Map<String, Object> c : BackendStandIn.records("consultComment")) {
            if (!doctorUuid.equals(str(c.get("doctorUuid")))) continue;
            boolean good = Double.parseDouble(str(c.get("doctorStart")).isEmpty() ? "0" : str(c.get("doctorStart"))) >= 4;
            if (type.equals("0") || type.isEmpty() || type.equals("1") && str(c.get("createTime")).startsWith(today)
                    || type.equals("2") && good || type.equals("3") && !good) rows.add(c);
        }
        return rows;
    }

    /** consultCommentList: the comments on the doctor (uuid), type 0 all, 1 today's, 2 good, 3 middle or bad. */
    static Object commentList(Map<String, Object> p, String uuid) {
        return page(comments(str(p.get("uuid")), str(p.get("type"))), p);
    }

    /** myAssessmentScoreAndNew: the counts of consultCommentList's four kinds. */
    static Object commentCounts(Map<String, Object> p, String uuid) {
        String doctor = str(p.get("doctorUuid"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("allData", comments(doctor, "0").size());
        d.put("newData", comments(doctor, "1").size());
        d.put("goodReputation", comments(doctor, "2").size());
        d.put("commMiddle", comments(doctor, "3").size());
        return d;
    }

    /** The patient numbers a card number stands for. */
    private static String patNo(Object cardNo) {
        for (Map<String, Object> pat : BackendStandIn.records("patient"))
            if (str(cardNo).equals(str(pat.get("cardNo")))) return str(pat.get("patNo"));
        return str(cardNo);
    }

    private static Map<String, Object> newest(String resource, String patNo) {
        for (Map<String, Object> r : BackendStandIn.records(resource)) if (patNo.equals(str(r.get("patNo")))) return r;
        return new LinkedHashMap<>();
    }

    /** editSelectPatient: a patient's (cardNo) records of one kind, by searchType as HealthNewPersonalFragment's editors save them. */
    static Object healthList(Map<String, Object> p, String uuid) {
        String kind = java.util.Map.of("1", "basic", "2", "past", "3", "present", "6", "proceeding", "7", "allergic").getOrDefault(str(p.get("searchType")), "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : BackendStandIn.records("health:" + kind)) if (patNo(p.get("cardNo")).equals(str(r.get("patNo")))) rows.add(r);
        return page(rows, p);
    }

    /** selectPatientHelathPage: a patient's (cardNo) newest record of each kind, under the names HealthNewRecordsFragment reads. */
    static Object healthPage(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String kind : new String[]{"basic", "past", "proceeding", "allergic", "present"}) d.put(kind, newest("health:" + kind, patNo(p.get("cardNo"))));
        Map<String, Object> record = new LinkedHashMap<>();
        for (Map<String, Object> r : BackendStandIn.records("healthRecord")) if (str(p.get("cardNo")).equals(str(r.get("cardNo")))) { record = r; break; }
        d.put("record", record);
        return d;
    }

    /** OldOpenAiA: arg names the action. With a page, f lists the consultation orders given to the server (state picks); f without one saves the setting of that id, as g does once its direct phone is approved (DirectPhoneSetActivity.kt:66-70). */
    static Object oldOpenAiA(Map<String, Object> p, String uuid) {
        if ("a".equals(str(p.get("arg")))) { // a join application: a trial's or an organisation's
            MdtRoutes.ctraApplyAudit(p, uuid);
            return FeedRoutes.decideApplication(p, uuid);
        }
        boolean f = "f".equals(str(p.get("arg")));
        if (f && p.containsKey("page")) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : BackendStandIn.records("consultOrder"))
                if (str(p.get("state")).isEmpty() || !o.containsKey("state") || str(p.get("state")).equals(str(o.get("state")))) rows.add(o);
            return page(rows, p);
        }
        if ("".equals(p.get("arg"))) return refuseOrder(p, uuid); // a consultation's 拒绝 (RefundFeeActivity.kt:35-47)
        if (f || "g".equals(str(p.get("arg")))) for (Map<String, Object> s : BackendStandIn.records("doctorSetting"))
            if (str(p.get("id")).equals(str(s.get("id")))) {
                s.putAll(p);
                s.remove("arg");
                return s;
            }
        return page(new ArrayList<>(), p);
    }

    /** doctorSettingList: the consultation services of the doctor named (uuid), else the caller's (as the list of them kept answered them), the newest after the platform's decisions on their applications ("doctorSettingReview", put in: uuid and the ...ShenQing it decides, 2 passed, 3 refused), kept in it once read. */
    static Object settings(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> mine = new ArrayList<>();
        if (!str(p.get("uuid")).isEmpty()) uuid = str(p.get("uuid"));
        for (Map<String, Object> s : BackendStandIn.records("doctorSetting"))
            if (str(uuid).equals(str(s.get("uuid")))) mine.add(s);
        for (Map<String, Object> d : new ArrayList<>(BackendStandIn.records("doctorSettingReview")))
            if (!mine.isEmpty() && str(uuid).equals(str(d.get("uuid")))) {
                for (Map.Entry<String, Object> e : d.entrySet()) if (e.getKey().contains("ShenQing")) mine.get(0).put(e.getKey(), e.getValue());
                BackendStandIn.records("doctorSettingReview").remove(d);
            }
        return page(mine, p);
    }

    /** The caller's consultation services as doctorSettingList answers them (its first row), or an empty record. */
    private static Map<String, Object> setting(String uuid) {
        List<?> rows = (List<?>) ((Map<?, ?>) settings(new LinkedHashMap<>(), uuid)).get("list");
        return rows.isEmpty() ? new LinkedHashMap<>() : (Map<String, Object>) rows.get(0);
    }

    /** getUserAuthStatusByUuid: the doctor named (uuid) with the uuid while one of the consultation services the settings screens keep is open (a ...Status "0", TWSettingActivity.kt:127), else without it (该用户暂未开通咨询服务, FriendCircleV2Activity.java:866-870). */
    static Object consultOpen(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : setting(str(p.get("uuid"))).entrySet())
            if (e.getKey().endsWith("Status") && "0".equals(str(e.getValue()))) d.put("uuid", p.get("uuid"));
        return d;
    }

    /** serverSettingProportionSaveBefore: the private-doctor service's consultations (tw, appointmentPhone, phone: their counts, LandeMexTimeSetActivity.kt:87-89) are the caller's 图文咨询 (twStatus), 预约电话 (appointmentTelStatus) and 直通电话 (quickTelStatus): info "1" while one counted is open ("0"), else "0" (请先设置和开启相关咨询服务). */
    static Object privateDoctorBefore(Map<String, Object> p, String uuid) {
        Map<String, Object> s = setting(uuid);
        boolean open = false;
        String[][] services = {{"tw", "twStatus"}, {"appointmentPhone", "appointmentTelStatus"}, {"phone", "quickTelStatus"}};
        for (String[] k : services) open |= BackendStandIn.num(p.get(k[0]), 0) > 0 && "0".equals(str(s.get(k[1])));
        return java.util.Collections.singletonMap("info", open ? "1" : "0");
    }

    /** serverSettingBefore: a consultation service's save (tw, phone: "0" open, "-1" closed; TWSettingActivity.kt:130 sends the phone number, so the kept quickTelStatus stands) that leaves the open private-doctor service (exclusiveServiceStatus "0") none of its consultations open: info "3" while one of its orders is in service (cloudOrder status "2", 服务中), else "2" and the msg its dialog shows (关闭 saves with the private-doctor service closed); otherwise "1". */
    static Object settingBefore(Map<String, Object> p, String uuid) {
        Map<String, Object> s = setting(uuid), d = new LinkedHashMap<>();
        String tw = str(p.get("tw")), phone = str(p.get("phone"));
        boolean left = "0".equals(tw.matches("0|-1") ? tw : str(s.get("twStatus"))) || "0".equals(str(s.get("appointmentTelStatus")))
                || "0".equals(phone.matches("0|-1") ? phone : str(s.get("quickTelStatus")));
        String info = "1";
        if (!left && "0".equals(str(s.get("exclusiveServiceStatus")))) {
            info = "2";
            for (Map<String, Object> o : BackendStandIn.records("cloudOrder")) if ("2".equals(str(o.get("status")))) info = "3";
        }
        d.put("info", info);
        if (info.equals("2")) d.put("msg", "私人医生服务需开启咨询服务，关闭后私人医生服务将同时关闭");
        return d;
    }

    /** getdoc: the caller's service data counted from the records the server holds. */
    static Object serviceData(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("linkCount", String.valueOf(BackendStandIn.records("patient").size()));
        d.put("diagnosisOrderNum", String.valueOf(BackendStandIn.records("consultOrder").size()));
        d.put("greenInpatientCount", String.valueOf(BackendStandIn.records("greenOrder").size()));
        d.put("goodReviewNum", String.valueOf(comments(str(uuid), "2").size()));
        int prescriptions = 0;
        for (Map<String, Object> r : BackendStandIn.records("prescription")) if (str(uuid).equals(str(r.get("uuid")))) prescriptions++;
        d.put("prescriptionOrderCount", String.valueOf(prescriptions));
        return d;
    }

    /** visitTypeList: the visit types given to the server, by name (data: an array of strings). */
    static Object visitTypes(Map<String, Object> p, String uuid) {
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> t : BackendStandIn.records("visitType")) names.add(t.get("name"));
        return names;
    }

    /** labelSortSelect3, patManageOtherGroupListV2: the platform's labels (put in, no owner; groupId -1 to -11) and the caller's own groups, as kept, in the order and with the shown or hidden (isShow) the caller saved (saveLabelSortSelect) (data.list). */
    static Object labels(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : BackendStandIn.records("patgroup"))
            if (!g.containsKey("uuid") || str(uuid).equals(str(g.get("uuid")))) {
                Map<String, Object> row = new LinkedHashMap<>(g);
                for (Map<String, Object> s : BackendStandIn.records("labelSort"))
                    if (str(uuid).equals(str(s.get("uuid"))) && str(g.get("groupId")).equals(str(s.get("groupId")))) { row.put("isShow", s.get("isShow")); row.put("sort", s.get("sort")); }
                rows.add(row);
            }
        rows.sort(java.util.Comparator.comparingDouble(r -> BackendStandIn.num(r.get("sort"), Double.MAX_VALUE)));
        return page(rows, p);
    }

    /** saveLabelSortSelect: the caller's order and shown or hidden of each label (sortList: groupId, sort, isShow), kept per label. */
    static Object saveLabelSort(Map<String, Object> p, String uuid) {
        Object given = p.get("sortList") instanceof String ? GSON.fromJson((String) p.get("sortList"), List.class) : p.get("sortList");
        if (given instanceof List) for (Object o : (List<?>) given) {
            Map<?, ?> item = (Map<?, ?>) o;
            BackendStandIn.records("labelSort").removeIf(s -> str(uuid).equals(str(s.get("uuid"))) && str(item.get("groupId")).equals(str(s.get("groupId"))));
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("groupId", str(item.get("groupId")));
            rec.put("sort", item.get("sort"));
            rec.put("isShow", str(item.get("isShow")));
            BackendStandIn.keep("labelSort", rec, uuid, null);
        }
        return new LinkedHashMap<>();
    }

    /** editSelectRecord: a patient's (cardNo) reports, as DiseaseRecordInfoActivity saves them (editRecordHealthInfo, by patNo), newest first (data.list). */
    static Object reports(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : BackendStandIn.records("healthReport")) if (patNo(p.get("cardNo")).equals(str(r.get("patNo")))) rows.add(r);
        return page(rows, p);
    }

    /** favoritePatient, toggleFavorite: the patient (patNo) starred or not (collect, as asteriskPatientList reads it); result "1" or "0". */
    static Object favoritePatient(Map<String, Object> p, String uuid) {
        String result = "0";
        for (Map<String, Object> pat : BackendStandIn.records("patient"))
            if (str(p.get("patNo")).equals(str(pat.get("patNo")))) {
                result = "1".equals(str(pat.get("collect"))) ? "0" : "1";
                pat.put("collect", result);
            }
        return java.util.Collections.singletonMap("result", result);
    }

    /** readReceiptRecordAll (v2), yqteam/yqread: the patients (of status, where given) marked read (isRead 1, as the lists read it). */
    static Object markRead(Map<String, Object> p, String uuid) {
        for (Map<String, Object> pat : BackendStandIn.records("patient"))
            if (str(p.get("status")).isEmpty() || str(p.get("status")).equals(str(pat.get("status")))) pat.put("isRead", "1");
        return new LinkedHashMap<>();
    }

    /** patientLabels: the groups (patgroup) the patient (patNo) is given in (data: an array of labels). */
    static Object patientLabels(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> pat : BackendStandIn.records("patient"))
            if (str(p.get("patNo")).equals(str(pat.get("patNo"))))
                for (Map<String, Object> g : BackendStandIn.records("patgroup"))
                    if (!str(pat.get("groupId")).isEmpty() && str(pat.get("groupId")).equals(str(g.get("groupId")))) rows.add(g);
        return rows;
    }

    /** personalLabelListSelected: the caller's groups (patgroup) to pick from (personalGroup) and the patient's (patNo) team labels as addPersonalLabel kept them (addedGroup), NewLabelEntity each (PatientSetTeamLabelActivity.kt:296-305). */
    static Object teamLabels(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> g : BackendStandIn.records("patgroup")) if (str(uuid).equals(str(g.get("uuid")))) mine.add(g);
        Object added = new ArrayList<>();
        for (Map<String, Object> pat : BackendStandIn.records("patient"))
            if (str(p.get("patNo")).equals(str(pat.get("patNo"))) && pat.get("teamLabels") != null) added = pat.get("teamLabels");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("personalGroup", mine);
        d.put("addedGroup", added);
        return d;
    }

    /** addPersonalLabel: the labels picked for the patient (patNo; diseaseList of {name, id}, PatientSetTeamLabelActivity.kt:91-108), kept on the patient's records. */
    static Object saveTeamLabels(Map<String, Object> p, String uuid) {
        for (Map<String, Object> pat : BackendStandIn.records("patient"))
            if (str(p.get("patNo")).equals(str(pat.get("patNo")))) pat.put("teamLabels", p.get("diseaseList"));
        return new LinkedHashMap<>();
    }

    /** selectHealthCount: the number of a patient's (cardNo) reports (检查记录) in result. */
    static Object reportCount(Map<String, Object> p, String uuid) {
        return java.util.Collections.singletonMap("result", ((List<?>) ((Map<?, ?>) reports(p, uuid)).get("list")).size());
    }

    /** tagCountStatistics: the patients who reported (the patients given), bought private-doctor (cloudOrder) and green-channel (greenOrder) services, each {countNumber}. */
    static Object tagCounts(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>();
        String[][] groups = {{"patientReportGroup", "patient"}, {"cloudOrderGroup", "cloudOrder"}, {"greenExpressGroup", "greenOrder"}};
        for (String[] g : groups) d.put(g[0], java.util.Collections.singletonMap("countNumber", BackendStandIn.records(g[1]).size()));
        return d;
    }

    /** addDisease: a disease the platform lacked, added to its diseases; createTime in milliseconds (NewLabelEntity). */
    static Object addDisease(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = new LinkedHashMap<>(p);
        rec.put("createTime", System.currentTimeMillis());
        return BackendStandIn.keep("platformDisease", rec, uuid, null);
    }

    /** consultOrderListV2: the consultation orders given to the server; orderStatus (a list, "3,4") picks their state, consultType (PopConsultTypeFilter's codes, ConsultAdapter's types) their type, keyword the patient's name. */
    static Object consultOrders(Map<String, Object> p, String uuid) {
        List<String> wanted = java.util.Arrays.asList(str(p.get("orderStatus")).split(","));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : BackendStandIn.records("consultOrder"))
            if ((str(p.get("orderStatus")).isEmpty() || wanted.contains(str(o.get("state"))))
                    && (str(p.get("consultType")).isEmpty() || str(p.get("consultType")).equals(str(o.get("type"))))
                    && str(o.get("patName")).contains(str(p.get("keyword")))) rows.add(o);
        return page(rows, p);
    }

    // ---- the consultation chat with a patient: the platform's group (@PAD...) of an order, its groupId ----

    /** teamConsultOrder: arg c (接单) receives the order OrderId (consultOrderReceive); else (b, d: the chat's order bar) the order of the group groupId. */
    static Object teamConsultOrder(Map<String, Object> p, String uuid) {
        if ("c".equals(str(p.get("arg")))) return consultOrderReceive(p, uuid);
        return page(ordersWhere("groupId", p.get("groupId")), p);
    }

    /** consultOrder: the order of the group (pat_uuid, the chat's group id); consultOrderList: the order of the patient (pat_uuid). */
    static Object groupConsultOrder(Map<String, Object> p, String uuid) {
        return page(ordersWhere("groupId", p.get("pat_uuid")), p);
    }

    static Object patientConsultOrder(Map<String, Object> p, String uuid) {
        return page(ordersWhere("uuid", p.get("pat_uuid")), p);
    }

    /** The consultation orders whose field is the value, each with the server's time (currentTime, seconds). */
    private static List<Map<String, Object>> ordersWhere(String field, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : BackendStandIn.records("consultOrder"))
            if (!str(value).isEmpty() && str(value).equals(str(o.get(field)))) {
                Map<String, Object> row = new LinkedHashMap<>(o);
                row.put("currentTime", System.currentTimeMillis() / 1000);
                rows.add(row);
            }
        return rows;
    }

    /** order/recive, teamConsultOrder arg c: the order OrderId received (state 2, 咨询中). */
    static Object consultOrderReceive(Map<String, Object> p, String uuid) {
        for (Map<String, Object> o : BackendStandIn.records("consultOrder"))
            if (str(p.get("OrderId")).equals(str(o.get("orderId")))) o.put("state", "2");
        return new LinkedHashMap<>();
    }

    /** order/chargeback, chargebackForGroup, OldOpenAiA arg "" (RefundFeeActivity.kt:35-58): the order orderId refused (state 3, 已拒绝, ConsultGroupChatFragment.java:795-799), its remark kept. */
    static Object refuseOrder(Map<String, Object> p, String uuid) {
        for (Map<String, Object> o : BackendStandIn.records("consultOrder"))
            if (str(p.get("orderId")).equals(str(o.get("orderId")))) {
                o.put("state", "3");
                o.put("remark", p.get("remark"));
            }
        return new LinkedHashMap<>();
    }

    /** patientTitle: the patient of the group's order (patName, kinship, xcxRealName as the order holds them). */
    static Object consultPatientTitle(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (Map<String, Object> o : ordersWhere("groupId", p.get("groupId")))
            if (d.isEmpty()) for (String k : new String[]{"patName", "kinship", "xcxRealName"}) d.put(k, o.get(k));
        return d;
    }

    /** patientSession: the patient (patNo) while a session given to one of the patient's orders runs, else "". */
    static Object consultSession(Map<String, Object> p, String uuid) {
        String running = "";
        for (Map<String, Object> o : ordersWhere("patNo", p.get("patNo")))
            if (BackendStandIn.num(o.get("giveEndTime"), 0) > System.currentTimeMillis() / 1000) running = str(o.get("patNo"));
        return java.util.Collections.singletonMap("patNo", running);
    }

    /** giveSession (赠送会话): the order order_id given a session from now for the platform's session_time hours (consultation-groble-setting, as the chat tells them). */
    static Object giveSession(Map<String, Object> p, String uuid) {
        double hours = 0;
        for (Map<String, Object> d : BackendStandIn.records("dict:consultation-groble-setting"))
            if ("session_time".equals(str(d.get("dictLabel")))) hours = BackendStandIn.num(d.get("dictValue"), 0);
        long now = System.currentTimeMillis() / 1000;
        for (Map<String, Object> o : BackendStandIn.records("consultOrder"))
            if (str(p.get("order_id")).equals(str(o.get("orderId")))) {
                o.put("giveStartTime", now);
                o.put("giveEndTime", now + Math.round(hours * 3600));
            }
        return new LinkedHashMap<>();
    }

    /** stopConsultation (the doctor's impression and proposal on a group's order): kept as a proposal, posted into the group, and the order orderId ends (state 5, 咨询已结束). */
    static Object endConsult(Map<String, Object> p, String uuid) {
        for (Map<String, Object> o : BackendStandIn.records("consultOrder"))
            if (str(p.get("orderId")).equals(str(o.get("orderId")))) o.put("state", "5");
        // the platform posts the opinion (ConsultSuggestionMsg's fields) into the consultation's group, from the doctor
        Map<String, Object> card = new LinkedHashMap<>();
        for (String k : new String[]{"orderId", "impression", "proposal"}) card.put(k, p.get(k));
        postCard(uuid, p.get("groupId"), "wz_doctor_zxjy", "wz_doctor_zxjy", card, "[咨询建议]");
        return keepNow("proposal", new LinkedHashMap<>(p), uuid);
    }

    /** inpatientWarDetailForZip, inpatientWardDetail: the round whose detailId is id, under detail, with the doctors who replied to it (doctorList); the patient's own text and pictures (the round's zip) beside data. */
    static Object roundDetail(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>(), zip = new LinkedHashMap<>();
        for (Map<String, Object> r : BackendStandIn.records("ward:round"))
            if (str(p.get("id")).equals(str(r.get("detailId")))) {
                Map<String, Object> detail = new LinkedHashMap<>(r);
                List<Map<String, Object>> doctors = new ArrayList<>();
                for (Map<String, Object> reply : BackendStandIn.records("ward:reply")) if (str(r.get("id")).equals(str(reply.get("id")))) doctors.add(reply);
                detail.put("doctorList", doctors);
                d.put("detail", detail);
                zip.put("zip", r.get("zip"));
            }
        return BackendStandIn.okBeside(d, zip);
    }

    /** patientDiseaseListV2ForCloud: the rounds the caller has not replied to yet, each with its replyId (the id replyInpatientWard takes) and the server's nowTime (seconds, as addTime) its time 前 is counted to. */
    static Object pendingRounds(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : BackendStandIn.records("ward:round")) {
            boolean replied = false;
            for (Map<String, Object> reply : BackendStandIn.records("ward:reply"))
                replied |= str(r.get("id")).equals(str(reply.get("id"))) && str(uuid).equals(str(reply.get("uuid")));
            if (replied) continue;
            Map<String, Object> row = new LinkedHashMap<>(r);
            row.put("replyId", str(r.get("id")));
            row.put("nowTime", System.currentTimeMillis() / 1000);
            rows.add(row);
        }
        return page(rows, p);
    }

    /** replyInpatientWard: the caller's reply to a round (id: the detail's id), replyTime in seconds, with the replier's name, picture, hospital, department and title (the newest authentication's). */
    static Object replyRound(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = new LinkedHashMap<>(p), user = BackendStandIn.user(uuid);
        rec.put("replyTime", System.currentTimeMillis() / 1000);
        rec.put("realName", user.get("realname"));
        rec.put("imgUrl", user.get("imgUrl"));
        Map<String, Object> a = AccountRoutes.latestAuth(uuid);
        if (a != null && !rec.containsKey("hospName")) {
            rec.put("hospName", a.get("compName"));
            rec.put("deptName", a.get("compDeptName"));
            rec.put("hospTitleName", a.get("hostTitleName"));
        }
        return keepNow("ward:reply", rec, uuid);
    }

    /** getPrescribing: the patient (patNo) under patientInfo, named as DrugPatEntity reads it (realName). */
    static Object prescribing(Map<String, Object> p, String uuid) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (Map<String, Object> pat : BackendStandIn.records("patient"))
            if (info.isEmpty() && str(p.get("patNo")).equals(str(pat.get("patNo")))) {
                info.putAll(pat);
                info.putIfAbsent("realName", pat.get("patName"));
            }
        return java.util.Collections.singletonMap("patientInfo", info);
    }

    /** getSignature: the caller's signature as settingSignature keeps it; no data before one. */
    static Object signature(Map<String, Object> p, String uuid) {
        for (Map<String, Object> s : BackendStandIn.records("signature")) if (str(uuid).equals(str(s.get("uuid")))) return s;
        return null;
    }

    /** yqteam/chgPatStatus: the status of the patients whose reportId is in reportIds, dated by the move (in hospital: ryTime, discharged: cyTime, in seconds; PatientAdapter.kt:74-83). */
    static Object patientStatus(Map<String, Object> p, String uuid) {
        List<String> ids = new ArrayList<>();
        Object given = p.get("reportIds") instanceof String ? GSON.fromJson((String) p.get("reportIds"), List.class) : p.get("reportIds");
        if (given instanceof List) for (Object id : (List<?>) given) ids.add(str(id).replaceAll("\\.0$", ""));
        String status = str(p.get("status"));
        for (Map<String, Object> pat : BackendStandIn.records("patient")) if (ids.contains(str(pat.get("reportId")))) {
            pat.put("status", p.get("status"));
            if ("02".equals(status)) pat.put("ryTime", System.currentTimeMillis() / 1000);
            else if ("03".equals(status)) pat.put("cyTime", System.currentTimeMillis() / 1000);
        }
        return new LinkedHashMap<>();
    }

    /** choosePatReferal: the patients given to the server whose name holds name (data.list). */
    static Object referralPatients(Map<String, Object> p, String uuid) {
        return page(patients(java.util.Collections.singletonMap("searchArgument", str(p.get("name")))), p);
    }

    /** The consultation order (order_id) takes a state (AllConsultActivity.kt:73: 2 咨询中, 5 已结束); the message sent, if any, is kept as a reply. */
    private static Object consultState(Map<String, Object> p, String uuid, String state) {
        for (Map<String, Object> o : BackendStandIn.records("consultOrder")) if (str(p.get("order_id")).equals(str(o.get("orderId")))) o.put("state", state);
        if (!str(p.get("msg")).isEmpty()) keepNow("consultReply", p, uuid);
        return new LinkedHashMap<>();
    }

    /** replyConsult: a reply to a pending consultation, which is then under way. */
    static Object replyConsult(Map<String, Object> p, String uuid) {
        return consultState(p, uuid, "2");
    }

    /** doctorCloseUnAnswerQuickPhone: the consultation closed (with a last message or none). */
    static Object closeConsult(Map<String, Object> p, String uuid) {
        return consultState(p, uuid, "5");
    }

    /** sendPrescription: the prescription (id) sent to its patient; the platform posts it (PrescriptionOrderMessage, its info the record) into the chat it was written in (imGroupId), from the doctor. */
    static Object sendPrescription(Map<String, Object> p, String uuid) {
        for (Map<String, Object> rec : BackendStandIn.records("prescription"))
            if (str(p.get("id")).equals(str(rec.get("id")))) {
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("info", rec);
                postCard(uuid, rec.get("imGroupId"), "wz_doctor_patient_send_prescription", "wz_doctor_patient_send_prescription", card, "[处方单]");
                return rec;
            }
        return null;
    }

    /**
     * pushBusinessCard: an expert (recommendUuid) recommended to a patient (patNo), in an IM group of the caller and the expert named after the patient (data.groupId),
     * into which the card of the expert is posted (TjExpertCardMsg: doctor the expert's record, recommend the description and attachments sent, as TjExpertCardMsgHolder reads them).
     */
    static Object recommendExpert(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = new LinkedHashMap<>(p);
        for (Map<String, Object> pat : BackendStandIn.records("patient"))
            if (str(p.get("patNo")).equals(str(pat.get("patNo")))) rec.putIfAbsent("patName", pat.get("patName"));
        rec.put("groupId", com.tencent.imsdk.v2.IMServerApi.createGroup(uuid, null, str(rec.get("patName")), null, null,
                java.util.Collections.singletonList(str(p.get("recommendUuid")))));
        Map<String, Object> card = new LinkedHashMap<>(), recommend = new LinkedHashMap<>();
        for (Map<String, Object> e : BackendStandIn.records("expert")) if (str(p.get("recommendUuid")).equals(str(e.get("uuid")))) card.put("doctor", e);
        recommend.put("content", p.get("description"));
        recommend.put("imgs", p.get("img"));
        recommend.put("videos", p.get("videoList"));
        recommend.put("files", p.get("fileList"));
        card.put("recommend", recommend);
        postCard(uuid, rec.get("groupId"), "wz_patient_recommend_service_zt", "wz_patient_recommend_service_zt", card, null);
        return keepNow("businessCard", rec, uuid);
    }

    /** The platform's card (businessID, version 4, type, then its fields) posted into an IM group (none where there is no such group) from the caller, described as desc. */
    private static void postCard(String uuid, Object groupId, String businessID, String type, Map<String, Object> fields, String desc) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("businessID", businessID);
        card.put("version", 4);
        card.put("type", type);
        card.putAll(fields);
        com.tencent.imsdk.v2.IMServerApi.sendGroupCustom(uuid, str(groupId), GSON.toJson(card), desc, null);
    }

    /** doctorPage: the doctors on the platform (the users who logged in) but the caller, whose name holds name (data.list). */
    static Object doctors(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : BackendStandIn.users())
            if (!str(uuid).equals(str(u.get("uuid"))) && str(name(u)).contains(str(p.get("name")))) {
                Map<String, Object> row = new LinkedHashMap<>(u);
                row.put("realName", name(u));
                rows.add(row);
            }
        return page(rows, p);
    }

    /** The drugs of the categories given to the server (their children). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> drugs() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : BackendStandIn.records("drugCategory"))
            if (c.get("children") instanceof List) for (Object d : (List<?>) c.get("children")) out.add((Map<String, Object>) d);
        return out;
    }

    private static Map<String, Object> favorite(String uuid, Object drugId) {
        for (Map<String, Object> f : BackendStandIn.records("drugFavorite"))
            if (str(uuid).equals(str(f.get("uuid"))) && str(drugId).equals(str(f.get("drugId")))) return f;
        return null;
    }

    /** searchDrugList: the drugs whose goodsName holds goodsName (data.list). */
    static Object searchDrugs(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : drugs()) if (str(d.get("goodsName")).contains(str(p.get("goodsName")))) rows.add(d);
        return page(rows, p);
    }

    /** getDrugByid: the drug (id), favorite 1 where the caller keeps it among the favourites. */
    static Object drug(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (Map<String, Object> x : drugs()) if (d.isEmpty() && str(p.get("id")).equals(str(x.get("id")))) d.putAll(x);
        d.put("favorite", favorite(uuid, p.get("id")) == null ? 0 : 1);
        return d;
    }

    /** drugfavorite: the drug (drugId) into the caller's favourites or out of them; data "1" or "0". */
    static Object favoriteDrug(Map<String, Object> p, String uuid) {
        Map<String, Object> f = favorite(uuid, p.get("drugId"));
        if (f != null) {
            BackendStandIn.records("drugFavorite").remove(f);
            return "0";
        }
        Map<String, Object> rec = new LinkedHashMap<>();
        for (Map<String, Object> x : drugs()) if (rec.isEmpty() && str(p.get("drugId")).equals(str(x.get("id")))) rec.putAll(x);
        rec.put("drugId", p.get("drugId")); // kept under the drug's id too, as the favourites list reads its drugs
        BackendStandIn.keep("drugFavorite", rec, uuid, null);
        return "1";
    }

    /** A patient's (patNo) newest hospital record of a kind (doctorZip, hospService), its doctors (uuid) named as the users they are. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> hospitalRecord(String resource, String patNo) {
        for (Map<String, Object> z : BackendStandIn.records(resource))
            if (patNo.equals(str(z.get("patNo")))) {
                Map<String, Object> d = new LinkedHashMap<>(z);
                List<Map<String, Object>> doctors = new ArrayList<>();
                if (z.get("doctorList") instanceof List) for (Object m : (List<?>) z.get("doctorList")) {
                    Map<String, Object> row = new LinkedHashMap<>((Map<String, Object>) m);
                    Map<String, Object> u = BackendStandIn.user(str(row.get("uuid")));
                    if (u != null) row.putIfAbsent("realName", name(u));
                    doctors.add(row);
                }
                d.put("doctorList", doctors);
                return d;
            }
        return new LinkedHashMap<>();
    }

    /** patientLinkDoctorZip: the patient's (patNo) hospital management (doctorZipAdd, doctorZipEdit). */
    static Object doctorZip(Map<String, Object> p, String uuid) {
        return hospitalRecord("doctorZip", str(p.get("patNo")));
    }

    /** getHospitalService: the hospital service (addHospitalService, updateHospitalService) of the patient whose id is id. */
    static Object hospitalService(Map<String, Object> p, String uuid) {
        String patNo = "";
        for (Map<String, Object> pat : BackendStandIn.records("patient")) if (str(p.get("id")).equals(str(pat.get("id")))) patNo = str(pat.get("patNo"));
        return hospitalRecord("hospService", patNo);
    }

    /** selectPatientDoctor: the doctors on the platform (the users who logged in, doctorUuid) whose name holds searchArgument (data.list). */
    static Object attendingDoctors(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : BackendStandIn.users())
            if (str(name(u)).contains(str(p.get("searchArgument")))) {
                Map<String, Object> row = new LinkedHashMap<>(u);
                row.put("realName", name(u));
                row.put("doctorUuid", u.get("uuid"));
                rows.add(row);
            }
        return page(rows, p);
    }

    /** drugDict: the dose units (doseMap) and frequencies (freqMap) a drug is given in, each {code, name}, as put in. */
    static Object drugDict(Map<String, Object> p, String uuid) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("doseMap", BackendStandIn.records("drugDose"));
        d.put("freqMap", BackendStandIn.records("drugFreq"));
        return d;
    }
}
