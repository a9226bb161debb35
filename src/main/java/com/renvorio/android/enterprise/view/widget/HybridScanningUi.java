/*
 * Draws a camera scanning overlay: four grey bands around a clear square window, four corner
 * markers, a progress bar with a thumb above the window, an instruction bubble below it, a result
 * image with a loading indicator sized to the window, and an optional torch button. The
 * constructor reads styled attributes, finds and styles the child views, then computes geometry.
 * The shared geometry (movingCornersPositions, placeholderPositions, cornersFocusModeShift) is
 * rebuilt by initChildrenWithLayout each time setCodeMinPercent is called. It is then read when
 * placing the corners, progress bar, torch and result container. Since codeMinPercent starts at -1
 * and the view has no size during construction, setCodeMinPercent has to be called after layout to
 * get real sizes.
 */
package com.renvorio.android.enterprise.view.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Point;
import androidx.annotation.NonNull;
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

import com.renvorio.android.enterprise.R;
import com.melletra.mobile.android_ui.ROI;
import com.melletra.mobile.android_ui.SteScanningUi;
import com.melletra.mobile.android_ui.TorchOnClickListener;
import com.melletra.mobile.android_ui.UiUtils;

/**
 * Scanning overlay with corner markers, a blur score progress bar, an instruction bubble
 * and a torch toggle.
 * <p>
 * If you want to change the styles or colours, please find them in the xml file
 */
public class HybridScanningUi extends RelativeLayout {
    /**
     * Log entries from this class appear under the SteScanningUi simple name.
     */
    private static final String TAG = SteScanningUi.class.getSimpleName();

    // Value returned for attributes that were not set
    private static final int DEFAULT_INT = -1;

    private Context context;

    private RelativeLayout resultImgAndLoadingLayout;
    private ImageView scanningResultImg;

    // The bottom bar contains 2 parts - the scanning blur progressbar ui and the user instruction msg.
    private RelativeLayout scanningProgressBarContainer;
    private TextView instructionBubbleMsg;
    private ImageView scanningThumb;
    private ProgressBar scanningIndicationBar;

    private int progressBarProcessDrawable;
    private int cornerAndTorchColour;
    private int msgBackground;
    private int thumbSrc;
    private int analyzeString;
    private boolean enableTorch;
    private boolean isTorchOn;

    // Percentage of the preview width used to size the scanning area
    private int codeMinPercent = -1;

    /*
    The positions of left top, left bottom, right top, right bottom position of scanning area
     */
    private ROI placeholderPositions;
    /**
     * Marker positions: each corner point is used as that marker's left and top margin. The result
     * container and the progress bar are placed from these points as well.
     */
    private ROI movingCornersPositions;

    // ms
    private long latestCornerPositionChangeTime = 0L;
    /**
     * resetCornerPositions only restores the corners when at least this many ms have passed since
     * initCornerPositions last ran.
     */
    private static final long MAX_DELAY_TIME = 1000L;

    /**
     * Marker width in px, subtracted when building the corner ROI and added back when sizing the
     * result container.
     */
    private int cornerImgSize = 0;

    /*
    The blur progress msg textview start position (top left)
     */
    private Point msgTextViewPosition = new Point();


    // The latest scanning progress bar progress
    private int lastProgress = 0;

    // cornerPoint shift to center when focus mode
    private int cornersFocusModeShift = 0;

    // whether show the bottom bar.
    // the scanning blur progressbar ui and the user instruction msg.
    private boolean showBlurScoreProgressbarAndMsgBubble = true;
    private static final String BAD_SETUP_ERROR =
            "To use this function you need to enable the UI elements with " +
                    "\"showBlurScoreProgressBarAndMsgBubble=true\"";
    private ImageView cornerLeftTop;
    private ImageView cornerLeftBottom;
    private ImageView cornerRightTop;
    private ImageView cornerRightBottom;
    private ImageView torchIcon;

    private TorchOnClickListener torchOnClickListener;
    private ObjectAnimator animation;
    private Size previewViewSize;


