package androidx.databinding;

/** The app's merged mapper, which DataBindingUtil creates: it hands on to the app module's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.talneno.ultimate.DataBinderMapperImpl());
  }
}
