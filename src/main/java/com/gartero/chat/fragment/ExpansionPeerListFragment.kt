/*
 * Shows a paged list of peer users filtered by major, province and city, with a header holding the
 * filter tabs and a list of association and magazine groups. On initData, loadFilterAndPeers posts
 * to findUserCompUrl and takes the first returned major and the returned province and city as
 * default filters. It then builds the adapter and PagingHelper once and fills the group list.
 * PagingHelper pulls each page through buildUrl and parseList, which read the shared fields
 * majorId, filterLevel, provinceId and cityId. Click handlers and picker callbacks change these
 * fields and then call pagedLoader.reload. Region lists are fetched lazily from regionListUrl and
 * cached along with their pickers.
 */
package com.gartero.chat.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import com.gartero.chat.R
import com.gartero.chat.activity.auth.AuthAssociationUserActivity
import com.gartero.chat.activity.auth.AuthMagazineActivity
import com.gartero.chat.activity.auth.ChooseMajorActivity
import com.gartero.chat.activity.auth.MyAuthActivity
import com.gartero.chat.activity.contact.AddFriendActivity
import com.gartero.chat.activity.contact.PeerZzMemberActivity
import com.gartero.chat.adapter.ExpansionPeerAdapter
import com.gartero.chat.adapter.PeerZzAdapter
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.AreaEntity
import com.gartero.chat.entity.ExpansionPeerEntity
import com.gartero.chat.entity.PeerZzEntity
import com.gartero.chat.event.AddFriendEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import app.databinding.PeerHeaderBinding
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import api.ApiUrls
import kotlinx.android.synthetic.main.layout_recycle.*
import com.bigkoo.pickerview.view.OptionsPickerView
import network.HttpClient
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Serves as the PagingHelper data source through buildUrl and parseList, and as the click listener
 * for every header view wired in initBinding.
 */
class ExpansionPeerListFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource, View.OnClickListener {
	private var peerAdapter: ExpansionPeerAdapter? = null
	private var pagedLoader: PagingHelper<ExpansionPeerEntity, ExpansionPeerAdapter>? = null
	private var binding: PeerHeaderBinding? = null
	private var peerZzAdapter: PeerZzAdapter? = null

	/**
	 * 筛选参数状态
	 */
	private var majorId: Int = -1
	/**
	 * The region filter depth: 0 means no region filter (tvTwo highlighted), 1 means province only
	 * (tvFour), and 2 means province and city (tvThree). Starting at -1 lets the first
	 * updateFilterLevel call always restyle a tab.
	 */
	private var filterLevel: Int = -1
	private var provinceId: Int = -1
	private var cityId: Int = -1

	/**
	 * 选中列表项位置
	 */
	private var selectedIndex: Int = -1

	/**
	 * 地区选择缓存
	 */
	private var provinces: MutableList<AreaEntity>? = null
	private var cities: MutableList<AreaEntity>? = null
	/**
	 * The province id the cached cities were loaded for; it stays -1 until a city list has loaded
	 * successfully.
	 */
	private var lastParentId = -1
	/**
	 * Both pickers are built on first use and then reused.
	 */
	private var provincePicker: OptionsPickerView<String>? = null
	private var cityPicker: OptionsPickerView<String>? = null

	override fun getLayoutId() = R.layout.layout_recycle
	/**
	 * The registration here is paired with the unregister in onDestroy, not onDestroyView.
	 */
	override fun initData() {
		refresh()
		EventBus.getDefault().register(this)
	}

	override fun refresh() {
		loadFilterAndPeers()
	}

	/**
	 * Adds the filter parameters for each page request. For example, with majorId 12, filterLevel
	 * 1, provinceId 5 and cityId 30, it sends id=12 and province=5 but no city, because city needs
	 * level 2.
	 */
	override fun buildUrl(params: ArrayMap<String, Any?>): String {
		params["type"] = 1
		params["mark"] = "1"
		if (majorId != -1) {
			params["id"] = majorId
		}
		if (filterLevel > 0 && provinceId != -1) {
			params["province"] = provinceId
		}
		if (filterLevel > 1 && cityId != -1) {
			params["city"] = cityId
		}
		return ApiUrls.expGetUserUrl
	}

