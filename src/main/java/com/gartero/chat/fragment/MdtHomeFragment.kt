/*
 * Acts as a home screen that opens other activities from eight tap targets and shows counts and an
 * optional TNM entry fetched from the server. Five of the targets check
 * ChatUiUtils.ensureRealNameAuth before opening. When the host activity is created, it requests a
 * form list and, if any entry comes back, shows a tip dialog for the first one. On every resume it
 * re-requests the discussion and team counts and the "tnm" dictionary, which decides whether
 * tv_tnm and its divider are shown. All requests go through HttpClient.post with this fragment as
 * the first argument, and results are handled in listener callbacks.
 */
package com.gartero.chat.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import api.ApiUrls
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.activity.calculate.MedicalCalculateActivity
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.drug.DrugActivity
import com.gartero.chat.activity.guide.ClinicalGuideActivity
import com.gartero.chat.activity.idea.WorkNoteListActivity
import com.gartero.chat.activity.lctest.LcTestListActivity
import com.gartero.chat.activity.mcase.MyFenraLiaActivity
import com.gartero.chat.activity.mdt.DiscussListActivity
import com.gartero.chat.activity.mdt.TeamListActivity
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ScreenUtils
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_mdt_home.*
import network.HttpClient
import org.json.JSONObject

class MdtHomeFragment : BaseFragment2(), View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.activity_mdt_home

    /**
     * Registers this fragment as the listener for all eight views, and onClick dispatches by view
     * id, so a new tap target needs a line here and a branch in onClick.
     */
    override fun initView() {
        ll_one.setOnClickListener(this)
        ll_two.setOnClickListener(this)
        tv_wdbl.setOnClickListener(this)
        tv_lcsy.setOnClickListener(this)
        tv_gzsb.setOnClickListener(this)
        tv_xybj.setOnClickListener(this)
        tv_lczn.setOnClickListener(this)
        tv_yhgj.setOnClickListener(this)

    }

    /**
     * The form check runs only once per activity creation, not on resume, so returning to this
     * screen does not request it again.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadFenraLiaNo()
    }

    /**
     * 显示未填写病例的提示窗口
     *
     * @param no 序号
     */
    fun showFillFormTip(no: String?) {
        // The view is inflated with a null parent, and its size is set afterwards through
        // window.setLayout.
        val view =
            LayoutInflater.from(getHostActivity())
                .inflate(R.layout.view_comp_fill_form_tip, null, false)
        val dialog: AlertDialog = AlertDialog.Builder(getHostActivity(), R.style.CustomDialog)
            .setView(view)
            .create()
        // Confirm closes the dialog and passes no to ChatUiUtils.openActivityEnlist; cancel only
        // closes it.
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            dialog.dismiss()
            ChatUiUtils.openActivityEnlist(getHostActivity(), no)
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
        // With both flags off, back presses and outside taps do not close the dialog, so it closes
        // only through its two buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // The size is set after show(), and the width uses integer division before multiplying: a
        // 1080 px screen gives 1080 / 5 * 4 = 864, and so does 1082, since 1082 / 5 = 216.
        val window: Window = dialog.window!!
        window.setLayout(
            ScreenUtils.getScreenWidth(getHostActivity()) / 5 * 4,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * A null view matches no branch, so nothing happens. tv_wdbl, tv_lcsy, tv_gzsb, tv_xybj and
     * tv_lczn open their screen only when ensureRealNameAuth returns true; ll_one, ll_two and
     * tv_yhgj open without that check.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_one -> startActivity(Intent(getHostActivity(), DiscussListActivity::class.java))
            R.id.ll_two -> startActivity(Intent(getHostActivity(), TeamListActivity::class.java))
            R.id.tv_wdbl -> if (ChatUiUtils.ensureRealNameAuth(getHostActivity())) {
                startActivity(Intent(getHostActivity(), MyFenraLiaActivity::class.java))
            }
            R.id.tv_lcsy -> if (ChatUiUtils.ensureRealNameAuth(getHostActivity())) {
                startActivity(Intent(getHostActivity(), LcTestListActivity::class.java))
            }
            R.id.tv_gzsb -> if (ChatUiUtils.ensureRealNameAuth(getHostActivity())) {
                startActivity(Intent(getHostActivity(), WorkNoteListActivity::class.java))
            }
            R.id.tv_xybj -> if (ChatUiUtils.ensureRealNameAuth(getHostActivity())) {
                startActivity(Intent(getHostActivity(), DrugActivity::class.java))
            }
            R.id.tv_lczn -> if (ChatUiUtils.ensureRealNameAuth(getHostActivity())) {
                startActivity(Intent(getHostActivity(), ClinicalGuideActivity::class.java))
            }
            R.id.tv_yhgj -> startActivity(Intent(getHostActivity(), MedicalCalculateActivity::class.java))
        }
    }

    /**
     * Both loaders run on each resume, so the counts and the TNM entry are fetched again after the
     * user returns from another screen.
     */
    override fun onResume() {
        super.onResume()
        loadStoreCounts()
        loadTnmVisibility()
    }

    /**
     * 更新讨论数量
     */
    fun updateDiscussCount(count: Int) {
        // Zero selects fixed text in gray_8. Any other value, negatives included, is shown as
        // "$count 例讨论中" in a fixed hex color; for example, 3 gives "3 例讨论中".
        val taskIngStr: String
        if (count == 0) {
            taskIngStr = "没有进行中的讨论"
            tv_discuss_num.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.gray_8))
        } else {
            taskIngStr = "$count 例讨论中"
            tv_discuss_num.setTextColor(Color.parseColor("#EEA020"))
        }
        tv_discuss_num.text = taskIngStr
    }

    /**
     * 更新团队数量
     */
    fun updateTeamCount(count: Int) {
        // Uses the same zero and non-zero split as updateDiscussCount, but leaves the text color
        // unchanged.
        val teamStr: String
        if (count == 0) {
            teamStr = "暂无加入团队"
        } else {
            teamStr = "$count 个团队"
        }
        tv_team_num.text = teamStr
    }

    /**
     * 加载 讨论计数信息
     */
    fun loadStoreCounts() {
        // Sends empty params and reads data.storeTaskIng, then data.storeConsultCount. A missing
        // key throws and is caught, so the first label may update while the second does not. On
        // failure both labels keep their current text.
        HttpClient.post(
            this,
            ApiUrls.getMdtRemindNewUrl,
            ArrayMap(),
            object : HttpClient.Listener {
                override fun onSuccess(`object`: JSONObject, msg: String, params: Map<String, Any>?) {
                    try {
                        val data = `object`.getJSONObject("data")
                        updateDiscussCount(data.getInt("storeTaskIng"))
                        updateTeamCount(data.getInt("storeConsultCount"))
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(err: String?) {}
            })
    }

    /**
     * 加载 我的病例相关
     */
    fun loadFenraLiaNo() {
        // Parses data.list into FenraLiaCompEntity objects and uses only list[0].no, so three
        // entries still give one dialog. Parse errors and a missing key are caught, and then no
        // dialog is shown.
        HttpClient.post(
            this,
            ApiUrls.newsHasFormUrl,
            ArrayMap(),
            object : HttpClient.Listener {
                override fun onSuccess(
                    `object`: JSONObject,
                    msg: String,
                    params: Map<String, Any>?
                ) {
                    try {
                        val data = `object`.getJSONObject("data")
                        val list = JsonUtils.fromJsonList(
                            data.getString("list"),
                            FenraLiaCompEntity::class.java
                        )
                        if (!list.isEmpty()) {
                            showFillFormTip(list[0].no)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(err: String?) {}
            })
    }

    /**
     * 加载 tnm字典信息
     */
    fun loadTnmVisibility() {
        // Asks the dictionary endpoint for entries of type "tnm", and the response is expected to
        // carry them under data.tnm.
        val params = ArrayMap<String, Any>()
        params["dictType"] = "tnm"
        HttpClient.post(
            this,
            ApiUrls.dictListUrl,
            params,
            object : HttpClient.Listener {
                override fun onSuccess(`object`: JSONObject, msg: String, params: Map<String, Any>?) {
                    val data = `object`.getJSONObject("data")
                    // The entry and divider are hidden when the response has no "tnm" key under
                    // data.
                    if (data == null || !data.has("tnm")) {
                        setTnmVisibility(View.GONE)
                        return
                    }
                    // Only the first DictionaryEntity is used, and its dictValue is passed as the
                    // url extra.
                    val list = JsonUtils.fromJsonList(
                        `object`.getJSONObject("data")?.getString("tnm"),
                        DictionaryEntity::class.java
                    )
                    if (list == null || list.isEmpty()) {
                        setTnmVisibility(View.GONE)
                    } else {
                        setTnmVisibility(View.VISIBLE)
                        // Each successful load replaces the click listener, so a tap uses the list
                        // from the latest response along with the fixed title, share text and
                        // image link.
                        tv_tnm.setOnClickListener {
                            val it = Intent(getHostActivity(), MyWebViewActivity::class.java)
                                .putExtra("url", list[0].dictValue)
                                .putExtra("hideCollectFun", true)
                                .putExtra("title", "TNM分期")
                                .putExtra("shareTitle", "TNM分期")
                                .putExtra("shareContent", "TNM分期系统是最为通用的肿瘤分期系统，肿瘤治疗建立在此基础上")
                                .putExtra(
                                    "imgUrl",
                                    "https://static.example/imlogo/tnm.png"
                                )
                            startActivity(it)
                        }
                    }
                }

                // A failed request hides the entry, so an entry shown by an earlier load does not
                // stay visible.
                override fun onFailure(err: String?) {
                    setTnmVisibility(View.GONE)
                }
            })
    }

    /**
     * Keeps tv_tnm and line_tnm in the same visibility state.
     */
    fun setTnmVisibility(visibility: Int) {
        tv_tnm.visibility = visibility
        line_tnm.visibility = visibility
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
