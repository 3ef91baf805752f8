package androidx.databinding;

/**
 * The mapper the data-binding compiler generates for the app; DataBindingUtil creates it by name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.velnelin.app.DataBinderMapperImpl());
  }
}
