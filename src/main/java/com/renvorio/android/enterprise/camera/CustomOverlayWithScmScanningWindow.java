/*
 * Lays out a scan screen inflated from XML: a square scanning area as wide as the display, a torch
 * icon exposed to callers, and an amount board picked by scan type. Call initScannedAmountBoard
 * once with a type, then push counts through the two setters, which format with the strings that
 * call stored. The setters need the fields the type set: Shipping and Receive set both, Activation
 * only the scanned one, SCM_EDIT neither, and String.format throws on a null format.
 */
package com.renvorio.android.enterprise.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.util.FontContent;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;

public class CustomOverlayWithScmScanningWindow extends RelativeLayout {
	public static final String TAG = CustomOverlayWithScmScanningWindow.class.getSimpleName();
	private Context context;
	private View rootView;
	private TextView scanAmountTextView;
	private TextView totalAmountTextView;
	private FontContent fontContent;
	private LayoutInflater inflater;
	private String scannedAmountText;
	private String totalAmountText;
	private ScannedAmountBoardType scannedAmountBoardType;
	public CustomOverlayWithScmScanningWindow mOverlayLayout;
	public ImageView torch;

	public enum ScannedAmountBoardType { 
		Shipping, 
		Activation, 
		Receive, 
		SCM_EDIT
	}

	public CustomOverlayWithScmScanningWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		fontContent = FontContent.getInstance();
		// The styled attributes are recycled in the finally block even if inflating fails.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomOverlayWithScanningWindow, 0, 0);
		this.context = context;

		try {
			this.inflater = LayoutInflater.from(context);
			this.rootView = inflater.inflate(R.layout.layout_scm_camera_overlay, this, true);
			torch = (ImageView) rootView.findViewById(R.id.torch);

			int displayWidth = MelletraSystemUtils.getDefautDisplayWidth(rootView.getContext());
			// Width and height both take the display width, making the scanning area square.
			int size = displayWidth;
			RelativeLayout likeSquareLayout = (RelativeLayout) rootView.findViewById(R.id.rl_scanning);
			ViewGroup.LayoutParams layoutParams = likeSquareLayout.getLayoutParams();
			layoutParams.height = size;
			layoutParams.width = size;
			likeSquareLayout.setLayoutParams(layoutParams);
			mOverlayLayout = this;
		} finally {
			a.recycle();
		}
	}

	public void initScannedAmountBoard(ScannedAmountBoardType type) {
		this.scannedAmountBoardType = type;
		// The board is added into this container inside rootView, so its text views become
		// reachable through rootView.findViewById below.
		FrameLayout fl_scan_amount_board = (FrameLayout) rootView.findViewById(R.id.fl_amount_board);

		TextView tv_title = null;
		switch (type) {
			// SCM_EDIT leaves the container empty and tv_title null, so no font is applied.
			case SCM_EDIT:
				break;
			case Shipping:
				this.scannedAmountText = context.getString(R.string.txt_scanned_amount);
				this.totalAmountText = context.getString(R.string.txt_total_amount);
				// Shipping keeps the title from the layout; the total uses the plain total-amount
				// string.
				View reel_scan_amount_board = inflater.inflate(R.layout.layout_reel_scanned, null);
				fl_scan_amount_board.addView(reel_scan_amount_board);
				
				scanAmountTextView = (TextView) rootView.findViewById(R.id.scan_amount);
				scanAmountTextView.setTypeface(fontContent.getRobotoLight());
				totalAmountTextView = (TextView) rootView.findViewById(R.id.total_amount);
				totalAmountTextView.setTypeface(fontContent.getRobotoLight());
				
				tv_title = (TextView) rootView.findViewById(R.id.tit_reel_scanned);
				break;
			case Receive:
				reel_scan_amount_board = inflater.inflate(R.layout.layout_reel_scanned, null);
				fl_scan_amount_board.addView(reel_scan_amount_board);
				
				tv_title = (TextView) rootView.findViewById(R.id.tit_reel_scanned);
				scanAmountTextView = (TextView) rootView.findViewById(R.id.scan_amount);
				scanAmountTextView.setTypeface(fontContent.getRobotoLight());
				totalAmountTextView = (TextView) rootView.findViewById(R.id.total_amount);
				totalAmountTextView.setTypeface(fontContent.getRobotoLight());
				// Receive reuses the Shipping board but retitles it and formats the total with the
				// campaign string.
				tv_title.setText(R.string.tit_reel_received);
				
				this.scannedAmountText = context.getString(R.string.txt_scanned_amount);
				this.totalAmountText = context.getString(R.string.txt_total_campaign_amount);
				break;

			case Activation:
				this.scannedAmountText = context.getString(R.string.txt_scanned_amount);
				
				// Activation uses a different board and finds only the scanned count view, so
				// totalAmountTextView keeps whatever it held before.
				reel_scan_amount_board = inflater.inflate(R.layout.layout_reel_equal_scanned, null);
				fl_scan_amount_board.addView(reel_scan_amount_board);
				
				tv_title = (TextView) rootView.findViewById(R.id.tit_reel_scanned);
				scanAmountTextView = (TextView) rootView.findViewById(R.id.scan_amount);
				scanAmountTextView.setTypeface(fontContent.getRobotoLight());
				break;
			default:
				;
		}

		// Titles get the regular Roboto face while the counts use the light one.
		if (tv_title != null)
			tv_title.setTypeface(fontContent.getRobotoRegular());
	}

	public void setScanAmountTextValue(int scaned, int total) {
		// The stored format gets two arguments, e.g. scanned 3 of total 10; a format with fewer
		// placeholders ignores the extra one.
		String result = String.format(this.scannedAmountText, scaned, total);
		scanAmountTextView.setText(result);
	}

	public void setTotalAmountTextValue(int total) {
		// Formats the single total into the string chosen by the board type.
		String result = String.format(this.totalAmountText, total);
		totalAmountTextView.setText(result);
	}
}
