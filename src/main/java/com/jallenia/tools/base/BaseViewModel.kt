package com.jallenia.tools.base

import androidx.lifecycle.ViewModel

/** The tools module's base view model; T is the data type a screen loads. */
open class BaseViewModel<T> : ViewModel()
