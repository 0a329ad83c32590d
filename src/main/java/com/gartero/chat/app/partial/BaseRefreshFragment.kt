/*
 * Base for fragments whose page layout from getLayoutId is inflated into a ViewStub inside the
 * shared view_base_refresh layout, which supplies the GSSwipeRefreshLayout srlList. onCreateView
 * builds this tree once and binds ButterKnife to the inflated page. initViews then wires a pull to
 * onRefreshStart, with a one-second timer that clears the spinner. If the page has an
 * app_bar_layout, its offset allows swiping only while fully expanded and is also passed to
 * onOffsetChanged.
 */
package com.gartero.chat.app.partial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import com.google.android.material.appbar.AppBarLayout
import com.gartero.chat.R
import com.gartero.chat.widget.GSSwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

abstract class BaseRefreshFragment : BaseFragment2() {

    var srlList: GSSwipeRefreshLayout? = null
    private var appBarLayout: AppBarLayout? = null

    private var refreshDisposable: Disposable? = null

    /**
     * Hook for subclasses, called with every app bar offset: 0 when fully expanded, negative as
     * the bar collapses.
     */
    open fun onOffsetChanged(verticalOffset: Int) : Unit {}

    /**
     * Calling it again replaces the refresh listener but adds a second offset listener to the app
     * bar.
     */
    fun initViews() {

        // The !! throws if this runs before onCreateView assigns srlList.
        srlList!!.let {
            it.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.colorAccent))

            it.setOnRefreshListener {
                onRefreshStart()

                // Stop the refresh indicator after one second
                refreshDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        srlList!!.isRefreshing = false
                        refreshDisposable = null
                    }
            }
        }

        appBarLayout?.let {
            it.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener {
                    layout, verticalOffset ->
                srlList!!.isEnabled = verticalOffset >= 0
                onOffsetChanged(verticalOffset)
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Replaces the base onCreateView; initViews runs only after srlList is assigned, as its
        // uses require.
        if (mView == null) {
            // The tree is cached in mView, so when the view is recreated the same tree is returned
            // and initViews does not run again.
            mView = inflater.inflate(R.layout.view_base_refresh, container, false)
            mView!!.let {
                srlList = it.findViewById<GSSwipeRefreshLayout>(R.id.srl_list)!!
                val vsInit: ViewStub? = it.findViewById(R.id.vs_init)

                // The stub takes the subclass layout, which puts the page inside the shared
                // refresh container.
                vsInit!!.layoutResource = getLayoutId()
                val view = vsInit.inflate()
                // Binding to the inflated page rather than mView limits ButterKnife to the page's
                // own views.
                unbinder = ButterKnife.bind(this, view)

                // Looked up only in the page; when the page has no app_bar_layout this is null and
                // initViews adds no offset listener.
                appBarLayout = view.findViewById(R.id.app_bar_layout)
            }

            initViews()
        }
        return mView
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshDisposable?.dispose()
    }
}