    /**
     * Order matters: attributes must be read before initElements uses them. initChildrenWithLayout
     * runs here with width 0 and codeMinPercent -1: sizeRatio is min(-0.01 + 0.1, 1) = 0.09 and
     * the square is 0 px. Real geometry only appears after setCodeMinPercent.
     */
    public HybridScanningUi(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ste_scanning_ui_layout, this, true);
        getAttrSettings(context, attrs);
        initElements();
        initChildrenWithLayout();
    }

    /**
     * Each unset resource attribute comes back as DEFAULT_INT, and every later use checks for it
     * before applying. The bar and bubble default to shown and the torch to hidden. The TypedArray
     * must be recycled once read.
     */
    private void getAttrSettings(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                com.melletra.mobile.android_ui.R.styleable.SteScanningUi);

        progressBarProcessDrawable =
                ta.getResourceId(com.melletra.mobile.android_ui.R.styleable.SteScanningUi_progressProcessDrawable, DEFAULT_INT);
        cornerAndTorchColour =
                ta.getResourceId(com.melletra.mobile.android_ui.R.styleable.SteScanningUi_cornerAndTorchColour, DEFAULT_INT);
        msgBackground = ta.getResourceId(com.melletra.mobile.android_ui.R.styleable.SteScanningUi_bubbleBackground, DEFAULT_INT);

        thumbSrc = ta.getResourceId(com.melletra.mobile.android_ui.R.styleable.SteScanningUi_thumbSrc, DEFAULT_INT);
        showBlurScoreProgressbarAndMsgBubble =
                ta.getBoolean(com.melletra.mobile.android_ui.R.styleable.SteScanningUi_showBlurScoreBarAndMsgBubble, true);

        analyzeString =
                ta.getResourceId(com.melletra.mobile.android_ui.R.styleable.SteScanningUi_analyzeString, DEFAULT_INT);

        enableTorch = ta.getBoolean(com.melletra.mobile.android_ui.R.styleable.SteScanningUi_enableTorch, false);

        ta.recycle();
    }

    private void initElements() {
        // Any exception is printed and swallowed, so the constructor still goes on to
        // initChildrenWithLayout.
        try {
            // Runs first so that the bubble and progress-bar fields are set before anything below
            // can use them.
            initScanningProgressBarAndMsgBubble();

            LinearLayout uploadingLinearLayout =
                    findViewById(R.id.scanning_result_uploading_container);
            if (msgBackground != DEFAULT_INT) {
                uploadingLinearLayout.setBackgroundResource(msgBackground);
            }

            resultImgAndLoadingLayout = findViewById(R.id.scanning_result_img_and_loading);
            scanningResultImg = resultImgAndLoadingLayout.findViewById(R.id.scanning_result_img);

            if (progressBarProcessDrawable != DEFAULT_INT) {
                ProgressBar uploadingBar = findViewById(R.id.scanning_result_uploading_bar);
                uploadingBar.setIndeterminateDrawable(context.getResources()
                        .getDrawable(progressBarProcessDrawable));
            }

            TextView uploadingText =
                    resultImgAndLoadingLayout.findViewById(R.id.scanning_result_uploading_text);
            if (analyzeString != DEFAULT_INT) {
                uploadingText.setText(analyzeString);
            } else {
                // Without an analyzeString attribute, the loading text is blank.
                uploadingText.setText("");
            }

            cornerLeftTop = findViewById(R.id.corner_left_top);
            cornerLeftBottom = findViewById(R.id.corner_left_bottom);
            cornerRightTop = findViewById(R.id.corner_right_top);
            cornerRightBottom = findViewById(R.id.corner_right_bottom);

            // Read from the XML layout params, which are available before measurement, unlike
            // getWidth().
            cornerImgSize = cornerLeftTop.getLayoutParams().width;

            if (cornerAndTorchColour != DEFAULT_INT) {
                UiUtils.changeImgColor(context, cornerLeftBottom, cornerAndTorchColour);
                UiUtils.changeImgColor(context, cornerLeftTop, cornerAndTorchColour);
                UiUtils.changeImgColor(context, cornerRightTop, cornerAndTorchColour);
                UiUtils.changeImgColor(context, cornerRightBottom, cornerAndTorchColour);
            }

            torchIcon = findViewById(R.id.torch);
            torchIcon.setPadding(10, 10, 10, 10);
            torchIcon.setBackgroundResource(R.drawable.circle_selector);
            torchIcon.setVisibility((enableTorch) ? VISIBLE : GONE);

            // The icon and flag flip first; the optional listener is then notified, with no
            // argument.
            torchIcon.setOnClickListener(view -> {
                toggleTorch(!isTorchOn);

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

    /*
        Find the progress bar and bubble views and apply their visibility and backgrounds
     */
    private void initScanningProgressBarAndMsgBubble() {
        // Called from initElements and showBlurScoreBarAndMsgBubble. The thumb and bubble start
        // hidden even when enabled; runThumbScalingAnim and showInstructionBubble make them
        // visible later.
        scanningProgressBarContainer =
                findViewById(R.id.scanning_blur_score_progress_container);
        instructionBubbleMsg = findViewById(R.id.scanning_status_msg);
        scanningThumb = findViewById(R.id.scanning_progressbar_thumb);
        scanningIndicationBar = findViewById(R.id.scanning_seekbar);
        if (showBlurScoreProgressbarAndMsgBubble) {
            scanningProgressBarContainer.setVisibility(VISIBLE);
            if (thumbSrc != DEFAULT_INT) {
                scanningThumb.setBackgroundResource(thumbSrc);
            }
            scanningThumb.setVisibility(GONE);
            instructionBubbleMsg.setVisibility(GONE);
            if (msgBackground != DEFAULT_INT) {
                instructionBubbleMsg.setBackgroundResource(msgBackground);
            }
        } else {
            scanningProgressBarContainer.setVisibility(GONE);
            instructionBubbleMsg.setVisibility(GONE);
        }
    }

    private void initResultImg(){
        // The container's top-left sits on the top-left marker.
        resultImgAndLoadingLayout.setX(movingCornersPositions.getTopLeft().x);
        resultImgAndLoadingLayout.setY(movingCornersPositions.getTopLeft().y);

        // The span runs from the left edge of the top-left marker to the right edge of the
        // bottom-right marker, because marker points are top-left margins. For example, TL.x 100,
        // BR.x 560 and cornerImgSize 40 give 500.
        int width =
                movingCornersPositions.getBottomRight().x - movingCornersPositions.getTopLeft().x +
                        cornerImgSize;
        int height =
                movingCornersPositions.getBottomRight().y - movingCornersPositions.getTopLeft().y +
                        cornerImgSize;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        resultImgAndLoadingLayout.setLayoutParams(layoutParams);
    }

    public void setResultImg(Bitmap resultBitmap) {
        scanningResultImg.setImageBitmap(resultBitmap);
    }

    /**
     * Only toggles visibility; the bitmap is cleared separately in onVisibilityChanged.
     */
    public void showResultContainer(boolean show) {
        if (show) {
            resultImgAndLoadingLayout.setVisibility(VISIBLE);
        } else {
            resultImgAndLoadingLayout.setVisibility(GONE);
        }
    }


    /*
        API for the user instruction bubble
     */

    // The API to control the instruction msg bubble in the scanUI
    public void showInstructionBubble(String msg) {
        // The setup check only logs, and the call proceeds either way. An empty or null message
        // hides the bubble.
        validateSetupOrWarn();
        if (!TextUtils.isEmpty(msg)) {
            instructionBubbleMsg.setText(msg);
            instructionBubbleMsg.setVisibility(VISIBLE);
        } else {
            instructionBubbleMsg.setVisibility(GONE);
        }
    }

    public void hideInstructionBubble() {
        validateSetupOrWarn();
        instructionBubbleMsg.setVisibility(GONE);
    }

    /**
     * Fills the bar to 100 over 500 ms, while the thumb scales from 0 to 1 on both axes together
     * over 600 ms with a bounce. The thumb is made visible just before the animation starts so the
     * growth can be seen.
     */
    public void runThumbScalingAnim() {
        validateSetupOrWarn();
        setScanningProgress(100);
        AnimatorSet thumbAnimation = new AnimatorSet();

        ObjectAnimator scaleXAnimator =
                ObjectAnimator.ofFloat(scanningThumb, "scaleX", 0F, 1F);
        ObjectAnimator scaleYAnimator =
                ObjectAnimator.ofFloat(scanningThumb, "scaleY", 0F, 1F);
        thumbAnimation.setDuration(600);
        thumbAnimation.setInterpolator(new BounceInterpolator());
        thumbAnimation.play(scaleXAnimator).with(scaleYAnimator);
        scanningThumb.setVisibility(VISIBLE);
        thumbAnimation.start();
    }

    /*
        Init the position of corners and progress bar when layout in match parent
     */
    private void initScanningProgressBarThumbIconAndMsgBubble() {
        // move the container to the place above the top left corner
        RelativeLayout.LayoutParams constraintLayoutParams =
                (RelativeLayout.LayoutParams) scanningProgressBarContainer.getLayoutParams();

        // Only logs; the margin below is still computed with -1.
        if (codeMinPercent == -1) {
            Log.e(TAG, "the codeMinPercent shouldn't equal -1, and should be reset after " +
                    "layout inflated!");
        }


        // The top-left y is converted to dp, codeMinPercent is subtracted as dp, and the result is
        // converted back to px. At a density of 2.0, TL.y 400 px gives 200 dp, minus 60 gives 140
        // dp, which is 280 px.
        constraintLayoutParams.setMargins(0,
                UiUtils.dp2Px(context,
                        UiUtils.px2Dp(context, movingCornersPositions.getTopLeft().y) - codeMinPercent),
                0, 0);

        scanningProgressBarContainer.setLayoutParams(constraintLayoutParams);

        scanningIndicationBar = findViewById(R.id.scanning_seekbar);
        if (progressBarProcessDrawable != DEFAULT_INT) {
            scanningIndicationBar.setProgressDrawable(context.getResources()
                    .getDrawable(progressBarProcessDrawable));
        }
        // Every re-layout or visibility change restarts the bar at 0 and hides the thumb.
        scanningIndicationBar.setProgress(0);
        scanningThumb.setVisibility(GONE);

        // move the text msg to the place under the top left corner
        RelativeLayout.LayoutParams textLayoutParams =
                (RelativeLayout.LayoutParams) instructionBubbleMsg.getLayoutParams();

        // The bubble goes below the window's top-left point, offset by 100 px passed through
        // UiUtils.px2Dp.
        int newTopMargin = movingCornersPositions.getTopLeft().y + UiUtils.px2Dp(context, 100F);
        textLayoutParams.setMargins(textLayoutParams.getMarginStart(), newTopMargin,
                textLayoutParams.getMarginEnd(), 0);
        instructionBubbleMsg.setLayoutParams(textLayoutParams);

        // getX/getY read the current position; the margins set above only take effect on the next
        // layout pass.
        msgTextViewPosition.set((int) instructionBubbleMsg.getX(), (int) instructionBubbleMsg.getY());
    }


    /*
        Animate the scanning progress bar to the given progress
     */
    public void setScanningProgress(int progress) {
        // There are two early exits: the same value as the last request, or the bar already
        // showing that value. A running animation is cancelled so two animators never drive the
        // bar. The new one starts from wherever the bar stopped: bar at 40 heading to 80, then a
        // call with 60, animates from 40 to 60 over 500 ms.
        validateSetupOrWarn();

        if (this.lastProgress == progress) {
            return;
        }

        lastProgress = progress;

        if (scanningIndicationBar.getProgress() == progress) {
            return;
        }

        if (animation != null) {
            animation.cancel();
        }

        animation = ObjectAnimator.ofInt(scanningIndicationBar, "progress",
                scanningIndicationBar.getProgress(), progress);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    private void validateSetupOrWarn() {
        if (!showBlurScoreProgressbarAndMsgBubble) {
            Log.e(TAG, BAD_SETUP_ERROR);
        }
    }

    /**
     * Runs on every visibility change of this view or an ancestor, in either direction. It
     * re-places the bar and bubble, re-applies torch visibility, returns the corners from focus
     * mode, and hides and clears the result. It relies on movingCornersPositions having been built
     * in the constructor.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (showBlurScoreProgressbarAndMsgBubble) {
            initScanningProgressBarThumbIconAndMsgBubble();
        }

        torchIcon.setVisibility((enableTorch) ? VISIBLE : GONE);

        initCornerPositions();
        showResultContainer(false);
        scanningResultImg.setImageBitmap(null);
    }

    /*
        layout init after layout inflated
     */
    private void grayLayoutInit() {
        //The scanning square's side is codeMinPercent of the preview width, capped at the full width.
        int
                widthMax = 100;
        //Add a bit of extra area so the code's corners are farther than the placeholder's corners.
        float sizeRatio = Math.min(((float) codeMinPercent / (float) widthMax) + 0.1f, 1.0f);

        // For example, codeMinPercent 60 gives sizeRatio 0.7. With w 1080, h 1920 and no preview
        // size, the square is 756 px. That gives a horizontal inset of 162, a vertical inset of
        // 582 and a lift of 192, so the top-left point is (162, 390).
        int w = getWidth();
        int h = getHeight();

        // With a preview size, the square is sized from the preview width but still centred in
        // this view's own w and h.
        int realImgPixelWidth =
                (previewViewSize != null) ? (int) (previewViewSize.getWidth() * sizeRatio)
                        : (int) ((float) w * sizeRatio);

        int cropped_center_icon_size = (int) ((w - realImgPixelWidth) / 2.0);
        int cropped_up_icon_size = (int) ((h - realImgPixelWidth) / 2.0);

        // The window is raised by a tenth of the view height above true centre.
        int space_between_top_and_bottom = (h / 10);
        // The last two arguments subtract cornerImgSize, so the right and bottom markers,
        // positioned by their top-left margins, stay inside the square.
        movingCornersPositions = new ROI(cropped_center_icon_size,
                cropped_up_icon_size - space_between_top_and_bottom,
                realImgPixelWidth - cornerImgSize, realImgPixelWidth - cornerImgSize);

        setGrayLayout(cropped_center_icon_size, cropped_up_icon_size,
                space_between_top_and_bottom);

        // Focus mode moves each marker inward by 40% of the horizontal distance between the
        // top-left and top-right markers.
        cornersFocusModeShift = (int) ((float) (movingCornersPositions.getTopRight().x -
                movingCornersPositions.getTopLeft().x) * 0.4);

    }

    /**
     * Each grey band stops 2 × strokeWidth (40 px) short of the square, so the clear window is 80
     * px larger than the square. With the numbers above: top band 582 - 192 - 40 = 350, bottom
     * band 582 + 192 - 40 = 734, and side bands 162 - 40 = 122 px wide. That leaves an 836 × 836
     * window.
     */
    private void setGrayLayout(int cropped_center_icon_size, int cropped_up_icon_size,
                               int space_between_top_and_bottom) {

        View overlay = findViewById(R.id.overlayT);
        View overlayB = findViewById(R.id.overlayB);
        View overlayR = findViewById(R.id.overlayR);
        View overlayL = findViewById(R.id.overlayL);

        float strokeWidth = 20f;

        final int leftMargin = cropped_center_icon_size - (int) (2 * strokeWidth);
        final int topMargin = cropped_up_icon_size - space_between_top_and_bottom - (int) (2 * strokeWidth);
        setWidthAndHeight(overlay, ViewGroup.LayoutParams.MATCH_PARENT,
                topMargin);
        setWidthAndHeight(overlayB, ViewGroup.LayoutParams.MATCH_PARENT,
                cropped_up_icon_size + space_between_top_and_bottom - (int) (2 * strokeWidth));
        setWidthAndHeight(overlayR, leftMargin, ViewGroup.LayoutParams.MATCH_PARENT);
        setWidthAndHeight(overlayL, leftMargin, ViewGroup.LayoutParams.MATCH_PARENT);

        // The width is used for both sides, which keeps the placeholder square; in the example it
        // is (122, 350, 836, 836).
        this.placeholderPositions = new ROI(leftMargin,
                topMargin,
                getWidth() - (2 * leftMargin), getWidth() - (2 * leftMargin));
    }

    /**
     * Negative values, including MATCH_PARENT (-1) and any negative computed size, leave that
     * dimension unchanged from its current params.
     */
    private void setWidthAndHeight(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (width >= 0) {
            layoutParams.width = width;
        }

        if (height >= 0) {
            layoutParams.height = height;
        }

        view.setLayoutParams(layoutParams);
    }


    /*
        Move and update the position
     */
    private void initCornerPositions() {
        setMarginLayout(cornerLeftTop, movingCornersPositions.getTopLeft().x,
                movingCornersPositions.getTopLeft().y);
        setMarginLayout(cornerLeftBottom, movingCornersPositions.getBottomLeft().x,
                movingCornersPositions.getBottomLeft().y);
        setMarginLayout(cornerRightTop, movingCornersPositions.getTopRight().x,
                movingCornersPositions.getTopRight().y);
        setMarginLayout(cornerRightBottom, movingCornersPositions.getBottomRight().x,
                movingCornersPositions.getBottomRight().y);

        // Timestamp used to throttle resetCornerPositions.
        latestCornerPositionChangeTime = System.currentTimeMillis();
    }

    /**
     * Each marker moves inward by the shift on both axes. With a shift of 100, top-left moves by
     * (+100, +100) and bottom-right by (-100, -100). The timestamp is not updated here.
     */
    public void moveCornersToFocus() {
        setMarginLayout(cornerLeftTop, movingCornersPositions.getTopLeft().x + cornersFocusModeShift,
                movingCornersPositions.getTopLeft().y + cornersFocusModeShift);
        setMarginLayout(cornerLeftBottom, movingCornersPositions.getBottomLeft().x + cornersFocusModeShift,
                movingCornersPositions.getBottomLeft().y - cornersFocusModeShift);
        setMarginLayout(cornerRightTop, movingCornersPositions.getTopRight().x - cornersFocusModeShift,
                movingCornersPositions.getTopRight().y + cornersFocusModeShift);
        setMarginLayout(cornerRightBottom, movingCornersPositions.getBottomRight().x - cornersFocusModeShift,
                movingCornersPositions.getBottomRight().y - cornersFocusModeShift);
    }

    public void resetCornerPositions() {
        // For example, if the corners were reset at t = 0, a call at 600 ms is ignored and a call
        // at 1000 ms restores them.
        if (System.currentTimeMillis() - latestCornerPositionChangeTime >= MAX_DELAY_TIME) {
            initCornerPositions();
        }
    }

    private void setMarginLayout(View view, int mStart, int mTop) {
        // The current width and height are kept, and only the left and top margins are set.
        // Wrapping the result in new RelativeLayout params drops any relative rules the view had,
        // so it is placed purely by margins from the parent's top-left.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        params.setMargins(mStart, mTop, 0, 0);
        RelativeLayout.LayoutParams newLayoutParams = new RelativeLayout.LayoutParams(params);
        view.setLayoutParams(newLayoutParams);
    }


    /*
       Other settings
     */
    public ROI getPlaceHolderPosition() {
        // The clear window from the last setGrayLayout; it is null only if geometry was never
        // computed.
        return placeholderPositions;
    }

    public int getCodeMinPercent() {
        return codeMinPercent;
    }

    /**
     * Rebuilds all geometry; the preview size stored by the two-argument overload is kept and
     * still used.
     */
    public void setCodeMinPercent(int codeMinPercent) {
        this.codeMinPercent = codeMinPercent;
        initChildrenWithLayout();
    }

    /**
     * Sizes the scanning square from the preview width instead of this view's width.
     */
    public void setCodeMinPercent(int codeMinPercent, Size previewViewSize) {
        this.codeMinPercent = codeMinPercent;
        this.previewViewSize = previewViewSize;

        initChildrenWithLayout();
    }

    /*
        The following children layout needs the ui been initiated
     */
    private void initChildrenWithLayout() {
        // Must run first, because every later step reads the positions it builds.
        grayLayoutInit();
        if (enableTorch) {
            // The torch is centred between the placeholder's bottom-left and bottom-right x and
            // sits 1.5 icon heights above the bottom y. getWidth and getHeight are 0 before the
            // icon is laid out, which moves it right and down by those amounts.
            setMarginLayout(torchIcon,
                    ((placeholderPositions.getBottomRight().x) +
                            (placeholderPositions.getBottomLeft().x)) / 2 -
                            torchIcon.getWidth() / 2,
                    placeholderPositions.getBottomRight().y - torchIcon.getHeight() * 3 / 2);
        }
        initCornerPositions();
        if (showBlurScoreProgressbarAndMsgBubble) {
            initScanningProgressBarThumbIconAndMsgBubble();
        }
        // Runs after the corners are placed because it sizes the result container from them.
        initResultImg();
    }

    /**
     * Only reapplies visibility and backgrounds. Positions are updated on the next
     * setCodeMinPercent or visibility change.
     */
    public void showBlurScoreBarAndMsgBubble(boolean showBlurScoreProgressbarAndMsgBubble) {
        this.showBlurScoreProgressbarAndMsgBubble = showBlurScoreProgressbarAndMsgBubble;
        initScanningProgressBarAndMsgBubble();
    }

    /**
     * The Boolean is unboxed, so null throws. Torch placement is only computed in
     * initChildrenWithLayout when the torch was enabled at that time.
     */
    public void setEnableTorch(Boolean enableTorch) {
        this.enableTorch = enableTorch;
        torchIcon.setVisibility((this.enableTorch) ? VISIBLE : GONE);
    }

    public void toggleTorch(boolean isTorchOn) {
        // Guards against a torchIcon that was never set, since this method is public.
        if (torchIcon == null) {
            return;
        }

        if (isTorchOn) {
            torchIcon.setImageResource(R.drawable.ic_torch_on_white);
        } else {
            torchIcon.setImageResource(R.drawable.ic_torch_off_white);
        }

        // Only the icon and flag change here.
        this.isTorchOn = isTorchOn;
    }

    public ROI getMovingCornersPositions() {
        return movingCornersPositions;
    }

    /**
     * Replaces the points without moving any view. They apply at the next initCornerPositions,
     * moveCornersToFocus or visibility change, and the next setCodeMinPercent overwrites them.
     */
    public void setMovingCornersPositions(ROI cornersPositions) {
        this.movingCornersPositions = cornersPositions;
    }

}
