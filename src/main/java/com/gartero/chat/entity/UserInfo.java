/*
 * Keeps the signed-in user's profile as one process-wide instance, stored as JSON in preferences
 * under PER_USER_MODEL. getInstance loads it on first use, and later calls return the same object.
 * Most setters assign their field and then call setUserInfo, which makes that instance the shared
 * one again and rewrites the whole JSON, so each persisted change serializes every field. A few
 * setters only change memory, and their values reach storage only when a later persisting call
 * writes the object. The static getsUserInfo and setsUserInfo read and replace the shared
 * reference without loading or saving.
 */
package com.gartero.chat.entity;

import com.google.gson.Gson;
import com.gartero.chat.utils.PrefUtils;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private String achievements;//成就值
    private String addTime;//账号添加时间
    private String addrCityName;//		这里是对应区域名称
    private String addrDistrictsName;//		这里是对应区域名称
    private String addrProvinceName;//	这里是对应区域名称
    private String ali_code;
    private String authType;//	认证方式
    /**
     * Starts false. Gson builds the object through the no-argument constructor, so stored JSON
     * without this key still yields false.
     */
    private boolean autoLogin = false;
    private String avatar;//图像地址
    private String bgimg;//背景
    private String birth;//生日
    private String cardid;//身份证号
    private String city;//		城市id
    private String createBy;//	创建账号
    private String createTime;//创建时间
    private String deviceId;//	设备ID
    private String districts;//	区域 id
    private String imAllow;
    private String imCustomCa;
    private String imForbid;//账号禁止讲话
    private String imLevel;
    private String imMsgSetting;//消息设置
    private String imRole;//IM权限
    private String imgUrl;
    private String nickName;//昵称
    private Object params;
    private String password;//登录密码
    private String personimg;
    private String phone;//手机号
    private String professional;//	职业信息
    private String province;//省id
    private String qqOpenid;//QQ绑定
    private String realname;//名称 全称
    private String remark;//	备注
    /**
     * Plain int, so it reads as 0 until it is set or loaded.
     */
    private int roleX;
    private String sex;//	性别
    private String sign;//个人签名
    private String status;//		状态
    private String toolId;
    private String updTime;//更新时间
    private String updateBy;//	更新者
    private String updateTime;//	更新时间
    private String userId;//用户id
    private String uuid;//唯一id
    private String wxOpenid;//微信openid
    /**
     * As a static field it is left out of the Gson JSON. It stays null until getInstance,
     * setsUserInfo or any setUserInfo call assigns it.
     */
    private static UserInfo sUserInfo;

    /**
     * Private, so outside code reaches the profile through getInstance; Gson can still call it
     * when loading.
     */
    private UserInfo() {
    }

    /**
     * Synchronized, so two threads making the first call do not both load and assign. The stored
     * string defaults to empty; when it is empty or parses to null, a blank instance is used, so
     * the result is never null. Malformed stored text makes fromJson throw instead of falling
     * back. Only the first call reads preferences.
     */
    public synchronized static UserInfo getInstance() {
        if (sUserInfo == null) {
            String perUserModel = PrefUtils.getString2(PER_USER_MODEL, "");
            sUserInfo = new Gson().fromJson(perUserModel, UserInfo.class);
            if (sUserInfo == null) {
                sUserInfo = new UserInfo();
            }
        }
        return sUserInfo;
    }

    /**
     * Returns the shared reference as it is, without loading, so it is null before anything has
     * assigned it.
     */
    public static UserInfo getsUserInfo() {
        return sUserInfo;
    }

    /**
     * Replaces the shared reference in memory only. Nothing is written to preferences, so the next
     * load after a restart brings back the last stored JSON.
     */
    public static void setsUserInfo(UserInfo sUserInfo) {
        UserInfo.sUserInfo = sUserInfo;
    }

    public String getAchievements() {
        return achievements;
    }

    /**
     * This is the pattern for every persisting setter: assign the field, then pass this to
     * setUserInfo. If this is not the current shared instance, the call makes it the shared one
     * and overwrites the stored JSON with its fields.
     */
    public void setAchievements(String achievements) {
        this.achievements = achievements;
        setUserInfo(this);
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
        setUserInfo(this);
    }

    public String getAddrCityName() {
        return addrCityName;
    }

    /**
     * Unlike most setters, this one, the other two area-name setters, setAuthType, setProfessional
     * and setToolId do not call setUserInfo. Their value stays in memory only until some later
     * persisting setter or setUserInfo call writes the whole object.
     */
    public void setAddrCityName(String addrCityName) {
        this.addrCityName = addrCityName;
    }

    public String getAddrDistrictsName() {
        return addrDistrictsName;
    }

    public void setAddrDistrictsName(String addrDistrictsName) {
        this.addrDistrictsName = addrDistrictsName;
    }

    public String getAddrProvinceName() {
        return addrProvinceName;
    }

    public void setAddrProvinceName(String addrProvinceName) {
        this.addrProvinceName = addrProvinceName;
    }

    public String getAli_code() {
        return ali_code;
    }

    public void setAli_code(String ali_code) {
        this.ali_code = ali_code;
        setUserInfo(this);
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    /**
     * Returns a Boolean boxed from the primitive field, so it is never null.
     */
    public Boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
        setUserInfo(this);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        setUserInfo(this);
    }

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
        setUserInfo(this);
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
        setUserInfo(this);
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
        setUserInfo(this);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
        setUserInfo(this);
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
        setUserInfo(this);
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
        setUserInfo(this);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        setUserInfo(this);
    }

    public String getDistricts() {
        return districts;
    }

    public void setDistricts(String districts) {
        this.districts = districts;
        setUserInfo(this);
    }

    public String getImAllow() {
        return imAllow;
    }

    public void setImAllow(String imAllow) {
        this.imAllow = imAllow;
        setUserInfo(this);
    }

    public String getImCustomCa() {
        return imCustomCa;
    }

    public void setImCustomCa(String imCustomCa) {
        this.imCustomCa = imCustomCa;
        setUserInfo(this);
    }

    public String getImForbid() {
        return imForbid;
    }

    public void setImForbid(String imForbid) {
        this.imForbid = imForbid;
        setUserInfo(this);
    }

    public String getImLevel() {
        return imLevel;
    }

    public void setImLevel(String imLevel) {
        this.imLevel = imLevel;
        setUserInfo(this);
    }

    public String getImMsgSetting() {
        return imMsgSetting;
    }

    public void setImMsgSetting(String imMsgSetting) {
        this.imMsgSetting = imMsgSetting;
        setUserInfo(this);
    }

    public String getImRole() {
        return imRole;
    }

    public void setImRole(String imRole) {
        this.imRole = imRole;
        setUserInfo(this);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        setUserInfo(this);
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        setUserInfo(this);
    }

    public Object getParams() {
        return params;
    }

    /**
     * Typed as Object, so Gson writes whatever is assigned. On reload, Gson reads it back as
     * generic JSON types such as a map, list, number or string, not as the original class.
     */
    public void setParams(Object params) {
        this.params = params;
        setUserInfo(this);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        setUserInfo(this);
    }

    public String getPersonimg() {
        return personimg;
    }

    public void setPersonimg(String personimg) {
        this.personimg = personimg;
        setUserInfo(this);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        setUserInfo(this);
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
        setUserInfo(this);
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
        setUserInfo(this);
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
        setUserInfo(this);
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        setUserInfo(this);
    }

    public int getRoleX() {
        return roleX;
    }

    public void setRoleX(int roleX) {
        this.roleX = roleX;
        setUserInfo(this);
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
        setUserInfo(this);
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
        setUserInfo(this);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        setUserInfo(this);
    }

    public String getToolId() {
        return toolId;
    }

    public void setToolId(String toolId) {
        this.toolId = toolId;
    }

    public String getUpdTime() {
        return updTime;
    }

    public void setUpdTime(String updTime) {
        this.updTime = updTime;
        setUserInfo(this);
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
        setUserInfo(this);
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        setUserInfo(this);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        setUserInfo(this);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
        setUserInfo(this);
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
        setUserInfo(this);
    }

    /**
     * Ignores this. It stores the argument as the shared instance and writes that argument's full
     * JSON under PER_USER_MODEL. Passing null stores the JSON text for null; getInstance later
     * parses that back to null and replaces it with a blank instance.
     */
    public void setUserInfo(UserInfo sUserInfo) {
        UserInfo.sUserInfo = sUserInfo;
        PrefUtils.putString2(PER_USER_MODEL, new Gson().toJson(sUserInfo));
    }

    /**
     * Preferences key shared by the load in getInstance and the save in setUserInfo. Changing it
     * leaves data saved under the old key unread.
     */
    public static final String PER_USER_MODEL = "per_user_model";

}