	/**
	 * Each page is read from the "list" field of the response data.
	 */
	override fun parseList(data: JSONObject): MutableList<*> {
		return JsonUtils.fromJsonList(data.getString("list"), ExpansionPeerEntity::class.java)
	}

	/**
	 * Request code 1 comes from the major chooser. Returning from either auth screen reloads the
	 * whole filter and group header, not just the list.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (resultCode != Activity.RESULT_OK) {
			return
		}
		when (requestCode) {
			1 -> handleMajorResult(data)
			A_REQUEST_AUTH_ASSO, A_REQUEST_AUTH_MAGA -> loadFilterAndPeers()
		}
	}

	override fun onClick(v: View?) {
		when (v?.id) {
			R.id.ll_xh -> {
				startActivityForResult(
					Intent(getHostActivity(), AuthAssociationUserActivity::class.java),
					A_REQUEST_AUTH_ASSO
				)
			}

			R.id.ll_zz -> {
				startActivityForResult(
					Intent(getHostActivity(), AuthMagazineActivity::class.java),
					A_REQUEST_AUTH_MAGA
				)
			}

			R.id.tv_one -> {
				startActivityForResult(
					Intent(getHostActivity(), ChooseMajorActivity::class.java),
					1
				)
			}

			R.id.tv_four -> {
				// Provinces are fetched once; after that, the cached list opens the picker
				// directly.
				if (provinces == null) {
					loadAreas("0")
				} else {
					showProvincePicker()
				}
			}

			R.id.tv_three -> {
				// The city list depends on the chosen province, so it is fetched again whenever
				// the province has changed since the last fetch or no city picker exists yet.
				// lastParentId is updated once the request returns successfully.
				if (lastParentId != provinceId || cityPicker == null) {
					loadAreas(provinceId.toString())
				} else {
					showCityPicker(false)
				}
			}

			R.id.tv_two -> {
				//切换筛选级别
				if (filterLevel != 0) {
					// Level 0 keeps provinceId and cityId but buildUrl ignores them. The list
					// reloads only when the level actually changes.
					updateFilterLevel(0)
					pagedLoader?.reload()
				} else {
					updateFilterLevel(0)
				}
			}

			R.id.tv_auth -> {
				startActivity(Intent(getHostActivity(), MyAuthActivity::class.java))
			}
		}
	}

	/**
	 * 同行列表项子View点击处理
	 */
	private fun onExpansionItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
		//记录选中位置
		selectedIndex = position
		val entity = peerAdapter?.getItem(position)
		if (view.id == R.id.btn_add) {
			// A fri value of 0 opens the add-friend screen after the real-name check, and 1 opens
			// a private chat. Any other value does nothing. selectedIndex was recorded so
			// addFriend can update this row later.
			if (entity?.fri == 0) {
				if (ChatUiUtils.ensureRealNameAuth(getHostActivity())) {
					startActivity(Intent(getHostActivity(), AddFriendActivity::class.java).putExtra("uuid", entity?.uuid))
				}
			} else if (entity?.fri == 1) {
				ChatUiUtils.openPrivateChat(entity.uuid, getHostActivity(), "")
			}
		}
	}

	/**
	 * 同协列表项点击
	 */
	private fun onPeerZzClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
		// The group's id, name and authType are passed to the member screen.
		val entity = peerZzAdapter?.getItem(position)
		startActivity(
			Intent(getHostActivity(), PeerZzMemberActivity::class.java).putExtra("cycleId", entity?.id)
				.putExtra("title", entity?.name).putExtra("authType", entity?.authType)
		)
	}

	private fun handleMajorResult(data: Intent?) {
		if (data == null) {
			return
		}
		// Expects a "major" extra holding JSON with name and id. If the extra is missing, the
		// empty string makes the JSONObject constructor throw.
		val majorJson = JSONObject(data.getStringExtra("major") ?: "")
		binding?.tvOne?.text = majorJson.getString("name")
		majorId = majorJson.getInt("id")
		pagedLoader?.reload()
	}

	/**
	 * 滤镜选项点击
	 */
	private fun onProvinceOptionSelected(options1: Int, option2: Int, options3: Int, v: View?) {
		// The province entity's cityId field is used as provinceId. Choosing a province resets the
		// city to unlimited (cityId -1) and sets the level to 1.
		val province = provinces!![options1]
		binding?.tvFour?.text = StringUtils.truncate(province.name, 5)
		updateFilterLevel(1)
		provinceId = province.cityId
		cityId = -1
		binding?.tvThree?.text = "不限"
		pagedLoader?.reload()
	}

	private fun onCityOptionSelected(options1: Int, option2: Int, options3: Int, v: View?) {
		// Index 0 is the "不限" entry that loadAreas inserts, so picking it drops back to a
		// province-only filter.
		if (options1 == 0) {
			updateFilterLevel(1)
			cityId = -1
			binding?.tvThree?.text = "不限"
			pagedLoader?.reload()
		} else {
			val city = cities!![options1]
			binding?.tvThree?.text = StringUtils.truncate(city.name, 5)
			updateFilterLevel(2)
			cityId = city.cityId
			pagedLoader?.reload()
		}
	}

	/**
	 * Runs after every successful filter load. The first call builds the adapter, header and
	 * PagingHelper; later calls only reload the list.
	 */
	private fun createPeerAdapter() {
		//已创建时只刷新列表
		if (pagedLoader != null) {
			pagedLoader?.reload()
		} else {
			peerAdapter = ExpansionPeerAdapter(getHostActivity(), null, false).apply {
				addChildClickViewIds(R.id.btn_add)
				setOnItemChildClickListener { adapter, view, position ->
					onExpansionItemChildClick(adapter, view, position)
				}
				// initBinding runs before addHeaderView so that binding is non-null by the time it
				// is used.
				initBinding()
				addHeaderView(binding!!.root)
			}

			peerAdapter?.let { adapter ->
				rv_recycle.also { list ->
					list.layoutManager = LinearLayoutManager(getHostActivity())
					list.adapter = peerAdapter
					// The fragment is passed as the data source, so every page this helper loads
					// goes through buildUrl and parseList.
					pagedLoader = PagingHelper(adapter, list, this@ExpansionPeerListFragment)
				}
			}
		}
	}

	/**
	 * 添加好友成功
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun addFriend(event: AddFriendEvent?) {
		// Ignores the event if no row has been tapped yet, or if the list has shrunk since the
		// tap.
		if (event == null || selectedIndex == -1 || peerAdapter == null || selectedIndex >= peerAdapter!!.data.size) {
			return
		}
		val entity = peerAdapter?.getItem(selectedIndex)
		// Only the tapped row is updated, and only when its uuid matches the event. Setting fri to
		// 2 means neither button branch in onExpansionItemChildClick applies any more.
		if (event.uuid == entity?.uuid) {
			entity?.fri = 2
			peerAdapter?.notifyItemChanged(selectedIndex)
		}
	}

	/**
	 * Routes every header tab and entry row to onClick.
	 */
	private fun initBinding() {
		binding = PeerHeaderBinding.inflate(layoutInflater).apply {
			tvOne.setOnClickListener(this@ExpansionPeerListFragment)
			tvTwo.setOnClickListener(this@ExpansionPeerListFragment)
			tvFour.setOnClickListener(this@ExpansionPeerListFragment)
			tvThree.setOnClickListener(this@ExpansionPeerListFragment)
			llZz.setOnClickListener(this@ExpansionPeerListFragment)
			llXh.setOnClickListener(this@ExpansionPeerListFragment)
		}
	}

	/**
	 * 加载筛选器
	 */
	private fun loadFilterAndPeers() {
		val map: MutableMap<String, Any> = ArrayMap()
		map["type"] = 1
		loading()
		HttpClient.post(this, ApiUrls.findUserCompUrl, map, object : HttpClient.Listener {
			override fun onFailure(msg: String?) {
				hideLoading()
				ToastUtils.show(getHostActivity(), msg)
			}

			// Each section of the response is parsed inside its own try block, so a missing field
			// only skips that section.
			override fun onSuccess(data: JSONObject, msg: String, extra: Map<String, Any>?) {
				hideLoading()
				val body = data.getJSONObject("data")
				var selectedMajor: String? = null
				try {
					val majorList = body.getJSONArray("list")
					// The first major in the list becomes the default filter and the header label.
					if (majorList.length() > 0) {
						val majorJson = majorList.getJSONObject(0)
						selectedMajor = majorJson.getString("name")
						majorId = majorJson.getInt("id")
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
				// Called after majorId is set, so the first page request already includes the
				// major id.
				createPeerAdapter()
				if (selectedMajor != null) {
					binding?.tvOne?.text = selectedMajor
				}

				try {
					// If any field here is missing, the level falls back to 0 (no region filter).
					// provinceId may already have been overwritten by then.
					provinceId = body.getInt("province")
					cityId = body.getInt("city")
					binding?.tvFour?.text = StringUtils.truncate(body.getString("provinceName"), 5)
					binding?.tvThree?.text = StringUtils.truncate(body.getString("cityName"), 5)
					updateFilterLevel(2)
				} catch (e: Exception) {
					e.printStackTrace()
					updateFilterLevel(0)
				}

				// The association groups (listxh) come first, followed by the magazine groups
				// (listzz).
				val zzList = mutableListOf<PeerZzEntity>()
				try {
					val xhList = JsonUtils.fromJsonList(body.getString("listxh"), PeerZzEntity::class.java)
					zzList.addAll(xhList)
				} catch (e: Exception) {
					e.printStackTrace()
				}

				try {
					val zzList2 = JsonUtils.fromJsonList(body.getString("listzz"), PeerZzEntity::class.java)
					zzList.addAll(zzList2)
				} catch (e: Exception) {
					e.printStackTrace()
				}

				showPeerZzList(zzList)
			}
		})
	}

	private fun showPeerZzList(zzList: MutableList<PeerZzEntity>) {
		// With no groups, the two auth entry rows are shown in place of the group list.
		if (zzList.isEmpty()) {
			binding?.rvZz?.visibility = View.GONE
			binding?.llXh?.visibility = View.VISIBLE
			binding?.llZz?.visibility = View.VISIBLE
		} else {
			binding?.rvZz?.visibility = View.VISIBLE
			binding?.llXh?.visibility = View.GONE
			binding?.llZz?.visibility = View.GONE
			if (peerZzAdapter == null) {
				peerZzAdapter = PeerZzAdapter(zzList).apply {
					setOnItemClickListener { adapter, view, position ->
						onPeerZzClick(adapter, view, position)
					}
				}
				binding?.rvZz?.also {
					it.layoutManager = LinearLayoutManager(getHostActivity())
					it.adapter = peerZzAdapter
				}
			} else {
				// On later loads, the existing group adapter's data is replaced rather than
				// building a new adapter.
				peerZzAdapter?.setList(zzList)
			}
		}
	}

	/**
	 * A parentId of "0" loads provinces; any other value loads the cities of that province id.
	 */
	private fun loadAreas(parentId: String) {
		val map: MutableMap<String, Any> = ArrayMap()
		map["parentId"] = parentId
		loading()
		HttpClient.post(this, ApiUrls.regionListUrl, map, object : HttpClient.Listener {
			override fun onFailure(msg: String?) {
				hideLoading()
				ToastUtils.show(getHostActivity(), msg)
			}

			override fun onSuccess(data: JSONObject, msg: String, extra: Map<String, Any>?) {
				hideLoading()
				val list = JsonUtils.fromJsonList(data.getJSONArray("data").toString(), AreaEntity::class.java)
				if (parentId == "0") {
					provinces = list
					showProvincePicker()
				} else {
					// Prepends an unlimited entry so that picker index 0 means no city filter.
					val unlimited = AreaEntity()
					unlimited.name = "不限"
					list.add(0, unlimited)
					cities = list
					// Recorded only on success, so a failed request is retried on the next tap.
					lastParentId = parentId.toInt()
					showCityPicker(true)
				}
			}
		})
	}

	/**
	 * Options are set only when the picker is first built, which matches provinces being fetched
	 * only once.
	 */
	private fun showProvincePicker() {
		provinces ?: return
		if (provincePicker == null) {
			provincePicker = OptionsPickerBuilder(getHostActivity()) { options1, option2, options3, v ->
				onProvinceOptionSelected(options1, option2, options3, v)
			}
				.setTitleText("选择省")
				.setTitleBgColor(ContextCompat.getColor(getHostActivity(), R.color.gray_f5))
				.setSubmitColor(ContextCompat.getColor(getHostActivity(), R.color.colorAccent))
				.setCancelColor(ContextCompat.getColor(getHostActivity(), R.color.account_edit_hint_color))
				.isDialog(true)
				.build()
			val provinceNames = mutableListOf<String>()
			provinces!!.forEach {
				provinceNames.add(it.name)
			}
			provincePicker?.setPicker(provinceNames, null, null)
		}
		provincePicker?.show()
	}

	private fun showCityPicker(areaInit: Boolean) {
		cities ?: return
		if (cityPicker == null) {
			cityPicker = OptionsPickerBuilder(getHostActivity()) { options1, option2, options3, v ->
				onCityOptionSelected(options1, option2, options3, v)
			}
				.setTitleText("选择市")
				.setTitleBgColor(ContextCompat.getColor(getHostActivity(), R.color.gray_f5))
				.setSubmitColor(ContextCompat.getColor(getHostActivity(), R.color.colorAccent))
				.setCancelColor(ContextCompat.getColor(getHostActivity(), R.color.account_edit_hint_color))
				.isDialog(true)
				.build()
		}
		// True only after a fresh city fetch, which replaces the options; otherwise the picker
		// reopens with the previous list.
		if (areaInit) {
			val provinceNames = mutableListOf<String>()
			cities!!.forEach {
				provinceNames.add(it.name)
			}
			cityPicker?.setPicker(provinceNames, null, null)
		}
		cityPicker?.show()
	}

	/**
	 * Restores the old tab's style and highlights the new one. For example, going from 2 to 1
	 * makes tvThree normal and tvFour bold; passing the current level does nothing.
	 */
	private fun updateFilterLevel(newLevel: Int) {
		if (newLevel == filterLevel) {
			return
		}
		//重置原来项目颜色
		when (filterLevel) {
			0 -> {
				setTextNormal(binding?.tvTwo)
			}

			1 -> {
				setTextNormal(binding?.tvFour)
			}

			2 -> {
				setTextNormal(binding?.tvThree)
			}
		}
		//重置高亮项目
		when (newLevel) {
			0 -> {
				setTextSelected(binding?.tvTwo)
			}

			1 -> {
				setTextSelected(binding?.tvFour)
			}

			2 -> {
				setTextSelected(binding?.tvThree)
			}
		}
		filterLevel = newLevel
	}

	private fun setTextSelected(tv: TextView?) {
		// Colors are resolved from the application instance rather than the host activity.
		tv?.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.text_dark))
		tv?.paint?.isFakeBoldText = true
	}

	private fun setTextNormal(tv: TextView?) {
		tv?.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.gray_8))
		tv?.paint?.isFakeBoldText = false
	}

	override fun onDestroy() {
		super.onDestroy()
		EventBus.getDefault().unregister(this)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	companion object {
		/**
		 * These request codes differ from the code 1 used for the major chooser, so
		 * onActivityResult can tell the results apart.
		 */
		private const val A_REQUEST_AUTH_ASSO = 0x1013
		private const val A_REQUEST_AUTH_MAGA = 0x1043
	}
}
