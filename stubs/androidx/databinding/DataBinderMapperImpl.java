// Stands for the data-binding compiler's output: the class it generates into every app as
// androidx.databinding.DataBinderMapperImpl, which DataBindingUtil instantiates at run time.
package androidx.databinding;

/**
 * The mapper DataBindingUtil uses: it merges the app module's mapper
 * (de.elridor.DataBinderMapperImpl), which in turn lists the data-binding library's
 * base-adapters mapper as its dependency. The app's mapper is named by package and loaded on the
 * first lookup, so this class builds while the app's mapper still waits on tools/left-out.txt.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("de.elridor");
    }
}
