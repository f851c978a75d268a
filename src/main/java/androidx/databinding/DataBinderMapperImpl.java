package androidx.databinding;

/**
 * databinding-runtime's DataBindingUtil does {@code new androidx.databinding.DataBinderMapperImpl()}:
 * the class is not in the AAR, the app must provide it (normally generated). It merges the modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bravivex.app.video.qu.DataBinderMapperImpl());
  }
}
