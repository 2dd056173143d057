// Stand-in for the glue class the data binding compiler generates: joins the app's mapper and its dependencies.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brimetor.ecooter.DataBinderMapperImpl());
    }
}
