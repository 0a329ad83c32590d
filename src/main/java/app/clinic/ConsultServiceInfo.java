/*
 * Holds one record of consultation-service settings as a flat, mutable bean: private fields, with
 * one getter and one setter for each field, and no other logic. Values go in only through the
 * setters and come out unchanged through the getters, so the object does no parsing, defaulting or
 * checking of its own. Most fields are Strings, even where the names suggest prices, counts or
 * statuses, and the int fields read 0 until set. Implementing Serializable lets whole instances be
 * written to and read from Java object streams.
 */
package app.clinic;

import java.io.Serializable;

/**
 * Java computes the default serialization id from this class's shape. Adding, removing or retyping
 * a field therefore changes that id, and streams written with the old shape then fail to
 * deserialize with InvalidClassException.
 */
public class ConsultServiceInfo implements Serializable {
    /**
     * A plain int with no unit fixed here. It is 0 on a fresh object, otherwise whatever the
     * setter last received, so every caller must agree on its scale.
     */
    private int addTime;
    /**
     * The three appointmentTel fields, like the other price, times and status fields below, are
     * free-form Strings. A caller that needs a number must parse the text and handle null, empty
     * or non-numeric values itself.
     */
    private String appointmentTelFreeTimes;
    private String appointmentTelPrice;
    private String appointmentTelStatus;
    private String cloudA;
    /**
     * Content, status and title are independent Strings, and nothing here ties the status value to
     * whether the title or content is filled in.
     */
    private String exclusiveServiceContent;
    private String exclusiveServiceStatus;
    private String exclusiveServiceTitle;
    /**
     * The limit is text, so comparing two limits without parsing them goes by characters:
     * "10".compareTo("3") is negative, putting 10 before 3.
     */
    private String freeClinicLimit;
    private String freeClinicPrice;
    private String freeClinicStatus;
    /**
     * The three freeShowDesc fields are separate values despite the repeated suffix, and setting
     * one never changes another.
     */
    private String freeShowDesc;
    private String freeShowDescDesc;
    private String freeShowDescDescDesc;
    private String greenAnnouncement;
    private String greenDescription;
    private String greenPrice;
    private String greenServiceStatus;
    /**
     * Each int ending in ShenQing has a String field with the same name plus Msg; there are seven
     * such pairs. The class keeps no link between the two, so code that updates one must set the
     * other itself.
     */
    private int gyShenQing;
    private String gyShenQingMsg;
    /**
     * Both id and uuid are stored as given. The class neither checks them for uniqueness nor keeps
     * them consistent with each other.
     */
    private String id;
    private String linkDesc;
    private int ltShenQing;
    private String ltShenQingMsg;
    private String outpatientAppointmentDescription;
    private String outpatientAppointmentEndDay;
    private String outpatientAppointmentStatus;
    private String patientFriendFreeLetter;
    private String patientFriendFreePhoneModel;
    /**
     * These personal values are serialized along with every other field whenever the object is
     * written to a stream.
     */
    private String phone;
    private String quickTelFreeTimes;
    private String quickTelPrice;
    /**
     * The slot is kept as an opaque String, and no format is checked or enforced here.
     */
    private String quickTelSlot;
    private String quickTelStatus;
    private String realName;
    /**
     * Kept as text, so it must be parsed before any arithmetic. Double.parseDouble("0.2") gives
     * 0.2, but it throws NumberFormatException on "" and NullPointerException on null.
     */
    private String recommendServiceProportion;
    private String recommendServiceStatus;
    private int shenQing;
    private String shenQingMsg;
    private String starBeanDeduction;
    private String twFreeTimes;
    private String twPrice;
    /**
     * Same pairing as the other ShenQing fields: an int code beside a twShenQingMsg String, each
     * set on its own.
     */
    private int twShenQing;
    private String twShenQingMsg;
    private String twStatus;
    private String uuid;
    private String videoPrice;
    private String videoStatus;
    private int xxShenQing;
    private String xxShenQingMsg;
    private int ztShenQing;
    private String ztShenQingMsg;
    private int zzShenQing;
    private String zzShenQingMsg;

