/*
 * Lets the user pick disease labels from a two-pane list and returns them, comma-joined, under the
 * "ctraClass" extra, the same key its preset labels arrive under. Categories are fetched from the
 * server, and a synthetic first entry is inserted at index 0 whose right-hand view is the list of
 * chosen labels, so loops over real categories start at 1. selectedChildren is the shared
 * selection that both adapters' click handlers and the submit step read and change, while
 * selectedIndex tracks the checked left entry and decides which list the right pane shows.
 * setupLeftList must run only after categories is filled, since its click handler indexes into it.
 */
package com.gartero.chat.activity.lctest

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.adapter.ClassAdapter
import com.gartero.chat.activity.lctest.adapter.SubClassCheckAdapter
import com.gartero.chat.activity.lctest.entity.LcTestClassEntity
import com.gartero.chat.activity.lctest.entity.LcTestClassEntity.ChildrenBean
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class SelectCategoryActivity : BaseCommonActivity<Any?>() {
    /**
     * After loading, index 0 holds the synthetic "selected" entry and the fetched categories
     * follow it.
     */
    var categories: MutableList<LcTestClassEntity>? = null
    var currentChildren: MutableList<ChildrenBean>? = null
    /**
     * -1 means no left entry is checked yet, and 0 means the synthetic selected-labels entry is
     * active.
     */
    var selectedIndex = -1
    var selectedChildren: MutableList<ChildrenBean> = ArrayList()
    /**
     * addPresetLabel clears this before each add, so it holds at most the last preset label;
     * loadCategories only checks whether it is empty.
     */
    var presetChildren: MutableList<ChildrenBean> = ArrayList()
    var classLabels: String? = null

    @JvmField
    var rightAdapter: SubClassCheckAdapter? = null

    @JvmField
    var leftAdapter: ClassAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_select_category
    }

    override fun handleMessage2(tag: Int, vararg args: String?) {}

    override fun initView2(savedInstanceState: Bundle?) {
        // For example, "A,,B" splits into "A", "" and "B"; the empty piece is skipped, so A and B
        // become checked selections. A value without a comma is added whole.
        classLabels = intent.getStringExtra("ctraClass")
        if (!TextUtils.isEmpty(classLabels)) {
            if (classLabels!!.contains(",")) {
                val labels: Array<String> = classLabels!!.split(",").toTypedArray()
                for (label in labels) {
                    if (label.isNotEmpty()) {
                        addPresetLabel(label)
                    }
                }
            } else {
                addPresetLabel(classLabels!!)
            }
        }

        // categories is null when the screen starts, so the first pass always loads; the else
        // branch rebuilds both panes from fields that were already filled.
        if (categories.isNullOrEmpty()) {
            loadCategories()
        } else {
            setupLeftList()
            if (selectedIndex == 0) {
                setupRightList(selectedChildren)
            } else {
                if (currentChildren != null && !currentChildren!!.isEmpty()) {
                    setupRightList(currentChildren)
                } else {
                    selectChildren(selectedIndex)
                }
            }
        }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg args: String?) {}
    /**
     * The server reply carries "code" and, under "msg", the category list as a JSON string. Only a
     * 200 code with a non-empty list changes the screen; other codes show a toast.
     */
    fun loadCategories() {
        HttpClient.getRaw(
            this, ApiUrls.ctraClassConfigUrl, HashMap<String, Any>(),
            object : StringCallback() {
                override fun onError(response: Response<String?>) {
                    super.onError(response)
                    LogUtils.log(
                        simpleName,
                        "onError:" + response.body()
                    )
                    dismissLoading()
                }

                override fun onSuccess(response: Response<String?>?) {
                    dismissLoading()
                    val resultObj: JSONObject = JSONObject(response?.body())
                    val code: Int = resultObj.getInt("code")
                    val data: String = resultObj.getString("msg")
                    if (200 == code) {
                        if (TextUtils.isEmpty(data)) {
                            return
                        }
                        categories = JsonUtils.fromJsonList(
                            data,
                            LcTestClassEntity::class.java
                        )
                        // Without presets, the synthetic entry is added unchecked and the first
                        // real category (index 1) is checked and shown. With presets, the
                        // synthetic entry is checked and the right pane shows the preset
                        // selections instead.
                        if (presetChildren.isEmpty()) {
                            if (categories != null) {
                                val preset: LcTestClassEntity = LcTestClassEntity()
                                preset.label = "已选疾病"
                                categories!!.add(0, preset)
                            }

                            // A size above 1 means at least one real category follows the
                            // synthetic entry.
                            if (categories != null && categories!!.size > 1) {
                                categories!!.get(1).isChecked = true
                                selectedIndex = 1
                                selectChildren(1)
                            }
                        } else {
                            if (categories != null) {
                                val preset: LcTestClassEntity = LcTestClassEntity()
                                preset.label = "已选疾病"
                                preset.isChecked = true
                                selectedIndex = 0
                                categories!!.add(0, preset)
                            }
                            setupRightList(selectedChildren)
                        }

                        setupLeftList()
                    } else {
                        ToastUtils.show(
                            this@SelectCategoryActivity,
                            "数据错误，请稍候再试"
                        )
                    }
                }
            }
        )
    }

    /**
     * Before showing the children of category index, marks as checked every child in any real
     * category whose label matches a selected label. For example, a preset "A" makes a child
     * labelled "A" in category 3 appear checked once that category is opened.
     */
    fun selectChildren(index: Int) {
        for (i in 0 until selectedChildren.size) {
            for (j in 1 until categories!!.size) {
                for (child in categories!!.get(j).children) {
                    if (selectedChildren.get(i).label == child.label) {
                        child.isChecked = true
                    }
                }
            }
        }
        val category: LcTestClassEntity? = categories?.get(index)
        currentChildren = category?.children
        setupRightList(currentChildren)
    }

    /**
     * Each call also rebuilds the right pane from selectedChildren, so the first preset creates
     * rightAdapter before any categories exist.
     */
    fun addPresetLabel(label: String) {
        val child: ChildrenBean = ChildrenBean()
        child.label = label
        child.isChecked = true
        presetChildren.clear()
        presetChildren.add(child)
        selectedChildren.add(child)
        setupRightList(selectedChildren)
    }


    /**
     * Creates the adapter and its click handler once; later calls only swap in the current
     * categories list.
     */
    fun setupLeftList() {
        if (leftAdapter == null) {
            leftAdapter = ClassAdapter(categories)
            leftAdapter!!.setOnItemClickListener { _, _, position ->
                if (position == selectedIndex) return@setOnItemClickListener

                // Unchecks the old entry and checks the new one so that exactly one left entry
                // stays highlighted.
                if (selectedIndex != -1) {
                    categories!!.get(selectedIndex).isChecked = false
                }
                categories!!.get(position).isChecked = true
                selectedIndex = position
                leftAdapter?.notifyDataSetChanged()


                if (position == 0) {        //切换为已选疾病
                    setupRightList(selectedChildren)
                } else {
                    selectChildren(position)
                }
            }
        } else {
            leftAdapter!!.setList(categories)
        }
        findViewById<RecyclerView>(R.id.rv_left).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.rv_left).setAdapter(leftAdapter)
    }

    /**
     * The first call creates the adapter and its click handler; later calls swap the list and
     * redraw it. Clicks are ignored until categories are loaded, because the handler reads
     * leftAdapter's item 0.
     */
    fun setupRightList(childrenList: MutableList<ChildrenBean>?) {
        if (rightAdapter == null) {
            rightAdapter = SubClassCheckAdapter(childrenList)
            rightAdapter!!.setOnItemClickListener { _, _, position ->
                if (categories == null || categories!!.isEmpty()) return@setOnItemClickListener

                val itemList = rightAdapter!!.getItem(position) as ChildrenBean
                // A checked synthetic entry means the right pane is currently showing
                // selectedChildren rather than a category's children.
                val bean = leftAdapter!!.getItem(0) as LcTestClassEntity

                if (bean.isChecked) {     //已选疾病列表中的项目只给取消选择的功能
                    // Unchecks same-label children in every real category so they show as
                    // unselected when those categories are reopened.
                    for (i in 1 until categories!!.size) {
                        for (item in categories!!.get(i).children) {
                            if (itemList.label == item.label) item.isChecked = false
                        }
                    }
                    selectedChildren.remove(itemList)
                    rightAdapter?.notifyItemRemoved(position)
                } else {
                    if (!itemList.isChecked) {    //选择
                        itemList.isChecked = true

                        // An existing entry with the same label, such as a preset bean, is
                        // replaced in place by this category's bean, which keeps the order but
                        // stores the object shown in the list.
                        var exist = false
                        for (i in selectedChildren.indices) {
                            if (selectedChildren.get(i).label == itemList.label) {
                                exist = true
                                selectedChildren.removeAt(i)
                                selectedChildren.add(i, itemList)
                                break
                            }
                        }
                        if (!exist) selectedChildren.add(itemList)
                    } else {
                        itemList.isChecked = false
                        // Removes every selected entry with this label, not just the first, so
                        // duplicates go too.
                        val iterator: MutableIterator<ChildrenBean> = selectedChildren.iterator()
                        while (iterator.hasNext()) {
                            if (iterator.next().label == itemList.label) iterator.remove()
                        }
                    }
                    rightAdapter?.notifyItemChanged(position)
                }
            }
        } else {
            rightAdapter!!.setList(childrenList)
            rightAdapter!!.notifyDataSetChanged()
        }

        findViewById<RecyclerView>(R.id.rv_right).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.rv_right).setAdapter(rightAdapter)
    }

    @OnClick(R.id.iv_back, R.id.btn_submit)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()


            R.id.btn_submit -> {
                val intent: Intent = Intent()
                val classes: StringBuilder = StringBuilder()
                // For example, [A, B] builds "A,B," and the trailing comma is dropped to give
                // "A,B". With no selection, an empty string is returned.
                if (selectedChildren.isNotEmpty() && selectedChildren.size > 0) {
                    for (child in selectedChildren) {
                        classes.append(child.label).append(",")
                    }
                    classes.deleteCharAt(classes.length - 1)
                }
                intent.putExtra("ctraClass", classes.toString())
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }
}
