/*
 * Shows the notes filed under one label and lets the user rename or delete that label, import
 * notes into it, and remove checked notes from it. The label arrives as an IdeaLabelEntity in the
 * intent, and initView2 stores it in labelEntity and builds the note list fragment from its id.
 * Each network action goes through handleMessage2 with a numeric tag: 1 renames, 2 deletes the
 * label and 3 removes notes. onSuccess2 switches on the same tag to update the screen, set the
 * activity result or finish. The rename sheet, its binding and the delete popup are only built the
 * first time they are needed.
 */
package com.gartero.chat.activity.idea

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import butterknife.OnClick

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.idea.fragment.MedicalEssayListFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.IdeaLabelEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.pop.PopPublicCheck
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import androidx.collection.ArrayMap

import app.databinding.SetNoteLabelNameBinding

import api.ApiUrls

import org.json.JSONObject

import network.HttpClient

class WorkNoteLabelActivity : BaseCommonActivity<Any?>(), View.OnClickListener {
    /**
     * lateinit and assigned in initView2, so deleteCheckedNotes, onSuccess2, onActivityResult and
     * setManagerMode must not run before initView2.
     */
    lateinit var fragment: MedicalEssayListFragment // 笔记fragment
    /**
     * Created together with binding on the first showBottomSheet call and reused afterwards; both
     * stay null until the rename sheet is first opened.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    var binding: SetNoteLabelNameBinding? = null
    /**
     * Set from the intent in initView2; its label field is overwritten after a successful rename
     * so later results report the new name.
     */
    var labelEntity: IdeaLabelEntity? = null

