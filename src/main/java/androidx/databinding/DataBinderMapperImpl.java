/*
 * Registers the app module's generated binding mapper so data binding can resolve this module's
 * layouts.
 */
package androidx.databinding;

/** The app-level merged mapper that DataBindingUtil loads: the app module's mapper and its dependencies. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.jallenia.walke.DataBinderMapperImpl());
    }
}
