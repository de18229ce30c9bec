/*
 * Dialog for choosing the brush. A seek bar sets stroke width, paired radio buttons pick round or
 * square cap and stroke or fill style, and two check boxes switch between brush and eraser.
 * onCreate turns the saved width in the arguments into a 0–100 progress. onCreateView builds the
 * views, attaches the listeners and then applies the saved cap, style and pen. Width, cap and
 * style changes update a preview view and go to the dialog's listener when one is set; pen changes
 * only go to the listener.
 */
package com.galleto.thien.paint.activity;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galleto.thien.paint.R;
import com.galleto.thien.paint.custom.view.BrushViewDemo;
import com.galleto.thien.paint.utils.FontManager;

public class BrushSelectorDialog extends OptionDialog implements CompoundButton.OnCheckedChangeListener {

    private RadioButton mRound;
    private RadioButton mSquare;
    private RadioButton mStrokes;
    private RadioButton mFill;
    /**
     * Thinnest stroke width in pixels, read from a dimension resource in onCreate; progress 0 maps
     * to this value.
     */
    private float MIN_STROKES;
    /**
     * Width span in pixels covered by progress 0 to 100, so progress 100 gives MIN_STROKES +
     * RANGE.
     */
    private float RANGE;
    /**
     * Seek bar position used when no arguments are given; otherwise recomputed in onCreate.
     */
    private int mProgress = 50;
    private BrushViewDemo mViewDemo;
    private AppCompatCheckBox mBrushCheckBox;
    private AppCompatCheckBox mEraserCheckBox;
    /**
     * Saved pen code; 2 selects the eraser check box, and any other value selects the brush.
     */
    private int mPenKey = 0;

    /**
     * Checks only the buttons matching the given ids. Listeners are already attached when this
     * runs, so turning a button on may fire onCheckedChanged and report the initial cap or style.
     */
    private void initPreference(@IdRes int id, @IdRes int strokes) {
        mRound.setChecked(id == R.id.roundId);
        mSquare.setChecked(id == R.id.squareId);

        mStrokes.setChecked(strokes == R.id.strokesId);
        mFill.setChecked(strokes == R.id.fillId);
    }

    public static BrushSelectorDialog newInstance() {
        return new BrushSelectorDialog();
    }

    /**
     * Sets the two check boxes to opposite states; it runs before their listeners are attached, so
     * it reports nothing.
     */
    private void setSelectedBrush(boolean isBrush) {
        if (isBrush) {
            mBrushCheckBox.setChecked(true);
            mEraserCheckBox.setChecked(false);
        } else {
            mBrushCheckBox.setChecked(false);
            mEraserCheckBox.setChecked(true);
        }
    }

