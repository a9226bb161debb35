/*
 * Draws the overlay for a camera scan screen: grey mask strips around a square window, four corner
 * images that can slide inward, a progress bar with a thumb icon, an instruction bubble, a result
 * image container and a torch button. Styled attributes are read once and applied to the inflated
 * children. Every geometry pass derives its positions from movingCornersPositions, which
 * grayLayoutInit computes from the view size, the window proportion and the preview size. That
 * pass reruns from the constructor, onSizeChanged and setWindowProportion, while
 * onVisibilityChanged only reapplies the stored positions. Bar-and-bubble methods log an error
 * when that feature is switched off, but they still run.
 */
package com.melletra.mobile.android_ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * UI widget shown during scanning.
 *
 */
public class SteScanningUi extends RelativeLayout {

    private static final String TAG = SteScanningUi.class.getSimpleName();
    private static final String BAD_SETUP_ERROR = "To use this function you need to enable the UI elements with \"showBlurScoreProgressBarAndMsgBubble=true\"";
    /**
     * Milliseconds that resetCornerPositions waits after the last initCornerPositions before it
     * puts the corners back.
     */
    private static final long MAX_DELAY_TIME = 1000;

    private ImageView scanningThumb;
    private Context context;
    private ImageView cornerLeftTop;
    private ImageView cornerLeftBottom;
    private ImageView cornerRightTop;
    private ImageView cornerRightBottom;
    private ImageView scanningResultImg;
    private ImageView torchIcon;
    private TextView instructionBubbleMsg;
    private RelativeLayout resultImgAndLoadingLayout;
    private RelativeLayout scanningProgressBarContainer;
    private ProgressBar scanningIndicationBar;
    private ObjectAnimator animation;

    /**
     * A value of -1 means not yet set; grayLayoutInit treats any negative value as 1.
     */
    private float windowProportion = -1f;
    private long latestCornerPositionChangeTime = 0;
    private ROI movingCornersPositions; //roi position of the moving corner
    /**
     * Read from the top-left corner's layout width and used to keep each corner image inside the
     * window region.
     */
    private int cornerImgSize = 0;
    private ROI placeholderPositions; //roi of the one in the middle
    private Point msgTextViewPosition = new Point(); //instruction bubble position when moving around
    private int lastProgress = 0;
    /**
     * Distance each corner moves inward in moveCornersToFocus, recomputed on every grayLayoutInit.
     */
    private int cornersFocusModeShift = 0;
    private boolean isTorchOn;

    //attr variable
    private int progressBarProcessDrawable;
    /**
     * Resource ids in these fields are -1 when the matching attribute is absent, and every use
     * checks for -1 first.
     */
    private int cornerAndTorchColour;
    private int msgBackground;
    private int analyzeString;
    private boolean showBlurScoreProgressbarAndMsgBubble = true; //contains the progress bar feature and message bubble
    private boolean enableTorch;

    private TorchOnClickListener torchOnClickListener;
    private Size previewViewSize;

    public SteScanningUi(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must come first, because every later findViewById looks up children of this
        // layout.
        layoutInflater.inflate(R.layout.ste_scanning_ui_layout, this, true);
        // Attributes are read before initElements, which reads the fields they fill.
        getAttrSettings(context, attrs);
        initElements();
        // Runs before the first layout, while getWidth() and getHeight() are still 0, so
        // onSizeChanged recomputes everything once the real size is known.
        initChildrenWithLayout();
    }

    private void getAttrSettings(Context context, AttributeSet attrs) {
        // Unset resources default to -1 and booleans to their stated defaults; the TypedArray has
        // to be recycled after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SteScanningUi);
        progressBarProcessDrawable = a.getResourceId(R.styleable.SteScanningUi_android_progressDrawable, -1);
        cornerAndTorchColour = a.getResourceId(R.styleable.SteScanningUi_cornerAndTorchColor, -1);
        msgBackground = a.getResourceId(R.styleable.SteScanningUi_msgBackground, -1);
        showBlurScoreProgressbarAndMsgBubble = a.getBoolean(R.styleable.SteScanningUi_showBlurScoreProgressBarAndMsgBubble, true);
        analyzeString = a.getResourceId(R.styleable.SteScanningUi_analyzeString, -1);
        enableTorch = a.getBoolean(R.styleable.SteScanningUi_showTorch, false);
        a.recycle();
    }

