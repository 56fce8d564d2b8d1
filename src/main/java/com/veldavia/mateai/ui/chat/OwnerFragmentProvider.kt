/*
 * Wraps one fixed Fragment as a function that returns that same instance on every call.
 */
package com.veldavia.mateai.ui.chat

import androidx.fragment.app.Fragment

/**
 * Provides the owner Fragment.
 */
class OwnerFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
