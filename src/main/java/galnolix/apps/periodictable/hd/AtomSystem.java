package galnolix.apps.periodictable.hd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The electron-shell diagram: the nucleus as a circle in the category's colour with the symbol in
 * its middle, one ring per shell, and each shell's electrons as dots spaced evenly on its ring.
 * With the extra bundle the electrons turn slowly around their rings, redrawn frame by frame.
 */
public class AtomSystem extends View {

    // Один оборот электронов за это время
    private static final long TURN_MILLIS = 20000;

    private final Paint nucleusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint symbolPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint electronPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] electronsPerShell = new int[0];
    private String symbol = "";
    private boolean isTurning = true;

    public AtomSystem(Context context, AttributeSet attrs) {
        super(context, attrs);
        symbolPaint.setColor(Color.WHITE);
        symbolPaint.setTextAlign(Paint.Align.CENTER);
        shellPaint.setStyle(Paint.Style.STROKE);
        shellPaint.setColor(Color.GRAY);
        electronPaint.setColor(Color.DKGRAY);
    }

    // Число электронов по оболочкам через пробел, например "2 8 14 2"
    public void setAtomData(String electronsPerShell, String symbol, int color) {
        String[] counts = electronsPerShell.split(" ");
        this.electronsPerShell = new int[counts.length];
        for (int i = 0; i < counts.length; i++)
            this.electronsPerShell[i] = Integer.parseInt(counts[i]);
        this.symbol = symbol;
        nucleusPaint.setColor(color);
        invalidate();
    }

    // Без дополнительного пакета схема стоит на месте
    public void applyWithoutExtraBundle() {
        isTurning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The nucleus and the rings share the radius in equal steps
        float step = Math.min(cx, cy) / (electronsPerShell.length + 1);
        double turn = isTurning ? 2 * Math.PI * (SystemClock.uptimeMillis() % TURN_MILLIS) / TURN_MILLIS : 0;

        canvas.drawCircle(cx, cy, step * 0.9f, nucleusPaint);
        symbolPaint.setTextSize(step * 0.8f);
        canvas.drawText(symbol, cx, cy - (symbolPaint.ascent() + symbolPaint.descent()) / 2, symbolPaint);

        for (int s = 0; s < electronsPerShell.length; s++)
        {
            float radius = step * (s + 1.5f);
            canvas.drawCircle(cx, cy, radius, shellPaint);
            for (int e = 0; e < electronsPerShell[s]; e++)
            {
                double angle = turn + 2 * Math.PI * e / electronsPerShell[s];
                canvas.drawCircle(cx + radius * (float) Math.cos(angle), cy + radius * (float) Math.sin(angle),
                        step * 0.15f, electronPaint);
            }
        }

        if (isTurning)
            postInvalidateOnAnimation();
    }
}
