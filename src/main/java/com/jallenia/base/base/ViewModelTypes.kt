package com.jallenia.base.base

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/** The view model class named by the first type argument on the way up from cls to base; BaseViewModel if none. */
@Suppress("UNCHECKED_CAST")
internal fun viewModelClassOf(cls: Class<*>, base: Class<*>): Class<out ViewModel> {
    var c: Class<*>? = cls
    while (c != null && c != base) {
        val type = c.genericSuperclass
        if (type is ParameterizedType) {
            val arg = type.actualTypeArguments.firstOrNull()
            val raw = when (arg) {
                is Class<*> -> arg
                is ParameterizedType -> arg.rawType as? Class<*>
                else -> null
            }
            if (raw != null && ViewModel::class.java.isAssignableFrom(raw)) return raw as Class<out ViewModel>
        }
        c = c.superclass
    }
    return BaseViewModel::class.java
}
