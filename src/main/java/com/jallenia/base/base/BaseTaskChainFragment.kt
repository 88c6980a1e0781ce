/*
 * Tab pages with a task chain extend this; initTaskChain runs signAndLoad with the host activity
 * and hands each loaded page to the view interface the subclass supplies.
 */
package com.jallenia.base.base

import androidx.databinding.ViewDataBinding
import com.jallenia.base.presenter.signAndLoad
import com.jallenia.base.viewinterface.MainFragmentViewInterface

/** A tab page with a task chain: the current account's tasks for today, handed to its view interface. */
abstract class BaseTaskChainFragment<VM : BaseViewModel<*>, VB : ViewDataBinding> : AdBaseFragment<VM, VB>() {

    abstract fun getMainFragmentViewInterface(): MainFragmentViewInterface

    /**
     * (Re)builds the task chain: signs in for today (a repeat the same day is refused quietly), then loads the
     * earn page's tasks (sign-in, sport and newbie tasks) of the current account and day and hands them to
     * renderEarnPage.
     */
    fun initTaskChain() {
        val view = getMainFragmentViewInterface()
        // The isAdded check drops the result if the fragment left its activity while the load was
        // running.
        signAndLoad(activity) { if (isAdded) view.renderEarnPage(it) }
    }
}
