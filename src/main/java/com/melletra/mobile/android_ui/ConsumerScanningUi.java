package com.melletra.mobile.android_ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

/**
 * This class is created in order to have all the necessary UI components available at once.
 * It includes:
 * - MsgBubble: A message bubble that can be configured by library users.
 * - Gray layout: The grey margins shown in order to ease users with the 1:1 format.
 */
public class ConsumerScanningUi extends ConstraintLayout {

    /**
     * Logged by validateSetupOrWarn when the bubble methods run with msgBubbleVisible false; the
     * call still goes ahead.
     */
    private final static String TAG = "ConsumerScanningUi";
    private final static String BAD_SETUP_ERROR = "To use this function you need to enable the UI elements with \"showBlurScoreProgressBarAndMsgBubble=true\"";

    private Context context;
    private ImageView scanningResultImg;

    /**
     * Only moves forward through setCurrentStage; resetScanningStage is the only way back to
     * STAGE0.
     */
    private ScanStage currentStage;  // can't go backwards

    private int padW;
    private int placeHolderW;
    private int padH;
    private float windowProportion = -1;
    private Size previewViewSize;

    private int zoomedOutPlaceholderSideLength = 0;
    private int msgBackground;

    private boolean msgBubbleVisible = true;

    private boolean inZoomedInMode = false;

    private TextView instructionBubbleMsg;
    private final InstructionsManager instructionsManager = new InstructionsManager();

    private ImageView torchIcon;
    private TorchOnClickListener torchOnClickListener;
    private boolean isTorchOn;

    private float trueZoom = 4.0f; // default
    private float templateSizeMaxMargin = 0.1f;

    private ImageView carrierTemplateHolder;

    private View overlayT, overlayB, overlayR, overlayL;

    private ROI placeholderPosition, zoomedInPlaceholderPosition;


    /**
     * Order matters: attributes are read before initElements because initMsgBubble uses
     * msgBackground, and the views must be found before initChildrenWithLayout sizes them. The
     * layout is computed again in onSizeChanged once the real size is known.
     */
    public ConsumerScanningUi(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.consumer_scanning_ui_layout, this, true);
        currentStage = ScanStage.STAGE0;

        getAttrSettings(context, attrs);

