/*
 * Registers the app's own binding mapper as the only mapper this merged mapper is given here.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads: it hands layouts to the app's own mapper, which brings
 * in the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.welvovo.rallelor.DataBinderMapperImpl());
    }
}
