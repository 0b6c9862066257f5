package com.calnelor.common.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

/**
 * View model scoped to the host activity; BaseActivity and BaseFragment register it as an observer of the activity's
 * lifecycle, so subclasses react with @OnLifecycleEvent.
 */
open class BaseActivityViewModel : ViewModel(), LifecycleObserver
