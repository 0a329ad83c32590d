/*
 * Runs an application screen that submits one of two request types, chosen by the "flag" intent
 * extra, together with a delivery address. On start it registers with EventBus and fetches the
 * default address with a GET. The address can then be replaced through the AddressListActivity or
 * AddAddressActivity results (request code 4373), or refreshed by AddressMsgEvent posts. The
 * address parts are kept in fields, and pressing submit builds a POST in handleMessage2 with tag
 * 0; onSuccess2 closes the screen for that tag. The EventBus registration made in initView2 is
 * removed in onDestroy.
 */
package com.gartero.chat.activity.work

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AddressEntity
import com.gartero.chat.event.AddressMsgEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import api.ApiUrls
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_taiqian_apply.*
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class TaiQianApplyActivity : BaseCommonActivity<Any>() {

    /**
     * Value of the "flag" extra: "1" selects the first title, image and submit URL, and any other
     * value selects the second. A missing extra also selects the second, because Kotlin's nullable
     * String equals returns false for null rather than throwing.
     */
    private var flag: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_taiqian_apply
    }

    /**
     * Ignores both arguments and always sets dark status bar font, a white navigation bar and dark
     * navigation icons.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initView2(argument: Bundle?) {
        flag = intent.getStringExtra("flag")
        tv_title.text = if (flag.equals("1")) "台签申请" else "报到单申请"
        // addressEvent receives posts only after this registration, which onDestroy undoes.
        EventBus.getDefault().register(this)
        if (flag.equals("1")) {
            imageView.setImageResource(R.drawable.ic_apply)
        } else {
            imageView.setImageResource(R.drawable.ic_port_apply)

        }
        loadAddress()
    }


    /**
     * Only tag 0, the submit request built in handleMessage2, closes the screen; other tags are
     * ignored.
     */
    override fun onSuccess2(tag: Int, body: JSONObject?, msg: String?, vararg strings: String) {
        if (tag == 0)
            finish()
    }


    /**
     * Set only from a picked or added address in onActivityResult, never by loadAddress. While it
     * is empty, a flag 1 event in addressEvent refetches the default.
     */
    private var addressId: String? = null
    /**
     * Address parts mirrored from the current AddressEntity. handleMessage2 sends these fields,
     * while name and phone are read back from the text views.
     */
    private var province: String? = null
    private var city: String? = null
    private var district: String? = null
    private var provinceCode: String? = null
    private var cityCode: String? = null
    private var districtCode: String? = null
    private var address: String? = null

    /**
     * Requests the default address with no parameters. On code 200, a data object whose entity has
     * a non-empty name fills the card, stores the id in selectedId and enables submit. A missing
     * data key or a null parse result shows the add prompt and disables submit. A parsed entity
     * with an empty name leaves everything unchanged, and any other code only shows a toast.
     */
    private fun loadAddress() {
        HttpClient.getRaw(
            this,
            ApiUrls.defaultReceiveAddressUrl,
            HashMap<String, String>(),
            object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    dismissLoading()
                    // org.json throws JSONException here or on the next two lines if the body is
                    // not a JSON object or lacks "code" or "msg".
                    val jsonObject = JSONObject(response?.body())
                    val code = jsonObject.getInt("code")
                    val msg = jsonObject.getString("msg")
                    if (200 == code) {
                        if(jsonObject.has("data")) {
                            val data = jsonObject.getJSONObject("data")
                            val entity =
                                JsonUtils.fromJson<AddressEntity>(
                                    data.toString(),
                                    AddressEntity::class.java
                                )
                            if (entity != null) {
                                if (!TextUtils.isEmpty(entity?.name)) {
                                    // selectedId is set here but addressId is not, so a later flag
                                    // 1 event still refetches.
                                    selectedId = entity?.id
                                    btn_submit.isEnabled = true
                                    tv_address.visibility = View.GONE
                                    constraint.visibility = View.VISIBLE
                                    tv_name.text = entity?.name
                                    tv_phone.text = entity?.phone
                                    province = entity?.province
                                    city = entity?.city
                                    district = entity?.district
                                    provinceCode = entity?.provinceCode
                                    cityCode = entity?.cityCode
                                    districtCode = entity?.districtCode
                                    address = entity?.address
                                    // def is assigned only on this path; addressEvent clears it
                                    // when a different address becomes the default.
                                    def = entity!!.def
                                    if (entity!!.def == 1) {
                                        tv_default.visibility = View.VISIBLE
                                    } else {
                                        tv_default.visibility = View.GONE
                                    }
                                    // Example: parts "A", "B", "C" and "12 Road" render as "A B C
                                    // 12 Road". A null part is printed as "null" by the string
                                    // template.
                                    tv_address_name.text =
                                        "${entity?.province} ${entity?.city} ${entity?.district} ${entity?.address}"
                                }
                            } else {
                                btn_submit.isEnabled = false
                                tv_address.visibility = View.VISIBLE
                                constraint.visibility = View.GONE
                            }
                        }else{
                            btn_submit.isEnabled = false
                            tv_address.visibility = View.VISIBLE
                            constraint.visibility = View.GONE
                        }
                    }else{
                        ToastUtils.show(
                            this@TaiQianApplyActivity,
                            "数据错误，请稍候再试"
                        )
                    }
                }

                // Only logs and hides loading; the card and the submit button keep their previous
                // state.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(
                        simpleName,
                        "onError:" + response.body()
                    )
                    dismissLoading()
                }
            })
    }

    private var def = 0

    /**
     * The list and add screens share request code 4373, so onActivityResult treats their results
     * the same way.
     */
    @OnClick(R.id.img_back, R.id.constraint, R.id.btn_submit, R.id.tv_add)
    fun onClick(v: View) {
        when (v.id) {
            R.id.img_back -> finish()
            R.id.btn_submit -> {
                // The button is enabled by loadAddress or onActivityResult once an address is
                // shown.
                handleMessage2(
                    0
                )
            }
            R.id.constraint -> {
                val intent = Intent(this, AddressListActivity::class.java)
                startActivityForResult(intent, 4373)
            }
            R.id.tv_add -> {
                val intent = Intent(this, AddAddressActivity::class.java)
                startActivityForResult(intent, 4373)
            }
        }
    }

    /**
     * Id of the address on the card. addressEvent compares event ids with it to decide whether an
     * edit or a deletion affects what is shown.
     */
    private var selectedId: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes leave the card unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 4373) {
            // The extra must hold an AddressEntity or nothing; any other Serializable fails this
            // cast.
            val entity = data?.getSerializableExtra("entity") as AddressEntity?
            if (entity != null) {
                // Setting addressId here stops later flag 1 events from replacing the user's
                // choice with the default. Unlike loadAddress, this path does not update def.
                addressId = entity.id
                selectedId = entity.id
                btn_submit.isEnabled = true
                tv_address.visibility = View.GONE
                constraint.visibility = View.VISIBLE
                tv_name.text = entity?.name
                tv_phone.text = entity?.phone
                province = entity?.province
                city = entity?.city
                district = entity?.district
                provinceCode = entity?.provinceCode
                cityCode = entity?.cityCode
                districtCode = entity?.districtCode
                address = entity?.address
                if (entity!!.def == 1) {
                    tv_default.visibility = View.VISIBLE
                } else {
                    tv_default.visibility = View.GONE
                }
                tv_address_name.text =
                    "${entity?.province} ${entity?.city} ${entity?.district} ${entity?.address}"
            }
        }
    }

    /**
     * Delivered on the main thread, so the view updates below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addressEvent(msg: AddressMsgEvent) {
        // Flag 1 refetches the default only while no address was picked here. Flag 2 carries an
        // edited entity. Flag 3 carries an id and refetches when it matches the shown address.
        if (msg.flag === 1) {
            if (TextUtils.isEmpty(addressId)) {
                loadAddress()
            }
        } else if (msg.flag === 2) {
            val entity: AddressEntity = msg.addressEntity
            if (entity.id.equals(selectedId)) {
                tv_name.text = entity?.name
                tv_phone.text = entity?.phone
                province = entity?.province
                city = entity?.city
                district = entity?.district
                provinceCode = entity?.provinceCode
                cityCode = entity?.cityCode
                districtCode = entity?.districtCode
                address = entity?.address
                if (entity!!.def == 1) {
                    tv_default.visibility = View.VISIBLE
                } else {
                    tv_default.visibility = View.GONE
                }
                tv_address_name.text =
                    "${entity?.province} ${entity?.city} ${entity?.district} ${entity?.address}"
            } else {
                // Because def is set only in loadAddress, this branch applies only when the shown
                // address came from the default fetch.
                if (def === 1 && entity.def == 1) {
                    //只能设置一个
                    def = 0
                    tv_default.visibility = View.GONE
                }
            }
        } else if (msg.flag === 3) {
            if (!TextUtils.isEmpty(selectedId)) {
                if (msg.id.equals(selectedId)) {
                    // The outcome then follows loadAddress's cases, including the add prompt if no
                    // data comes back.
                    loadAddress()
                }
            }
        }
    }

    override fun handleMessage2(tag: Int, vararg data: String) {
        // A fresh map on each call keeps earlier parameters out of this request. Loading is shown
        // before the branch; the success callback dismisses it, while the error callback calls
        // showNetworkError instead.
        dataMap = ArrayMap()
        showLoading()

        when (tag) {
            0 -> {
                // cachedString holds the target URL. For any tag other than 0 it is not set here,
                // so the earlier value is posted with an empty map.
                cachedString = if (flag.equals("1")) {
                    ApiUrls.taiQianSubmitUrl
                } else {
                    ApiUrls.submitShenQingUrl
                }

                // A null address field is put into the map as a null value.
                dataMap?.put("name", tv_name.text.toString())
                dataMap?.put("phone", tv_phone.text.toString())
                dataMap?.put("province", province)
                dataMap?.put("city", city)
                dataMap?.put("district", district)
                dataMap?.put("provinceCode", provinceCode)
                dataMap?.put("cityCode", cityCode)
                dataMap?.put("districtCode", districtCode)
                dataMap?.put("address", address)
            }
        }

        HttpClient.postRaw(
            this, cachedString, dataMap,
            object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(
                        simpleName,
                        "onSuccess:" + response.body()
                    )
                    dismissLoading()
                    // The raw body, the tag and the extra strings are passed on to
                    // handleResponseString.
                    handleResponseString(tag, response.body(), *data)
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(
                        simpleName,
                        "onError:" + response.body()
                    )
                    showNetworkError()
                }
            })
    }


    override fun onDestroy() {
        // Unregisters before super.onDestroy, balancing the register call in initView2.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
