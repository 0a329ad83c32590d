/*
 * Lets the user add a contact to a case or edit an existing one, posting the form to the server
 * and closing with RESULT_OK when the server accepts it. initView2 reads the case id and an
 * optional CaseLxrEntity from the intent; when an entity is present the screen switches to edit
 * mode and pre-fills the fields. The shared fields linkType and relationTypes are filled by the
 * relation picker and by an on-demand dictionary request, and updateSaveButton reads them together
 * with the text fields to decide whether saving is allowed. Each request goes through
 * handleMessage2 with one of three tags, and onSuccess2 branches on the same tag to handle the
 * reply.
 */
package com.gartero.chat.activity.mcase

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import api.ApiUrls
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.entity.CaseLxrEntity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_add_case_contact.*
import com.bigkoo.pickerview.view.OptionsPickerView
import network.HttpClient
import org.json.JSONObject

class AddCaseContactActivity : BaseCommonActivity<Any>() {
    private var caseId: String? = null
    /**
     * Non-null means edit mode; it is also the baseline that updateSaveButton compares the form
     * against.
     */
    private var contact: CaseLxrEntity? = null
    /**
     * Relation dictionary, null until the first kinship request succeeds, then reused so the
     * picker opens without another request.
     */
    private var relationTypes: List<DictionaryEntity>? = null

