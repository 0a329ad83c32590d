/*
 * Loads the entries of one dictionary type, shows them as a single-choice list and reports the
 * chosen entry to an OnSelectListener. initViews, run from onActivityCreated, builds the adapter
 * and then posts the request. The response for tag 0 is parsed into supList, any tops labels are
 * put in front, the first row is checked and the listener is told of position 0. Taps go through
 * selectItem, which moves the check mark; selectedIndex and the timer set by scheduleReset are the
 * shared state that decides whether a selection made without callback still takes effect.
 */
package com.gartero.chat.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.adapter.CircleTypeAdapter
import com.gartero.chat.app.BaseFragment2
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class DictionaryFragment : BaseFragment2() {
        @JvmField
        var dictType: String? = null

        /**
         * Labels placed before the loaded entries; they are set only through newInstance.
         */
        private var tops: List<String>? = null

        private var callback: OnSelectListener? = null
        lateinit var supList: MutableList<DictionaryEntity> 
        lateinit var supAdapter: CircleTypeAdapter 
        /**
         * Position of the checked row; it starts at 0, matching the row checked after loading.
         */
        var selectedIndex: Int = 0

        private var disposable: Disposable? = null

        override fun getLayoutId(): Int = R.layout.layout_recycle

        override fun onExtraData(tag: Int, vararg data: String?) {
            // Each call starts from new parameters; only tags 0 and 1 set the dictionary URL and
            // dictType, so other tags post with the previous requestTag and empty parameters.
            params = HashMap()
            if (tag == 0 || tag == 1) {
                requestTag = ApiUrls.dictListUrl
                params["dictType"] = data[0]
            }
            HttpClient.postRaw(this, requestTag, params, object : StringCallback() {
                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    LogUtils.log(className, "onError:${response?.body()}")
                    onSystemError()
                }


                override fun onSuccess(response: Response<String>?) {
                    LogUtils.log(className, "onSuccess:${response?.body()}")
                    val jsonObject = response?.body()
                    handleJsonResponse(tag, jsonObject, *data)
                }
            })
        }


        override fun initViews(savedInstanceState: Bundle?) {
            dictType = arguments?.getString("dictType")
            initAdapter()
            onExtraData(0, dictType)
        }

        @Throws(JSONException::class)
        override fun onResponseSuccess(tag: Int, jsonObject: JSONObject?, msg: String?, vararg data: String?) {
            if (tag == 0) {
                val dataObject = jsonObject?.getJSONObject("data")
                // The entries sit under the key named by dictType inside the data object.
                val dataStr = dataObject?.getString(dictType!!)
                supList = JsonUtils.fromJsonList(dataStr, DictionaryEntity::class.java)!!
                // An empty list returns early, so the adapter keeps its content and the listener
                // is not called.
                if (supList.isEmpty()) {
                    return
                }
                if (tops != null && tops?.isNotEmpty() == true) {
                    // Each label is inserted at 0, so the labels end up reversed: tops A, B give
                    // B, A, followed by the loaded entries.
                    for (top in tops!!) {
                        val entity = DictionaryEntity()
                        entity.dictLabel = top
                        supList.add(0, entity)
                    }
                }
                supList[0].isChecked = true
                supAdapter.setList(supList)
                if (callback != null) {
                    callback?.onSelected(0, supList)
                }
            }
        }

        override fun needLoadData(): Boolean {
            return false
        }

        // Marks a recent click; the mark is cleared again after 500 ms.
        fun scheduleReset() {
            // Disposing the running timer first means that each new click restarts the full 500 ms
            // window.
            disposable?.dispose()
            disposable = Observable
                    .timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { disposable = null }
        }

        fun initAdapter() {
            supAdapter = CircleTypeAdapter(mActivity, null)
            supAdapter.setOnItemClickListener { _, _, position ->
                scheduleReset()
                selectItem(position)
            }
            val recycler = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
            recycler.layoutManager = CustomLinearLayoutManager(mActivity)
            recycler.adapter = supAdapter
            val itemAnimator = recycler.itemAnimator
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        fun selectItem(index: Int, allowCallback: Boolean = true) {
            // A selection without callback is ignored while a recent click is still marked.
            if (!allowCallback && disposable != null) return
            // Selecting the current index does nothing. Example: with selectedIndex 0 and index 2,
            // row 0 is unchecked, row 2 is checked, both rows are refreshed, 2 is stored and, if
            // allowed, the listener is told.
            if (selectedIndex != index) {
                supAdapter.getItem(selectedIndex).isChecked = false
                supAdapter.notifyItemChanged(selectedIndex)
                supAdapter.getItem(index).isChecked = true
                supAdapter.notifyItemChanged(index)
                selectedIndex = index
                if (allowCallback) {
                    callback?.onSelected(index, supList)
                }
            }
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            // Running setup here means requireView in initAdapter finds the view, and the adapter
            // exists before the request is posted.
            initViews(savedInstanceState)
        }


        override fun onDestroyView() {
            super.onDestroyView()
        }

        companion object {
            @JvmStatic
            fun newInstance(dictType: String?, callBack: OnSelectListener?): DictionaryFragment {
                return newInstance(dictType, null, callBack)
            }

            @JvmStatic
            fun newInstance(dictType: String?, tops: List<String>?, callBack: OnSelectListener?): DictionaryFragment {
                val fragment = DictionaryFragment()
                // The listener and tops are kept in fields; only dictType goes into the arguments,
                // which initViews reads back.
                fragment.callback = callBack
                fragment.tops = tops
                val bundle = Bundle()
                bundle.putString("dictType", dictType)
                fragment.arguments = bundle
                return fragment
            }
        }

        interface OnSelectListener {
            /**
             * parentList is the whole list as shown, tops labels included, so position indexes
             * into it.
             */
            fun onSelected(position: Int, parentList: List<DictionaryEntity?>?)
        }
    }
