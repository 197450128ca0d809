/*
 * Shows a hotel's images in a swipeable pager, with a second list below whose items come from
 * getImagesForPage for the current position. Swiping the pager scrolls the list to the same index
 * and reloads it. Clicking a list item moves the pager to that index and reloads the list.
 */
package app.fendaro.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.ui.base.BaseBindingFragment2
import binding.ImagePagerBinding
import media.MediaAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import resources.BindingVariables
import resources.LayoutIds
import alnolix.SelbeVanViewModel

class SelbeVanTabsFragment : BaseBindingFragment2<ImagePagerBinding>() {

    private val viewModel: SelbeVanViewModel by activityViewModel()

    /**
     * Created lazily on first use in bindView. An empty image list is never submitted, so the
     * adapter then has no items.
     */
    private val summaryAdapter by lazy {
        MediaAdapter().apply {
            val images = viewModel.getImagesList()
            if (images.isNotEmpty())
                submitList(images)
        }
    }

    /**
     * The click callback refers to detailAdapter itself, which works because it only runs after
     * the lazy value exists; the explicit type is needed for that self-reference.
     */
    private val detailAdapter: MediaAdapter by lazy {
        MediaAdapter {
            binding.imagePager.currentItem = it
            detailAdapter.submitList(viewModel.getImagesForPage(it))
        }.apply {
            if (viewModel.getImagesForPage(0).isNotEmpty()) {
                submitList(viewModel.getImagesForPage(0))
            }
        }
    }

    override fun createViewModel(): LegacyBaseViewModel = viewModel

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return createRootView(
            inflater, LayoutIds.IMAGE_PAGER,
            container,
            BindingVariables.VIEW_MODEL, viewModel
        )
    }

    override fun bindView(view: View, savedInstanceState: Bundle?) {

        binding.imagePager.apply {
            // Registered before the adapter is attached. A page whose list is empty leaves the
            // previous list on screen.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val data = viewModel.getImagesForPage(position)
                    binding.itemList.scrollToPosition(position)
                    if (data.isNotEmpty())
                        detailAdapter.submitList(data)
                }
            })
            adapter = summaryAdapter
        }

        // With no item animator, resubmitted lists update without change animations.
        binding.itemList.itemAnimator = null
        binding.itemList.adapter = detailAdapter
    }

    companion object {
        fun createFragment(): SelbeVanTabsFragment {
            return SelbeVanTabsFragment()
        }
    }
}