    /**
     * Getters return the stored value as is: null for a String never set, 0 for an int never set,
     * and otherwise the same String reference the setter received.
     */
    public int getAddTime() {
        return this.addTime;
    }

    public String getAppointmentTelFreeTimes() {
        return this.appointmentTelFreeTimes;
    }

    public String getAppointmentTelPrice() {
        return this.appointmentTelPrice;
    }

    public String getAppointmentTelStatus() {
        return this.appointmentTelStatus;
    }

    public String getCloudA() {
        return this.cloudA;
    }

    public String getExclusiveServiceContent() {
        return this.exclusiveServiceContent;
    }

    public String getExclusiveServiceStatus() {
        return this.exclusiveServiceStatus;
    }

    public String getExclusiveServiceTitle() {
        return this.exclusiveServiceTitle;
    }

    public String getFreeClinicLimit() {
        return this.freeClinicLimit;
    }

    public String getFreeClinicPrice() {
        return this.freeClinicPrice;
    }

    public String getFreeClinicStatus() {
        return this.freeClinicStatus;
    }

    public String getFreeShowDesc() {
        return this.freeShowDesc;
    }

    public String getFreeShowDescDesc() {
        return this.freeShowDescDesc;
    }

    public String getFreeShowDescDescDesc() {
        return this.freeShowDescDescDesc;
    }

    public String getGreenAnnouncement() {
        return this.greenAnnouncement;
    }

    public String getGreenDescription() {
        return this.greenDescription;
    }

    public String getGreenPrice() {
        return this.greenPrice;
    }

    public String getGreenServiceStatus() {
        return this.greenServiceStatus;
    }

    /**
     * Returns 0 both when the value was never set and when 0 was set explicitly, so a caller
     * cannot tell the two apart.
     */
    public int getGyShenQing() {
        return this.gyShenQing;
    }

    public String getGyShenQingMsg() {
        return this.gyShenQingMsg;
    }

    /**
     * Returns null until setId is called, so any lookup keyed on it must handle that case.
     */
    public String getId() {
        return this.id;
    }

    public String getLinkDesc() {
        return this.linkDesc;
    }

    public int getLtShenQing() {
        return this.ltShenQing;
    }

    public String getLtShenQingMsg() {
        return this.ltShenQingMsg;
    }

    public String getOutpatientAppointmentDescription() {
        return this.outpatientAppointmentDescription;
    }

    public String getOutpatientAppointmentEndDay() {
        return this.outpatientAppointmentEndDay;
    }

    public String getOutpatientAppointmentStatus() {
        return this.outpatientAppointmentStatus;
    }

    public String getPatientFriendFreeLetter() {
        return this.patientFriendFreeLetter;
    }

