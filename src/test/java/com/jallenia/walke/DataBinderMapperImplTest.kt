/*
 * Inflates every layout the generated mapper knows and checks the mapper's answers for untagged
 * and wrongly tagged roots.
 */
package com.jallenia.walke

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cssf.chargerelaxed.R
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric

class DataBinderMapperImplTest : AppTest() {
    @Test // each of the mapper's 32 layouts inflates into its own binding class; tags are checked
    fun everyMappedLayoutBinds() {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val mapper = DataBinderMapperImpl()
        // Reads all layout ids by reflection and keeps those whose layout/<name>_0 tag maps back
        // to the same id, which is the set the mapper binds.
        val layouts = R.layout::class.java.fields.map { it.name to it.getInt(null) }
            .filter { (name, id) -> mapper.getLayoutId("layout/${name}_0") == id }
        assertEquals(32, layouts.size)
        for ((name, id) in layouts) {
            val b = DataBindingUtil.inflate<ViewDataBinding>(a.layoutInflater, id, FrameLayout(a), false)
            // For example, activity_main becomes ActivityMainBindingImpl in the databinding
            // package.
            val cls = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(name, "com.jallenia.walke.databinding.$cls", b.javaClass.name)
            assertNotNull(name, b.root)
        }
        // A root without a tag gets null rather than an error.
        assertNull(mapper.getDataBinder(null, View(a), R.layout.main_layout_tab))
        assertThrows(IllegalArgumentException::class.java) {
            // The _1 suffix is not a tag the mapper accepts for this layout, so it throws.
            mapper.getDataBinder(null, View(a).apply { tag = "layout/activity_main_1" }, R.layout.activity_main)
        }
    }
}
