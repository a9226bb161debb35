/*
 * Renders the scan screen: it inflates its layout through data binding, shows a torch toggle
 * button and a blinking "camera on" indicator, and hosts a ViewPager2 whose pages come from
 * ParentRvAdapter. Construction runs in a fixed order: inflate, wire the torch, start the blinker.
 * Call enableAssociationUi or enableItemUi before any progress method, because those methods read
 * the current page from the pager. Each progress method finds the current page view through the
 * pager's inner RecyclerView and swaps its background drawable. It then, often after a 1.5 s
 * Handler delay, advances the page, updates the count or rebuilds the adapter, and turns swiping
 * off again.
 */
package com.renvorio.android.enterprise.camera.task

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.adapter.ParentRvAdapter
import com.renvorio.android.enterprise.databinding.TasksScanViewBinding
import com.renvorio.android.enterprise.main.tasksv2.models.ScanScreen
import com.renvorio.android.enterprise.model.TaskScanStatus
import com.melletra.mobile.android_ui.TorchOnClickListener

class TaskScanView(mContext: Context, attrs: AttributeSet) : RelativeLayout(mContext, attrs) {
    /**
     * Assigned in init; every other member reaches its views through it, so nothing may touch the
     * UI before init has run.
     */
    var binding: TasksScanViewBinding
    private lateinit var parentAdapter: ParentRvAdapter
    /**
     * Optional external hook; when null, a torch tap only swaps the icon.
     */
    private var torchOnClickListener: TorchOnClickListener? = null
    private var mAnimation: AlphaAnimation? = null
    /**
     * Decides whether the torch button is VISIBLE or INVISIBLE; INVISIBLE still keeps the button's
     * layout space.
     */
    private var enableTorch = true
    /**
     * Tracks only which torch icon is shown; nothing here turns the hardware torch on or off.
     */
    private var isTorchOn = false

