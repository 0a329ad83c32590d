/*
 * Shows one note label's content list in an embedded list fragment and lets the user rename the
 * label, delete it, import notes into it, or send a batch request for the checked items. Every
 * server call goes through handleMessage2, which picks the endpoint and payload by a numeric code,
 * and the response comes back to onSuccess2 under the same code. Code 1 is rename, 2 is label
 * delete and 3 is the batch request. Entering manager mode turns on selection in the fragment.
 * Label changes are passed back to the caller through setResult with an "id" and a "method" extra.
 */
package com.gartero.chat.activity.mcase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.Group
import api.ApiUrls
import butterknife.OnClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.fragment.FenraLiaListFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.IdeaLabelEntity
import com.gartero.chat.entity.FenraLiaEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.pop.PopPublicCheck
import app.databinding.SetNoteLabelNameBinding
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import network.HttpClient
import org.json.JSONObject

class CaseInLabelActivity : BaseCommonActivity<Any>(), View.OnClickListener {

    /**
     * Created in initView2 and used by most handlers, so none of them may run before initView2.
     */
    private lateinit var fragment: FenraLiaListFragment

    /**
     * Built together with binding on the first showEditDialog call and reused afterwards.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var binding: SetNoteLabelNameBinding? = null
    /**
     * Read from the launching intent and updated in place after a rename, so later requests and
     * results carry the new label.
     */
    private var labelEntity: IdeaLabelEntity? = null
    /**
     * The popup is built only on first use; its confirm callback sends request code 2, which
     * deletes the label.
     */
    private val popCheckLazy: Lazy<PopPublicCheck> = lazy {
        PopPublicCheck(this, null).apply {
            setTextAndCallBack(
                "该标签下的笔记不会被删除\n是否删除该标签",
                "取消", "删除"
            ) { _, _, _ ->
                handleMessage2(2)
            }
        }
    }

