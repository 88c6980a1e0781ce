package androidx.databinding.library.baseAdapters;

import androidx.databinding.MergedDataBinderMapper;

/** Stand-in for the mapper of androidx.databinding:databinding-adapters (not served): it binds no layout. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