    /**
     * Keeps each pair of radio buttons mutually exclusive by hand and reports the choice. Only
     * check events are handled; unchecking the partner calls this method again with isChecked
     * false, and that call returns at once. Cap is reported as 0 for round and 1 for square, and
     * style as 0 for stroke and 1 for fill. The preview is updated inside the listener check.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        if (buttonView == mRound || buttonView == mSquare) {
            if (buttonView == mRound) {
                mSquare.setChecked(false);
            } else {
                mRound.setChecked(false);
            }
            if (getListener() != null) {
                if (mRound.isChecked()) {
                    getListener().onCapChange(0);
                    mViewDemo.setCap(Paint.Cap.ROUND);
                } else {
                    getListener().onCapChange(1);
                    mViewDemo.setCap(Paint.Cap.SQUARE);
                }
            }
        } else if (buttonView == mStrokes || buttonView == mFill) {
            if (buttonView == mStrokes) {
                mFill.setChecked(false);
            } else {
                mStrokes.setChecked(false);
            }
            if (getListener() != null) {
                if (mStrokes.isChecked()) {
                    getListener().onStyleChange(0);
                    mViewDemo.setStyle(Paint.Style.STROKE);
                } else {
                    mViewDemo.setStyle(Paint.Style.FILL);
                    getListener().onStyleChange(1);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MIN_STROKES = getResources().getDimension(R.dimen.strokes_thin);
        RANGE = getResources().getDimension(R.dimen.value_strokes);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Inverts the seek bar mapping: with MIN_STROKES 2 and RANGE 40, a saved width of 22
            // gives (22 - 2) * 100 / 40 = 50. A missing width defaults to MIN_STROKES, which is
            // progress 0, and the int cast truncates.
            mProgress = (int) ((bundle.getFloat(OpConst.PROGRESS, MIN_STROKES) - MIN_STROKES) * 100 / RANGE);
            mPenKey = bundle.getInt(OpConst.PEN_KEY, 0);
        }
    }

    @Override
    protected View onCreateView() {
        final View root = LayoutInflater.from(getActivity()).inflate(R.layout.brush_selector_dialog, null);
        final AppCompatSeekBar seekBar = root.findViewById(R.id.seekBar);
        mViewDemo = root.findViewById(R.id.strokeswidth_demo);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With the same numbers, progress 50 gives 2 + 50 * 0.01 * 40 = 22.
                float strokes = MIN_STROKES + progress * 0.01f * RANGE;
                mViewDemo.changeStrokesWidth(strokes);
                if (getListener() != null) {
                    getListener().onStrokesWidthChanged(strokes);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Set after the listener is registered, so a starting width that differs from the bar's
        // current progress reaches the preview and the listener.
        seekBar.setProgress(mProgress);

        mBrushCheckBox = root.findViewById(R.id.brushId);
        mEraserCheckBox = root.findViewById(R.id.eraserId);

        setSelectedBrush(mPenKey != 2);

        // Checking one box unchecks the other and reports pen 0 for brush or 2 for eraser.
        // Unchecking one re-checks the other, whose own listener then reports its pen.
        mBrushCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEraserCheckBox.setChecked(false);
                    if (getListener() != null) {
                        getListener().onPenChanged(0, null);
                    }
                } else {
                    mEraserCheckBox.setChecked(true);
                }
            }
        });
        mEraserCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBrushCheckBox.setChecked(false);
                    if (getListener() != null) {
                        getListener().onPenChanged(2, null);
                    }
                } else {
                    mBrushCheckBox.setChecked(true);
                }
            }
        });

        final Typeface robotoTypeface = FontManager.getFont(getActivity(), "Roboto-Light.ttf");

        // RadioButton extends TextView, so the four buttons get the font along with the two other
        // views.
        for (int id : new int[]{R.id.shapeTypeId, R.id.stypeTypeId, R.id.roundId, R.id.squareId,
                R.id.strokesId, R.id.fillId}) {
            TextView view = root.findViewById(id);
            view.setTypeface(robotoTypeface);
        }

        // Round cap and stroke style are the defaults; a non-zero CAP or STYLE argument switches
        // to square or fill.
        int cap = R.id.roundId;
        int strokes = R.id.strokesId;
        mRound = root.findViewById(R.id.roundId);
        mSquare = root.findViewById(R.id.squareId);
        mStrokes = root.findViewById(R.id.strokesId);
        mFill = root.findViewById(R.id.fillId);
        mRound.setOnCheckedChangeListener(this);
        mSquare.setOnCheckedChangeListener(this);
        mStrokes.setOnCheckedChangeListener(this);
        mFill.setOnCheckedChangeListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getInt(OpConst.CAP, 0) != 0) {
                cap = R.id.squareId;
            }
            if (bundle.getInt(OpConst.STYLE) != 0) {
                strokes = R.id.fillId;
            }
        }
        initPreference(cap, strokes);
        root.findViewById(R.id.id_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss can throw IllegalStateException; here it is printed, so it does not
                // propagate out of the click.
                try {
                    dismiss();
                } catch (IllegalStateException ignored) {
                    ignored.printStackTrace();
                }
            }
        });
        return root;
    }
}
