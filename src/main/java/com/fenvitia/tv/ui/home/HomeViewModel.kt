/*
 * Declares a home view model that adds nothing to its base class.
 */
package com.fenvitia.tv.ui.home

import com.calnelor.common.base.BaseFragmentViewModel

class HomeViewModel : BaseFragmentViewModel() {

}