    private void initElements() {
        // An exception anywhere here stops the remaining lookups and is only printed, so fields
        // assigned after the failing step stay null.
        try {
            initScanningProgressBarAndMsgBubble();

            //init scan loading with progressbar
            LinearLayout scanningResultLayout = findViewById(R.id.scanning_result_uploading_container);
            //alt message bubble background
            if(msgBackground != -1){
                scanningResultLayout.setBackgroundResource(msgBackground);
            }
            resultImgAndLoadingLayout = findViewById(R.id.scanning_result_img_and_loading);
            scanningResultImg = resultImgAndLoadingLayout.findViewById(R.id.scanning_result_img);

            ProgressBar progressBar = findViewById(R.id.scanning_result_uploading_bar);
            if(progressBarProcessDrawable != -1){
                progressBar.setIndeterminateDrawable(context.getResources().getDrawable(progressBarProcessDrawable));
            }

            TextView textView = resultImgAndLoadingLayout.findViewById(R.id.scanning_result_uploading_text);
            if(analyzeString != -1){
                textView.setText(analyzeString);
            }else {
                // Clears whatever text the layout supplies when no analyzeString attribute is
                // given.
                textView.setText("");
            }

            //init corner positions
            cornerLeftTop = findViewById(R.id.corner_left_top);
            cornerLeftBottom = findViewById(R.id.corner_left_bottom);
            cornerRightTop = findViewById(R.id.corner_right_top);
            cornerRightBottom = findViewById(R.id.corner_right_bottom);
            cornerImgSize = cornerLeftTop.getLayoutParams().width;

            //corner colour change from attribute
            if (cornerAndTorchColour != -1) {
                UiUtils.changeImgColor(context, cornerLeftBottom, cornerAndTorchColour);
                UiUtils.changeImgColor(context, cornerLeftTop, cornerAndTorchColour);
                UiUtils.changeImgColor(context, cornerRightTop, cornerAndTorchColour);
                UiUtils.changeImgColor(context, cornerRightBottom, cornerAndTorchColour);
            }

            torchIcon = findViewById(R.id.torch);
            torchIcon.setVisibility(enableTorch ? View.VISIBLE : View.GONE);
            // Flips the icon to the opposite of isTorchOn before the optional listener runs, so
            // the listener sees the new state.
            torchIcon.setOnClickListener(v -> {
                SteScanningUi.this.toggleTorch(!isTorchOn);
                if (torchOnClickListener != null) {
                    torchOnClickListener.onClick();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTorchOnClickListener(TorchOnClickListener torchOnClickListener) {
        this.torchOnClickListener = torchOnClickListener;
    }

    /**
     * Also runs from showBlurScoreBarAndMsgBubble, so the flag can change after construction; the
     * thumb and bubble start hidden until progress or a message shows them.
     */
    private void initScanningProgressBarAndMsgBubble() {
        scanningProgressBarContainer = findViewById(R.id.scanning_blur_score_progress_container);
        instructionBubbleMsg = findViewById(R.id.scanning_status_msg);
        if (showBlurScoreProgressbarAndMsgBubble) {
            scanningProgressBarContainer.setVisibility(VISIBLE);
            scanningThumb = findViewById(R.id.scanning_progressbar_thumb);
            scanningThumb.setBackgroundResource(R.drawable.ic_cheer_thumb_up);
            scanningThumb.setVisibility(GONE);
            instructionBubbleMsg.setVisibility(GONE);
            if(msgBackground != -1) {
                instructionBubbleMsg.setBackgroundResource(msgBackground);
            }
        } else {
            scanningProgressBarContainer.setVisibility(GONE);
            instructionBubbleMsg.setVisibility(GONE);
        }
    }

    /**
     * Places the container at the top-left corner point. Each dimension spans to the bottom-right
     * corner plus one corner image, because corner points are image origins: top-left x 100,
     * bottom-right x 700 and cornerImgSize 60 give width 660. The new LayoutParams drop any rules
     * set in XML.
     */
    private void initResultImg() {
        resultImgAndLoadingLayout.setX(movingCornersPositions.getTopLeft().x);
        resultImgAndLoadingLayout.setY(movingCornersPositions.getTopLeft().y);
        int width = movingCornersPositions.getBottomRight().x - movingCornersPositions.getTopLeft().x + cornerImgSize;
        int height = movingCornersPositions.getBottomRight().y - movingCornersPositions.getTopLeft().y + cornerImgSize;
        resultImgAndLoadingLayout.setLayoutParams(new LayoutParams(width, height));
    }

    public void setResultImg(Bitmap bitmap) {
        scanningResultImg.setImageBitmap(bitmap);
    }

    public void showResultContainer(boolean isShown) {
        if (isShown) {
            resultImgAndLoadingLayout.setVisibility(View.VISIBLE);
        } else {
            resultImgAndLoadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty message hides the bubble instead of showing empty text.
     */
    public void showInstructionBubble(String msg) {
        validateSetupOrWarn();
        if (!TextUtils.isEmpty(msg)) {
            instructionBubbleMsg.setText(msg);
            instructionBubbleMsg.setVisibility(View.VISIBLE);
        } else {
            instructionBubbleMsg.setVisibility(View.GONE);
        }
    }

    public void hideInstructionBubble() {
        validateSetupOrWarn();
        instructionBubbleMsg.setVisibility(View.GONE);
    }

    /**
     * Sets progress to 100 first, then grows the thumb from zero to full size on both axes
     * together over 600 ms with a bounce. scanningThumb is only looked up while the feature is on,
     * hence the null check.
     */
    public void runThumbScalingAnim() {
        validateSetupOrWarn();
        setScanningProgress(100);
        if (scanningThumb == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scalePropertyX = ObjectAnimator.ofFloat(scanningThumb, "scaleX", 0.f, 1f);
        ObjectAnimator scalePropertyY = ObjectAnimator.ofFloat(scanningThumb, "scaleY", 0.f, 1f);
        animatorSet.setDuration(600);
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.play(scalePropertyX).with(scalePropertyY);
        scanningThumb.setVisibility(View.VISIBLE);
        animatorSet.start();
    }

    /**
     * Requires movingCornersPositions. The bar's top margin is the window's top y minus the
     * container height, so the bar sits just above the corners: y 300 and height 80 give margin
     * 220.
     */
    private void initScanningProgressBarThumbIconAndMsgBubble() {
        scanningProgressBarContainer.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) scanningProgressBarContainer.getLayoutParams();
        if (windowProportion == -1f) {
            Log.e(TAG, "the windowProportion shouldn't equal -1, and should be reset after layout inflated!");
        }
        relativeParams.setMargins(0, movingCornersPositions.getTopLeft().y - relativeParams.height, 0, 0);
        scanningProgressBarContainer.setLayoutParams(relativeParams);
        scanningIndicationBar = findViewById(R.id.scanning_seekbar);
        //progress bar colour change from attribute
        if(progressBarProcessDrawable != -1) {
            scanningIndicationBar.setProgressDrawable(context.getResources().getDrawable(progressBarProcessDrawable));
        }

        scanningIndicationBar.setProgress(0);
        scanningThumb.setVisibility(GONE);

        //move instruction bubble position
        RelativeLayout.LayoutParams relativeParams2 = (RelativeLayout.LayoutParams) instructionBubbleMsg.getLayoutParams();
        // The bubble sits below the window's top edge by UiUtils.px2Dp(context, 100).
        int margin = movingCornersPositions.getTopLeft().y + UiUtils.px2Dp(context, 100);
        relativeParams2.setMargins(relativeParams2.getMarginStart(),
                margin,
                relativeParams2.getMarginEnd(),
                0);
        instructionBubbleMsg.setLayoutParams(relativeParams2);
        // getX and getY still report the previous layout pass, because the new margins only apply
        // on the next layout.
        msgTextViewPosition.set((int) instructionBubbleMsg.getX(), (int) instructionBubbleMsg.getY());
    }

    /**
     * Repeated values are ignored through lastProgress. Otherwise any running animation is
     * cancelled, so two animators never drive the bar at once, and a new one runs from the bar's
     * current value over 500 ms. With the bar at 40, a call with 70 animates 40 to 70, and a
     * second call with 70 does nothing.
     */
    public void setScanningProgress(int progress) {
        validateSetupOrWarn();
        if (scanningIndicationBar == null) {
            return;
        }
        if (lastProgress != progress) {
            lastProgress = progress;
            if (scanningIndicationBar.getProgress() != progress) {
                if (animation != null) {
                    animation.cancel();
                }
                animation = ObjectAnimator.ofInt(scanningIndicationBar, "progress", scanningIndicationBar.getProgress(), progress);
                animation.setDuration(500);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();
            }
        }
    }

    /**
     * Only logs and never stops the caller.
     */
    private void validateSetupOrWarn() {
        if (!showBlurScoreProgressbarAndMsgBubble) {
            Log.e(TAG, BAD_SETUP_ERROR);
        }
    }

    /**
     * Returns the widget to its starting state on each visibility change: bar reset to 0, corners
     * unfocused, result hidden and its bitmap cleared. It reuses the stored region and does not
     * recompute the grey mask.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(showBlurScoreProgressbarAndMsgBubble) {
            initScanningProgressBarThumbIconAndMsgBubble();
        }
        torchIcon.setVisibility(enableTorch ? View.VISIBLE : View.GONE);
        initCornerPositions();

        showResultContainer(false);
        scanningResultImg.setImageBitmap(null);
    }

    private void grayLayoutInit() {
        // Adds 0.1 to the proportion and caps it at 1. So 0.7 becomes 0.8, and an unset -1 becomes
        // 1.
        float windowRatio = windowProportion >= 0 ? windowProportion : 1;
        windowRatio = Math.min(windowRatio + 0.1f, 1.f);

        int viewportWidth = getWidth();
        int viewportHeight = getHeight();
        // Falls back to the view width when no preview size is given or both of its dimensions are
        // 0.
        int previewWidth = previewViewSize != null && (previewViewSize.getHeight() != 0 || previewViewSize.getWidth() != 0) ? previewViewSize.getWidth() : viewportWidth;

        //Grey Layout and Moving Corner
        //grey mask
        int GRAY_MSG_TOP_SHIFT = viewportHeight / 10;
        // The window is square, so this width also serves as its height when centring vertically.
        // Example: view 1080x1920, previewWidth 1080 and ratio 0.8 give mask 864, left margin 108,
        // top margin 528 and shift 192.
        int greyMaskWidth = (int) ((previewWidth * windowRatio));

        int gap = viewportWidth - greyMaskWidth;
        int gray_LEFT_MARGIN = (int) (gap / 2.0);
        int gray_TOP_MARGIN = (int) ((viewportHeight - greyMaskWidth) / 2.0);
        //moving corner
        movingCornersPositions = new ROI(gray_LEFT_MARGIN, gray_TOP_MARGIN - GRAY_MSG_TOP_SHIFT,
                (int) (greyMaskWidth) - cornerImgSize, (int) (greyMaskWidth) - cornerImgSize);

        //middle gray layout
        setGrayLayout(gray_LEFT_MARGIN, gray_TOP_MARGIN, GRAY_MSG_TOP_SHIFT);

        // Distance is 40 percent of the horizontal gap between the region's top-right and top-left
        // points.
        cornersFocusModeShift = (int) (0.4 * (movingCornersPositions.getTopRight().x - movingCornersPositions.getTopLeft().x));
    }

    //set four views for gray highlight pattern
    private void setGrayLayout(int left, int top, int shift) {
        View graySideTop = findViewById(R.id.overlayT);
        setWidthAndHeight(graySideTop, -1, (top - shift - 40));
        View graySideBot = findViewById(R.id.overlayB);
        setWidthAndHeight(graySideBot, -1, (top + shift - 40));
        View graySideRight = findViewById(R.id.overlayR);
        setWidthAndHeight(graySideRight, (left - 40), -1);
        View graySideLeft = findViewById(R.id.overlayL);
        setWidthAndHeight(graySideLeft, (left - 40), -1);

        placeholderPositions = new ROI(
                left - 40,
                top - shift - 40,
                getWidth() - 2 * (left - 40),
                getWidth() - 2 * (left - 40)
        );
    }

    /**
     * A negative argument keeps the current value, so MATCH_PARENT and WRAP_CONTENT can't be set
     * through this method.
     */
    private void setWidthAndHeight(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width >= 0) {
            params.width = width;
        }
        if (height >= 0) {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * Records the time of the move so resetCornerPositions can wait MAX_DELAY_TIME after it.
     */
    private void initCornerPositions() {
        setMarginLayout(cornerLeftTop, movingCornersPositions.getTopLeft().x, movingCornersPositions.getTopLeft().y);
        setMarginLayout(cornerLeftBottom, movingCornersPositions.getBottomLeft().x, movingCornersPositions.getBottomLeft().y);
        setMarginLayout(cornerRightTop, movingCornersPositions.getTopRight().x, movingCornersPositions.getTopRight().y);
        setMarginLayout(cornerRightBottom, movingCornersPositions.getBottomRight().x, movingCornersPositions.getBottomRight().y);
        latestCornerPositionChangeTime = System.currentTimeMillis();
    }

    /**
     * Slides each corner diagonally toward the centre by cornersFocusModeShift. It does not update
     * the timestamp, so a reset right after this can succeed if the last initCornerPositions was a
     * second or more ago.
     */
    public void moveCornersToFocus() {
        setMarginLayout(cornerLeftTop, movingCornersPositions.getTopLeft().x + cornersFocusModeShift, movingCornersPositions.getTopLeft().y + cornersFocusModeShift);
        setMarginLayout(cornerLeftBottom, movingCornersPositions.getBottomLeft().x + cornersFocusModeShift, movingCornersPositions.getBottomLeft().y - cornersFocusModeShift);
        setMarginLayout(cornerRightTop, movingCornersPositions.getTopRight().x - cornersFocusModeShift, movingCornersPositions.getTopRight().y + cornersFocusModeShift);
        setMarginLayout(cornerRightBottom, movingCornersPositions.getBottomRight().x - cornersFocusModeShift, movingCornersPositions.getBottomRight().y - cornersFocusModeShift);
    }

    public void resetCornerPositions() {
        // Example: with corners placed at t=0, a reset at 800 ms is ignored and one at 1200 ms
        // restores them.
        if (System.currentTimeMillis() - latestCornerPositionChangeTime >= MAX_DELAY_TIME) {
            initCornerPositions();
        }
    }

    /**
     * Rebuilds the params from the view's width and height, with only left and top margins. Any
     * RelativeLayout rules from XML are not carried over, so the margins alone place the view
     * against the parent's top-left.
     */
    private void setMarginLayout(View view, int left, int top) {
        MarginLayoutParams newParams = new MarginLayoutParams(view.getLayoutParams());
        newParams.setMargins(left, top, 0, 0);
        RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams(newParams);
        view.setLayoutParams(relativeParams1);
    }

    public ROI getPlaceHolderPosition() {
        return placeholderPositions;
    }

    /**
     * Stores both values and recomputes the whole geometry at once, instead of waiting for a size
     * change.
     */
    public void setWindowProportion(float windowProportion, Size previewViewSize) {
        this.windowProportion = windowProportion;
        this.previewViewSize = previewViewSize;
        initChildrenWithLayout();
    }

    private void initChildrenWithLayout() {
        grayLayoutInit();
        initCornerPositions();
        if(showBlurScoreProgressbarAndMsgBubble) {
            initScanningProgressBarThumbIconAndMsgBubble();
        }
        initResultImg();
    }

    /**
     * Only updates visibility; bar and bubble positions follow on the next geometry pass or
     * visibility change.
     */
    public void showBlurScoreBarAndMsgBubble(boolean show) {
        this.showBlurScoreProgressbarAndMsgBubble = show;
        initScanningProgressBarAndMsgBubble();
    }

    public void setEnableTorch(Boolean enableTorch) {
        this.enableTorch = enableTorch;
        torchIcon.setVisibility(enableTorch ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes only the icon and the stored state; the click handler uses isTorchOn to choose the
     * next state.
     */
    public void toggleTorch(boolean onOff) {
        if (torchIcon == null) {
            return;
        }
        if (onOff) {
            torchIcon.setImageResource(R.drawable.ic_torch_on_white);
        } else {
            torchIcon.setImageResource(R.drawable.ic_torch_off_white);
        }
        isTorchOn = onOff;
    }

    public ROI getMovingCornersPositions() {
        return movingCornersPositions;
    }

    /**
     * Does not move any view; the new region takes effect when initCornerPositions,
     * moveCornersToFocus or another geometry step next reads it.
     */
    public void setMovingCornersPositions(ROI movingCornersPositions) {
        this.movingCornersPositions = movingCornersPositions;
    }

    /**
     * Recomputes with the real size; the constructor's pass ran while the view measured 0 by 0.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initChildrenWithLayout();
    }
}
