/*
 * Shows a user profile as a list of certification cards followed by a footer with hometown,
 * address and personal text. initView2 reads the UserInfoOther from the intent, decides whether it
 * is the logged-in user, sends the tag-2 request and builds the RecyclerView. The tag-2 reply is
 * bound as grouped certification cards and then sends the tag-3 request, whose reply appends
 * education cards. Binding only appends to authCards and notifies the adapter. Tapping a
 * placeholder opens an editing screen with request code 4240, and a successful result clears the
 * list and reruns the same two-request chain.
 */
package com.gartero.chat.activity.friend

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.auth.AuthDetailForAssociationActivity
import com.gartero.chat.activity.auth.AuthDetailForCommonActivity
import com.gartero.chat.activity.auth.AuthDetailForHealthUserActivity
import com.gartero.chat.activity.auth.AuthDetailForMedicalActivity
import com.gartero.chat.activity.auth.AuthEducationActivity
import com.gartero.chat.activity.auth.MyAuthActivity
import com.gartero.chat.activity.find.CircleDetailActivity
import com.gartero.chat.adapter.CallingCardAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AuthCallingCard
import com.gartero.chat.entity.AuthInfoEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.UserInfoOther
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

import api.ApiUrls
import json.JsonUtils
import network.HttpClient

import org.json.JSONObject

/**
 * 好友详情
 */
class FriendDetailActivity : BaseCommonActivity<Any>() {

    /**
     * Filled from the "entity" intent extra in initView2; it stays null if the extra is missing,
     * so every read goes through a safe call.
     */
    var userInfo: UserInfoOther? = null

    /**
     * True when the shown profile's uuid equals the logged-in user's uuid. It decides whether
     * empty groups get placeholder cards and is handed to the adapter, so it must be set before
     * initRecyclerView runs.
     */
    var isSelf:Boolean=false

    lateinit var adapter :CallingCardAdapter
    lateinit var footHolder:FootHolder

    /**
     * Holds cards in display order: medical group, association, organization, then education. The
     * bind methods only append to it, and only onActivityResult clears it.
     */
    lateinit var authCards:MutableList<AuthCallingCard>

    override fun isBackEnabled(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_title_recycle
    }

