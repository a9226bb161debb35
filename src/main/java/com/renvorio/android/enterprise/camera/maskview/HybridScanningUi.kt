/*
 * Overlay for a camera scanning screen that inflates a data-bound layout with a torch button and
 * works out two ROI rectangles. The rectangles come from the view's own size and an optional
 * preview size. The geometry is recomputed at construction, on every size change and whenever
 * setWindowProportion supplies new values. During init the view has not been measured, so width
 * and height are still 0 at that point. Torch taps swap the button image and then notify the
 * optional TorchOnClickListener.
 */
package com.renvorio.android.enterprise.camera.maskview

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.databinding.HybridScanningUiLayoutBinding
import com.melletra.mobile.android_ui.ROI
import com.melletra.mobile.android_ui.TorchOnClickListener

class HybridScanningUi(mContext: Context, attrs: AttributeSet) : RelativeLayout(mContext, attrs) {

    private var torchOnClickListener: TorchOnClickListener? = null

    lateinit var binding: HybridScanningUiLayoutBinding

    // Ratio of size to window
    private var windowProportion: Float = -1.0f

    // Size of the corner image in pixels
    private var cornerImgSize: Int = 0

    private var enableTorch: Boolean = false
    private var isTorchOn: Boolean = false

    private var previewViewSize: Size? = null

    /**
     * Both ROIs are overwritten every time grayLayoutInit runs, so they always reflect the latest
     * measured size.
     */
    private var placeHolderPosition: ROI? = null
    private var movingCornersPositions: ROI? = null

    init {

        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.hybrid_scanning_ui_layout,
            this,
            true
        )
        initElements()

        initChildrenWithLayout()
    }

    private fun initElements() {
        try {

            // Visibility follows enableTorch and is applied again in onVisibilityChanged, so
            // showing the view again keeps the button state consistent.
            binding.torch.visibility = if (enableTorch) VISIBLE else GONE
            binding.torch.setOnClickListener {
                // The image and isTorchOn are flipped before the listener runs, so the listener
                // sees the new state.
                toggleTorch(!isTorchOn)
              torchOnClickListener?.onClick()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setTorchOnClickListener(listener: TorchOnClickListener?) {
        this.torchOnClickListener = listener
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        binding.torch.visibility = if (enableTorch) VISIBLE else GONE
    }

    private fun grayLayoutInit() {
        // Unset (-1) becomes 1.0, plus 0.1 gives 1.1, which is clipped back to 1.0; a value of 0.7
        // becomes 0.8.
        var correctedWindowProportion = if (windowProportion >= 0f) windowProportion else 1.0f
        // Add 10% to default window size proportion
        correctedWindowProportion += 0.1f
        correctedWindowProportion = correctedWindowProportion.coerceAtMost(1.0f)
        val windowWidth = width
        val windowHeight = height

        // Uses the preview width unless the preview size is null or exactly 0x0; in those cases
        // the view's own width is used.
        val previewViewSizeWidth =
            if (previewViewSize != null) {
                if (previewViewSize!!.height == 0) {
                    if (previewViewSize!!.width == 0) {
                        windowWidth.toFloat()
                    } else {
                        previewViewSize!!.width.toFloat()
                    }
                } else {
                    previewViewSize!!.width.toFloat()
                }
            } else {
                windowWidth.toFloat()
            }

        // Example: width 1000, height 2000, no preview, proportion 0.7. Then w=800, padWidth=100,
        // hs=200, padHeight=(2000-800)/2=600. With cornerImgSize 0, the corners ROI is (100, 400,
        // 800, 800).
        val w = (previewViewSizeWidth * correctedWindowProportion).toInt()
        val padWidth = ((windowWidth - w) / 2.toDouble()).toInt()
        val hs = windowHeight / 10 // height shift
        // The square side w is also used vertically, centring a w-by-w square before the upward
        // shift by hs.
        val padHeight = ((windowHeight - w) / 2.toDouble()).toInt()
        val result = w - cornerImgSize
        movingCornersPositions = ROI(padWidth, padHeight - hs, result, result)
        setGrayLayout(padWidth, padHeight, hs)
    }

    private fun setGrayLayout(
        padWidth: Int,
        padHeight: Int,
        hs: Int
    ) {
        // Continuing the example: paddingOffset=100-40=60, so the placeholder ROI is (60, 360,
        // 880, 880). That sits 40 px above the corner square and is wider than it.
        val paddingOffset = padWidth - (20 + 20)
        placeHolderPosition = ROI(
            paddingOffset,
            padHeight - hs - 40,
            width - (paddingOffset * 2),
            width - (paddingOffset * 2)
        )
    }

    /**
     * Stores both values and recomputes the geometry at once. If the view is not measured yet, the
     * result uses zero sizes until onSizeChanged runs it again.
     */
    fun setWindowProportion(windowProportion: Float, previewViewSize: Size) {
        this.windowProportion = windowProportion
        this.previewViewSize = previewViewSize
        initChildrenWithLayout()
    }

    private fun initChildrenWithLayout() {
        grayLayoutInit()
    }


    private fun toggleTorch(turnOn: Boolean) {
        if (turnOn) {
            binding.torch.setImageResource(R.drawable.ic_torch_button_active)
        } else {
            binding.torch.setImageResource(R.drawable.ic_torch_button_inactive)
        }
        isTorchOn = turnOn
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initChildrenWithLayout()
    }
}
