/*
 * Manages the hospitals attached to one ctraId record and each hospital's members, shown as rows
 * of a RecyclerView whose adapter holds a member list per hospital. Every server call goes through
 * requestData with a string type code. Its success branch for that code updates the adapter or
 * starts a follow-up request: deleting or adding a hospital refetches all hospitals, and adding,
 * linking or deleting members refetches the current hospital's members. Click handlers, popups,
 * the role bottom sheet and activity results pass context to those requests through shared fields
 * such as hospId, selectedGroup, ruleValue, linkFlag, operationType and editMode, so each field
 * must be set before the requestData call that reads it. operationType chooses which flow the role
 * sheet serves: "1" picks an identity inside the add-member popup, "2" adds members through
 * SelectMemberActivity, and any other value edits an existing member's role.
 */
package com.gartero.chat.activity.lctest.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonArray
import com.gartero.chat.R
import com.gartero.chat.activity.auth.ChooseHospitalActivity
import com.gartero.chat.activity.lctest.AddClinicalActivity
import com.gartero.chat.activity.lctest.SelectMemberActivity
import com.gartero.chat.activity.lctest.TestHospManageActivity
import com.gartero.chat.activity.lctest.adapter.FilterUserAdapter
import com.gartero.chat.activity.lctest.adapter.HospManageAdapter2
import com.gartero.chat.activity.lctest.entity.HospLcUserEntity
import com.gartero.chat.activity.lctest.entity.HospManageEntity
import com.gartero.chat.activity.lctest.entity.HospUserEntity
import com.gartero.chat.activity.lctest.entity.LcTestUserEntity
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.CustomDialog
import com.gartero.chat.widget.pop.PopPublicCheck
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import app.databinding.FooterTestHospManageBinding
import network.HttpClient
import json.JsonUtils
import kotlinx.android.synthetic.main.fragment_test_hosp_manage.*
import org.json.JSONObject
import java.io.Serializable

class HospManageFragment : BaseFragment2() , HospManageAdapter2.HospManageListener {

    /**
     * Read from the "param1" argument in onCreate; the value 1 enables the hospital fetch in
     * initView, the footer's hospital picker and the SelectMemberActivity launch from the role
     * sheet.
     */
    private var businessType: Int? = null
    /**
     * Read from the "param2" argument and sent as ctraId with most request types.
     */
    private var ctraId: String? = null
    private var hospAdapter: HospManageAdapter2? = null
    private var hospId: String? = null
    private var hospName: String? = null
    /**
     * Each type "4" response replaces this whole list, and initAdapter resets it to a new empty
     * list.
     */
    private var hospList: MutableList<HospManageEntity>?=null
    private var addMemberPopup: PopupWindow?=null
    private var statusSheet: BottomSheetDialog?=null
    private var identityText: TextView?=null
    private var nameEdit: EditText?=null
    private var phoneEdit: EditText?=null
    private var addMemberView: View?=null
    /**
     * "1", "2" or "3", set just before a roles request ("7"); showStatusSheet and its submit
     * button branch on it.
     */
    private var operationType: String?=null

    /**
     * Rebuilt at the start of every requestData call, so keys from one request type never carry
     * into the next.
     */
    private var params: ArrayMap<String, Any?>?=null
    private var apiUrl:String?=null

    private var memberId:String?=null//成员表的关联id
    private var userId:String?=null//编辑成员身份时的成员id
    private var itemPosition=0 //更改该成员身份时候的模块position
    private var selectedUser: HospUserEntity?=null//更改该成员身份时选你中的成员对象信息

    private var ruleName: String?=null//角色名称
    /**
     * dictValue of the chosen role, sent as ctraRule by request types "2" and "5".
     */
    private var ruleValue: String?=null
    private var ruleFilter: String?=null//获取医院列表时的过滤条件
    /**
     * Filled by each type "7" response; selectRuleByLabel, clearRuleChecks and the role sheet
     * dereference it with !!, so a roles response must have arrived before they run.
     */
    private var ruleOptions: MutableList<DictionaryEntity>?=null
    private var savedRule:String?=null//本地保存一份临时的角色数据值（临时数据）

