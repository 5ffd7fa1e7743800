/*
 * Draws a circular progress indicator: a gray full ring with a blue arc over it, whose sweep is
 * _current out of _max, starting at the top and running clockwise. SetCurrent redraws at once,
 * while SetMax only takes effect on the next draw. All geometry comes from the measured width, so
 * the view is drawn as if it were square.
 */
package com.brabevel.diary.MyView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class MyCircleProgress extends View{

    private static final String TAG ="com.brabevel.diary.View.MyCircleProgress";

    public MyCircleProgress(Context context) {
        this(context,null);
    }

    public MyCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        _paint=new Paint();
        _paint.setAntiAlias(true);
        _rectF=new RectF();
        _rect=new Rect();
    }

    private int _current=1;
    private int _max=100;
    private float _width;
    /**
     * Serves both as the stroke width and as the inset of the ring from the view's edges.
     */
    private float _arcWidth=20;

    private Paint _paint;
    private RectF _rectF;
    private Rect _rect;

    public void SetCurrent(int cur){
        Log.i(TAG, "当前值："+cur+"，最大值："+_max);
        _current=cur;
        invalidate();
    }

    public void SetMax(int max){
        _max=max;
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        _width=getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        _paint.setStyle(Paint.Style.STROKE);//设置空心
        _paint.setStrokeWidth(_arcWidth);//画笔宽度
        _paint.setColor(Color.GRAY);
        float center=_width/2;//获取圆心的x坐标
        // The stroke is centered on the radius, so with a 200-pixel width the ring's center line
        // sits at radius 80 and the stroke covers 70 to 90.
        float radius=center-_arcWidth;//圆环的半径
        canvas.drawCircle(center,center,radius,_paint);//画出圆环
        _paint.setColor(Color.rgb(66,124,234));
        _rectF.set(_arcWidth,_arcWidth,_width-_arcWidth,_width-_arcWidth);
        // The sweep uses integer math, so 1 of 100 gives 3 degrees, and a _max of 0 throws
        // ArithmeticException here. A start angle of 270 degrees puts the start at the top.
        canvas.drawArc(_rectF,270,360*_current/_max,false,_paint);//画出圆弧
        // The percentage is computed and measured, but the drawn text is empty, so only its bounds
        // enter the positioning.
        String percentum=_current*100/_max+"%";
        _paint.setStrokeWidth(0);
        _paint.setTextSize(40f);
        _paint.getTextBounds(percentum,0,percentum.length(),_rect);
        _paint.setColor(Color.rgb(252,85,49));
        canvas.drawText("",center-_rect.width()/2,center+_rect.height()/2,_paint);//中心文字留空
    }
}