    /**
     * Switches between normal and manager mode. Each branch returns early when the group is
     * already in the requested state, so fragment.setSelectMode is not called again for the same
     * mode.
     */
    private fun setManagerMode(sel: Boolean) {
        if (sel) {
            val groupManager = findViewById<Group>(R.id.group_manager)
            if (groupManager.visibility == View.VISIBLE) {
                return
            }
            groupManager.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_manager).visibility = View.GONE
            fragment.setSelectMode(true)

            val group = findViewById<Group>(R.id.group_manager_label)
            // A null or empty id hides the label edit/delete group, since requests 1 and 2 send
            // that id.
            group.visibility = if (labelEntity?.id?.toString().isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        } else {
            val findViewById = findViewById<Group>(R.id.group_manager)
            if (findViewById.visibility == View.GONE) return
            findViewById.visibility = View.GONE
            findViewById<TextView>(R.id.tv_manager).visibility = View.VISIBLE
            fragment.setSelectMode(false)
            findViewById<Group>(R.id.group_manager_label).visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_case_in_label
    }


    /**
     * The vararg args carry each code's input: the new name for 1 and the joined ids for 3. They
     * are passed on to handleResponseString unchanged, so onSuccess2 gets them back too.
     */
    override fun handleMessage2(whatCode: Int, vararg args: String) {
        // A fresh map for each call keeps keys from an earlier request out of this one.
        dataMap = ArrayMap<String, Any>()
        when (whatCode) {
            1 -> {
                cachedString = ApiUrls.toolsLabelAddUrl
                dataMap.put("id", labelEntity?.id)
                dataMap.put("label", args[0])
            }

            2 -> {
                cachedString = ApiUrls.toolsLabelDelUrl
                dataMap.put("id", labelEntity?.id)
            }

            3 -> {
                cachedString = ApiUrls.caseLabelSetUrl
                dataMap.put("labelId", labelEntity?.id)
                dataMap.put("mvNoteIds", args[0])
            }

        }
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
                handleResponseString(whatCode, response.body(), *args)
            }
        })
    }


    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "标签"
        labelEntity =
            intent.getSerializableExtra("entity") as IdeaLabelEntity
        findViewById<TextView>(R.id.tv_label).text = labelEntity?.label

        fragment =
            FenraLiaListFragment.newInstance(4, labelEntity?.id.toString())
        replaceFragment(
            R.id.frame_content,
            fragment
        )

        findViewById<CheckBox>(R.id.cb_check).setOnCheckedChangeListener { compoundButton, b ->
            handleCheckChanged(compoundButton, b)
        }


    }

    /**
     * The tag matches the code passed to handleMessage2, and args are the same values sent with
     * the request.
     */
    override fun onSuccess2(tag: Int, jsonObj: JSONObject?, msg: String?, vararg args: String) {
        when (tag) {
            1 -> {
                // Clears the field so the reused dialog opens empty next time, because it is only
                // pre-filled when it is first built.
                binding?.etLabelName?.setText("")
                findViewById<TextView>(R.id.tv_label).text = args[0]
                labelEntity?.label = args[0]
                ToastUtils.show(this@CaseInLabelActivity, "修改成功")
                // The result is only stored here; the caller receives it once this activity
                // finishes later.
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("id", labelEntity?.id).putExtra("method", "update")
                        .putExtra("label", labelEntity?.label)
                )
            }

            2 -> {
                ToastUtils.show(this@CaseInLabelActivity, "删除成功")
                setResult(
                    Activity.RESULT_OK, Intent().putExtra("id", labelEntity?.id)
                        .putExtra(
                            "method",
                            "delete"
                        )
                )
                // A deleted label has nothing left to show, so the screen closes at once with the
                // "delete" result.
                finish()
            }

            3 -> {
                ToastUtils.show(this@CaseInLabelActivity, "删除成功")
                // Reloads the list so it matches the server after the batch request.
                fragment.refreshList()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // Request code 1 comes from the import screen started in onClick; a successful
                    // import reloads the fragment.
                    1 -> fragment.refresh()
                }

            }

            else -> {}
        }
    }

    @OnClick(
        R.id.iv_back,
        R.id.tv_manager,
        R.id.tv_manager_cancel,
        R.id.tv_edit_label,
        R.id.tv_delete_label,
        R.id.tv_import_note,
        R.id.tv_all_del
    )
    override fun onClick(view: View?) {
        when (view?.id) {


            R.id.iv_back -> {
                finish()
            }

            R.id.tv_manager -> {
                setManagerMode(true)
            }

            R.id.tv_manager_cancel -> {
                setManagerMode(false)
            }

            R.id.tv_edit_label -> {
                showEditDialog()
            }

            R.id.tv_delete_label -> {
                getDeletePopup().show()
            }

            R.id.tv_import_note -> {
                startActivityForResult(
                    Intent(this, ImportCaseActivity::class.java).putExtra(
                        "labelId",
                        labelEntity?.id ?: 0
                    ), 1
                )
            }

            R.id.tv_all_del -> {
                deleteAllChecked()
            }

        }
    }

    private fun getDeletePopup() = popCheckLazy.value

    /**
     * Joins the ids of checked rows with commas and sends them as request 3. For example, checked
     * ids 5 and 9 build "5,9," and the last comma is cut off, giving "5,9". With nothing checked,
     * it shows a toast and sends no request.
     */
    private fun deleteAllChecked() {
        val listCheck: List<FenraLiaEntity> = fragment.caseAdapter.data
        val listSel = listCheck.any { it.isChecked }
        if (!listSel) {
            ToastUtils.show(this, "请至少选中一项")
            return
        }
        val sb = StringBuilder()
        for (item in listCheck) {
            if (item.isChecked) {
                sb.append(item.id).append(",")
            }
        }
        val ids = if (sb.length > 0) sb.substring(0, sb.length - 1) else sb.toString()
        handleMessage2(3, ids)


    }


    /**
     * Only the first call inflates the layout and pre-fills the current label; later calls just
     * show the same dialog again.
     */
    private fun showEditDialog() {
        if (bottomSheetDialog == null) {
            binding = SetNoteLabelNameBinding.inflate(layoutInflater)
            bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog).apply {
                setContentView(binding!!.root)
            }
            binding?.etLabelName?.setText(labelEntity?.label)
            binding?.tvCancel?.setOnClickListener { onCancelClick(it) }
            binding?.tvExtra?.setOnClickListener { onRenameConfirm(it) }
        }
        bottomSheetDialog?.show()
    }

    private fun handleCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // 只有当CheckBox是用户直接点击的才处理
        if (buttonView.isPressed) {
            fragment.setAllChecked(isChecked)
        }
    }


    private fun onCancelClick(view: View) {
        bottomSheetDialog?.dismiss()
    }

    /**
     * Rejects a blank name after trimming. A valid name is sent as request 1, and the dialog
     * closes without waiting for the response.
     */
    private fun onRenameConfirm(view: View) {
        val newName = binding!!.etLabelName.text.toString().trim()
        if (newName.isEmpty()) {
            ToastUtils.show(this, "名称不能为空")
            return
        }
        handleMessage2(1, newName)
        bottomSheetDialog?.dismiss()
    }
}