    /**
     * Tags passed to handleMessage2 and matched again in onSuccess2 to pick the branch, so the
     * three values must stay distinct.
     */
    private val requestKinshipTag = 8
    private val requestAddTag = 9
    private val requestEditTag = 10
    /**
     * Dictionary value of the chosen relation, sent to the server; the visible label is kept
     * separately in select_relation.
     */
    private var linkType: String? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_add_case_contact
    }

    override fun handleMessage2(type: Int, vararg strings: String?) {
        // A fresh map on every call keeps parameters from an earlier request type out of this one.
        dataMap = HashMap<String, Any?>()
        showLoading()
        if (type == requestKinshipTag) {
            cachedString = ApiUrls.dictListUrl
            dataMap.put("dictType", "ctra_kinship")
        } else if (type == requestAddTag) {
            cachedString = ApiUrls.caseLinkAddUrl
            dataMap.put("caseId", caseId)
            dataMap.put("linkType", linkType)
            dataMap.put("linkTel", et_contact_phone.getText().toString().trim())
            dataMap.put("linkAddr", et_contact_address.getText().toString().trim())
            dataMap.put("linkName", et_contact_name.getText().toString().trim())
            // The label is not trimmed because it comes from the picker, not from typing.
            dataMap.put("linkTypeName", select_relation.getText().toString())
            dataMap.put("linkDept", et_contact_unit.getText().toString().trim())
            dataMap.put("linkJob", et_contact_post.getText().toString().trim())
        } else if (type == requestEditTag) {
            cachedString = ApiUrls.caseLinkEditUrl
            dataMap.put("linkId", contact?.linkId)
            dataMap.put("linkType", linkType)
            dataMap.put("linkTel", et_contact_phone.getText().toString().trim())
            dataMap.put("linkAddr", et_contact_address.getText().toString().trim())
            dataMap.put("linkName", et_contact_name.getText().toString().trim())
            dataMap.put("linkTypeName", select_relation.getText().toString())
            dataMap.put("linkDept", et_contact_unit.getText().toString().trim())
            dataMap.put("linkJob", et_contact_post.getText().toString().trim())
        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(type, response.body(), *strings)
            }

            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        caseId = intent.getStringExtra("caseId")
        contact = intent.getSerializableExtra("entity") as CaseLxrEntity?
        tv_title.setText(if (contact != null) "修改联系人" else "添加联系人")
        // Phone, unit, post and address get watchers only in edit mode, because in add mode they
        // do not affect the button state; the name is watched in both modes.
        if (contact != null) {
            linkType = contact!!.linkType
            select_relation.text = contact!!.linkTypeName
            et_contact_name.setText(contact!!.linkName)
            et_contact_phone.setText(contact!!.linkTel)
            et_contact_unit.setText(contact!!.linkDept)
            et_contact_post.setText(contact!!.linkJob)
            et_contact_address.setText(contact!!.linkAddr)
            et_contact_phone.addTextChangedListener(textWatcher)
            et_contact_unit.addTextChangedListener(textWatcher)
            et_contact_post.addTextChangedListener(textWatcher)
            et_contact_address.addTextChangedListener(textWatcher)
        }
        et_contact_name.addTextChangedListener(textWatcher)
        // Sets the initial state: in add mode the button is disabled until a name and a relation
        // are present, and in edit mode until something differs from the entity.
        updateSaveButton()
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        if (tag == requestKinshipTag) {
            // Expects the list under data.ctra_kinship; a null jsonObject or a missing key throws
            // here instead of opening the picker.
            relationTypes = JsonUtils.fromJsonList(
                jsonObject!!.getJSONObject("data").getJSONArray("ctra_kinship").toString(),
                DictionaryEntity::class.java
            )
            // Opening the picker straight after loading means the first tap on the relation row
            // both fetches the list and shows it.
            showRelationPicker()
        } else if (tag == requestAddTag) {
            ToastUtils.show(this, msg)
            setResult(Activity.RESULT_OK)
            finish()
        } else if (tag == requestEditTag) {
            ToastUtils.show(this, msg)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    @OnClick(R.id.ll_back, R.id.btn_save, R.id.ll_select_relation)
    fun onClick(v: View) {
        when (v.getId()) {
            R.id.ll_back -> finish()
            // Whether an entity was passed in decides between the add and edit requests.
            R.id.btn_save -> handleMessage2(if (contact == null) requestAddTag else requestEditTag)
            R.id.ll_select_relation -> {
                ScreenUtils.hideKeyboard(this)
                // The dictionary is fetched only on first use, or again if the last result was
                // empty.
                if (relationTypes.isNullOrEmpty())
                    handleMessage2(requestKinshipTag)
                else
                    showRelationPicker()
            }
        }
    }

    /**
     * One watcher instance is shared by all fields, and only afterTextChanged does anything.
     */
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            updateSaveButton()
        }
    }

    /**
     * Enables saving only when the trimmed name and the relation label are non-empty and, in edit
     * mode, at least one of name, phone, relation, post, unit or address differs from the entity.
     * For example, if linkTel is "123" and the user types "123 ", trimming gives "123" again, so
     * the button stays disabled.
     */
    private fun updateSaveButton() {
        if (TextUtils.isEmpty(
                et_contact_name.getText().toString().trim())
        ) {
            btn_save.setEnabled(false)
            return
        }
        if (TextUtils.isEmpty(select_relation.text)) {
            btn_save.setEnabled(false)
            return
        }
        // A local copy lets the compiler smart-cast the nullable property.
        val entity: CaseLxrEntity? = contact
        if (entity != null) {
            // TextUtils.equals treats two nulls as equal, but a null entity field against an empty
            // text field counts as a change and enables saving.
            if (TextUtils.equals(entity.linkName, et_contact_name.getText().toString().trim())
                && TextUtils.equals(entity.linkTel, et_contact_phone.getText().toString().trim())
                && TextUtils.equals(entity.linkType, linkType)
                && TextUtils.equals(entity.linkJob, et_contact_post.getText().toString().trim())
                && TextUtils.equals(entity.linkDept, et_contact_unit.getText().toString().trim())
                && TextUtils.equals(
                    entity.linkAddr,
                    et_contact_address.getText().toString().trim()
                )
            ) {
                // Nothing changed compared to the contact being edited
                btn_save.setEnabled(false)
                return
            }
        }
        btn_save.setEnabled(true)
    }

    private fun showRelationPicker() {
        val pvOptions: OptionsPickerView<DictionaryEntity> =
            OptionsPickerBuilder(
                this
            ) { options1, options2, options3, v -> //返回的分别是三个级别的选中位置
                linkType = relationTypes?.get(options1)?.dictValue
                select_relation.text = relationTypes?.get(options1)?.dictLabel
                // Changing the relation is not seen by the text watchers, so the button state is
                // re-checked here.
                updateSaveButton()
            }.setTitleText("选择与患者关系")
                .setTitleBgColor(ContextCompat.getColor(this, R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(this, R.color.gray_9))
                .isDialog(true)
                .build()
        // The picker is built anew on each call from the current relationTypes list.
        pvOptions.setPicker(relationTypes, null, null)
        pvOptions.show()
    }

}
