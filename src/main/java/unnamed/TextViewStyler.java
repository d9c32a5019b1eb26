package unnamed;

import android.widget.TextView;

final class TextViewStyler {
    static void setTextAppearance(TextView textView, int resId) {
        textView.setTextAppearance(resId);
    }
}
