package androidx.databinding;

/**
 * The mapper the data-binding compiler generates under this name; DataBindingUtil loads it. It
 * hands every lookup to the app's own mapper and the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.databinding.AppDataBinderMapper());
    }
}
