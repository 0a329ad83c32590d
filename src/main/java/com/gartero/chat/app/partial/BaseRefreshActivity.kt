/*
 * Base for activities whose layout holds a swipe_refresh_layout and may hold an app_bar_layout.
 * onCreate looks both up right after super.onCreate, so the content view must already be set by
 * then. A pull calls onRefreshData, and the swipe gesture works only while the app bar is fully
 * expanded. The spinner is not tied to the load finishing: a one-second timer clears it, and
 * onDestroy disposes a pending timer.
 */
package com.gartero.chat.app.partial

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

abstract class BaseRefreshActivity : BaseCommonActivity<Any>() {
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Set while a stop timer is pending and reset to null once it fires.
     */
    private var refreshDisposable: Disposable? = null
    private var appBarLayout: AppBarLayout? = null

    abstract fun onRefreshData()

    /** false: the screen sets up swipe_refresh_layout itself. */
    open fun isRefreshEnabled() = true

    /** false: the screen draws its own header instead of a title bar (this base adds none). */
    open fun showTitleBar() = true

    private fun initViews() {
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout)
        appBarLayout = findViewById(R.id.app_bar_layout)

        // takeIf skips all refresh setup when isRefreshEnabled is false or the layout has no
        // swipe_refresh_layout; the app bar listener below is still added.
        swipeRefreshLayout?.takeIf { isRefreshEnabled() }?.apply {
            // The spinner starts 80 pixels from the top and settles at 200.
            setProgressViewOffset(false, 80, 200)

            setColorSchemeColors(ContextCompat.getColor(this@BaseRefreshActivity, R.color.colorAccent))

            setOnRefreshListener {
                onRefreshData()

                // Stop the refresh indicator after one second
                refreshDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        swipeRefreshLayout?.isRefreshing = false
                        refreshDisposable = null
                    }
            }
        }

        // verticalOffset is 0 when the bar is fully expanded and negative as it collapses, so an
        // offset of -40 disables the swipe and a pull cannot start mid-scroll.
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            swipeRefreshLayout?.isEnabled = verticalOffset >= 0
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshDisposable?.dispose()
    }
}
