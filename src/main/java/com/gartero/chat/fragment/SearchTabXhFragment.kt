/*
 * Shows a paged search list of circle entities for one `mark` value, with area and hospital
 * filters that are visible only when `mark` is "6". `setupViews` reads `mark`, builds the adapter
 * and `mHelper`, and wires row clicks. `buildQuery` picks the URL and fills the request parameters
 * from `appliedKey`, `mark` and the filter fields. `parseList` turns each JSON response into rows
 * and may append a placeholder row. The picker screens opened by `onClick` return through
 * `onActivityResult`, which stores the choice, updates the label and reloads the list.
 */
package com.gartero.chat.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.auth.AddDeptForCircleActivity
import com.gartero.chat.activity.auth.AddHospitalActivity
import com.gartero.chat.activity.auth.AreaActivity
import com.gartero.chat.activity.auth.AuthMedicalUserActivity
import com.gartero.chat.activity.auth.ChooseHospitalActivity
import com.gartero.chat.activity.auth.MyAuthActivity
import com.gartero.chat.activity.find.JkhDetailActivity
import com.gartero.chat.activity.find.ZzDetailV2Activity
import com.gartero.chat.adapter.CircleSearchAdapter
import com.gartero.chat.app.partial.BaseSearchFragment
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.RecycleViewDivider
import com.gartero.chat.widget.centertext.DrawableEndCenterTextView
import json.JsonUtils
import org.json.JSONObject
import util.ColorUtils

class SearchTabXhFragment : BaseSearchFragment() {
  @JvmField
  var mark: String? = null

  /**
   * Assigned only at the end of `setupViews`; `addEmptyPlaceholder` reads its page for marks other
   * than null, "6" and "7".
   */
  lateinit var mHelper: PagingHelper<CircleEntity, CircleSearchAdapter>

  /**
   * Pushes the current key into the adapter, then reloads; both steps run only while
   * `isViewPrepared()` is true.
   */
  override fun refresh() {
    if (isViewPrepared() && mHelper.adapter != null) {
      mHelper.adapter.keyword = appliedKey
    }
    if (isViewPrepared()) mHelper.reload()
  }

  /**
   * Reads the "cycleList" array; the parsed list is modified in place by `addEmptyPlaceholder`
   * before it is returned.
   */
  override fun parseList(jo: JSONObject): List<Any> = JsonUtils.fromJsonList(jo.getString("cycleList"), CircleEntity::class.java).apply {
    addEmptyPlaceholder(this)
  }

  /**
   * Example: `mark` "6", key "abc", `hospId` 12, `cityId` 0 gives mark=6, content=abc and
   * hospId=12, with no city, and returns `jkhListKsUrl`.
   */
  override fun buildQuery(map: ArrayMap<String, Any>): String {
    map["mark"] = mark
    if (appliedKey.isNotEmpty()) {
      map["content"] = appliedKey
    }
    if (hospId != -1) {
      map["hospId"] = hospId
    }
    // Both -1 (never picked) and 0 (the default read in `onActivityResult`) mean no filter.
    if (cityId != -1 && cityId != 0) {
      map["city"] = cityId
    }
    if (provinceId != -1 && provinceId != 0) {
      map["province"] = provinceId
    }
    return if (mark == "6") ApiUrls.jkhListKsUrl else ApiUrls.listHealthnoUrl
  }

  override fun initView() {
    super.initView()
    if (mark == "6") {
      requireView().findViewById<DrawableEndCenterTextView>(R.id.tv_location).visibility = View.VISIBLE
      requireView().findViewById<DrawableEndCenterTextView>(R.id.tv_hosp).visibility = View.VISIBLE
      requireView().findViewById<View>(R.id.gl_1).visibility = View.VISIBLE
    }
  }

