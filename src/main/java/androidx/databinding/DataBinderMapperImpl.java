package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it collects the app module's mapper, which names the mappers
 * of the other modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.quavomex.server.ctshelper.DataBinderMapperImpl());
    }
}
