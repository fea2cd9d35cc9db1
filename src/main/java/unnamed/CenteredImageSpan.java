/*
 * An ImageSpan that draws its drawable vertically centered between the font's ascent and descent
 * around the baseline y.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Bitmap b) {
        super(b);
    }

    public CenteredImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Center the drawable vertically on the middle of the text line.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - d.getBounds().bottom / 2;
        // save and restore keep this translation from affecting later drawing on the shared
        // canvas.
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
