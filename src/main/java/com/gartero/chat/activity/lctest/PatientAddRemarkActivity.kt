/*
 * Lets the user type a remark and attach media, then returns both to the calling screen as an
 * activity result. The media grid is a 3-column RecyclerView driven by a PostMediaAdapter; its
 * contents come from the PictureSelector result delivered to onActivityResult, which also stores
 * them in selectedMedia. The save button is enabled only while the trimmed remark is non-empty,
 * and saving puts the trimmed text under "remark" and any selected media under "media".
 */
package com.gartero.chat.activity.lctest

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.adapter.PostMediaAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import org.json.JSONObject

class PatientAddRemarkActivity : BaseCommonActivity<Any?>(), PostMediaAdapter.OnOptEventListener {
    var mediaAdapter: PostMediaAdapter? = null
    /**
     * Set only from the picker result in onActivityResult, and cast to ArrayList both when shown
     * in the grid and when put into the result intent.
     */
    var selectedMedia: List<LocalMedia>? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_patient_add_remark
    }

    override fun handleMessage2(tag: Int, vararg args: String?) {}

    override fun initView2(savedInstanceState: Bundle?) {
        initPhotoList()
        val editText: EditText = findViewById(R.id.et_remark)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every edit, so whitespace-only text such as "  " trims to empty and keeps
            // the save button disabled.
            override fun afterTextChanged(editable: Editable?) {
                val saveBtn: Button = findViewById(R.id.btn_save)
                saveBtn.isEnabled = !TextUtils.isEmpty(editable.toString().trim())
            }
        })
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg args: String?) {}

    @OnClick(R.id.iv_back, R.id.btn_save)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.btn_save -> {
                val intent = Intent()
                val remark = (findViewById<View>(R.id.et_remark) as EditText).text.toString().trim()
                intent.putExtra("remark", remark)
                // The "media" extra is added only when at least one item was picked, so the caller
                // sees no such extra otherwise.
                if (selectedMedia != null && selectedMedia!!.isNotEmpty()) {
                    intent.putParcelableArrayListExtra("media", selectedMedia as ArrayList<LocalMedia>)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    fun initPhotoList() {
        val photoList: RecyclerView = findViewById(R.id.rv_mark_photo)
        photoList.layoutManager = GridLayoutManager(this, 3)
        val mediaAdapterBuilder: PostMediaAdapter.ImageAdapterBuilder = PostMediaAdapter.ImageAdapterBuilder()
        mediaAdapter = mediaAdapterBuilder.build(this)
        mediaAdapter?.setOnOptEventListener(this)
        photoList.adapter = mediaAdapter
    }

    /**
     * Left empty, so selectedMedia changes only through onActivityResult.
     */
    override fun onMediaRemoved(position: Int, items: ArrayList<LocalMedia?>?) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // selectedMedia is replaced even when the result is empty; the early return below
                // only skips refreshing the grid.
                selectedMedia = PictureSelector.obtainSelectorList(data)
                if (selectedMedia == null || selectedMedia!!.isEmpty()) {
                    return
                }
                mediaAdapter?.setData(selectedMedia as ArrayList<LocalMedia>?)
            }
        }
    }
}
