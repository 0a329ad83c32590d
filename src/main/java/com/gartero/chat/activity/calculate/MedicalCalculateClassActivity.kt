/*
 * Shows the calculators of one category, loaded with the category's dictValue sent as markKey, in
 * a list grouped by initial letter with a side letter index. The JSON response passes through
 * parseList, which tags, sorts and indexes the entries in that order before returning them to the
 * list. The index positions are valid only for the sorted order. Tapping an entry opens
 * MedicalCalculateUseActivity and clears its new flag, and once no loaded entry is flagged the
 * activity sets RESULT_OK for the screen that started it.
 */
package com.gartero.chat.activity.calculate

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.adapter.MedicalCalculateAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.MedicalCalculateEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.widget.LetterIndexView
import json.JsonUtils
import org.json.JSONObject
import com.github.promeg.pinyinhelper.Pinyin
import java.util.Locale

class MedicalCalculateClassActivity : BaseCommonActivity<Any?>(), PagingHelper.LoadMoreDataSource {
    private lateinit var adapter: MedicalCalculateAdapter
    private lateinit var indexHelper: PagingHelper<MedicalCalculateEntity, MedicalCalculateAdapter>
    /**
     * First list position of each index tag. It is rebuilt from scratch on every parseList call
     * and stays null until the first response.
     */
    private var indexMap: ArrayMap<String, Int>? = null
    private var dictValue: String? = null

    override fun parseList(jo: JSONObject): List<Any?> {
        val list = JsonUtils.fromJsonList(
            jo.getString("list"),
            MedicalCalculateEntity::class.java
        )
        // Tags must exist before sorting, because the comparator dereferences them with !!. The
        // map is built last so that its positions point into the sorted list.
        addIndexTags(list)
        sortEntries(list)
        buildIndexMap(list)
        LetterIndexView.IndexControl(
            findViewById<RecyclerView>(R.id.rv_recycle).getLayoutManager() as LinearLayoutManager?,
            findViewById<LetterIndexView>(R.id.index_bar),
            findViewById<TextView>(R.id.tv_letter),
            indexMap, list.size
        )
        return list
    }

    private fun addIndexTags(list: MutableList<MedicalCalculateEntity>) {
        for (entry in list) {
            val title = entry.title ?: ""
            // An empty or null title keeps whatever tag the entry already had, and the check below
            // still turns a missing or non-letter tag into "#".
            if (title.length > 0) {
                // first letter of the pinyin of the title's first character
                val x = Pinyin.toPinyin(title.substring(0, 1).get(0))
                // Only a single uppercase A–Z survives the check below, and any other first
                // character, such as a digit, ends up as "#".
                entry.setIndexTag(x.substring(0, 1).uppercase(Locale.getDefault()))
            }
            if (!(entry.getIndexTag() != null &&
                        entry.getIndexTag()!!.matches("[A-Z]".toRegex()))
            ) entry.setIndexTag("#")
        }
    }

    /**
     * Example: tags X, #, B, X sort to B, X, X, #. Two "#" entries fall through to compareTo and
     * compare equal, and sortWith is stable, so equal tags keep their response order.
     */
    private fun sortEntries(list: MutableList<MedicalCalculateEntity>) {
        // entries tagged "#" go to the end, the rest by letter
        list.sortWith(Comparator { entry1: MedicalCalculateEntity, entry2: MedicalCalculateEntity ->
            if (entry1.getIndexTag() == "#" && entry2.getIndexTag() != "#") return@Comparator 1
            if (entry1.getIndexTag() != "#" && entry2.getIndexTag() == "#") return@Comparator -1
            entry1.getIndexTag()!!.compareTo(entry2.getIndexTag()!!)
        })
    }

    /**
     * Only the first occurrence of a tag is stored, so sorted tags B, X, X, # give the map {B=0,
     * X=1, #=3}.
     */
    private fun buildIndexMap(list: MutableList<MedicalCalculateEntity>) {
        indexMap = ArrayMap<String, Int>()
        for (i in list.indices) {
            if (!(indexMap!!.containsKey(list.get(i).getIndexTag()))) {
                indexMap!!.put(list.get(i).getIndexTag(), i)
            }
        }
    }

    override fun getLayoutId(): Int
        = R.layout.activity_medical_calculate_class

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).setText(getIntent().getStringExtra("dictLabel"))
        // dictValue is set here, before the recycler and its PagingHelper are created. buildUrl
        // sends it as markKey, and item clicks forward it.
        dictValue = getIntent().getStringExtra("dictValue")
        setupRecycler()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { view: View? ->
            this.onBackClick(
                view
            )
        }
    }

    private fun setupRecycler() {
        adapter = MedicalCalculateAdapter(null, true, false, true)
        adapter.setOnItemClickListener { _, _, position ->
            this.onItemClick(
                position
            )
        }
        val rvRecycle = findViewById<RecyclerView>(R.id.rv_recycle)
        rvRecycle.setLayoutManager(LinearLayoutManager(this))
        rvRecycle.setAdapter(adapter)
        indexHelper = PagingHelper<MedicalCalculateEntity, MedicalCalculateAdapter>(
            adapter,
            rvRecycle,
            this, 0, 0, 1000, false
        )
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onItemClick(position: Int) {
        val entity = adapter.getItem(position) as MedicalCalculateEntity
        startActivity(
            Intent(
                this,
                MedicalCalculateUseActivity::class.java
            )
                .putExtra("calcuId", entity.getId())
                .putExtra("title", entity.getTitle())
                .putExtra("markKey", dictValue)
                .putExtra("calcuUrl", entity.getUrl())
                .putExtra("iscookies", entity.getIscookies())
                .putExtra("entity", entity)
        )
        // The flag is cleared only in the adapter's data, and notifyItemChanged redraws just that
        // row. The check scans every loaded entry, so RESULT_OK is set on the click that clears
        // the last flag and not before.
        if (entity.getHasNew() == 1) {
            entity.setHasNew(0)
            adapter.notifyItemChanged(position)
            // once nothing is marked new any more, report it to the caller
            if (adapter.data.all { it.getHasNew() == 0 }) {
                setResult(RESULT_OK)
            }
        }
    }

    public override fun handleMessage2(tag: Int, vararg strings: String?) {
    }

    /**
     * Adds the category key to the list request, and returns the same URL for every request.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        map.put("markKey", dictValue)
        return ApiUrls.medicalCalculateListUrl
    }

    public override fun onSuccess2(tag: Int, json: JSONObject?, msg: String?, vararg strings: String?) {}
}
