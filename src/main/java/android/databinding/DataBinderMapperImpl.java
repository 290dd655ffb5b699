package android.databinding;

/**
 * DataBindingUtil's static initializer does `new android.databinding.DataBinderMapperImpl()`. The
 * data binding compiler normally generates this class; here it merges the app's hand-written
 * mapper, which in turn adds the library's own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.qualaza.DataBinderMapperImpl());
  }
}
