package com.calnelor.common.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

/**
 * View model scoped to one fragment (ViewModelHelper picks the fragment's provider for direct subclasses); it observes
 * the fragment view's lifecycle.
 */
open class BaseFragmentViewModel : ViewModel(), LifecycleObserver
