package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * The text view of an error or helper caption.
 */
public class CaptionTextView extends TextView {
    public CaptionTextView(Context context) {
        super(context);
    }
}
