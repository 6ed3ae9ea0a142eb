/*
 * Turns an edit field into a row of underlined slots for a one-time code, drawing one character
 * above each line in place of the normal text layout. init converts the dp sizes to pixels and
 * sets up the line paint, and onDraw lays out the slots from those values on every draw.
 */
package com.callanor.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.callanor.R;

public class OTPEditText  extends AppCompatEditText {

    // way of drawing
    private float mSpace = 16; //16 dp
    /**
     * Overwritten in init with mMaxLength, so six slots are drawn.
     */
    private float mNumChars = 4;
    private float mLineSpacing = 8; //8dp
    private int mMaxLength = 6;
    private float mLineStroke = 2; //2dp
    private Paint mLinesPaint;
    private View.OnClickListener mClickListener;

    public OTPEditText(Context context) {
        super(context);
        init(context, null);
    }

    public OTPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OTPEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        float multi = context.getResources().getDisplayMetrics().density;
        mLineStroke = multi * mLineStroke;

        // The line paint copies the text paint, then gets its own stroke width and colour, so
        // setting the text colour in onDraw leaves the lines unchanged.
        mLinesPaint = new Paint(getPaint());
        mLinesPaint.setStrokeWidth(mLineStroke);
        mLinesPaint.setColor(getResources().getColor(R.color.secondary));

        //Disable Background Drawable
        setBackgroundResource(0);

        mSpace = multi * mSpace; //convert to pixels for a dp
        mLineSpacing = multi * mLineSpacing; //convert to pixels for a dp

        mNumChars = mMaxLength;

        //Centralized onClickListener
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every click moves the caret to the end before the caller's listener, stored by
                // setOnClickListener, runs.
                setSelection(getText().length());
                if (mClickListener != null) {
                    mClickListener.onClick(view);
                }
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mClickListener = l;
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        // Any attempt to install a selection callback fails at once with a RuntimeException.
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        float mCharSize;
        // A negative gap makes slots and gaps equally wide, 2n-1 cells across; otherwise the fixed
        // gaps are subtracted first. For example, at density 2 a 600 px width with a 32 px gap and
        // six slots gives (600 - 160) / 6, about 73.3 px per slot.
        if(mSpace < 0) {
            mCharSize = (availableWidth / (mNumChars * 2 - 1));
        } else {
            mCharSize = (availableWidth - (mSpace * (mNumChars - 1))) / mNumChars;
        }

        int startX = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();

        //Text Width
        final Editable text = getText();
        final int textLength = text.length();
        float[] textWidths = new float[textLength];

        getPaint().getTextWidths(getText(), 0, textLength, textWidths);
        getPaint().setColor(getResources().getColor(R.color.primary_text));

        for (int i = 0; i < mNumChars; i++) {
            final float startXFloat = startX;
            final float bottomFloat = bottom;

            canvas.drawLine(startXFloat, bottomFloat, startXFloat + mCharSize, bottomFloat, mLinesPaint);

            if (getText().length() > i) {
                final float middle = startXFloat + mCharSize / 2;
                // Each character is centred in its slot using half its measured width, with its
                // baseline mLineSpacing above the line.
                canvas.drawText(text, i, i + 1, middle - textWidths[i] / 2, bottomFloat - mLineSpacing, getPaint());
            }

            if(mSpace < 0) {
                startX += mCharSize * 2;
            } else {
                startX += mCharSize + mSpace;
            }
        }
    }
}