    /**
     * Sent as isLink by request types "2" and "5"; the role sheet and its contact toggle rewrite
     * it.
     */
    private var linkFlag:String="0"// 是否联系人（1-是，0-否）
    /**
     * Copied from linkFlag when the sheet is submitted in mode "1", and used to restore the
     * contact icon the next time the sheet opens for the same popup.
     */
    private var savedLinkFlag:String?=null// 是否联系人（1-是，0-否）

    private var ruleTextView:TextView?=null
    private var confirmPopup: PopPublicCheck?=null
    /**
     * Adapter index whose userList a type "6" response replaces; it must be a valid row index
     * before any "6" request completes.
     */
    private var selectedGroup=-1
    private var checkedPosition=-1
    private var itemFlag=false//模块item选中状态
    private var binding: FooterTestHospManageBinding?=null
    /**
     * Set by the add-member click and reset to -1 once a "6" response for that hospital has
     * checked it.
     */
    private var pendingGroup=-1
    private var userList: List<HospUserEntity>?=null//当前医院的所有用户
    private var userPhone:String?=null
    private var userName:String?=null
    /**
     * Decides how a type "2" response is handled: "1" closes the popup and reloads members, "2"
     * patches selectedUser in place.
     */
    private var editMode="1"//（1-来在添加用户，2-来在编辑用户）
    /**
     * Uuids string returned by SelectMemberActivity and sent as uuids by request type "5".
     */
    private var selectedUuids:String?=null//选择的人员的uuids