  override fun setupViews() {
    mark = arguments?.getString("mark")
    val adapter = CircleSearchAdapter(mActivity, jkhMode = false, mark = mark)
    if (!TextUtils.isEmpty(appliedKey)) {
      adapter.keyword = appliedKey
    }
    adapter.setOnItemClickListener { _, _, position ->
      val entity = mHelper.adapter.getItem(position)
      // With no mark, every row opens the `JkhDetailActivity` detail screen.
      if (mark == null) {
        startActivity(Intent(mActivity, JkhDetailActivity::class.java).putExtra("cycleId", entity.cycleId))
      } else {
        val cycleId = entity.cycleId
        // "-1" marks the placeholder row, which opens an add screen prefilled with the search key;
        // marks other than "2", "3" and "6" do nothing here.
        if (cycleId == "-1") {
          when (mark) {
            "2" -> startActivityForResult(
              Intent(mActivity, AddHospitalActivity::class.java)
                .putExtra("isAssociation", true)
                .putExtra("hospType", "-1")
                .putExtra("title", appliedKey),
              2424
            )
            "3" -> startActivityForResult(
              Intent(mActivity, AddHospitalActivity::class.java)
                .putExtra("isAssociation", true)
                .putExtra("hospType", "-2")
                .putExtra("title", appliedKey),
              2424
            )
            "6" -> startActivityForResult(
              Intent(mActivity, AddDeptForCircleActivity::class.java).putExtra("deptName", appliedKey),
              2424
            )
          }
        } else if (cycleId == null) {
          // A null `cycleId` sends the user to authentication; only mark "6" passes the entity
          // along.
          if (mark == "6") {
            startActivity(Intent(mActivity, AuthMedicalUserActivity::class.java).putExtra("cycle", entity))
          } else {
            startActivity(Intent(mActivity, MyAuthActivity::class.java))
          }
        } else {
          startActivity(Intent(mActivity, ZzDetailV2Activity::class.java).putExtra("cycleId", entity.cycleId).putExtra("mark", entity.mark))
        }
      }
    }
    requireView().findViewById<RecyclerView>(R.id.rv_recycle).apply {
      layoutManager = LinearLayoutManager(mActivity)
      addItemDecoration(RecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 1, ColorUtils.getColor(mActivity, R.color.gray_f5)))
      this.adapter = adapter
    }
    // Created after the adapter is attached to the same RecyclerView.
    mHelper = PagingHelper(adapter, requireView().findViewById(R.id.rv_recycle), this)
  }

  // Appends a placeholder row (cycleId "-1") that lets the user add the searched item
  fun addEmptyPlaceholder(list: MutableList<CircleEntity>) {
    // Null and "7" never get a placeholder.
    when (mark) {
      null -> {
      }
      "7" -> {
      }
      "6" -> {
        // For "6", the placeholder is added whenever a page has fewer than 10 rows and the key is
        // non-empty, so it can appear on any short page.
        if (list.size < 10 && !TextUtils.isEmpty(appliedKey)) {
          val entity = CircleEntity()
          entity.title = appliedKey
          entity.hospName = appliedKey
          entity.mani = "暂无数据"
          entity.mark = mark
          entity.cycleId = "-1"
          list.add(entity)
        }
      }
      else -> {
        // Other marks get it only when the first page comes back empty.
        if (mHelper.getPage() == 1 && list.isEmpty()) {
          val entity = CircleEntity()
          entity.title = appliedKey
          entity.hospName = appliedKey
          entity.mani = "暂无数据"
          entity.mark = mark
          entity.cycleId = "-1"
          list.add(entity)
        }
      }
    }
  }

  @JvmField
  var provinceId = -1
  @JvmField
  var provinceName: String? = null
  @JvmField
  var cityId = -1
  @JvmField
  var cityName: String? = null
  @JvmField
  var hospId = -1

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        // Result from `AreaActivity`; missing ids become 0, which `buildQuery` skips.
        4116 -> {
          if (data == null) return
          provinceName = data.getStringExtra("provinceName")
          cityName = data.getStringExtra("cityName")
          provinceId = data.getIntExtra("provinceId", 0)
          cityId = data.getIntExtra("cityId", 0)
          // The city name is cut to 8 characters for the label.
          requireView().findViewById<DrawableEndCenterTextView>(R.id.tv_location).text = StringUtils.truncate(cityName, 8)
          mHelper.reload()
        }
        4129 -> {
          // The hospital comes back as a JSON string, and its "id" becomes the `hospId` filter.
          val result = data?.getStringExtra("hospital")
          if (result != null) {
            val jo = JSONObject(result)
            requireView().findViewById<DrawableEndCenterTextView>(R.id.tv_hosp).text = StringUtils.truncate(jo.getString("hospName"), 8)
            hospId = jo.getInt("id")
            mHelper.reload()
          }
        }
      }
    }
  }

  @OnClick(R.id.tv_location, R.id.tv_hosp)
  fun onClick(view: View?) {
    when (view?.id) {
      R.id.tv_hosp -> {
        val intent = Intent(mActivity, ChooseHospitalActivity::class.java).putExtra("tag", "hospital")
        // The area is passed on only once a province has been chosen.
        if (provinceId != -1) {
          intent.putExtra("provinceName", provinceName)
          intent.putExtra("cityName", cityName)
          intent.putExtra("provinceId", provinceId)
          intent.putExtra("cityId", cityId)
        }
        startActivityForResult(intent, 4129)
      }
      R.id.tv_location -> startActivityForResult(Intent(mActivity, AreaActivity::class.java).putExtra("selectArea", true), 4116)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    /**
     * Stores `mark` in the arguments so `setupViews` can read it back after the fragment is
     * recreated.
     */
    fun newInstance(mark: String?): SearchTabXhFragment {
      val fragment = SearchTabXhFragment()
      val bundle = Bundle()
      bundle.putString("mark", mark)
      fragment.arguments = bundle
      return fragment
    }
  }
}