    /**
     * Builds a fresh parameter map on each call. Tag 2 selects the certification list URL and tag
     * 3 the school list URL; any other tag leaves cachedString at whatever it held before. Both
     * requests send the profile uuid with authStatus "1".
     */
    override fun handleMessage2(tag: Int, vararg strings: String?) {
        dataMap = ArrayMap()
        when (tag) {
            2 -> cachedString = ApiUrls.authVerifyListUrl
            3 -> cachedString = ApiUrls.schoolListUrl
        }
        dataMap.put("uuid", userInfo?.uuid)
        dataMap.put("authStatus", "1")
        showLoading()
        HttpClient.postRaw(
            this@FriendDetailActivity,
            cachedString, dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:${response.body()}")
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(simpleName, "onSuccess:${response.body()}")
                    dismissLoading()
                    // Passes the body on with the same tag and extra strings; onSuccess2 below
                    // switches on that tag.
                    handleResponseString(tag, response?.body(), *strings)
                }
            })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "个人信息"
        // A null or missing extra leaves userInfo null, and then the request below sends a null
        // uuid.
        userInfo = intent.getSerializableExtra("entity") as UserInfoOther?
        isSelf = userInfo?.uuid == UserInfo.getInstance().uuid

        // The request goes out before initRecyclerView creates adapter and authCards, and the
        // reply handlers use both, so the reply has to be handled after this method returns.
        handleMessage2(2) //认证数据
        initRecyclerView()
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when(tag) {
            2 -> {
                val array = jsonObject?.getJSONObject("data")?.getJSONArray("authList")
                val authList= JsonUtils.fromJsonList(array.toString(),AuthInfoEntity::class.java)
                bindAuthList(authList)
                // The school request is sent only once the certification list is bound, which
                // keeps every education card after all certification groups.
                handleMessage2(3)
            }
            3 -> {
                val data = jsonObject!!.getJSONObject("data")
                val array = data.getJSONArray("schoolList")
                val educationList= JsonUtils.fromJsonList(array.toString(),AuthInfoEntity::class.java)
                bindEducationList(educationList)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode==RESULT_OK){
            when(requestCode){
                // Both placeholder click paths use 4240. Clearing first is required because the
                // bind methods only append; without it each refresh would duplicate every card.
                4240-> {
                    authCards.clear()
                    handleMessage2(2)
                }
            }
        }
    }

    @OnClick(R.id.image_back)
    fun onClick() {
        finish()
    }

    /**
     * With an empty list, the logged-in user gets one placeholder card of the given type with null
     * info, and another user's profile gets nothing. A non-empty list is appended as is. For
     * example, your own profile with no association entries gains AuthCallingCard(null, 4).
     */
    fun addAuthCards(list: List<AuthCallingCard>, authType: Int) {
        list.takeIf { it.isEmpty() }?.let{
            if(isSelf)
                authCards.add(AuthCallingCard(null,authType))
        }?:authCards.addAll(list)
    }

    fun bindAuthList(authList: List<AuthInfoEntity>) {
        val medicalList = ArrayList<AuthCallingCard>()
        val associationList = ArrayList<AuthCallingCard>()
        val organizationList = ArrayList<AuthCallingCard>()
        authList.takeIf { it.isNotEmpty() }?.forEach {
            // Entries whose isDel is "0" are skipped; any other value, including null, is kept.
            if("0" == it.isDel) return@forEach
            // Types outside 1–4 and 6 are dropped. Each card takes its group type while its entity
            // keeps the raw type, so raw "2" and "3" both become type-1 cards, and the item click
            // later reads the raw type.
            when (it.authType) { // 1、2、3 合并为一组，4、6 各自一组
                "1",
                "2",
                "3" -> {
                    medicalList.add(AuthCallingCard(it,1))
                }
                "4" -> {
                    associationList.add(AuthCallingCard(it,4))
                }
                "6" -> {
                    organizationList.add(AuthCallingCard(it,6))
                }
            }
        }
        addAuthCards(medicalList,1)
        addAuthCards(associationList,4)
        addAuthCards(organizationList,6)
        adapter.notifyDataSetChanged()
    }
    fun bindEducationList(authList: List<AuthInfoEntity>) {
        val educationList = ArrayList<AuthCallingCard>()
        authList.takeIf { it.isNotEmpty() }?.forEach {
            // Overwrites each school entity's authType with "5"; unlike bindAuthList, no isDel
            // filter is applied here.
            it?.authType="5"
            educationList.add(AuthCallingCard(it,5))
        }
        // Same rule as addAuthCards: a placeholder only on one's own profile, otherwise nothing
        // when the list is empty.
        if(educationList.isEmpty()){
            if(isSelf)
                authCards.add(AuthCallingCard(null,5))
        }else{
            authCards.addAll(educationList)
        }
        adapter.notifyDataSetChanged()
    }

    fun initFootView() {
        // The guard keeps the footer from being inflated and added to the adapter more than once.
        if (!::footHolder.isInitialized) {
            val view = LayoutInflater.from(this@FriendDetailActivity).inflate(R.layout.view_friend_detail_foot, null)
            footHolder = FootHolder(view)
            footHolder.run {
                // When province and city names match, the city is left out, so province "A", city
                // "A", district "B" shows "AB". Two nulls also count as equal, and each null part
                // becomes empty text.
                hometown.text = if (TextUtils.equals(userInfo?.addrProvinceName, userInfo?.addrCityName))
                    (userInfo?.addrProvinceName ?: "") +(userInfo?.addrDistrictsName ?: "")
                else
                    (userInfo?.addrProvinceName ?: "") + (userInfo?.addrCityName ?: "") + (userInfo?.addrDistrictsName ?: "")
                // Same rule as the hometown line, using the province, city and districts fields.
                address.text = if (TextUtils.equals(userInfo?.province, userInfo?.city))
                    (userInfo?.province ?: "") + (userInfo?.districts ?: "")
                else
                    (userInfo?.province ?: "") +(userInfo?.city ?: "") + (userInfo?.districts ?: "")

                // A null or empty value shows 暂无 instead of blank text; the next two lines do the
                // same.
                adept.text = if (userInfo?.professional.isNullOrEmpty()) "暂无" else userInfo?.professional
                achieve.text = if (userInfo?.achievements.isNullOrEmpty()) "暂无" else userInfo?.achievements
                personalIntro.text = if (userInfo?.sign.isNullOrEmpty()) "暂无" else userInfo?.sign
                adapter.addFooterView(view)
            }
        }
    }
    fun initRecyclerView() {
        // Later code never hands the adapter a new list; it only changes this one and calls
        // notifyDataSetChanged.
        authCards = mutableListOf()
        adapter = CallingCardAdapter(this@FriendDetailActivity, authCards, false,isSelf)
        adapter.addChildClickViewIds(R.id.tv_empty)
        adapter.setOnItemChildClickListener { _, view, position ->
            when(view.id){
                R.id.tv_empty -> {
                    val authCallingCard = adapter.getItem(position) as AuthCallingCard
                    // Type-5 placeholders open the education screen and all other types open
                    // MyAuthActivity. Both use 4240 so a successful return refreshes the list.
                    if(authCallingCard.authType==5)
                        startActivityForResult(Intent(this,AuthEducationActivity::class.java),4240)
                    else
                        startActivityForResult(Intent(this,MyAuthActivity::class.java),4240)
                }
            }
        }
        adapter.setOnItemClickListener { _,_,position ->
            val authCallingCard = adapter.getItem(position) as AuthCallingCard
            // Placeholder cards have null authInfo, so they fall through both branches and a tap
            // does nothing.
            if(authCallingCard.authType != 5
                && authCallingCard?.authInfo!=null){
                // Dispatches on the entity's raw type, not the card's group type. Branches "1",
                // "4" and "6" send the card type as a string and "2" and "3" send the raw type;
                // each pair holds the same value in its branch.
                when(authCallingCard.authInfo?.authType){
                    "1" -> {
                        startActivity(
                            Intent(
                                this, AuthDetailForMedicalActivity::class.java
                            )
                                .putExtra("authType", authCallingCard.authType.toString())
                                .putExtra("authId", authCallingCard.authInfo?.authId)
                        )
                    }
                    "2" -> {
                        startActivity(
                            Intent(
                                this,
                                AuthDetailForHealthUserActivity::class.java
                            )
                                .putExtra("authType", authCallingCard.authInfo?.authType)
                                .putExtra(
                                    "authId",
                                    authCallingCard.authInfo?.authId
                                )
                        )
                    }
                    "3" -> {
                        startActivity(
                            Intent(
                                this, AuthDetailForCommonActivity::class.java
                            )
                                .putExtra("authType", authCallingCard.authInfo?.authType)
                                .putExtra("authId", authCallingCard.authInfo?.authId)
                        )
                    }
                    "4" -> {
                        startActivity(
                            Intent(
                                this,
                                AuthDetailForAssociationActivity::class.java
                            )
                                .putExtra("authType", authCallingCard.authType.toString())
                                .putExtra(
                                    "authId",
                                    authCallingCard.authInfo?.authId
                                )
                        )
                    }
                    "6" -> {
                        startActivity(
                            Intent(
                                this@FriendDetailActivity,
                                AuthDetailForAssociationActivity::class.java
                            )
                                .putExtra("authType", authCallingCard.authType.toString())
                                .putExtra(
                                    "authId",
                                    authCallingCard.authInfo?.authId
                                )
                        )
                    }
                }
            }else if(authCallingCard.authType == 5
                && authCallingCard?.authInfo!=null && authCallingCard?.authInfo?.cycleId!=null){
                // Education cards open the circle detail only when the school entry carries a
                // cycleId.
                val intent=Intent(this,CircleDetailActivity::class.java)
                intent.putExtra("cycleId",authCallingCard?.authInfo?.cycleId)
                startActivity(intent)
            }
        }
        // Must come after the adapter is created, because initFootView adds the footer to it.
        initFootView()

        val rvRecycle = findViewById<RecyclerView>(R.id.rv_recycle)
        rvRecycle.layoutManager = CustomLinearLayoutManager(applicationContext)
        rvRecycle.adapter = adapter
    }
    /**
     * Looks up the footer's five text views once, so initFootView can fill them without repeated
     * lookups.
     */
    class FootHolder(v: View){
        var hometown: TextView=v.findViewById<TextView>(R.id.tv_hometown)
        var address: TextView=v.findViewById<TextView>(R.id.tv_address)
        var adept: TextView=v.findViewById<TextView>(R.id.tv_adept)
        var achieve: TextView=v.findViewById<TextView>(R.id.tv_achieve)
        var personalIntro: TextView=v.findViewById<TextView>(R.id.tv_personal_intro)
    }
}
