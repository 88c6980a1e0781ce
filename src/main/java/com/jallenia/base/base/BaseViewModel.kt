package com.jallenia.base.base

import androidx.lifecycle.ViewModel

/** Base of the screens' view models; T is the kind of data the model serves. */
open class BaseViewModel<T> : ViewModel()
