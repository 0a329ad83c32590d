/*
 * Carries one doctor's profile as a serializable, mutable bean. It holds identity and display
 * text, hospital and department names, counts and scores, and price and status strings for several
 * service kinds. Every field except the nested service-settings object and the checked flag is a
 * String, so prices, counts and scores arrive as text and must be parsed by whoever uses them as
 * numbers. The nested ConsultServiceInfo is stored by reference, so setting it shares the caller's
 * object. No method validates input, and without a declared serialVersionUID any change to the
 * fields alters the computed serialization id.
 */
package app.clinic;

import java.io.Serializable;

public class DoctorProfile implements Serializable {
    private String anOpenTw;
    private String anPrice;
    private String anStatus;
    /**
     * The appointmentTel, quickTel, tw, video and an fields come in price/status pairs. Nothing
     * here ties a price to its status, so a price can be present while its status says otherwise,
     * and callers must read both.
     */
    private String appointmentTelPrice;
    private String appointmentTelStatus;
    private String compDeptName;
    private String compId;
    private String compName;
    /**
     * countPatNumber holds a count as text. Integer.parseInt on it throws NumberFormatException
     * when it is null, empty or non-numeric, so numeric use needs a guard.
     */
    private String countPatNumber;
    private String deptName;
    /**
     * Besides the checked flag, this is the only field that is not a String. It nests the service
     * settings as a separate object that may be null.
     */
    private ConsultServiceInfo doctorServerSetting;
    private String freeClinicStatus;
    private String hospGradeName;
    private String hospGradeStr;
    private String hospLogo;
    private String hospName;
    private String hospTitleName;
    private String imgUrl;
    private String introduction;
    private String online;
    private String professional;
    /**
     * A price held as text, such as "30.00", must be parsed before arithmetic. Parsing to double
     * can lose cents, while BigDecimal keeps them exact.
     */
    private String quickTelPrice;
    private String quickTelStatus;
    private String realName;
    private String respCount;
    /**
     * score and respCount are text as well, so sorting doctors by them as strings orders "10"
     * before "9"; parse them first for numeric order.
     */
    private String score;
    private String subjectName;
    private String twPrice;
    private String twStatus;
    private String uuid;
    private String videoPrice;
    private String videoStatus;
    public String getAnOpenTw() {
        return anOpenTw;
    }

    public String getAnPrice() {
        return anPrice;
    }

    public String getAnStatus() {
        return anStatus;
    }

    public String getAppointmentTelPrice() {
        return appointmentTelPrice;
    }

    public String getAppointmentTelStatus() {
        return appointmentTelStatus;
    }

    public String getCompDeptName() {
        return compDeptName;
    }

    public String getCompId() {
        return compId;
    }

    public String getCompName() {
        return compName;
    }

    public String getCountPatNumber() {
        return countPatNumber;
    }

    public String getDeptName() {
        return deptName;
    }

    public ConsultServiceInfo getDoctorServerSetting() {
        return doctorServerSetting;
    }

    public String getFreeClinicStatus() {
        return freeClinicStatus;
    }

    public String getHospGradeName() {
        return hospGradeName;
    }

    public String getHospGradeStr() {
        return hospGradeStr;
    }

    public String getHospLogo() {
        return hospLogo;
    }

    public String getHospName() {
        return hospName;
    }

    public String getHospTitleName() {
        return hospTitleName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getOnline() {
        return online;
    }

    public String getProfessional() {
        return professional;
    }

    public String getQuickTelPrice() {
        return quickTelPrice;
    }

    public String getQuickTelStatus() {
        return quickTelStatus;
    }

    public String getRealName() {
        return realName;
    }

    public String getRespCount() {
        return respCount;
    }

    public String getScore() {
        return score;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTwPrice() {
        return twPrice;
    }

    public String getTwStatus() {
        return twStatus;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    /**
     * The field is named isChecked while the accessors are isChecked and setChecked. Bean tools
     * that map by accessor see a property called checked, but Gson, which reads fields directly,
     * would use the key isChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setAnOpenTw(String anOpenTw) {
        this.anOpenTw = anOpenTw;
    }

    public void setAnPrice(String anPrice) {
        this.anPrice = anPrice;
    }

    public void setAnStatus(String anStatus) {
        this.anStatus = anStatus;
    }

    public void setAppointmentTelPrice(String appointmentTelPrice) {
        this.appointmentTelPrice = appointmentTelPrice;
    }

    public void setAppointmentTelStatus(String appointmentTelStatus) {
        this.appointmentTelStatus = appointmentTelStatus;
    }

    /**
     * Writes the field without this., which works because the parameter is named checked and does
     * not shadow the field isChecked.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCompDeptName(String compDeptName) {
        this.compDeptName = compDeptName;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public void setCountPatNumber(String countPatNumber) {
        this.countPatNumber = countPatNumber;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * Stores the given ConsultServiceInfo reference directly. Later changes to that object show
     * through getDoctorServerSetting, and null is accepted.
     */
    public void setDoctorServerSetting(
            ConsultServiceInfo doctorServerSetting) {
        this.doctorServerSetting = doctorServerSetting;
    }

    public void setFreeClinicStatus(String freeClinicStatus) {
        this.freeClinicStatus = freeClinicStatus;
    }

    public void setHospGradeName(String hospGradeName) {
        this.hospGradeName = hospGradeName;
    }

    public void setHospGradeStr(String hospGradeStr) {
        this.hospGradeStr = hospGradeStr;
    }

    public void setHospLogo(String hospLogo) {
        this.hospLogo = hospLogo;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setHospTitleName(String hospTitleName) {
        this.hospTitleName = hospTitleName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public void setQuickTelPrice(String quickTelPrice) {
        this.quickTelPrice = quickTelPrice;
    }

    public void setQuickTelStatus(String quickTelStatus) {
        this.quickTelStatus = quickTelStatus;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRespCount(String respCount) {
        this.respCount = respCount;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTwPrice(String twPrice) {
        this.twPrice = twPrice;
    }

    public void setTwStatus(String twStatus) {
        this.twStatus = twStatus;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }
    /**
     * Starts false on construction. Since the class is Serializable and the field is not
     * transient, a deserialized profile takes the stored value instead of this initializer.
     */
    private boolean isChecked = false;


}
