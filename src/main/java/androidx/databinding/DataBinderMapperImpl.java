package androidx.databinding;

/** The entry mapper that DataBindingUtil loads by name; the data-binding compiler generates it to add the app's. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.renvorio.android.enterprise.DataBinderMapperImpl());
    }
}
