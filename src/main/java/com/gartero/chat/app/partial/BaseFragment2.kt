package com.gartero.chat.app.partial

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import butterknife.ButterKnife
import butterknife.Unbinder
import com.gartero.chat.utils.DialogUtils
import com.lzy.okgo.OkGo

abstract class BaseFragment2 : Fragment() {

    /**
     * Taken from the runtime class, so logs carry the concrete subclass name.
     */
    var simpleName = this::class.java.simpleName

    var unbinder: Unbinder? = null
    lateinit var mActivity: FragmentActivity
    var mView: View? = null
    private var loadingDialog: Dialog? = null
    var isLoaded = false

    abstract fun getLayoutId(): Int

    /**
     * 首次显示时加载数据
     */
    open fun initData() {}

    /**
     * 布局创建后初始化界面，只执行一次
     */
    open fun initView() {}

    private var viewInitialized = false

    /**
     * True once initView has run, so the views and helpers it sets up exist.
     */
    fun isViewPrepared(): Boolean = viewInitialized

    fun getHostActivity(): FragmentActivity = mActivity

    fun getHostContext(): Context = mActivity

    /**
     * Reloads the page's data; a pull to refresh calls it through onRefreshStart.
     */
    open fun refresh() {}

    open fun replaceFragment(id: Int, fragment: Fragment) {
        val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.add(id, fragment)
        fragmentTransaction.commitAllowingStateLoss()
    }

    open fun removeFragment(fragment: Fragment) {
        val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.remove(fragment)
        fragmentTransaction.commitAllowingStateLoss()
    }

    open fun onRefreshStart() = refresh()

    /**
     * The page has become visible to the user again (its tab shown after being hidden); pages that
     * hold child pages forward it to the current child.
     */
    open fun onPageVisible() {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // a page made hidden (the home's discover tab, for its start-up chain) is first shown, not again
        if (!hidden && view?.isLaidOut == true) {
            onPageVisible()
        }
    }

    open fun onDataLoaded() {}

    open fun hideLoading() {
        loadingDialog?.dismiss()
    }

    open fun loading() {
        // Created on first use and reused for later calls.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(mActivity)
        }
        loadingDialog?.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assigned in onAttach; reading it before attach throws
        // UninitializedPropertyAccessException.
        mActivity = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated and bound once and then reused each time the fragment's view is
        // recreated.
        if (mView == null) {
            val view = inflater.inflate(getLayoutId(), container, false)
            unbinder = ButterKnife.bind(this, view)
            mView = view
        }
        return mView
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Unbinding waits until onDestroy because the cached view outlives onDestroyView.
            unbinder?.unbind()
            unbinder = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        loadingDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!viewInitialized) {
            viewInitialized = true
            initView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels OkGo requests tagged with this fragment.
        OkGo.getInstance().cancelTag(this)
        // The reused view must leave its old parent, or adding it to a new container throws
        // IllegalStateException.
        mView?.let {
            val parent: ViewParent? = it.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(mView)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // initData runs only on the first resume; isLoaded is never reset, so later resumes do not
        // reload.
        if (!isLoaded) {
            isLoaded = true
            initData()
        }
    }
}
