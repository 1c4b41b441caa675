/*
 * Its static helpers are shared with other bases. withArgument builds the argument bundle for
 * newInstance methods. bind, which BaseBottomSheetDialogFragment also uses, turns a subclass's
 * type argument into a bound view. A subclass must name a concrete binding class in some extends
 * clause up its hierarchy, otherwise bind throws when the view is created.
 */
package core.sdk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates layoutId(), binds it to the binding class B given by the subclass, then runs setupUI.
 */
public abstract class BaseViewPagerFragment<B extends ViewBinding> extends Fragment {
    /**
     * Assigned in onCreateView, so it is null before then.
     */
    public B mBinding;

    protected abstract int layoutId();

    public abstract void setupUI();

    public abstract void logScreenView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        mBinding = bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI();
        logScreenView();
    }

    /**
     * The fragment with one argument set, for a page's newInstance.
     */
    public static <F extends Fragment> F withArgument(F fragment, String key, Serializable value) {
        // A new bundle replaces any arguments already set, so only this one key remains.
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Calls the static bind(View) of the first ViewBinding type argument found up the owner's
     * class hierarchy.
     */
    @SuppressWarnings("unchecked")
    public static <B> B bind(Object owner, View view) {
        // Walks up from the runtime class. For DownloadFragment, the first step already finds
        // FragmentDownloadBinding in StoragePermissionFragment<FragmentDownloadBinding>;
        // BaseFragment<B> further up would be skipped.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                // Only the first type argument is checked, so the binding type must be listed
                // first.
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A type variable such as B is not a Class, so it is passed over.
                if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        // A static call, so the receiver is null. An exception thrown inside
                        // bind(View) arrives as an InvocationTargetException and is rethrown as
                        // IllegalStateException.
                        return (B) ((Class<?>) arg).getMethod("bind", View.class).invoke(null, view);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // Reached when no class up to Object has a ViewBinding as its first type argument.
        throw new IllegalStateException("No binding type for " + owner.getClass());
    }
}
