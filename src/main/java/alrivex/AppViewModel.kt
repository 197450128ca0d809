package alrivex

import app.ui.base.BaseViewModel

/**
 * The view model of a host screen whose content lives in its fragments: it only carries the base
 * navigation events.
 */
class AppViewModel : BaseViewModel()
