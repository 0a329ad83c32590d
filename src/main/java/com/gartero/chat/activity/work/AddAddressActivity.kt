/*
 * Lets the user create, edit or delete one receive address and sends each change to the server
 * through HttpClient.postRaw. initView2 fills the form from an AddressEntity extra when one is
 * given, which puts the screen in edit mode and sets addressId. handleMessage2 then builds the
 * request for tag 0 (save) or tag 1 (delete). After a successful response, onSuccess2 posts an
 * AddressMsgEvent on EventBus. It then either finishes with RESULT_OK or, when no flag "1" was
 * given, opens AddressListActivity and passes the chosen entity back to the caller.
 */
package com.gartero.chat.activity.work

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.auth.LocationSelectActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AddressEntity
import com.gartero.chat.event.AddressMsgEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.addTextChangeListener
import com.gartero.chat.widget.CustomDialog
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import api.ApiUrls
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_add_address.*
import network.HttpClient
import org.json.JSONObject

class AddAddressActivity : BaseCommonActivity<Any>() {
    private var province: String? = null
    private var city: String? = null
    private var district: String? = null
    /**
     * Region codes stay 0 until they are filled from the edit extra or from the city picker
     * result; they are sent as numbers but stored as strings on AddressEntity.
     */
    private var provinceCode = 0
    private var cityCode = 0
    private var districtCode = 0
    /**
     * Null or empty means a new address, so handleMessage2 uses the add URL and sends no id.
     */
    private var addressId: String? = null
    private var addressEntity: AddressEntity? = null
    /**
     * Only the value "1" changes behaviour; AddressListActivity passes it when it opens this
     * screen for either add or edit.
     */
    private var flag: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_add_address
    }

    override fun handleMessage2(tag: Int, vararg args: String) {
        // A fresh map on each call keeps keys from an earlier save or delete out of the next
        // request.
        dataMap = ArrayMap()
        when (tag) {
            // save (add or update)
            0 -> {
                // For example, an entity whose id was set in initView2 goes to the update URL with
                // "id" in the body, while a new form goes to the add URL without it.
                if (TextUtils.isEmpty(addressId)) {
                    cachedString = ApiUrls.addReceiveAddressUrl
                } else {
                    cachedString = ApiUrls.updateReceiveAddressUrl
                    dataMap["id"] = addressId
                }
                dataMap["name"] = et_name.text.toString()
                dataMap["phone"] = et_phone.text.toString()
                dataMap["province"] = province
                dataMap["city"] = city
                dataMap["district"] = district
                dataMap["provinceCode"] = provinceCode
                dataMap["cityCode"] = cityCode
                dataMap["districtCode"] = districtCode
                dataMap["address"] = et_address.text.toString()
                // The switch is sent as the string "1" or "0", while initView2 compares
                // AddressEntity.def with the integer 1.
                dataMap["def"] = if (switch_one.isChecked) "1" else "0"
            }
            // delete
            1 -> {
                cachedString = ApiUrls.deleteReceiveAddressUrl
                dataMap["id"] = addressId
            }
        }

        // The loading view is dismissed in onSuccess before the body is handled.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The same tag is passed on so the response handling can tell a save from a
                // delete.
                handleResponseString(tag, response.body(), *args)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        addressEntity = intent.getSerializableExtra("entity") as AddressEntity?
        flag = intent.getStringExtra("flag")
        if (addressEntity != null) {
            (findViewById<View?>(R.id.tv_title) as TextView?)!!.text = "编辑收货地址"
            tv_delete.visibility = View.VISIBLE
            addressId = addressEntity!!.id
            province = addressEntity!!.province
            city = addressEntity!!.city
            district = addressEntity!!.district
            // The entity holds its codes as strings, which are parsed to Int here; onSuccess2
            // turns them back into strings.
            provinceCode = addressEntity!!.provinceCode!!.toInt()
            cityCode = addressEntity!!.cityCode!!.toInt()
            districtCode = addressEntity!!.districtCode!!.toInt()
            et_name!!.setText(addressEntity!!.name)
            et_phone!!.setText(addressEntity!!.phone)
            tv_city!!.text = "${addressEntity!!.province} ${addressEntity!!.city} ${addressEntity!!.district}"
            et_address!!.setText(addressEntity!!.address)
            switch_one!!.isChecked = addressEntity!!.def == 1
            // This runs once after filling the form because the setText calls above happen before
            // the change listeners below are attached.
            updateSubmitEnabled()
        } else {
            (findViewById<View?>(R.id.tv_title) as TextView?)!!.text = "添加收货地址"
            tv_delete.visibility = View.GONE
        }

        // Each edit re-checks all required fields, so the submit button follows the form as the
        // user types.
        et_name.addTextChangeListener {
            updateSubmitEnabled()
        }
        et_phone.addTextChangeListener {
            updateSubmitEnabled()
        }
        et_address.addTextChangeListener {
            updateSubmitEnabled()
        }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg args: String?) {
        when (tag) {
            0 -> {
                // When opened from AddressListActivity, the list reloads on RESULT_OK, so this
                // screen only reports the change and closes.
                if (!TextUtils.isEmpty(flag) && flag.equals("1")) { //选择地址返回
                    if (addressEntity != null) {
                        // The entity is rebuilt from the current form instead of reusing
                        // addressEntity, so subscribers see the edited values; event code 2 marks
                        // an edit and code 1 an add.
                        val entity = AddressEntity()
                        entity.id = addressId
                        entity.name = et_name.text.toString()
                        entity.phone = et_phone.text.toString()
                        entity.province = province
                        entity.city = city
                        entity.district = district
                        entity.provinceCode = "" + provinceCode
                        entity.cityCode = "" + cityCode
                        entity.districtCode = "" + districtCode
                        entity.address = et_address.text.toString()
                        entity.def = if (switch_one.isChecked) 1 else 0
                        EventBus.getDefault().post(AddressMsgEvent(2, entity))
                    } else {
                        EventBus.getDefault().post(AddressMsgEvent(1))
                    }
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    // When opened without flag "1", the user is sent to the list after saving, and
                    // the address picked there comes back through request 4374.
                    EventBus.getDefault().post(AddressMsgEvent(1))
                    // 4374: address list
                    startActivityForResult(Intent(this, AddressListActivity::class.java), 4374)
                }
            }
            // Delete can only be reached in edit mode, because tv_delete is hidden for a new
            // address; event code 3 carries the deleted id.
            1 -> if (addressEntity != null) {
                val msgEvent = AddressMsgEvent(3)
                msgEvent.setId(addressEntity!!.id)
                EventBus.getDefault().post(msgEvent)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    @OnClick(R.id.img_back, R.id.tv_delete, R.id.btn_submit, R.id.tv_city)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_back -> finish()
            R.id.tv_delete -> showDeleteDialog()
            R.id.btn_submit -> handleMessage2(0)
            // 4371: city picker
            R.id.tv_city -> startActivityForResult(Intent(this, LocationSelectActivity::class.java), 4371)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or list leaves all state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                4371 -> if (data != null) {
                    // Missing int extras fall back to 0, the same value as no region chosen.
                    provinceCode = data.getIntExtra("provinceId", 0)
                    province = data.getStringExtra("provinceName")
                    cityCode = data.getIntExtra("cityId", 0)
                    city = data.getStringExtra("cityName")
                    districtCode = data.getIntExtra("areaId", 0)
                    district = data.getStringExtra("areaName")
                    tv_city!!.text = "$province $city $district"
                    updateSubmitEnabled()
                }
                4374 -> {
                    // If the list was left with its back icon or the back key, it returns
                    // RESULT_OK with no data, so entity is null and the caller receives an
                    // "entity" extra of null.
                    val entity = data?.getSerializableExtra("entity") as AddressEntity?
                    val intent = Intent()
                    intent.putExtra("entity", entity)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    /**
     * Enables submit only when name, phone, region text and street address are all non-blank.
     * Whitespace-only input counts as blank, and the first empty field found disables the button
     * and returns.
     */
    fun updateSubmitEnabled() {
        if (et_name!!.text.toString().isBlank()) {
            btn_submit.isEnabled = false
            return
        }
        if (et_phone!!.text.toString().isBlank()) {
            btn_submit.isEnabled = false
            return
        }
        if (tv_city!!.text.toString().isBlank()) {
            btn_submit.isEnabled = false
            return
        }
        if (et_address!!.text.toString().isBlank()) {
            btn_submit.isEnabled = false
            return
        }
        btn_submit?.isEnabled = true
    }

    fun showDeleteDialog() {
        val dialog = CustomDialog(this)
        // Touch outside and back are both turned off, so only the dialog's two buttons close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setTitle("温馨提示")
        dialog.setPositive("删除")
        dialog.setNegtive("取消")
        dialog.setMessage("是否删除该地址？")
            .setOnClickBottomListener(DeleteConfirmListener(dialog, this))
            .show()
    }

    /**
     * A positive click closes the dialog and sends the delete request as tag 1; a negative click
     * only closes it.
     */
    class DeleteConfirmListener(
        private val dialog: CustomDialog,
        private val activity: AddAddressActivity
    ) : CustomDialog.OnClickBottomListener {
        override fun onPositiveClick() {
            dialog.dismiss()
            activity.handleMessage2(1)
        }

        override fun onNegtiveClick() {
            dialog.dismiss()
        }
    }
}
