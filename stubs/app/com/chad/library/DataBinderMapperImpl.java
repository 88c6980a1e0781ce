// Stand-in for BaseRecyclerViewAdapterHelper's data-binding mapper (its AAR ships none): it binds no layout.
package com.chad.library;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
