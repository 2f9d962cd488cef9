package androidx.databinding;

import com.norroria.databinding.AppDataBinderMapper;

/** The mapper DataBindingUtil loads by name; it hands layouts to the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new AppDataBinderMapper());
    }
}
