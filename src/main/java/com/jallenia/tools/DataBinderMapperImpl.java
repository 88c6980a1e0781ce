package com.jallenia.tools;

import androidx.databinding.MergedDataBinderMapper;

/** The tools module's mapper: its bound layouts are mapped by the app module's mapper, so it binds none itself. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
