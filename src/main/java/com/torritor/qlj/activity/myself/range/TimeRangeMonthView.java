package com.torritor.qlj.activity.myself.range;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.haibin.calendarview.RangeMonthView;
import com.haibin.calendarview.Calendar;
import com.torritor.qlj.R;
import com.torritor.qlj.utils.CommonUtils;

public class TimeRangeMonthView extends RangeMonthView {
    /**
     * Stays 0 until onPreviewHook() runs, so anything drawn with it before then has zero height.
     */
    private int selectionRadius = 0;
    private int offsetPx;
    private Bitmap closeSpaceBitmap;//停营店铺的空格
    private Bitmap classIconBitmap;//共享空格的图标
    private Bitmap exchangeIconBitmap;//置换空格的图标
    private Paint closeSpacePaint;//绘制停业
    private Paint classIconPaint;//绘制课程共享
    private Paint exchangeIconPaint;
    /**
     * Measured from the close-space bitmap only. The exchange and class icons are positioned with
     * this same width.
     */
    private final int bitmapWidth;//停业图标的宽高
    private final int bitmapHeight;
    private Paint borderPaint,backgroundPaint;

    public TimeRangeMonthView(Context context) {
        super(context);
        //停业图标的初始化
        closeSpaceBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.close_space);
        classIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.class_icon);
        exchangeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.exchange_icon);
        closeSpacePaint = new Paint();
        closeSpacePaint.setAntiAlias(true);
        classIconPaint = new Paint();
        classIconPaint.setAntiAlias(true);
        exchangeIconPaint = new Paint();
        exchangeIconPaint.setAntiAlias(true);
        //获取停业图标的宽高
        bitmapWidth = closeSpaceBitmap.getWidth();
        bitmapHeight = closeSpaceBitmap.getHeight();
        //选中框的颜色
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(2);
        // Alpha 0x50 of 0xFF, about 31% opaque, so the day text drawn later stays visible through
        // the fill.
        backgroundPaint.setColor(0x50F39800);
        backgroundPaint.setStyle(Paint.Style.FILL);
        //选中点击后框的颜色
        borderPaint.setStyle(Paint.Style.STROKE);
        // Set here once rather than in onPreviewHook().
        mSchemePaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(0xFFefefef);
    }

    @Override
    protected void onPreviewHook() {
        // Three fifths of the smaller side, truncated first: 84 gives 16 * 3 = 48. The band drawn
        // at cy ± 48 is 96 tall, more than the 84 it was derived from.
        selectionRadius = Math.min(mItemWidth, mItemHeight) / 5 * 3;
        offsetPx = dpToPx(getContext(), 3);
    }

    /**
     * 绘制选中日期的背景
     * @param canvas 画布
     * @param calendar calendar
     * @param x x
     * @param y y
     * @param hasScheme is have
     * @param isSelected is selected
     * @param isRightBorder is right border
     * @return false
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isRightBorder) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        Log.i("qaz", "onDrawSelected: " + !onCalendarIntercept(calendar));
            // Every branch draws the same rectangle across x to x + mItemWidth at cy ±
            // selectionRadius. The unselected right-border case draws it twice.
            if (isSelected) {
                if (isRightBorder) {
                    canvas.drawRect(x, cy - selectionRadius, x + mItemWidth, cy + selectionRadius, mSelectedPaint);
                } else {
                    canvas.drawRect(x, cy - selectionRadius, x + mItemWidth, cy + selectionRadius, mSelectedPaint);
                }
            } else {
                if (isRightBorder) {
                    canvas.drawRect(x, cy - selectionRadius, x + mItemWidth, cy + selectionRadius, mSelectedPaint);
                }
                canvas.drawRect(x, cy - selectionRadius, x + mItemWidth, cy + selectionRadius, mSelectedPaint);

            }
        return false;
    }

    /**
     * 绘制标记计划
     * @param canvas 画布
     * @param calendar calendar
     * @param x x
     * @param y y
     * @param hasScheme is have
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Aligns the icon's right edge with x + mItemWidth, one pixel below the top y.
        int pointX = x + mItemWidth - bitmapWidth;
        int pointY = y + 1;
        // Nothing is drawn when getShareType() is empty or "0". "1" draws the exchange icon, and any other
        // value draws the class icon.
        if(!CommonUtils.isEmpty(calendar.getShareType()) && !calendar.getShareType().equals("0")){
            if(calendar.getShareType().equals("1")){
                //绘制置换图标
                canvas.drawBitmap(exchangeIconBitmap, pointX, pointY, exchangeIconPaint);
            }else{
                //绘制共享图标
                canvas.drawBitmap(classIconBitmap, pointX, pointY, classIconPaint);
            }

        }
    }

    /**
     * 绘制字体
     * @param canvas 画布
     * @param calendar calendar
     * @param x x
     * @param y y
     * @param hasScheme is have
     * @param isSelected is selected
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        // The day number sits a quarter of mItemHeight above the price baseline. With mItemHeight = 100 it
        // is drawn 25 pixels higher than the price, and the second text line sits 20 pixels below
        // the price.
        int dayY = y - mItemHeight / 4;
        int bitmapX = (mItemWidth / 2 + x) - bitmapWidth/2;
        int bitmapY = (mItemHeight / 2 + y);
        boolean isInRange = isInRange(calendar);
        boolean isEnabled = !onCalendarIntercept(calendar);
        int cy = y + mItemHeight / 2;
        //画边框
        canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, borderPaint);
        if (isSelected) {
            // The block runs when either getAmount() or getPrice() is non-empty. getStatus() equal to "1" shows either
            // the price or the translucent band. Any other value draws the close-space bitmap,
            // centred horizontally and starting at the vertical middle.
            if(!CommonUtils.isEmpty(calendar.getAmount()) || !CommonUtils.isEmpty(calendar.getPrice())){
                if(calendar.getStatus().equals("1")){
                    // When getAmount() is "0" the band replaces both text lines.
                    if("0".equals(calendar.getAmount())){
                        //半透明遮盖
                        canvas.drawRect(x, cy - selectionRadius, x + mItemWidth, cy + selectionRadius, backgroundPaint);
                    }else{
                        // Price line, prefixed with the yen/yuan sign U+00A5.
                        canvas.drawText("\u00a5" + calendar.getPrice(), cx, baselineY, mPriceTextPaint);
                        canvas.drawText(CommonUtils.isEmpty(calendar.getAmount()) ? "" : calendar.getAmount(), cx, mItemHeight / 5 + baselineY, mAmountTextPaint);
                    }
                }else{
                    canvas.drawBitmap(closeSpaceBitmap, bitmapX, (float) bitmapY, closeSpacePaint);
                }
            }
            // Drawn after the overlay so the selected day number stays on top of it.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + dayY, mSelectTextPaint);

        } else if (hasScheme) {
            if(!CommonUtils.isEmpty(calendar.getAmount()) || !CommonUtils.isEmpty(calendar.getPrice())){
                if(calendar.getStatus().equals("1")){
                    if("0".equals(calendar.getAmount())){
                        //半透明遮盖
                        canvas.drawRect(x, cy - selectionRadius, x + mItemWidth, cy + selectionRadius, backgroundPaint);
                    }else{
                        canvas.drawText("\u00a5" + calendar.getPrice(), cx, baselineY, mPriceTextPaint);
                        canvas.drawText(CommonUtils.isEmpty(calendar.getAmount()) ? "" : calendar.getAmount(), cx, mItemHeight / 5 + baselineY, mAmountTextPaint);
                    }

                }else{
                    canvas.drawBitmap(closeSpaceBitmap, bitmapX, (float) bitmapY, closeSpacePaint);
                }
            }
            // This changes the colour of mOtherMonthTextPaint itself. Every later draw that uses it keeps this grey,
            // including the plain-day branch below.
            mOtherMonthTextPaint.setColor(0xff999999);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, dayY + mTextBaseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() && isInRange && isEnabled ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            if(!CommonUtils.isEmpty(calendar.getAmount()) || !CommonUtils.isEmpty(calendar.getPrice())){
                if(calendar.getStatus().equals("1")){
                    if("0".equals(calendar.getAmount())){
                        //半透明遮盖
                        canvas.drawRect(x, cy - selectionRadius, x + mItemWidth, cy + selectionRadius, backgroundPaint);
                    }else{
                        canvas.drawText("\u00a5" + calendar.getPrice(), cx, baselineY, mPriceTextPaint);
                        canvas.drawText(CommonUtils.isEmpty(calendar.getAmount()) ? "" : calendar.getAmount(), cx, mItemHeight / 5 + baselineY, mAmountTextPaint);
                    }

                }else{
                    canvas.drawBitmap(closeSpaceBitmap, bitmapX, (float) bitmapY, closeSpacePaint);
                }
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, dayY + mTextBaseLine, calendar.isCurrentDay() ? mCurDayTextPaint : (calendar.isCurrentMonth() && isInRange && isEnabled ? mCurMonthTextPaint : mOtherMonthTextPaint));
        }
    }

    /**
     * 将dp转换为像素
     * @param context 传入的上下文
     * @param dpValue 需要转换的值
     * @return 像素值
     */
    private static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (scale * dpValue + 0.5f);
    }
}
