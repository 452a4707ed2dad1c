/*
 * Overlay that reads the framing rectangle from CameraManager on every draw, so CameraManager.init
 * must run before it draws. It dims the area outside the rectangle with four bands, then outlines
 * the rectangle and marks its corners in green. drawViewfinder only requests a redraw.
 */
package com.product.source_yss.tool.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.product.source_yss.tool.zxing.camera.CameraManager;

/**
 * 盖在预览画面上的取景框：扫描框外变暗，扫描框画出边线和四角
 */
public final class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xff00c853;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = CameraManager.get().getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setColor(MASK_COLOR);
        // The four bands cover the outside without overlap. The top and bottom bands are full
        // width, while the left and right strips span only from frame.top to frame.bottom.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(FRAME_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        // The 2 px outline is stroked centred on the rectangle's edges.
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        // Each corner gets an L from one horizontal and one vertical bar, corner long and thick (8
        // px) wide. With a 675 px frame, corner = 67. Fill style was restored above so the bars
        // draw solid.
        int corner = frame.width() / 10;
        int thick = 8;
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);
    }

    /** 重新绘制取景框 */
    public void drawViewfinder() {
        invalidate();
    }
}
