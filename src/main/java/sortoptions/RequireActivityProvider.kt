/*
 * Yields the fragment's host activity when called, throwing if the fragment is not attached.
 */
package sortoptions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class RequireActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
