/*
 * Obtains ViewModels scoped to a fragment or its host activity, and finds a class's ViewModel type
 * from its generic superclass.
 */
package app.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calnelor.common.base.BaseFragmentViewModel
import java.lang.reflect.ParameterizedType

object ViewModelHelper {


    /**
     * All fragments in the same activity share instances from this provider.
     */
    fun  getActivityViewModelProvider(fragment: Fragment): ViewModelProvider {
        val vmStore2 = fragment.requireActivity()
        // NewInstanceFactory needs each ViewModel to have a public no-argument constructor.
        return ViewModelProvider(vmStore2, ViewModelProvider.NewInstanceFactory())
    }

    fun  getActivityViewModelProvider(activity: FragmentActivity): ViewModelProvider {
        return ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory())
    }

    fun getFragmentViewModelProvider(fragment: Fragment): ViewModelProvider {
        return ViewModelProvider(fragment, ViewModelProvider.NewInstanceFactory())
    }

    fun <T : ViewModel> getViewModel(fragment: Fragment, clazz: Class<T>): T {
        val superclass = clazz.superclass!!
        // Only a direct subclass of BaseFragmentViewModel is fragment-scoped, because just the
        // immediate superclass's simple name is compared. Everything else is shared through the
        // activity.
        val viewModel = if (superclass.getSimpleName() == BaseFragmentViewModel::class.java.simpleName) {
            getFragmentViewModelProvider(fragment).get(clazz)
        } else {
            getActivityViewModelProvider(fragment).get(clazz)
        }
        return viewModel
    }

    fun <T : ViewModel> getViewModel(activity: FragmentActivity, clazz: Class<T>): T {
        return getActivityViewModelProvider(activity).get(clazz)
    }


    fun <T : ViewModel?> findViewModelClass(clazz: Class<*>): Class<T> {
        // Every class walked must have a parameterized superclass, or this cast throws.
        val p = clazz.genericSuperclass as ParameterizedType
        for (type in p.actualTypeArguments) {
            if (type is Class<*> && ViewModel::class.java.isAssignableFrom(type)) {
                return type as Class<T>
            }
        }
        // When no type argument is a ViewModel, the search continues one level up. For example, a
        // class extending Base<Binding, SomeViewModel> yields SomeViewModel.
        return findViewModelClass<T>(clazz.superclass)
    }
}