    companion object {
        /**
         * Stores businessType under "param1" and the second argument under "param2"; onCreate
         * reads them back as businessType and ctraId.
         */
        @JvmStatic
        fun newInstance(businessType: Int, param2: String) =
            HospManageFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", businessType)
                    putString("param2", param2)
                }
            }
    }

    /**
     * Hospitals are fetched only when businessType is 1. The host's submit button is enabled only
     * when the host is AddClinicalActivity or TestHospManageActivity.
     */
    override fun initView() {
        rv_hosp.layoutManager = CustomLinearLayoutManager(getHostActivity())
        initAdapter()
        if (businessType==1){
            requestData("4")//获取所有医院
        }
        initBinding()
        if (activity is AddClinicalActivity) {
            (activity as AddClinicalActivity).btnSubmit.isEnabled=true
        } else if (activity is TestHospManageActivity) {
            (activity as TestHospManageActivity).findViewById<Button>(R.id.btn_save).isEnabled=true
        }
    }

    /**
     * Gives the adapter a new empty list and reuses an adapter that already exists, so calling
     * this again clears the rows without replacing the RecyclerView adapter.
     */
    fun initAdapter() {
        hospList=ArrayList()
        if (hospAdapter==null){
            hospAdapter = HospManageAdapter2(getHostActivity(),hospList)
            rv_hosp.adapter=hospAdapter
        }else{
            hospAdapter?.setList(hospList)
        }
        hospAdapter?.setType(this)
        hospAdapter?.addChildClickViewIds(R.id.tv_add_mem,R.id.iv_delete,R.id.ck_item_cv)
        hospAdapter?.setOnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.tv_add_mem ->{//添加成员
                    // operationType is set before the roles request so that the "7" response opens
                    // the sheet in add mode. pendingGroup marks this row to be checked once its
                    // members reload.
                    operationType="2" //添加成员弹窗
                    requestData("7")//获取角色信息
                    hospName= hospAdapter!!.data[i].hospName
                    hospId= hospAdapter!!.data[i].hospId
                    selectedGroup=i
                    pendingGroup=i
                }
                R.id.iv_delete ->{//删除医院
                    // hospId must be set here because the confirm popup's type "3" request reads
                    // it.
                    hospId= hospAdapter!!.data[i].hospId
                    showConfirmDeletePopup(1)
                }
                R.id.ck_item_cv->{
                    // Toggles the row's isFlag in place and redraws only that row.
                    hospAdapter!!.data[i].isFlag=!hospAdapter!!.data[i].isFlag
                    checkedPosition=i
                    itemFlag=hospAdapter!!.data[i].isFlag
                    hospAdapter!!.notifyItemChanged(i)
                }
            }
        }

    }

    fun initBinding() {
        // The footer is attached only when an adapter exists, which initView guarantees by calling
        // initAdapter first.
        binding=FooterTestHospManageBinding.inflate(layoutInflater)
        if (hospAdapter!=null){
            hospAdapter?.addFooterView(binding?.root!!)
        }
        binding?.root?.setOnClickListener{
            if (businessType==1){
                // Request code 1 is handled in onActivityResult, which appends the picked hospital
                // and adds it on the server.
                val intent= Intent(getHostActivity(), ChooseHospitalActivity::class.java)
                intent.putExtra("tag","hospital")
                startActivityForResult(intent, 1)
            }
        }
    }


    /**
     * Builds the URL and params for one type code, posts them, and dispatches the response by the
     * same code. The optional strings are read only by type "2", as name then phone, so when any
     * are passed both must be present.
     */
    fun requestData(type: String,vararg strings: String) {
        params= ArrayMap()
        when(type){
            "1"->{ //批量添加医院
                apiUrl= ApiUrls.ctraAddHospUrl
                params!!.put("ctraId",ctraId)
                // Sends the single hospId as a JSON array string; for example, hospId "12" becomes
                // ["12"].
                val hospIdJson= JsonArray()
                hospIdJson.add(hospId)
                params!!.put("hospIdArr",hospIdJson.toString())
            }
            "2"->{ //添加或编辑成员
                apiUrl= ApiUrls.ctraAddUserUrl
                params!!.put("ctraRule",ruleValue)//角色
                params!!.put("isLink",linkFlag)//是否要联系人
                params!!.put("ctraId",ctraId)
                params!!.put("hospId",hospId)
                if (editMode.equals("2")){
                    // Edit mode adds the member id. The repeated ctraRule and isLink puts write
                    // the same values again.
                    params!!.put("id",userId)
                    params!!.put("ctraRule",ruleValue)
                    params!!.put("isLink",linkFlag)
                }
                //成员信息
                if (strings.isNotEmpty()){
                    params!!.put("userName",strings[0])
                    params!!.put("userPhone",strings[1])
                }else{
                    params!!.put("userPhone",userPhone)
                    params!!.put("userName",userName)
                }
            }
            "3"->{  //删除医院
                apiUrl= ApiUrls.deleteCtraHospitalUrl
                params!!.put("ctraId",ctraId)
                params!!.put("hospId",hospId)
            }
            "4"->{  //获取医院
                apiUrl= ApiUrls.getCtraHospitalsUrl
                params!!.put("ctraId",ctraId)
                params!!.put("queryUser","1")//是否同时查询用户
                // A non-empty filter other than "1" adds hospId with the integer 1. For example,
                // ruleFilter "2" adds it, while a null filter or "1" does not.
                if (!TextUtils.isEmpty(ruleFilter) && !TextUtils.equals("1",ruleFilter)) {
                    params?.put("hospId", 1)
                }
            }
            "5"->{  //同院成员快速联动他项
                apiUrl= ApiUrls.linkCtraHospUsersUrl
                params!!.put("ctraRule",ruleValue)//角色
                params!!.put("isLink",linkFlag)//是否要联系人
                params!!.put("ctraId",ctraId)
                params!!.put("hospId",hospId)
                params!!.put("uuids",selectedUuids)
            }
            "6"->{  //获取成员
                apiUrl= ApiUrls.getCtraHospUsersUrl
                params!!.put("ctraId",ctraId)
                params!!.put("hospId",hospId)
            }
            "7"->{  //获取角色
                // The roles request sends an empty params map.
                apiUrl= ApiUrls.getCtraRulesUrl
            }
            "8"->{  //删除成员
                apiUrl= ApiUrls.ctraDelUserUrl
                params!!.put("id",memberId)
            }
            "9"->{  //判断用户是否系统内部用户
                apiUrl= ApiUrls.searchUserUrl
                params!!.put("searchValue",userPhone)

            }
        }
        // The loading indicator is shown before every post, and both callbacks hide it.
        loading()
        HttpClient.post(this, apiUrl, params, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                hideLoading()
                ToastUtils.show(getHostActivity(), msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                // New members (editMode "1") close the popup and reload the members of
                // selectedGroup. Edits copy isLink from the response and the sheet's current
                // ruleName into selectedUser, then redraw row itemPosition.
                if (type.equals("2")) {
                    if (editMode.equals("1")){
                        ToastUtils.show(getHostActivity(), msg)
                        addMemberPopup?.dismiss()//关闭添加成员弹窗
                        requestData("6")//新增成员成功之后请求模块数据
                    }else{
                        val data=jsonObject.getString("data")
                        val lcTestUserEntity = JsonUtils.fromJson(data, HospLcUserEntity::class.java)
                        selectedUser?.setIsLink(lcTestUserEntity.getIsLink())
                        selectedUser?.setCtraRuleName(getRuleName())
                        hospAdapter?.notifyItemChanged(itemPosition)
                    }
                }else if (type.equals("4")) {//获取医院
                    // The server list replaces the adapter data, then every row after index 0 is
                    // unchecked. For example, with 3 hospitals, rows 1 and 2 get isFlag false and
                    // row 0 keeps whatever the server sent.
                    hospList = JsonUtils.fromJsonList(
                        jsonObject.getJSONObject("data").getString("list"),
                        HospManageEntity::class.java
                    )
                        hospAdapter?.setList(hospList)
                    //除第一条外都设为未选中
                    if ( hospAdapter?.data!!.size > 0) {
                        for (i in 0 until hospAdapter?.data!!.size) {
                            if (i!=0){//除开第一条都不选中
                                hospAdapter?.data!![i].isFlag=false
                                hospAdapter?.notifyItemChanged(i)
                            }
                        }
                    }
                } else if (type.equals("3")) { //删除医院之后重新获取医院
                    requestData("4")
                } else if (type.equals("8")||type.equals("5")) { //删除成员之后重新请求用户列表、同院成员快速联动他项
                    ToastUtil.toastShortMessage(msg)
                    requestData("6")
                } else if (type.equals("1")) { //添加医院之后重新获取所有医院
                    requestData("4")
                } else if (type.equals("6")) { //添加成员,获取封装对应模块用户
                    // Replaces only the selectedGroup row's members. pendingGroup is cleared after
                    // checking that row, so later reloads after a delete or link do not check it
                    // again.
                    val userArr=jsonObject.getJSONObject("data").getString("list")
                    val hospUsereLIST = JsonUtils.fromJsonList(userArr, HospUserEntity::class.java)
                    hospAdapter!!.data[selectedGroup].userList = (hospUsereLIST)
                    hospAdapter!!.notifyItemChanged(selectedGroup)
                    if (pendingGroup != -1 && pendingGroup == selectedGroup) {
                        hospAdapter!!.data[pendingGroup].setFlag(true)//将该模块选中
                        hospAdapter!!.notifyItemChanged(pendingGroup) // 刷新
                        pendingGroup = -1
                    }
                } else if (type.equals("7")) { //获取角色
                     // The roles response data is an array; an empty array shows no sheet and no
                     // message.
                     val rule = jsonObject.getJSONArray("data").toString()
                    ruleOptions= JsonUtils.fromJsonList( rule, DictionaryEntity::class.java)
                    if (ruleOptions!!.isNotEmpty()){
                        showStatusSheet()//展示操作菜单
                    }
                } else if (type.equals("9")) { //判断用户是否系统内部用户

                    // With no data, or no uuid, the phone is treated as a new user and sent
                    // through type "2" with the stored name and phone. Otherwise the user
                    // confirms, and the server's nickName and phone are sent instead. Cancelling
                    // adds nothing, and the popup was already dismissed.
                    if (jsonObject.has("data")){
                         val data=jsonObject.getString("data")
                         val lcTestUserEntity = JsonUtils.fromJson(data, LcTestUserEntity::class.java)
                        if (lcTestUserEntity==null ||TextUtils.isEmpty(lcTestUserEntity.uuid)){//不是系统内部用户
                            requestData("2")
                        }else{
                            val dialog=CustomDialog(getHostActivity())
                            dialog.setMessage("系统已存在该用户${lcTestUserEntity.nickName} ${lcTestUserEntity.phone},是否添加到当前临床试验?")
                            dialog.setOnClickBottomListener(object : CustomDialog.OnClickBottomListener {
                                override fun onPositiveClick() {
                                    requestData("2",lcTestUserEntity.nickName,lcTestUserEntity.phone)
                                    dialog.dismiss()
                                }

                                override fun onNegtiveClick() {
                                    dialog.dismiss()
                                }
                            })
                            dialog.show()
                        }
                    }else{
                        requestData("2")
                    }

                }
            }
        })
    }

    /**
     * Only sets matches to checked and never clears other entries, so every option whose dictLabel
     * equals the name becomes checked.
     */
    fun selectRuleByLabel(ctraRuleName: String) {
        if (!TextUtils.isEmpty(ctraRuleName)) {
            for (i in ruleOptions!!.indices) {
                if (ctraRuleName == ruleOptions!![i].dictLabel) {
                    ruleOptions!![i].isIscheck=true
                }
            }
        }
    }


    /*删除医院弹窗和删除成员弹窗*/
    fun showConfirmDeletePopup(caseType:Int) {
        // The popup callback's own arguments are ignored; caseType alone picks the request, which
        // uses the hospId or memberId already set by the caller.
        confirmPopup = PopPublicCheck(activity) { type, jsonObject, params ->
            when (caseType) {
                1 -> requestData("3")  //删除医院
                2 -> requestData("8")//删除成员
            }
        }
        if (caseType==1){
            confirmPopup?.setTitle("确认删除该医院?")
        }else{
            confirmPopup?.setTitle("确认删除该医院成员?")
        }
        confirmPopup?.show()
    }

     fun setRuleFilter(rule: String) {//获取医院列表的过滤条件
        // Read only by the next type "4" request.
        this.ruleFilter=rule
    }
    fun setRuleName(ruleName: String?) {
        this.ruleName=ruleName
    }

    /*添加医院成员*/
     fun  showAddMemberPopup(){
        val inflater = LayoutInflater.from(getHostActivity())
        addMemberView = inflater.inflate(R.layout.add_member, null)
        addMemberPopup = PopupWindow(addMemberView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        addMemberPopup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        addMemberPopup?.isOutsideTouchable=true
        setWindowAlpha(getHostActivity(), 0.4f)
        val cContent=addMemberView?.findViewById<ConstraintLayout>(R.id.constraint)
        addMemberPopup?.setOnDismissListener(PopupWindow.OnDismissListener{
            setWindowAlpha(getHostActivity(), 1f);
        })
        cContent?.setOnClickListener {
            addMemberPopup?.dismiss()
        }
        identityText = addMemberView?.findViewById<TextView>(R.id.select_identity)
        identityText?.setOnClickListener{
            operationType="1"
            requestData("7")
        }
        nameEdit = addMemberView?.findViewById<EditText>(R.id.edit_name)
        phoneEdit = addMemberView?.findViewById<EditText>(R.id.edit_phone)
        addMemberView?.findViewById<TextView>(R.id.btn_submit)?.setOnClickListener{
            submitNewMember()
        }
        addMemberPopup?.showAtLocation(activity?.window?.decorView, Gravity.CENTER, 0, 0)
    }

     /**
      * Writes the alpha into the activity window's attributes and assigns them back so the window
      * applies the change.
      */
     fun setWindowAlpha(act: Activity, alpha: Float) {
        val wlp = act.window.attributes
        wlp.alpha = alpha
        act.window.attributes = wlp
    }


    override fun onDelete(position: Int, childPosition: Int) {
        // userList is set first because validateLinkCount reads this field. A contact member can
        // be deleted only when validateLinkCount passes. For example, isLink values "1","0" count
        // one contact, show a toast and block the delete, while "1","1" allow it. Non-contact
        // members go straight to the confirm popup.
        userList = hospAdapter!!.getItem(position).userList //用户列表
        hospId = hospAdapter!!.getItem(position).hospId //医院id
        if (hospAdapter!!.data[position].userList[childPosition].isLink.equals("1")){
            if (validateLinkCount()){//判断是否有且只有一位联系人
                selectedGroup =position
                memberId = hospAdapter!!.getItem(position).userList[childPosition].id
                showConfirmDeletePopup(2) // 删除用户
            }
        }else{
            selectedGroup = position
            memberId  = hospAdapter!!.getItem(position).userList[childPosition].id
            showConfirmDeletePopup(2) // 删除用户
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1-> {//添加医院
                    // The "hospital" extra is a JSON string with hospName and an integer id, for
                    // example id 34 becomes hospId "34". The row is appended locally first, and
                    // the type "1" success then refetches and replaces the whole list.
                    val result = data!!.getStringExtra("hospital")
                    val jsonObject=JSONObject(result)
                    hospName= jsonObject.getString("hospName")
                    hospId= "" + jsonObject.getInt("id")
                    val hospManageEntity=HospManageEntity()
                    hospManageEntity.hospName =hospName
                    hospManageEntity.hospId =hospId
                    hospAdapter?.addData(hospManageEntity)
                    requestData("1")//批量添加医院
                }
                2 ->{ //一起联动接受回调,添加成员
                        // Uuids picked in SelectMemberActivity are linked to the hospital through
                        // type "5", whose success reloads the selectedGroup members.
                        selectedUuids = data?.getStringExtra("uuids")//选择的成员id
                        requestData("5") //一起联动请求他项
                    }
                }
            }
        }



    /*点击添加成员*/
    override fun onClick(hospitalPosition: Int) {
        // Adapter callback that opens the add-member popup for the tapped hospital, with hospId
        // and selectedGroup ready for the later requests.
        selectedGroup = hospitalPosition
        hospId = hospAdapter!!.data[hospitalPosition].hospId
        showAddMemberPopup()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are absent unless the fragment was created through newInstance; then
        // businessType and ctraId stay null.
        arguments?.let {
            businessType = it.getInt("param1")
            ctraId = it.getString("param2")
        }
    }

    override fun getLayoutId(): Int =R.layout.fragment_test_hosp_manage

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun submitNewMember() {
        // Checks, in order, that identity, name and phone are non-empty and that the phone is
        // exactly 11 characters; only length is checked, not the characters. The first failure
        // shows a toast and stops.
        if (TextUtils.isEmpty(identityText?.text.toString())) {
            ToastUtil.toastShortMessage("成员身份不能为空")
            return
        }
        if (TextUtils.isEmpty(nameEdit?.text.toString())) {
            ToastUtil.toastShortMessage("成员姓名不能为空")
            return
        }
        if (TextUtils.isEmpty(phoneEdit?.text.toString())) {
            ToastUtil.toastShortMessage("成员手机号不能为空")
            return
        }
        if (phoneEdit?.text.toString().length!=11) {
            ToastUtil.toastShortMessage("请输入正确的手机号格式")
            return
        }
        // editMode "1" makes the eventual type "2" response close the popup and reload members.
        // The lookup ("9") decides whether the phone belongs to an existing user before adding.
        editMode="1"
        userPhone=phoneEdit?.text.toString()
        userName=nameEdit?.text.toString()
        addMemberPopup?.dismiss()
        requestData("9") // 先判断是否系统内部用户，再添加成员
    }

    //联系人仅剩一位时，不能删除或取消该联系人
     fun validateLinkCount(): Boolean {
        // Counts members in the userList field whose isLink is "1". Returns false only when the
        // count is exactly one, so zero or two contacts return true. The toast appears only under
        // the two known host activities.
        var linkCount = 0
        if (userList != null) {
            for (item in userList!!) {
                if (item.isLink.equals("1")) {
                    linkCount++
                }
            }
        }
        if (linkCount == 1) {
            if (activity is AddClinicalActivity){
                ToastUtils.show(getHostActivity(),"为了项目推进，请至少为开展医院设置一位联系人")
            }else if(activity is TestHospManageActivity){
                ToastUtils.show(getHostActivity(),"为了项目推进，请至少为开展医院设置一位联系人")
            }
            return false
        }
        return true
    }

    //校验每个医院都有成员、每个成员都有角色，且每个医院至少有一位联系人
     fun validateMembers(): Boolean {
        // Three passes, each stopping at the first failure with a toast and false: the hospital
        // list is non-empty; every hospital has members and every member has a non-empty
        // ctraRuleName; every hospital has at least one member with isLink "1".
        if (hospAdapter?.data!!.isNullOrEmpty()) {
            if (activity is AddClinicalActivity){
                ToastUtils.show(getHostActivity(),"请为开展医院添加成员并完成身份选择")
            }else if(activity is TestHospManageActivity){
                ToastUtils.show(getHostActivity(),"请为开展医院添加成员并完成身份选择")
            }
            return false
        }
        var i = 0
        while (i < hospAdapter?.data!!.size) {
            if (!hospAdapter?.data!![i].userList.isNullOrEmpty()) {
                for (member in hospAdapter?.data!![i].userList) {
                    if (TextUtils.isEmpty(member.ctraRuleName)) {
                        if (activity is AddClinicalActivity){
                            ToastUtils.show(getHostActivity(),"请为开展医院添加成员并完成身份选择")
                        }else if(activity is TestHospManageActivity){
                            ToastUtils.show(getHostActivity(),"请为开展医院添加成员并完成身份选择")
                        }
                        return false
                    }
                }
            }else{
                if (activity is AddClinicalActivity){
                    ToastUtils.show(getHostActivity(),"请为开展医院添加成员并完成身份选择")
                }else if(activity is TestHospManageActivity){
                    ToastUtils.show(getHostActivity(),"请为开展医院添加成员并完成身份选择")
                }
                return false
            }
            i++
        }
        i = 0
        while (i < hospAdapter?.data!!.size) {
            var linkCount2 = 0
            for (member in hospAdapter?.data!![i].getUserList()) {
                if (member.isLink.equals("1")) {
                    linkCount2++
                }
            }
            if (linkCount2 == 0) {
                if (activity is AddClinicalActivity){
                    ToastUtils.show(getHostActivity(),"为了项目推进，请至少为开展医院设置一位联系人")
                }else if(activity is TestHospManageActivity){
                    ToastUtils.show(getHostActivity(),"为了项目推进，请至少为开展医院设置一位联系人")
                }
                return false
            }
            i++
        }
        return true
    }

     fun getRuleName(): String? {
        return this.ruleName
    }

    /*显示状态切换*/
    fun showStatusSheet() {
        var isLinked = false
        statusSheet = BottomSheetDialog(getHostActivity(), R.style.BottomSheetDialogTransparentBG)
        val statusView: View =
            LayoutInflater.from(context).inflate(R.layout.view_test_status_by_user, null)
        statusSheet?.setContentView(statusView)
        statusView.findViewById<RelativeLayout>(R.id.rl_out).setOnClickListener {  statusSheet?.dismiss() }
        val statusRecyclerView = statusView.findViewById<RecyclerView>(R.id.rv_status)
        statusRecyclerView.layoutManager = CustomLinearLayoutManager(getHostActivity())
        statusRecyclerView.isNestedScrollingEnabled = false
        statusRecyclerView.setHasFixedSize(true)
        val ivIsit = statusView.findViewById<ImageView>(R.id.iv_isit) // 是否为联系人
        if (!TextUtils.isEmpty(operationType)&& operationType.equals("1")) {//点击进入弹窗身份设置,为当前数据填写身份
            // When an identity was already chosen in the popup, the check, ruleValue and contact
            // state are restored from the values saved by the previous submit.
            if (!TextUtils.isEmpty(identityText?.text.toString())){//已经存在选中的数据
                    selectRuleByLabel(identityText?.text.toString())
                    ruleValue=savedRule//值
                    ruleName = identityText?.text.toString()//名字
                    if ( savedLinkFlag.equals("1")) {
                        ivIsit.setImageResource(R.drawable.check_box_selected)
                        linkFlag="1"//更新成联系人
                        isLinked = true
                    } else {
                        ivIsit.setImageResource(R.drawable.ic_rb_unselected)
                        linkFlag="0"//更新成非联系人
                        isLinked = false
                    }
            }else{
                clearRuleChecks()// 第一次点击，先清空所有状态
            }
        } else if (!TextUtils.isEmpty(operationType)&& operationType.equals("2")){ //添加成员
            clearRuleChecks()// 第一次点击，先清空所有状态
            linkFlag="0"
            isLinked = false
        }  else {
          // Edit mode pre-checks the member's current role. If the member's isLink is empty, the
          // icon and linkFlag keep their earlier state.
          if (selectedUser!=null){//编辑当前的成员
              ruleValue=selectedUser?.ctraRule
              ruleName=selectedUser?.ctraRuleName
              selectRuleByLabel(selectedUser!!.ctraRuleName)
              if (selectedUser!!.isLink.isNotEmpty()) {
                  if (selectedUser!!.isLink.equals("1")) {
                      ivIsit.setImageResource(R.drawable.check_box_selected)
                      linkFlag="1"
                      isLinked = true
                  } else {
                      ivIsit.setImageResource(R.drawable.ic_rb_unselected)
                      linkFlag="0"
                      isLinked = false
                  }
              }
          }
        }
        val mAdapter = FilterUserAdapter(ruleOptions)
        statusRecyclerView.adapter = mAdapter
        // Single selection: every option is cleared, then the tapped one is checked and its value
        // and label are recorded.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            for (item in ruleOptions!!) {
                item.isIscheck = false
            }
            ruleOptions!![position].isIscheck = true
            mAdapter.notifyDataSetChanged()
            ruleValue=ruleOptions!![position].dictValue
            ruleName=ruleOptions!![position].dictLabel
        }
            // 联系人切换点击事件
            ivIsit.setOnClickListener {
                // 判断现在是否为联系人，若是则切换为非联系人
                if (isLinked) {
                    // When editing a member who is currently a contact, unsetting is allowed only
                    // if validateLinkCount passes, meaning they are not the sole contact in
                    // userList.
                    if (selectedUser!=null){//为当前的用户身份做设置
                        if (selectedUser?.isLink.orEmpty().isNotEmpty()&&selectedUser!!.isLink.equals("1")){//在编辑的时候本条数据如果是联系人，则需要选择其他联系人，不能直接将自己改成非联系人,仅仅发在编辑的时候
                            //判断需要至少一个联系人
                          if (validateLinkCount()){
                              ivIsit.setImageResource(R.drawable.ic_rb_unselected)
                              linkFlag="0"//仅仅发在编辑的时候
                              isLinked = false
                          }
                        }else{
                            ivIsit.setImageResource(R.drawable.ic_rb_unselected)
                            linkFlag="0"
                            isLinked = false
                        }
                    }else{
                        ivIsit.setImageResource(R.drawable.ic_rb_unselected)
                        linkFlag="0"
                        isLinked = false
                    }
                } else {
                    ivIsit.setImageResource(R.drawable.check_box_selected)
                    linkFlag="1"
                    isLinked = true
                }
            }


        // Submitting requires a checked role, then branches on operationType. Mode "1" saves the
        // choice for the popup. Mode "2" opens SelectMemberActivity with request code 2 and the
        // row's members, but only when businessType is 1, otherwise nothing is sent. Any other
        // mode writes the label into the row and sends an edit.
        statusView.findViewById<TextView>(R.id.tx_submit).setOnClickListener {
            var hasSelection = false
            for (item in ruleOptions!!) {
                if (item.isIscheck) {
                    hasSelection = true
                }
            }

            if (!hasSelection) {
                ToastUtils.show(getHostActivity(),"请选择成员身份")
                return@setOnClickListener
            }

           if (!TextUtils.isEmpty(operationType)&& operationType.equals("1")) {
                savedRule=ruleValue//保存当前选择的角色数据值
                savedLinkFlag=linkFlag//保存当前选择的是否有为联系人状态
               identityText?.text=ruleName
           }else if (!TextUtils.isEmpty(operationType)&& operationType.equals("2")) {
                 if(businessType ==1) {//进入弹窗之前带用户列表跳转过去,跳转到联系人列表界面
                     val bundle = Bundle()
                     bundle.putString("hospName",hospName)
                     bundle.putString("hospId",hospId)
                     bundle.putSerializable("userList", hospAdapter!!.data[selectedGroup].userList as Serializable)
                     startActivityForResult(
                         Intent(getHostActivity(), SelectMemberActivity::class.java)
                             .putExtras(bundle), 2)
                 }
            }  else {
                ruleTextView?.text = ruleName
                editMode="2"
                requestData("2")
            }
            statusSheet?.dismiss()
        }
        statusSheet?.show()
    }

    /**
     * Requires ruleOptions to be loaded, because it dereferences the list with !!.
     */
    fun clearRuleChecks() {
        for (item in ruleOptions!!) {
            item.isIscheck = false
        }
    }

    override fun onRuleClick(
        position: Int,
        childPosition: Int,
        tv_rule: TextView,
        id: String,
        hosId: String
    ) {
        // Captures the tapped member and row context for the role sheet and the later edit
        // request. userList is set for the contact check, and operationType "3" makes the sheet
        // open in edit mode.
        userPhone = hospAdapter!!.data[position].userList[childPosition].userPhone
        userName = hospAdapter!!.data[position].userList[childPosition].userName
        userList = hospAdapter!!.data[position].userList //用户列表
        selectedUser=hospAdapter!!.data[position].userList[childPosition]
        itemPosition=position
        this.hospId = hosId //医院id
        this.userId = id  //用户id
        ruleTextView=tv_rule
        operationType="3"
        requestData("7")//获取角色
    }
}
