/*
 * Draws a square scanning window over the camera preview, sized from the display: four corner
 * marks made by rotating one border bitmap, plus a thin line that slides up and down inside. The
 * constructor inflates the layout, reads the display size, then computes every position from it,
 * so that order must hold; any exception is printed and swallowed. showScanningAnimation later
 * turns the line's motion on or off.
 */
package com.renvorio.android.enterprise.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;

public class CustomOverlayWithScanningWindow extends RelativeLayout {
	public static final String TAG = "CustomOverlayWithScaningWindow";
	private View rootView;
	private ImageView mScanAnimationImageView;

	private int scanAnimationMovePX;
	private int displayW, displayH; 

	/**
	 * Side of each corner mark in pixels; the 0.2 and 0.88 factors below offset the marks by
	 * fractions of it.
	 */
	public static final int CORNER_SIZE = 57;

	public CustomOverlayWithScanningWindow(Context context, AttributeSet attrs) {
		super(context, attrs);

		try {
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootView = li.inflate(R.layout.layout_camera_overlay, this, true);

			initDisplaySize();

			setScanningMotionLayout();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 휴대폰의 해상도값을 참고하여 인식창 사이즈 및 애니메이션 길이를 재지정 하기 위한 함수
	 */
	private void setScanningMotionLayout() {
		mScanAnimationImageView = (ImageView) rootView.findViewById(R.id.scan_animation);

		int padding = (int) (displayW * 0.1);

		//trasparent area..  display diff(size)/2,    /2: left top  / 2: right bottom
		int dispDiffH = (int) ((displayH - (displayW - (padding * 2))) / 2d);

		// canvasH shifts the whole window up by a sixth of the height. For 1080x1920: padding 108,
		// window side 864, dispDiffH (1920-864)/2 = 528, canvasH 320.
		int canvasH = displayH/6;

		
		
		// set layout of top left corner
		int Left = padding - (int)(CORNER_SIZE * 0.2);
		// Marks are shifted up and left by 11 pixels (57*0.2 truncated); the top-left mark lands
		// at 97, 197 in the example.
		int Top = dispDiffH - canvasH - (int)(CORNER_SIZE * 0.2);
		setMarginLayout(getScanImageView(this, 0), Left, Top);
			
		// set layout of top right corner
		Left = displayW - padding - (int)(CORNER_SIZE * 0.88) + (int)(CORNER_SIZE * 0.2);
		// The angle turns the one border bitmap to face each corner; right-hand marks land at
		// 1080-108-50+11 = 933.
		setMarginLayout(getScanImageView(this, 90), Left, Top);

		// set layout of bottom left corner
		Top = displayH - dispDiffH - canvasH - (int)(CORNER_SIZE * 0.88) + (int)(CORNER_SIZE * 0.2);
		Left = padding - (int)(CORNER_SIZE * 0.2);
		// Both bottom marks reuse Top, 1920-528-320-50+11 = 1033 in the example.
		setMarginLayout(getScanImageView(this, -90), Left, Top);

		// set layout of bottom right corner
		Left = displayW - padding - (int)(CORNER_SIZE * 0.88) + (int)(CORNER_SIZE * 0.2);
		setMarginLayout(getScanImageView(this, 180), Left, Top);

		
		// Travel distance of the scan line: 1920-1056-150 = 714 pixels in the example.
		scanAnimationMovePX = displayH - dispDiffH * 2 - 150;

		setWidthAndHeight(mScanAnimationImageView, displayW - (padding * 2) - 50, 30);
		setMarginLayout(mScanAnimationImageView, padding + 27, dispDiffH - canvasH + 50);
	}

	private void startScanAnimation(ImageView mScanAnimationImageView) {
		if (mScanAnimationImageView == null) {
			return;
		}

		// Moves only along Y over scanAnimationMovePX; REVERSE with a near-endless repeat count
		// takes the line down in one second and back in the next until cleared.
		TranslateAnimation translate = new TranslateAnimation(0, 0, 0, scanAnimationMovePX);
		translate.setDuration(1000);
		translate.setRepeatCount(Integer.MAX_VALUE);
		translate.setRepeatMode(TranslateAnimation.REVERSE);

		mScanAnimationImageView.setAnimation(translate);
		translate.startNow();
	}

	private void stopScanAnimation(ImageView mScanAnimationImageView) {
		mScanAnimationImageView.clearAnimation();
	}

	/**
	 * A negative size leaves that dimension as it was, so MATCH_PARENT and WRAP_CONTENT cannot be
	 * set through this method.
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

	/*
	 * 로컬 리소스 크기와 관계 없이 디바이스에 맞는 스캐너 테두리 사이즈를 고정하고 출력하기 위해, 입력 파라미터로 조절 가능하도록 한다.
	 */
	private View getScanImageView(RelativeLayout bg, int rotatingValue) {
		Bitmap mScanImageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qr_border);

		mScanImageBitmap = Bitmap.createScaledBitmap(mScanImageBitmap, 100, 100, true);

		Matrix m = new Matrix();
		int Picwidth = mScanImageBitmap.getWidth();
		int Picheight = mScanImageBitmap.getHeight();
		m.setRotate(rotatingValue);
		mScanImageBitmap = Bitmap.createBitmap(mScanImageBitmap, 0, 0, Picwidth, Picheight, m, true);

		ImageView imageView = new ImageView(rootView.getContext());
		imageView.setImageBitmap(mScanImageBitmap);
		// Adding first gives the view default layout params, which setWidthAndHeight and
		// setMarginLayout then read.
		bg.addView(imageView);
		setWidthAndHeight(imageView, CORNER_SIZE, CORNER_SIZE);
		return imageView;
	}

	/*
	 * 마진값 설정하는 함수.
	 */
	private void setMarginLayout(View view, int left, int top) {
		// Carries over the current width and height and turns left and top into the view's
		// position in this RelativeLayout.
		MarginLayoutParams marginParams = new MarginLayoutParams(view
				.getLayoutParams());
		marginParams.setMargins(left, top, left + marginParams.width, top
				+ marginParams.height);
		view.setLayoutParams(new RelativeLayout.LayoutParams(marginParams));
	}

	/*
	 * 스캐닝 애니메이션의 길이 지정을 위하여 디스플레이 크기 정보를 추출 하는 함수
	 */
	private void initDisplaySize() {
		displayW = MelletraSystemUtils.getDefautDisplayWidth(rootView.getContext());
		displayH = MelletraSystemUtils.getDefautDisplayHeight(rootView.getContext());
	}

	/*
	 * 스캐닝 애니메이션 시작 또는 중지를 담당하는 함수.
	 */
	public void showScanningAnimation(boolean onOff) {
		if (onOff) {
			mScanAnimationImageView.setVisibility(View.VISIBLE);
			startScanAnimation(mScanAnimationImageView);
		} else {
			stopScanAnimation(mScanAnimationImageView);
			mScanAnimationImageView.setVisibility(View.GONE);
		}
	}
}
