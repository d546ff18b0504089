// Stand-in for InfiniteIndicator's AnimIndicator: a strip of dots, the current page's dot filled.
package cn.lightsky.infiniteindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;

/**
 * Draws count dots 12 dp apart, the current one in full white and the rest translucent; unlike the
 * library's indicator, this stub moves the filled dot at once, without animation.
 */
public class AnimIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private int count;
    private int current;
    private int gravity = Gravity.CENTER_HORIZONTAL;

    public AnimIndicator(Context context) {
        super(context);
        dp = context.getResources().getDisplayMetrics().density;
    }

    /** Shows count dots with the one at current filled. */
    public void setPages(int count, int current) {
        this.count = count;
        this.current = current;
        invalidate();
    }

    /** Horizontal place of the dots in the strip (Gravity.LEFT, RIGHT or CENTER_HORIZONTAL). */
    public void setDotGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (20 * dp), heightMeasureSpec);
        setMeasuredDimension(resolveSize((int) (count * 12 * dp + 12 * dp), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = 12 * dp;
        float width = count * step;
        float start;
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            start = getWidth() - width - 6 * dp;
        } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            start = 6 * dp;
        } else {
            start = (getWidth() - width) / 2;
        }
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.argb(120, 255, 255, 255));
            canvas.drawCircle(start + step * i + step / 2, getHeight() / 2f, 3 * dp, paint);
        }
    }
}
