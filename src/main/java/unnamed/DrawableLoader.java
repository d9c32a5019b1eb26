package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

final class DrawableLoader {
    static Drawable load(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
