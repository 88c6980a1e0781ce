/*
 * Fragments extend this to get a binding-inflated view and the init hooks; onCreateView inflates
 * the layout, then onViewCreated runs initView and initDataObserver before registering for events.
 * onDestroy unregisters and cancels the coroutine scope, which therefore ends with the fragment
 * itself rather than with its view.
 */
package com.jallenia.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus

/** Base of the tab pages: view through data binding, a main-thread scope, and EventBus registration after initView when regEvent() is true. */
abstract class AdBaseFragment<VM : BaseViewModel<*>, VB : ViewDataBinding> : Fragment(),
    CoroutineScope by MainScope() {

    lateinit var mDataBinding: VB

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    open fun regEvent(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initDataObserver()
        // Registered after initView, so handlers (sticky ones too) find the views ready.
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // Cancelled in onDestroy, not onDestroyView, so coroutines launched here keep running
        // while the view is torn down and the fragment waits on the back stack.
        cancel()
        super.onDestroy()
    }
}
