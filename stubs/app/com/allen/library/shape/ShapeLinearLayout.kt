// Stand-in for ShapeLinearLayout of the ShapeView library (com.allen.library), which no Maven
// registry serves: a plain LinearLayout, as the layouts and bindings use it.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Unlike the library, applies no shape attributes.
 */
class ShapeLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
