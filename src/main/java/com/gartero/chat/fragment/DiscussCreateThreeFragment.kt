/*
 * Drives one step of a discussion-creation flow: the user picks a team, sets a switch and may pick
 * a list of members, and the fragment turns these into submit arguments. The host must call
 * setNextButton, setListener, setPresetText and setTeamInfo before initView, because initView
 * reads the listener, preset text and team name once. A team picked through request 1 sets
 * consultId and enables the injected next button. Members picked through request 2 are stored
 * until buildSubmitArgs joins them. When no preset text is given, a count request decides whether
 * the matching tips are shown.
 */
package com.gartero.chat.fragment

import android.app.Activity
import android.content.Intent
import android.util.ArrayMap
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.comp.SignCompForMdtActivity
import com.gartero.chat.activity.mdt.TeamSelectActivity
import com.gartero.chat.app.partial.BaseFragment2
import network.HttpClient
import org.json.JSONObject

class DiscussCreateThreeFragment : BaseFragment2() {

    private var nextButton: Button? = null
    private var clickListener: View.OnClickListener? = null
    private var consultId: String? = null
    private var teamName: String? = null
    /**
     * Replaced wholesale by the request-2 result and cleared when the switch is turned off, so
     * buildSubmitArgs sends whatever list is current at submit time.
     */
    private var selectedMembers: MutableList<String>? = null
    private var presetText: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_discuss_create_three
    }

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.iv_one).setOnClickListener(clickListener)
        requireView().findViewById<ImageView>(R.id.iv_two).setOnClickListener(clickListener)

        // Preset mode locks the switch on and hides tv_active; no count request is made and no
        // switch listener is attached.
        if (presetText != null) {
            requireView().findViewById<TextView>(R.id.tv_one).text = presetText
            requireView().findViewById<Switch>(R.id.switch_one).isChecked = true
            requireView().findViewById<Switch>(R.id.switch_one).isEnabled = false
            requireView().findViewById<TextView>(R.id.tv_active).visibility = View.GONE
        } else {
            loadTeamCount()

            // 开关监听
            requireView().findViewById<Switch>(R.id.switch_one).setOnCheckedChangeListener { _, isChecked ->
                requireView().findViewById<TextView>(R.id.tv_active).isEnabled = isChecked
                // Turning the switch off discards the chosen members, so the third submit argument
                // becomes "".
                if (!isChecked && selectedMembers?.isNotEmpty() == true) {
                    selectedMembers?.clear()
                }
            }
        }

        // 设置传入的团队名
        if (!teamName.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_team_name).text = teamName
            // The name is applied once and then cleared, so a later initView leaves tv_team_name
            // as it is, including a name set from the request-1 result.
            teamName = null
        }
    }

    private fun loadTeamCount() {
        val params = ArrayMap<String, Any>()
        params["page"] = 1
        HttpClient.post(this, ApiUrls.mdtListNewsMatchUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, map: MutableMap<String, Any>?) {
                // A totalNum of 0 hides the three tip views; 1 or more shows them. A failed
                // request hides them too.
                setTipsVisible(jsonObject.getJSONObject("data").getInt("totalNum") >= 1)
            }

            override fun onFailure(string: String?) {
                setTipsVisible(false)
            }
        })
    }

    fun updateNextButton() {
        // Next is enabled exactly when a consultId is held, whether it came from setTeamInfo or a
        // team pick.
        nextButton?.isEnabled = consultId != null
    }

    fun getNextButton(): Button? = nextButton

    fun isReady(): Boolean = isViewPrepared()

    fun getClickListener(): View.OnClickListener? = clickListener

    fun getPresetText(): String? = presetText

    /**
     * Always returns three strings in this order: consultId (or "" if unset), "0" when the switch
     * is checked and "1" otherwise, then the members joined by commas (or "").
     */
    fun buildSubmitArgs(): List<String> {
        val args = mutableListOf<String>()
        args.add(consultId ?: "")
        args.add(if (requireView().findViewById<Switch>(R.id.switch_one).isChecked) "0" else "1")
        if (selectedMembers?.isNotEmpty() == true) {
            val sb = StringBuilder()
            for (member in selectedMembers!!) {
                sb.append(member).append(",")
            }
            // Drops the trailing comma, e.g. ["a", "b"] builds "a,b," and yields "a,b".
            args.add(sb.substring(0, sb.length - 1))
        } else {
            args.add("")
        }
        return args
    }

    fun setTipsVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<TextView>(R.id.tv_active).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_match_star).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_hint_two).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_active).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_match_star).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_hint_two).visibility = View.GONE
        }
    }

    fun setNextButton(button: Button?) {
        nextButton = button
    }

    fun setListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    fun setPresetText(text: String?) {
        presetText = text
    }

    fun setTeamInfo(consultId: String?, teamName: String?) {
        this.consultId = consultId
        this.teamName = teamName
    }

    @OnClick(R.id.tv_team, R.id.tv_already_active)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_team -> startActivityForResult(
                Intent(getHostActivity(), TeamSelectActivity::class.java), 1
            )
            R.id.tv_already_active -> {
                startActivityForResult(
                    Intent(getHostActivity(), SignCompForMdtActivity::class.java).putExtra("businessType", 3), 2
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            1 -> {
                if (data == null) return
                // A team pick sets consultId and the shown name, and enables next directly instead
                // of going through updateNextButton.
                consultId = data.getStringExtra("consultId")
                requireView().findViewById<TextView>(R.id.tv_team_name).text =
                    data.getStringExtra("teamName")
                nextButton?.isEnabled = true
            }
            2 -> {
                // tv_already_active is made visible only when at least one member came back; an
                // empty list still replaces the previous one.
                selectedMembers = data?.getStringArrayListExtra("list")
                if (selectedMembers != null && selectedMembers!!.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_already_active).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