        initElements();
        initChildrenWithLayout();
    }

    public ScanStage getCurrentStage() {
        return currentStage;
    }

    public void setCurrentStage(ScanStage stage){
        if(currentStage == stage) return;
        // Stages are ordered by progress percent, so a stage at or below the current one is
        // ignored.
        if(stage.getProgressPercent() <= currentStage.getProgressPercent()) return;
        currentStage = stage; // setting moves always forwards
        switch (stage){
            case STAGE0:
                animateShine();
                setZoomedOutGrayLayout();
                resetAllMsgUI();
                if(isTorchOn) setTorchImgOnOff(false);
                break;
            case STAGE1:
                animateShine();
                break;
            case STAGE2:
                stopShine();
                setZoomedInGrayLayout();
                displayTemplate();
                break;
            case STAGE3:
                setZoomedInGrayLayout();
                hideTorch();
                // Runs after hideTorch, so only the icon state and isTorchOn change here.
                if (!isTorchOn) setTorchImgOnOff(true);
                break;
            case STAGE4:
                setZoomedInGrayLayout();
                hideTorch();
                hideTemplate();
                break;
        }
    }

    /**
     * This is an initial setting that can be executed before any kind of scanning input.
     */
    public void resetScanningStage(){
        currentStage = ScanStage.STAGE0;
        setZoomedOutGrayLayout();
        resetAllMsgUI();
        if(isTorchOn) setTorchImgOnOff(false);
        animateShine();
    }

    /**
     * Forces a reset of the elements that could be dirty after an analysis (or matching errors)
     * and re-displays the message bubble.
     */
    public void resetAllMsgUI(){
        torchIcon.setVisibility(View.VISIBLE); // made always visible
        hideTemplate();
        carrierTemplateHolder.setImageResource(0);
        // Sets msgBubbleVisible back to true even if the caller had hidden the bubble.
        showMsgBubble(true);
        ImageView loader = findViewById(R.id.analysing_anim);
        loader.setVisibility(View.GONE);
        // Callbacks are cleared before stopping, otherwise the end callback set in
        // showResultContainer would start the spinner again.
        AnimatedVectorDrawableCompat.clearAnimationCallbacks(loader.getDrawable());
        ((Animatable) loader.getDrawable()).stop();
    }

    private void getAttrSettings(Context context, AttributeSet attrs){
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.ConsumerScanningUi);
        msgBackground = attr.getResourceId(R.styleable.ConsumerScanningUi_msgBackground, R.drawable.rounded_rectangle);
        attr.recycle();
    }

    private void initElements(){

        try {
            initMsgBubble();

            scanningResultImg = findViewById(R.id.scanning_result_img);

            torchIcon = findViewById(R.id.torch);
            torchIcon.setOnClickListener(view -> {
                // Clicks are ignored in STAGE3, where the torch icon is forced on and hidden.
                if(currentStage == ScanStage.STAGE3) {
                    return;
                }
                setTorchImgOnOff(!isTorchOn);
                if(torchOnClickListener != null) torchOnClickListener.onClick();
            });

            overlayT = findViewById(R.id.overlayT);
            overlayB = findViewById(R.id.overlayB);
            overlayR = findViewById(R.id.overlayR);
            overlayL = findViewById(R.id.overlayL);

            carrierTemplateHolder = findViewById(R.id.carrier_template_holder);
            carrierTemplateHolder.setVisibility(View.GONE);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void setTorchOnClickListener(TorchOnClickListener listener){
        torchOnClickListener = listener;
    }

    private void initMsgBubble() {
        instructionBubbleMsg = findViewById(R.id.instruction_bubble_msg);
        if (msgBubbleVisible) {
            if (msgBackground != -1) {
                instructionBubbleMsg.setBackgroundResource(msgBackground);
            }
        } else {
            instructionBubbleMsg.setVisibility(View.GONE);
        }
    }

    private void initResultImg(){
        scanningResultImg.getLayoutParams().width = placeHolderW;
        scanningResultImg.getLayoutParams().height = placeHolderW;
    }

    public void setResultImg(Bitmap srcImage){
        scanningResultImg.setImageBitmap(srcImage);
    }

    /**
     * Shows/hides the spinner that takes the place of the resulting image.
     * @param visible is the spinner visible
     */
    public void showResultContainer(boolean visible){
        if(visible){
            scanningResultImg.setVisibility(View.VISIBLE);
            ImageView loader = findViewById(R.id.analysing_anim);
            loader.setVisibility(View.VISIBLE);
            Drawable drawable = loader.getDrawable();
            Animatable avd = (Animatable) drawable;
            // Cleared first so repeated calls do not stack several restart callbacks on the same
            // drawable.
            AnimatedVectorDrawableCompat.clearAnimationCallbacks(drawable);
            AnimatedVectorDrawableCompat.registerAnimationCallback(
                    drawable,
                    new Animatable2Compat.AnimationCallback() {
                        @Override
                        public void onAnimationEnd(Drawable drawable) {
                            // Each end schedules a new start on the view's queue, so the spinner
                            // loops until callbacks are cleared.
                            findViewById(R.id.analysing_anim).post(new Runnable() {
                                @Override
                                public void run() {
                                    avd.start();
                                }
                            });
                        }
                    });
            avd.start();
        }
        else {
            ImageView loader = findViewById(R.id.analysing_anim);
            loader.setVisibility(View.GONE);
            AnimatedVectorDrawableCompat.clearAnimationCallbacks(loader.getDrawable());
            ((Animatable) loader.getDrawable()).stop();
            scanningResultImg.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a message in the message bubble accompanied by a background. Same as
     * {@link #showInstructionBubble(String, boolean)} but with a custom background.
     * @param message What to display
     * @param withAnimation Fade the bubble in and out
     * @param bckgColor Custom background (passing a resource id)
     */
    public void showInstructionBubble(String message, boolean withAnimation, int bckgColor) {
        validateSetupOrWarn();

        if (TextUtils.isEmpty(message)) {
            instructionBubbleMsg.setVisibility(View.GONE);
            return;
        }

        if (withAnimation) {
            // At most one animated bubble per 1000 ms. Calls inside that window are dropped and
            // leave the bubble as it is.
            if (instructionsManager.showInstructions()) {
                AlphaAnimation animationIn = new AlphaAnimation(0, 1);
                animationIn.setInterpolator(new DecelerateInterpolator());
                animationIn.setDuration(100);

                AlphaAnimation animationOut = new AlphaAnimation(1, 0);
                animationOut.setInterpolator(new AccelerateInterpolator());
                // Fade in takes 0 to 100 ms and fade out takes 900 to 1000 ms, which matches the
                // throttle window. fillAfter leaves the bubble transparent afterwards.
                animationOut.setStartOffset(900);
                animationOut.setDuration(100);

                AnimationSet animation = new AnimationSet(false);
                animation.addAnimation(animationIn);
                animation.addAnimation(animationOut);
                animation.setFillAfter(true);

                displayBubble(message, bckgColor);
                instructionBubbleMsg.startAnimation(animation);
            }
        } else {
            // Clears any fade-out that fillAfter left in place; otherwise the text would stay
            // transparent.
            instructionBubbleMsg.clearAnimation();
            displayBubble(message, bckgColor);
        }
    }

    private void stopShine(){
        ImageView loader = findViewById(R.id.shining_border);
        ((Animatable) loader.getDrawable()).stop();
        loader.setVisibility(View.GONE);
    }

    private void animateShine(){
        ImageView loader = findViewById(R.id.shining_border);
        ((Animatable) loader.getDrawable()).start();
        loader.setVisibility(View.VISIBLE);
    }

    private void displayBubble(String message, int bckgColor){
        instructionBubbleMsg.setText(message);
        // -1 means "no override": the custom colour is used first, then msgBackground, then white.
        int color = bckgColor == -1 ? msgBackground : bckgColor;
        if(color == -1) color = R.color.white_color;
        instructionBubbleMsg.setBackgroundResource(color);
        instructionBubbleMsg.setVisibility(View.VISIBLE);
    }

    /**
     * Just like {@link #showInstructionBubble(String, boolean, int)} but with default background color
     * @see #showInstructionBubble(String, boolean, int)
     * @param message What to display
     * @param withAnimation Fade the bubble in and out
     */
    public void showInstructionBubble(String message, boolean withAnimation) {
        int color = msgBackground == -1 ? context.getResources().getColor(R.color.white_color) : msgBackground;
        showInstructionBubble(message, withAnimation, color);
    }

    public void hideInstructionBubble() {
        validateSetupOrWarn();
        instructionBubbleMsg.setVisibility(View.GONE);
    }

    private void positionTheMsgBubble() {
        ConstraintLayout.LayoutParams params = (LayoutParams) instructionBubbleMsg.getLayoutParams();
        // Measuring with 0 (UNSPECIFIED) gives a height before layout has run.
        instructionBubbleMsg.measure(0,0);
        int gap = instructionBubbleMsg.getMeasuredHeight();
        // Places the bubble's bottom one seekbar height above the top of the zoomed-in
        // placeholder. Needs zoomedInPlaceholderPosition, so grayLayoutInit must have run.
        params.setMargins(0, zoomedInPlaceholderPosition.getTopLeft().y - gap - getResources().getDimensionPixelSize(R.dimen.scanning_seekbar_height), 0, 0);
        instructionBubbleMsg.setLayoutParams(params);
    }

    private void validateSetupOrWarn() {
        if (!msgBubbleVisible) {
            Log.e(TAG, BAD_SETUP_ERROR);
        }
    }

    /*
        If visibility for all views has been changed to "INVISIBLE" or "VISIBLE"
        ,we need to re-init the layout
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (msgBubbleVisible) positionTheMsgBubble();
        // Any visibility change of this view or an ancestor hides the spinner and drops the result
        // bitmap.
        showResultContainer(false);
        scanningResultImg.setImageBitmap(null);
    }

    /*
        Initializes the gray layout
     */
    private void grayLayoutInit(){
        float heightFactor = 1.11f;

        // The 0.95 cap applies before the 1.11 factor, so the side fraction can reach about 1.05.
        // Example: proportion 0.5, margin 0.1 gives min(0.55, 0.95) * 1.11 = 0.6105.
        float placeHolderSidePer = Math.min(windowProportion + templateSizeMaxMargin/2,0.95f);
        placeHolderSidePer *= heightFactor;
        int parentViewWidth = getWidth();
        int parentViewHeight = getHeight();

        // A 0x0 size counts as unknown. A size with only one zero side is still used.
        if (previewViewSize != null && !(previewViewSize.getHeight() == 0 && previewViewSize.getWidth() == 0)) {
            placeHolderW = (int) (previewViewSize.getWidth() * placeHolderSidePer);
        } else {
            // no preview size known, fall back to this view's width
            placeHolderW = (int) (parentViewWidth * placeHolderSidePer);
        }
        // The width comes from the preview, but the padding centres the square in this view.
        // Example: 1000 px preview gives a side of 610; a 1080x1920 view gives padW 235 and padH
        // 655.
        padW = (int) ((parentViewWidth - placeHolderW)/2d);
        padH = (int) ((parentViewHeight - placeHolderW)/2d);
        zoomedInPlaceholderPosition = new ROI(padW, padH, placeHolderW, placeHolderW);
        // Example: 610 / 4 = 152 px for the zoomed-out square.
        zoomedOutPlaceholderSideLength = (int)((float)placeHolderW/(float)trueZoom);
        // Always ends in zoomed-out mode, so a resize during a zoomed-in stage shows the
        // zoomed-out frame.
        setZoomedOutGrayLayout();
    }

    private void hideTorch(){
        torchIcon.setVisibility(View.GONE);
    }

    private void displayTemplate(){
        carrierTemplateHolder.setVisibility(View.VISIBLE);
    }

    private void hideTemplate(){
        carrierTemplateHolder.setVisibility(View.GONE);
    }

    /*
        @Param @targetCodeSidePercent - the size of the codeside as it is relative to the size of the gray layout placeholder
     */
    public void setTemplateTypeAndProportion(float targetCodeSidePercent, int codeType, boolean isExample){
        // Stays 0 for an example codeType other than 33 or 29, which clears the template image.
        int res = 0;
        if (isExample) {
            if (codeType == 33) {
                res = R.drawable.ic_small_code_patterns33;
            } else if (codeType == 29) {
                res = R.drawable.ic_small_code_patterns29;
            }
        } else {
            res = R.drawable.ic_patterns33_in;
        }

        carrierTemplateHolder.setImageResource(res);

        float heightFactor = 1.11f;
        float placeHolderSidePer = Math.min(windowProportion + templateSizeMaxMargin/2,0.95f);
        placeHolderSidePer *= heightFactor;
        // Divides out the side fraction to get back the reference width, truncation aside.
        // Example: 610 / 0.6105 is about 999.
        float templateSizeRatioMatchingScreenPlaceHolder = placeHolderW / placeHolderSidePer;

        // The reference width times the fraction without the 0.95 cap or the 1.11 factor. Example:
        // 999 * 0.55 is about 550, and a target of 0.5 gives a 274 px template.
        float templateSidePalaceHolderPercent = templateSizeRatioMatchingScreenPlaceHolder * (windowProportion + templateSizeMaxMargin/2);

        float finalCodeSideRelativeToScreenSide = templateSidePalaceHolderPercent*targetCodeSidePercent;

        // the view itself is resized rather than its contents
        carrierTemplateHolder.getLayoutParams().width = (int)finalCodeSideRelativeToScreenSide;

        carrierTemplateHolder.post(new Runnable() {
            @Override
            public void run() {
                // The params were changed in place, so a layout pass has to be requested
                // explicitly.
                carrierTemplateHolder.requestLayout();
            }
        });
    }

    /* Sets gray layout with placeholder being a portion of the biggest square possible
    according to the maximal placeholder dimensions. */
    public void setZoomedOutGrayLayout() {
        inZoomedInMode = false;
        // Example: (610 - 152) / 2 = 229, so the top and bottom overlays are 655 + 229 = 884 px
        // high.
        int paddingOfZoomedIn = (placeHolderW - zoomedOutPlaceholderSideLength) / 2;
        setWidthAndHeight(overlayT, -1, padH + paddingOfZoomedIn);
        setWidthAndHeight(overlayB, -1,padH + paddingOfZoomedIn);
        setWidthAndHeight(overlayR, padW + paddingOfZoomedIn, -1);
        setWidthAndHeight(overlayL, padW + paddingOfZoomedIn, -1);
        placeholderPosition = new ROI(padW + paddingOfZoomedIn, padH + paddingOfZoomedIn, zoomedOutPlaceholderSideLength, zoomedOutPlaceholderSideLength);
    }

    /*
        This sets the size for the grey layouts in Zoomed in mode
     */
    public void setZoomedInGrayLayout() {
        // Guarded so repeated STAGE3 and STAGE4 calls do not post layout changes again.
        // setZoomedOutGrayLayout clears the flag.
        if (!inZoomedInMode) {
            inZoomedInMode = true;
            setWidthAndHeight(overlayT, -1, padH);
            setWidthAndHeight(overlayB, -1,padH);
            setWidthAndHeight(overlayR, padW, -1);
            setWidthAndHeight(overlayL, padW, -1);
            placeholderPosition = new ROI(padW, padH, placeHolderW, placeHolderW);
        }
    }

    /*
        Sets an exact width and height to grey layouts
     */
    private void setWidthAndHeight(final View view, final int width, final int height) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        // A negative value leaves that dimension unchanged, which is why -1 is passed for the side
        // not being set.
        if (width >= 0) {
            params.width = width;
        }
        if (height >= 0) {
            params.height = height;
        }
        // Applied on a later UI pass, while placeholderPosition is updated at once, so the two can
        // briefly disagree.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setLayoutParams(params);
            }
        });
    }

    /**
     * Gets the ROI of the gray layout placeholder of the current stage
     * ROI(paddingW, paddingH, placeHolderSide, placeHolderSide);
     * @return current placeholder position
     */
    public ROI getPlaceHolderPosition(){
        return placeholderPosition;
    }

    /**
     * @param proportion the window proportion of the placeholder
     * @param size is the size of the preview view
     * @param trueZoom if there is zoom applied to image (ignored unless positive)
     * @param maxFrameMargin is the max margin factor used by algorithm
     */
    public void setWindowProportion(float proportion, Size size, float trueZoom, float maxFrameMargin) {
        this.windowProportion = proportion;
        this.previewViewSize = size;
        // A zero or negative zoom keeps the previous value, which defaults to 4.
        if(trueZoom > 0) this.trueZoom = trueZoom;
        // Example: proportion 0.5 and maxFrameMargin 1.2 give 0.5 * 0.2 = 0.1.
        this.templateSizeMaxMargin = proportion * (maxFrameMargin - 1);
        initChildrenWithLayout();
    }

    /*
        Lays out the children again; called on construction, on size changes and from setWindowProportion
     */
    private void initChildrenWithLayout(){
        grayLayoutInit();
        if(msgBubbleVisible) positionTheMsgBubble();
        initResultImg();
    }

    /**
     * Passing true reapplies the background but does not make the bubble visible; displayBubble
     * does that.
     */
    public void showMsgBubble(boolean visible){
        msgBubbleVisible = visible;
        initMsgBubble();
    }

    public ROI getZoomedInPlaceholderPosition(){
        return zoomedInPlaceholderPosition;
    }

    public boolean isTorchOn(){
        return isTorchOn;
    }

    private void setTorchImgOnOff(boolean isOn){
        if(torchIcon == null) return;
        int drawable = isOn ? R.drawable.ic_torch_on_white : R.drawable.ic_torch_off_white;
        torchIcon.setImageResource(drawable);
        // Tracks only the icon state; nothing here switches a light.
        isTorchOn = isOn;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initChildrenWithLayout();
    }
}
