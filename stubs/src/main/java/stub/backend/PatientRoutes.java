// Stand-in handlers for the patient area of the app's backend (routes.txt section J054-J075): answers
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
        if (me != null) rec.putIfAbsent("realName", me.get("realname"));
        return BackendStandIn.keep(resource, rec, uuid, null);
    }

    /** addDoctorAnnouncement(ByCycleId): a department notice. */
    static Object addNotice(Map<String, Object> p, String uuid) {
        return keepNow("deptNotice", p, uuid);
    }

    /** doctorReferral: with a patient and a receiver it starts a referral (data: its group id); else the referrals to the caller, by searchStatus. */
    static Object referral(Map<String, Object> p, String uuid) {
        if (!str(p.get("receiverUuid")).isEmpty() && !str(p.get("patNo")).isEmpty()) {
            Map<String, Object> rec = new LinkedHashMap<>(p);
            rec.put("status", "0");
            for (Map<String, Object> pat : BackendStandIn.records("patient"))
                if (str(p.get("patNo")).equals(str(pat.get("patNo")))) rec.putIfAbsent("patName", pat.get("patName"));
            Map<String, Object> to = BackendStandIn.user(str(p.get("receiverUuid")));
            if (to != null) rec.put("realName", to.get("realname"));
            rec = keepNow("referral", rec, uuid);
            rec.put("imGroupId", "referral" + rec.get("id"));
            return rec.get("imGroupId");
        }
        List<String> wanted = java.util.Arrays.asList(str(p.get("searchStatus")).split(","));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : BackendStandIn.records("referral"))
            if (str(uuid).equals(str(r.get("receiverUuid"))) && (str(p.get("searchStatus")).isEmpty() || wanted.contains(str(r.get("status")))))
                rows.add(r);
        return page(rows, p);
    }

    /** doctorOutReferralPage: the referrals the caller started. */
    static Object outReferrals(Map<String, Object> p, String uuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : BackendStandIn.records("referral"))
            if (str(uuid).equals(str(r.get("initiatorUuid")))) rows.add(r);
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

    private static String month(Object secs) {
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

    /** setPrescribing: a prescription for a patient; data.id opens it, its number (orderId) and the record list's fields (pat_name, d_name ...) are kept with it. */
    static Object addPrescription(Map<String, Object> p, String uuid) {
        Map<String, Object> rec = new LinkedHashMap<>(p);
        for (Map<String, Object> pat : BackendStandIn.records("patient"))
            if (str(p.get("patNo")).equals(str(pat.get("patNo")))) {
                rec.putIfAbsent("patName", pat.get("patName"));
                rec.putIfAbsent("sex", pat.get("sex"));
            }
        rec = keepNow("prescription", rec, uuid);
        rec.put("drugInfo", rec.get("innerList"));
        rec.put("orderId", String.format(java.util.Locale.ROOT, "%08d", (Long) rec.get("id")));
        rec.put("order_id", rec.get("orderId"));
        rec.put("pat_name", rec.get("patName"));
        rec.put("pat_sex", rec.get("sex"));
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

    /** store/consult/info/taskList: the caller's MDT orders (mdt:order); index 0/2 those still under discussion, 1/3 those whose endTime has passed; title filters. */
    static Object mdtTasks(Map<String, Object> p, String uuid) {
        boolean ended = "1".equals(str(p.get("index"))) || "3".equals(str(p.get("index")));
        long now = System.currentTimeMillis();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : BackendStandIn.records("mdt:order")) {
            if (!str(uuid).equals(str(o.get("uuid"))) || !str(o.get("title")).contains(str(p.get("title")))) continue;
            long end = str(o.get("endTime")).isEmpty() ? 0 : (long) Double.parseDouble(str(o.get("endTime")));
            if (end > 0 && end < 100000000000L) end *= 1000; // seconds
            if ((end > 0 && end < now) == ended) rows.add(o);
        }
        return page(rows, p);
    }
}
