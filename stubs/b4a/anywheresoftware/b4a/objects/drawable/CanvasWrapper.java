// Stand-in replacement of the B4A runtime (not the original library): a canvas. On a view it draws into a bitmap that is the view's
// background; on a bitmap it draws into that bitmap.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws shapes, bitmaps and text onto one bitmap. Initialize binds it to the view's background,
 * reusing a mutable bitmap of the view's size or making a new one, and invalidates that view after
 * each draw. Initialize2 draws into a given bitmap and invalidates nothing. Shapes, bitmaps and
 * text all reuse one Paint, which is reset before each use.
 */
public class CanvasWrapper {
    private Canvas canvas;
    private View target;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void Initialize(View view) {
        Drawable bg = view.getBackground();
        Bitmap b;
        if (bg instanceof BitmapDrawable && ((BitmapDrawable) bg).getBitmap().isMutable()
                && ((BitmapDrawable) bg).getBitmap().getWidth() == view.getWidth() && ((BitmapDrawable) bg).getBitmap().getHeight() == view.getHeight())
            b = ((BitmapDrawable) bg).getBitmap();
        else {
            b = Bitmap.createBitmap(Math.max(1, width(view)), Math.max(1, height(view)), Bitmap.Config.ARGB_8888);
            view.setBackground(new BitmapDrawable(view.getResources(), b));
        }
        canvas = new Canvas(b);
        target = view;
    }

    private static int width(View v) {
        return v.getWidth() > 0 || v.getLayoutParams() == null ? v.getWidth() : v.getLayoutParams().width;
    }

    private static int height(View v) {
        return v.getHeight() > 0 || v.getLayoutParams() == null ? v.getHeight() : v.getLayoutParams().height;
    }

    public void Initialize2(Bitmap bitmap) {
        canvas = new Canvas(bitmap);
        target = null;
    }

    private Paint paint(int color, boolean filled, float strokeWidth) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Drawing with a fully transparent colour makes that area transparent.
        if (Color.alpha(color) == 0)
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return paint;
    }

    private void drawn() {
        if (target != null)
            target.invalidate();
    }

    public void DrawColor(int color) {
        canvas.drawColor(color, PorterDuff.Mode.SRC);
        drawn();
    }

    public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
        canvas.drawRect(rect, paint(color, filled, strokeWidth));
        drawn();
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        canvas.drawCircle(x, y, radius, paint(color, filled, strokeWidth));
        drawn();
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        canvas.drawLine(x1, y1, x2, y2, paint(color, false, strokeWidth));
        drawn();
    }

    public void DrawBitmap(Bitmap bitmap, Rect source, Rect destination) {
        if (bitmap != null)
            canvas.drawBitmap(bitmap, source, destination, paint(0xFF000000, true, 0));
        drawn();
    }

    /** Text size in scaled units, as a label's. */
    public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align) {
        Paint p = paint(color, true, 0);
        p.setTypeface(typeface);
        p.setTextSize(textSize * BA.applicationContext.getResources().getDisplayMetrics().scaledDensity);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
        drawn();
    }

    public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
        Paint p = paint(0, true, 0);
        p.setTypeface(typeface);
        p.setTextSize(textSize * BA.applicationContext.getResources().getDisplayMetrics().scaledDensity);
        return p.measureText(text);
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws IOException {
            try (InputStream in = File.OpenInput(dir, fileName)) {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null)
                    throw new IOException("Not a picture: " + fileName);
                setObject(b);
            }
        }

        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }
    }
}