    public String getPatientFriendFreePhoneModel() {
        return this.patientFriendFreePhoneModel;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getQuickTelFreeTimes() {
        return this.quickTelFreeTimes;
    }

    public String getQuickTelPrice() {
        return this.quickTelPrice;
    }

    public String getQuickTelSlot() {
        return this.quickTelSlot;
    }

    public String getQuickTelStatus() {
        return this.quickTelStatus;
    }

    public String getRealName() {
        return this.realName;
    }

    public String getRecommendServiceProportion() {
        return this.recommendServiceProportion;
    }

    public String getRecommendServiceStatus() {
        return this.recommendServiceStatus;
    }

    /**
     * The plain shenQing field, without a prefix, is a separate value from the six prefixed
     * ShenQing fields.
     */
    public int getShenQing() {
        return this.shenQing;
    }

    public String getShenQingMsg() {
        return this.shenQingMsg;
    }

    public String getStarBeanDeduction() {
        return this.starBeanDeduction;
    }

    public String getTwFreeTimes() {
        return this.twFreeTimes;
    }

    public String getTwPrice() {
        return this.twPrice;
    }

    public int getTwShenQing() {
        return this.twShenQing;
    }

    public String getTwShenQingMsg() {
        return this.twShenQingMsg;
    }

    public String getTwStatus() {
        return this.twStatus;
    }

    /**
     * Independent of getId. Both may be null, equal or different, as callers set them.
     */
    public String getUuid() {
        return this.uuid;
    }

    public String getVideoPrice() {
        return this.videoPrice;
    }

    public String getVideoStatus() {
        return this.videoStatus;
    }

    public int getXxShenQing() {
        return this.xxShenQing;
    }

    public String getXxShenQingMsg() {
        return this.xxShenQingMsg;
    }

    public int getZtShenQing() {
        return this.ztShenQing;
    }

    public String getZtShenQingMsg() {
        return this.ztShenQingMsg;
    }

    public int getZzShenQing() {
        return this.zzShenQing;
    }

    public String getZzShenQingMsg() {
        return this.zzShenQingMsg;
    }

    /**
     * Setters store the argument with no checks. Null, empty and duplicate values are all
     * accepted, and a later call simply overwrites an earlier one.
     */
    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public void setAppointmentTelFreeTimes(String appointmentTelFreeTimes) {
        this.appointmentTelFreeTimes = appointmentTelFreeTimes;
    }

    public void setAppointmentTelPrice(String appointmentTelPrice) {
        this.appointmentTelPrice = appointmentTelPrice;
    }

    public void setAppointmentTelStatus(String appointmentTelStatus) {
        this.appointmentTelStatus = appointmentTelStatus;
    }

    public void setCloudA(String cloudA) {
        this.cloudA = cloudA;
    }

    public void setExclusiveServiceContent(String exclusiveServiceContent) {
        this.exclusiveServiceContent = exclusiveServiceContent;
    }

    public void setExclusiveServiceStatus(String exclusiveServiceStatus) {
        this.exclusiveServiceStatus = exclusiveServiceStatus;
    }

    public void setExclusiveServiceTitle(String exclusiveServiceTitle) {
        this.exclusiveServiceTitle = exclusiveServiceTitle;
    }

    public void setFreeClinicLimit(String freeClinicLimit) {
        this.freeClinicLimit = freeClinicLimit;
    }

    public void setFreeClinicPrice(String freeClinicPrice) {
        this.freeClinicPrice = freeClinicPrice;
    }

    public void setFreeClinicStatus(String freeClinicStatus) {
        this.freeClinicStatus = freeClinicStatus;
    }

    public void setFreeShowDesc(String freeShowDesc) {
        this.freeShowDesc = freeShowDesc;
    }

    public void setFreeShowDescDesc(String freeShowDescDesc) {
        this.freeShowDescDesc = freeShowDescDesc;
    }

    public void setFreeShowDescDescDesc(String freeShowDescDescDesc) {
        this.freeShowDescDescDesc = freeShowDescDescDesc;
    }

    public void setGreenAnnouncement(String greenAnnouncement) {
        this.greenAnnouncement = greenAnnouncement;
    }

    public void setGreenDescription(String greenDescription) {
        this.greenDescription = greenDescription;
    }

    public void setGreenPrice(String greenPrice) {
        this.greenPrice = greenPrice;
    }

    public void setGreenServiceStatus(String greenServiceStatus) {
        this.greenServiceStatus = greenServiceStatus;
    }

    /**
     * Any int is accepted, including negatives; the class defines no valid range for these codes.
     */
    public void setGyShenQing(int gyShenQing) {
        this.gyShenQing = gyShenQing;
    }

    public void setGyShenQingMsg(String gyShenQingMsg) {
        this.gyShenQingMsg = gyShenQingMsg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkDesc(String linkDesc) {
        this.linkDesc = linkDesc;
    }

    public void setLtShenQing(int ltShenQing) {
        this.ltShenQing = ltShenQing;
    }

    public void setLtShenQingMsg(String ltShenQingMsg) {
        this.ltShenQingMsg = ltShenQingMsg;
    }

    public void setOutpatientAppointmentDescription(String outpatientAppointmentDescription) {
        this.outpatientAppointmentDescription = outpatientAppointmentDescription;
    }

    public void setOutpatientAppointmentEndDay(String outpatientAppointmentEndDay) {
        this.outpatientAppointmentEndDay = outpatientAppointmentEndDay;
    }

    public void setOutpatientAppointmentStatus(String outpatientAppointmentStatus) {
        this.outpatientAppointmentStatus = outpatientAppointmentStatus;
    }

    public void setPatientFriendFreeLetter(String patientFriendFreeLetter) {
        this.patientFriendFreeLetter = patientFriendFreeLetter;
    }

    public void setPatientFriendFreePhoneModel(String patientFriendFreePhoneModel) {
        this.patientFriendFreePhoneModel = patientFriendFreePhoneModel;
    }

    /**
     * Stores the phone text exactly as passed, with no trimming or format validation.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQuickTelFreeTimes(String quickTelFreeTimes) {
        this.quickTelFreeTimes = quickTelFreeTimes;
    }

    public void setQuickTelPrice(String quickTelPrice) {
        this.quickTelPrice = quickTelPrice;
    }

    public void setQuickTelSlot(String quickTelSlot) {
        this.quickTelSlot = quickTelSlot;
    }

    public void setQuickTelStatus(String quickTelStatus) {
        this.quickTelStatus = quickTelStatus;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRecommendServiceProportion(String recommendServiceProportion) {
        this.recommendServiceProportion = recommendServiceProportion;
    }

    public void setRecommendServiceStatus(String recommendServiceStatus) {
        this.recommendServiceStatus = recommendServiceStatus;
    }

    /**
     * Setting the code leaves shenQingMsg untouched, so callers must update the message in the
     * same step if the two should match.
     */
    public void setShenQing(int shenQing) {
        this.shenQing = shenQing;
    }

    public void setShenQingMsg(String shenQingMsg) {
        this.shenQingMsg = shenQingMsg;
    }

    public void setStarBeanDeduction(String starBeanDeduction) {
        this.starBeanDeduction = starBeanDeduction;
    }

    public void setTwFreeTimes(String twFreeTimes) {
        this.twFreeTimes = twFreeTimes;
    }

    public void setTwPrice(String twPrice) {
        this.twPrice = twPrice;
    }

    public void setTwShenQing(int twShenQing) {
        this.twShenQing = twShenQing;
    }

    public void setTwShenQingMsg(String twShenQingMsg) {
        this.twShenQingMsg = twShenQingMsg;
    }

    public void setTwStatus(String twStatus) {
        this.twStatus = twStatus;
    }

    /**
     * Overwrites the uuid without touching id, and vice versa for setId.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    public void setXxShenQing(int xxShenQing) {
        this.xxShenQing = xxShenQing;
    }

    public void setXxShenQingMsg(String xxShenQingMsg) {
        this.xxShenQingMsg = xxShenQingMsg;
    }

    public void setZtShenQing(int ztShenQing) {
        this.ztShenQing = ztShenQing;
    }

    public void setZtShenQingMsg(String ztShenQingMsg) {
        this.ztShenQingMsg = ztShenQingMsg;
    }

    public void setZzShenQing(int zzShenQing) {
        this.zzShenQing = zzShenQing;
    }

    public void setZzShenQingMsg(String zzShenQingMsg) {
        // The last setter, like every setter here, runs no callback and notifies no listener, so
        // nothing else reacts to the change.
        this.zzShenQingMsg = zzShenQingMsg;
    }
}