    /**
     * Exceptions are caught and printed, so a broken torch view does not abort construction.
     */
    private fun initElements() {
        try {
            binding.torch.visibility = if (enableTorch) View.VISIBLE else View.INVISIBLE
            binding.torch.setOnClickListener {
                // The icon and flag flip before the listener runs, but the listener gets no state,
                // so a caller that needs the torch state must track it itself.
                toggleTorch(!isTorchOn)
                torchOnClickListener?.onClick()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun setTorchOnClickListener(listener: TorchOnClickListener?) {
        torchOnClickListener = listener
    }

    /**
     * Reapplies the torch visibility rule whenever this view or an ancestor changes visibility.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        binding.torch.visibility = if (enableTorch) View.VISIBLE else View.INVISIBLE
    }

    private fun toggleTorch(active: Boolean) {
        if(active) {
            binding.torch.setImageResource(R.drawable.ic_torch_button_active)
        } else {
            binding.torch.setImageResource(R.drawable.ic_torch_button_inactive)
        }
        isTorchOn = active
    }

    /**
     * True shows the blinker and starts the cached animation. False cancels and resets that same
     * instance, then hides the blinker with GONE, which makes isCameraOn false.
     */
    fun animateLight(value: Boolean) {
        if (value) {
            val animation = blinkerAnimation
            binding.blinker.visibility = View.VISIBLE
            binding.blinker.startAnimation(animation)
        } else {
            blinkerAnimation.apply {
                cancel()
                reset()
            }
            binding.blinker.visibility = View.GONE
        }
    }

    /**
     * Derived only from the blinker's visibility, not from any camera state; it is true right
     * after construction because init calls animateLight(true).
     */
    val isCameraOn: Boolean
        get() = binding.blinker.visibility == View.VISIBLE

    // Endless fade in/out used as the "camera on" indicator, created once on first use
    private val blinkerAnimation: AlphaAnimation
        get() {
            var animation = mAnimation
            if (animation != null) return animation

            // Fades alpha from 0 to 1 over 100 ms, then reverses, forever. With the 20 ms start
            // offset, one fade in and out takes about 200 ms.
            animation = AlphaAnimation(0.0f, 1.0f)
            animation.duration = 100L
            animation.startOffset = 20
            animation.repeatMode = Animation.REVERSE
            animation.repeatCount = Animation.INFINITE
            // Caching ensures that animateLight(false) cancels the same instance that
            // animateLight(true) started.
            mAnimation = animation

            return animation

        }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this with attach=true makes the inflated layout a child of this RelativeLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.tasks_scan_view, this, true)
        initElements()
        animateLight(true)
    }

    /**
     * Builds a fresh adapter from the status, configures the pager, and replaces any earlier
     * adapter.
     */
    fun enableAssociationUi(
        taskScanStatus: TaskScanStatus,
        scanScreens: List<ScanScreen>,
        complete: Boolean
    ) {
        parentAdapter = ParentRvAdapter(
            context, taskScanStatus    )
        binding.viewPagerParent.apply {
            // Keeps one page on each side laid out, so the neighbouring pages that peek in are
            // already bound.
            offscreenPageLimit = 1
            // Relies on ViewPager2 keeping its RecyclerView as its first child; the progress
            // methods below make the same cast.
            val recyclerView: RecyclerView =
                getChildAt(0) as RecyclerView
            // Side padding lets the neighbouring pages peek in
            val padding: Int =
                resources.getDimensionPixelOffset(R.dimen.halfPageMargin) +
                        resources.getDimensionPixelOffset(R.dimen.peekOffset)
            recyclerView.setPadding(
                padding,
                0,
                padding,
                0
            )
            // Without this, the padding would clip the neighbours. For example, with
            // halfPageMargin 8 px and peekOffset 24 px, each side gets 32 px in which the next
            // page can show.
            recyclerView.setClipToPadding(false)
        }
        binding.viewPagerParent.adapter = parentAdapter
        // Swiping is disabled, so pages change only through the setCurrentItem calls in this
        // class.
        binding.viewPagerParent.isUserInputEnabled = false
    }

    /**
     * Applies the same pager setup as enableAssociationUi; the two differ only in which caller
     * uses them.
     */
    fun enableItemUi(
        taskScanStatus: TaskScanStatus,
        scanScreens: List<ScanScreen>,
        complete: Boolean
    ) {
        parentAdapter = ParentRvAdapter(
            context, taskScanStatus    )
        binding.viewPagerParent.apply {
            offscreenPageLimit = 1
            val recyclerView: RecyclerView =
                getChildAt(0) as RecyclerView
            // Side padding lets the neighbouring pages peek in
            val padding: Int =
                resources.getDimensionPixelOffset(R.dimen.halfPageMargin) +
                        resources.getDimensionPixelOffset(R.dimen.peekOffset)
            recyclerView.setPadding(
                padding,
                0,
                padding,
                0
            )
            recyclerView.setClipToPadding(false)
        }
        binding.viewPagerParent.adapter = parentAdapter
        binding.viewPagerParent.isUserInputEnabled = false
    }

    /**
     * The current page view is null if it is not laid out. In that case the done icon is skipped,
     * but the page still advances after 1.5 s.
     */
    fun animateParentCompletion(){
        Log.d("CHECK ISSUE", "animateParentCompletion")
        val recyclerView = binding.viewPagerParent.getChildAt(0) as RecyclerView
        val layoutManager = recyclerView.layoutManager
        val view = layoutManager?.findViewByPosition(binding.viewPagerParent.currentItem)

        view?.let {
            val imageBg = it.findViewById<ImageView>(R.id.image_bg)
            imageBg?.setImageResource(R.drawable.ic_parent_done)
        }

        Handler().postDelayed({
            binding.viewPagerParent.setCurrentItem(binding.viewPagerParent.currentItem + 1, true)
            binding.viewPagerParent.isUserInputEnabled = false

        }, 1500L)
    }

    fun switchToNextItem(taskScanStatus: TaskScanStatus) {
        Log.d("CHECK ISSUE", "switchToNextItem")
        val recyclerView = binding.viewPagerParent.getChildAt(0) as RecyclerView
        val layoutManager = recyclerView.layoutManager
        val view = layoutManager?.findViewByPosition(binding.viewPagerParent.currentItem)

        when (taskScanStatus.uiType) {
            // Shows "done", then after 1.5 s returns the page to "scanning" and displays scanCount
            // + 1. For example, a status with scanCount 3 shows "4".
            TaskScanStatus.UITYPE.ASSOCIATION_WITHOUT_FIXED_QTY -> {
                view?.findViewById<ImageView>(R.id.image_bg)?.setImageResource(R.drawable.ic_child_done)
                Handler().postDelayed({
                    view?.findViewById<ImageView>(R.id.image_bg)
                        ?.setImageResource(R.drawable.ic_child_scanning)
                    view?.findViewById<TextView>(R.id.child_rl_count)
                        ?.setText((taskScanStatus.scanCount + 1).toString())
                    binding.viewPagerParent.isUserInputEnabled = false
                }, 1500L)
            }

            TaskScanStatus.UITYPE.ITEM_WITHOUT_FIXED_QTY -> {
                view?.findViewById<ImageView>(R.id.image_bg)?.setImageResource(R.drawable.ic_child_done)
                Handler().postDelayed({
                    view?.findViewById<ImageView>(R.id.image_bg)
                        ?.setImageResource(R.drawable.ic_child_scanning)

                    // Instead of editing the page view, this case rebuilds the adapter from the
                    // status so the pages rebind from its data.
                    parentAdapter = ParentRvAdapter(binding.viewPagerParent.context, taskScanStatus)
                    binding.viewPagerParent.adapter = parentAdapter
                    binding.viewPagerParent.isUserInputEnabled = false
                }, 1500L)
            }

            // Fixed-quantity types mark the page done and, after 1.5 s, move to the next page.
            TaskScanStatus.UITYPE.ASSOCIATION_WITH_FIXED_QTY,
            TaskScanStatus.UITYPE.ASSOCIATION_WITH_FIXED_QTY_RANGE_SCAN,
            TaskScanStatus.UITYPE.ITEM_WITH_FIXED_QTY,
            TaskScanStatus.UITYPE.ITEM_WITH_FIXED_QTY_RANGE_SCAN -> {
                view?.findViewById<ImageView>(R.id.image_bg)?.setImageResource(R.drawable.ic_child_done)
                Handler().postDelayed({
                    binding.viewPagerParent.setCurrentItem(binding.viewPagerParent.currentItem + 1, true)
                    binding.viewPagerParent.isUserInputEnabled = false
                }, 1500L)
            }

            else -> {}
        }
    }


    /**
     * Final step of a scan. The association types mark the page done and advance at once with no
     * delay. The open-ended item type writes scanCount as is, without the +1 that switchToNextItem
     * adds. Any other type, including ASSOCIATION_WITH_FIXED_QTY_RANGE_SCAN, does nothing.
     */
    fun onDone(taskScanStatus: TaskScanStatus) {
        val recyclerView = binding.viewPagerParent.getChildAt(0) as RecyclerView
        val layoutManager = recyclerView.layoutManager
        val view = layoutManager?.findViewByPosition(binding.viewPagerParent.currentItem)

        when (taskScanStatus.uiType) {
            TaskScanStatus.UITYPE.ASSOCIATION_WITHOUT_FIXED_QTY,
            TaskScanStatus.UITYPE.ASSOCIATION_WITH_FIXED_QTY -> {
                view?.findViewById<ImageView>(R.id.image_bg)?.setImageResource(R.drawable.ic_child_done)
                binding.viewPagerParent.setCurrentItem(binding.viewPagerParent.currentItem + 1, true)
                binding.viewPagerParent.isUserInputEnabled = false
            }

            TaskScanStatus.UITYPE.ITEM_WITHOUT_FIXED_QTY -> {
                view?.findViewById<TextView>(R.id.child_rl_count)?.setText(taskScanStatus.scanCount.toString())
                view?.findViewById<ImageView>(R.id.image_bg)?.setImageResource(R.drawable.ic_child_done)
                // The only change after this 100 ms delay is to disable swiping again; the page is
                // not advanced.
                Handler().postDelayed({
                    binding.viewPagerParent.isUserInputEnabled = false
                }, 100L)
            }

            else -> {}
        }
    }

    companion object {
        const val TAG = "TaskScanView"
    }
}
