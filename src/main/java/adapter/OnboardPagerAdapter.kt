/*
 * Feeds a RecyclerView-backed pager with one view per OnboardPage. Each position inflates
 * onboard_page_view and fills its image, title and description from the page at that index.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nordavio.android.R
import onboard.OnboardPage

/**
 * The onboarding pages of the pager: picture, title and description each.
 */
class OnboardPagerAdapter(
    private val context: Context,
    private val pages: List<OnboardPage>
) : RecyclerView.Adapter<OnboardPagerAdapter.PageViewHolder>() {

    class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout that lacks one of these ids fail with a NullPointerException when
         * the holder is created, not later during binding.
         */
        val image: ImageView = view.findViewById<ImageView>(R.id.pageImage)!!
        val title: TextView = view.findViewById<TextView>(R.id.pageTitle)!!
        val description: TextView = view.findViewById<TextView>(R.id.pageDescription)!!
    }

    /**
     * attachToRoot is false because the RecyclerView adds the view itself; the parent is passed
     * only so the layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageViewHolder(LayoutInflater.from(context).inflate(R.layout.onboard_page_view, parent, false))

    /**
     * position always lies in 0 until pages.size, because getItemCount reports that size;
     * page.image is used as a drawable resource id.
     */
    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val page = pages[position]
        holder.image.setImageResource(page.image)
        holder.title.text = page.title
        holder.description.text = page.description
    }

    override fun getItemCount() = pages.size
}