    // 删除标签的确认框
    val deletePopup: PopPublicCheck by lazy {
        // Built lazily on the first delete click. The confirm callback sends tag 2 with no args,
        // which is safe only because tag 2 never reads args.
        PopPublicCheck(this, null).apply {
            setTextAndCallBack("该标签下的笔记不会被删除\n是否删除该标签", "取消", "删除") { _, _, _ ->
                handleMessage2(
                    2
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_work_note_label
    }

    /**
     * Tag 1 renames the label and tag 3 removes the notes in args[0] from it. Both read args[0],
     * so they must be called with one argument. Tag 2 deletes the label. dataMap is rebuilt on
     * every call, so no keys carry over from an earlier request.
     */
    override fun handleMessage2(messageTag: Int, vararg args: String) {
        dataMap = ArrayMap()
        when (messageTag) {
            1 -> {
                // 修改
                cachedString = ApiUrls.toolsLabelAddUrl
                // If labelEntity is null, the safe call stores null under "id" rather than failing
                // here.
                dataMap["id"] = labelEntity?.id
                dataMap["label"] = args[0]
            }
            2 -> {
                // 删除
                cachedString = ApiUrls.toolsLabelDelUrl
                dataMap["id"] = labelEntity?.id
            }
            3 -> {
                // 删除笔记
                cachedString = ApiUrls.toolsLabelSetUrl
                dataMap["labelId"] = labelEntity?.id
                dataMap["mvNoteIds"] = args[0]
            }
        }
        // The loading indicator is shown before the request and dismissed in onSuccess before the
        // response is handled.
        showLoading()
        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(simpleName, "onSuccess:" + response.body())
                    dismissLoading()
                    // args is passed on so onSuccess2 still has the new label name for tag 1.
                    handleResponseString(messageTag, response.body(), *args)
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:" + response.body())
                    showNetworkError()
                }
            })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "标签"
        // The activity must be started with an IdeaLabelEntity under "entity"; without it, the
        // cast to a non-null type throws.
        labelEntity = intent.getSerializableExtra("entity") as IdeaLabelEntity
        findViewById<TextView>(R.id.tv_label).text = labelEntity!!.label

        // 展示标签下的笔记列表
        fragment = MedicalEssayListFragment.create(2, labelEntity!!.id.toString())
        replaceFragment(R.id.fragment_container, fragment)

        // 全选
        findViewById<CheckBox>(R.id.cb_check).setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean -> this.handleCheckChanged(buttonView, isChecked) }
    }

    override fun onSuccess2(messageTag: Int, res: JSONObject?, msg: String?, vararg args: String) {
        when (messageTag) {
            1 -> {
                //修改标签后需要改掉原标签
                binding?.etLabelName?.setText("")
                findViewById<TextView>(R.id.tv_label).text = args[0]
                labelEntity?.label = args[0]
                ToastUtils.show(this, "修改成功")
                // setResult does not close the screen; the caller receives "update" with the new
                // label when the activity later finishes, unless a later delete overwrites it with
                // "delete".
                setResult(
                    RESULT_OK,
                    Intent()
                        .putExtra("id", labelEntity?.id)
                        .putExtra("method", "update")
                        .putExtra("label", labelEntity?.label)
                )
            }
            2 -> {
                // 删除标签成功后返回
                ToastUtils.show(this, "删除成功")
                setResult(
                    RESULT_OK,
                    Intent()
                        .putExtra("id", labelEntity?.id)
                        .putExtra("method", "delete")
                )
                // The label no longer exists, so the screen closes at once and returns the
                // "delete" result.
                finish()
            }
            3 -> {
                ToastUtils.show(this, "删除成功")
                // 刷新页面
                fragment.removeCheckedItems()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed import returns here without refreshing.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            // Request code 1 matches the one used for tv_import_note.
            1 -> {
                // 从笔记导入返回
                fragment.refresh()
            }
            else -> {}
        }
    }

    /**
     * ButterKnife binds these ids to onClick. tv_cancel and tv_extra live in the bottom sheet
     * layout and are wired in showBottomSheet instead.
     */
    @OnClick(
        R.id.tv_back,
        R.id.tv_manager,
        R.id.tv_cancel_manager,
        R.id.tv_set_label,
        R.id.tv_del_label,
        R.id.tv_import_note,
        R.id.tv_all_del
    )
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_back -> finish()
            R.id.tv_manager -> setManagerMode(true)
            R.id.tv_cancel_manager -> setManagerMode(false)
            R.id.tv_set_label ->                 // 标签修改
                showBottomSheet()
            R.id.tv_del_label ->                 // 标签删除
                deletePopup.show()
            R.id.tv_import_note ->                 // 从笔记导入
                startActivityForResult(
                    Intent(this, WorkNoteImportActivity::class.java).putExtra(
                        "labelId",
                        labelEntity?.id ?: 0
                    ), 1
                )
            R.id.tv_all_del ->                // 删除选中的笔记
                deleteCheckedNotes()
            R.id.tv_cancel ->                 // 取消修改标签
                bottomSheetDialog?.dismiss()
            R.id.tv_extra ->                 // 确认修改标签
                run {
                    // binding is non-null here because tv_extra can only be clicked inside the
                    // sheet that showBottomSheet inflates together with binding.
                    val labelName = binding!!.etLabelName.text.toString().trim()
                    // The name is trimmed first, so a name of only spaces is also rejected.
                    if (labelName.isEmpty()) {
                        ToastUtils.show(this, "名称不能为空")
                    } else {
                        handleMessage2(1, labelName)
                        // The sheet closes as soon as the request is sent; the field is only
                        // cleared on success, so after a failure the typed name is still there
                        // when the sheet reopens.
                        bottomSheetDialog?.dismiss()
                    }
                }
        }
    }

    fun handleCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed is true only for a touch, so setting the box from code does not check or
        // uncheck every note.
        if (buttonView.isPressed) {
            fragment.setAllChecked(isChecked)
        }
    }

    fun deleteCheckedNotes() {
        val items = fragment.adapter.data
        // The request is only sent when at least one note is checked; otherwise a toast asks for a
        // selection.
        if (items.any { it.isChecked }) {
            val builder = StringBuilder()
            for (n in items) {
                if (n.isChecked) {
                    // Checked ids 5 and 9 build "5,9,", and the substring below drops the trailing
                    // comma to send "5,9".
                    builder.append(n.id).append(",")
                }
            }
            handleMessage2(
                3, if (builder.isNotEmpty()) builder.substring(0, builder.length - 1) else builder.toString()
            )
        } else {
            ToastUtils.show(this, "请至少选中一项")
        }
    }

    fun showBottomSheet() {
        // The dialog and binding are built once, and later calls only show the existing sheet.
        if (bottomSheetDialog == null) {
            binding = SetNoteLabelNameBinding.inflate(layoutInflater)
            bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
            bottomSheetDialog!!.setContentView(binding!!.root)
            binding!!.tvCancel.setOnClickListener(this)
            binding!!.tvExtra.setOnClickListener(this)
        }
        bottomSheetDialog?.show()
    }

    /**
     * 设置管理模式
     *
     * @param manager 是否进入管理状态
     */
    fun setManagerMode(manager: Boolean) {
        if (manager) {
            // This check makes a repeated call to enter manager mode do nothing.
            if (findViewById<Group>(R.id.group_manager).visibility != View.VISIBLE) {
                findViewById<Group>(R.id.group_manager).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_manager).visibility = View.GONE
                fragment.setSelectable(true)
                // 点击管理进入管理状态，如果在标签管理中显示标签编辑按钮
                findViewById<Group>(R.id.group_manager_label).visibility =
                    if (labelEntity?.id?.toString().isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        } else {
            // This check makes leaving manager mode a no-op when it is already off.
            if (findViewById<Group>(R.id.group_manager).visibility != View.GONE) {
                findViewById<Group>(R.id.group_manager).visibility = View.GONE
                findViewById<TextView>(R.id.tv_manager).visibility = View.VISIBLE
                fragment.setSelectable(false)
                // 点击完成退出管理模式，直接隐藏标签编辑按钮
                findViewById<Group>(R.id.group_manager_label).visibility = View.GONE
            }
        }
    }
}
