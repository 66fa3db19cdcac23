/*
 * The mapper that the data binding runtime (library 1.3.1) creates by this name: DataBindingUtil
 * does "new DataBinderMapper()" and ViewDataBinding reads TARGET_MIN_SDK. It hands each call to the
 * app's generated mapper, DataBinderMapperImpl, which extends it.
 */
package android.databinding;

import android.view.View;

public class DataBinderMapper {
    static final int TARGET_MIN_SDK = 21;

    private DataBinderMapper mImpl;

    public DataBinderMapper() {
    }

    private DataBinderMapper impl() {
        if (mImpl == null) {
            mImpl = new DataBinderMapperImpl();
        }
        return mImpl;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return impl().getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return impl().getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl().getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return impl().convertBrIdToString(id);
    }
}
