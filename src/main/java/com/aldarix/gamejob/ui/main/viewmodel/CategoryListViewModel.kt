/*
 * Declares a view model with no members of its own, so all behavior comes from BaseViewModel.
 */
package com.aldarix.gamejob.ui.main.viewmodel

import com.aldarix.gamejob.ui.base.BaseViewModel

class CategoryListViewModel : BaseViewModel()
