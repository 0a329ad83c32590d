/*
 * Shows an expert's profile fetched by doctor id. initView2 sets the title, reads the uuid extra
 * and calls loadProfile. loadProfile posts the id, or the signed-in user's uuid when the extra is
 * empty, to consultationDoctorInfoUrl. A non-empty data object goes to bindProfile to fill the
 * fields, while an empty object or a failure falls back to showLocalProfile. handleMessage2 and
 * onSuccess2 are empty, so this screen's request runs only through its own HttpClient.Listener.
 */
package com.gartero.chat.activity.work

import json.AppUtils
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import api.ApiUrls
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import network.HttpClient
import org.json.JSONObject

class ExpertProfileActivity : BaseCommonActivity<Any?>() {
    /**
     * Null or empty means the signed-in user's own profile is requested.
     */
    var uuid: String? = null
    override fun handleMessage2(tag: Int, vararg args: String) {}
    override fun getLayoutId(): Int {
        return R.layout.activity_expert_profile
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).setText("专家简介")
        uuid = intent.getStringExtra("uuid")
        findViewById<View>(R.id.title_bottom_divider).setVisibility(View.GONE)
        loadProfile()
    }

    override fun onSuccess2(tag: Int, response: JSONObject?, msg: String?, vararg args: String) {}
    @OnClick(R.id.iv_btn_left)
    fun onClick(view: View) {
        if (view.getId() == R.id.iv_btn_left) {
            finish()
        }
    }

    private fun bindProfile(response: JSONObject?) {
        // With org.json, getString throws when a key is absent, so each field read here requires
        // its key in the data object.
        findViewById<TextView>(R.id.tv_name).setText(response?.getString("realName"))
        findViewById<TextView>(R.id.tv_job_title).setText(response?.getString("hospTitleName"))
        findViewById<TextView>(R.id.tv_org).setText(response?.getString("compName"))
        findViewById<TextView>(R.id.tv_org_level).setText(response?.getString("hospGradeName"))
        // getString never returns null, so this is null only when response is null. A department
        // is appended after the job title with one space, e.g. "Chief" and "Cardiology" give
        // "Chief Cardiology".
        val compDeptName = response?.getString("compDeptName")
        if (compDeptName != null) {
            val view = findViewById<TextView?>(R.id.tv_job_title)
            view?.append(" $compDeptName")
        }

        // Looked up as nullable, so a layout without this view skips the field instead of failing.
        val view = findViewById<TextView?>(R.id.tv_good)
        if (view != null) {
            view.setText(response?.getString("professional"))
        }
        val tvDesc = findViewById<TextView?>(R.id.tv_desc)
        if (tvDesc != null) {
            tvDesc.setText(response?.getString("sign"))
        }
        val appointmentStatus = response?.getString("outpatientAppointmentStatus")
        // The appointment group and its description appear only when the status is exactly "0";
        // any other value or an empty string hides the group.
        if (!TextUtils.isEmpty(appointmentStatus) && "0" == appointmentStatus) {
            findViewById<Group>(R.id.group).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.tv_outpatientDescription).setText(response!!.getString("outpatientAppointmentDescription"))
        } else {
            findViewById<Group>(R.id.group).setVisibility(View.GONE)
        }
        val workType = response?.getString("workType")
        // The badge shows only for workType "1", "2" or "3"; any other string, or null, hides it.
        val list = listOf<String?>("1", "2", "3")
        if (list.contains(workType)) {
            findViewById<ImageView>(R.id.iv_auth_v).setVisibility(View.VISIBLE)
        } else {
            findViewById<ImageView>(R.id.iv_auth_v).setVisibility(View.GONE)
        }
        // imgUrl is loaded as given, while showLocalProfile passes its URL through
        // AppUtils.getFullUrl. The placeholder depends on the signed-in user's sex, not the
        // expert's.
        Glide.with(this).load(
            response?.getString("imgUrl")
        ).apply(ImageOptions.avatarOptions(UserInfo.getInstance().getSex()))
            .into(findViewById<CircleImageView>(R.id.iv_avatar))
    }

    // Falls back to the signed-in user's own name and avatar.
    private fun showLocalProfile() {
        findViewById<TextView>(R.id.tv_name).setText(UserInfo.getInstance().getRealname())
        Glide.with(this).load(
            AppUtils.getFullUrl(UserInfo.getInstance().getImgUrl())
        ).apply(ImageOptions.avatarOptions(UserInfo.getInstance().getSex())).into(findViewById<CircleImageView>(R.id.iv_avatar))
    }

    private fun loadProfile() {
        // The doctor id falls back to the signed-in user's uuid, so an empty extra loads the
        // user's own profile.
        HttpClient.post(
            this, ApiUrls.consultationDoctorInfoUrl,
            mapOf<String?, Any?>(
                "doctorId" to (if (TextUtils.isEmpty(uuid)) UserInfo.getInstance().getUuid() else uuid)
            ), object : HttpClient.Listener {
                override fun onSuccess(response: JSONObject, msg: String, dataMap: Map<String, Any>) {
                    // getJSONObject throws if "data" is missing or not an object.
                    val data = response.getJSONObject("data")
                    // length() counts keys, so an empty object {} falls back to the local profile
                    // rather than binding blank fields.
                    if (data.length() < 1) {
                        showLocalProfile()
                        return
                    }
                    bindProfile(data)
                }

                override fun onFailure(msg: String) {
                    // On failure the screen shows only the signed-in user's name and avatar.
                    showLocalProfile()
                }
            })
    }
}
