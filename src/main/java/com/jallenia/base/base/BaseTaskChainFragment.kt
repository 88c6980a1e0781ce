package com.jallenia.base.base

import androidx.databinding.ViewDataBinding
import com.jallenia.base.data.net.getApi
import com.jallenia.base.viewinterface.MainFragmentViewInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A tab page with a task chain: the current account's tasks for today, handed to its view interface. */
abstract class BaseTaskChainFragment<VM : BaseViewModel<*>, VB : ViewDataBinding> : AdBaseFragment<VM, VB>() {

    abstract fun getMainFragmentViewInterface(): MainFragmentViewInterface

    /**
     * (Re)builds the task chain: loads the earn page's tasks (sign-in, sport and newbie tasks) of the
     * current account and day, and hands them to renderEarnPage. A failed load hands nothing.
     */
    fun initTaskChain() {
        val view = getMainFragmentViewInterface()
        launch {
            val page = withContext(Dispatchers.IO) { runCatching { getApi().earnPage(HashMap()) }.getOrNull() }
            if (isAdded && page != null && page.code == 200) view.renderEarnPage(page.data)
        }
    }
}
