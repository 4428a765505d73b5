package me.anwarshahriar.calligrapher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the Calligrapher library, which no registry serves: sets the font from an asset
 * path on the text views of an activity. Only the members that the app calls.
 */
public class Calligrapher {
    private final Context context;

    public Calligrapher(Context context) {
        this.context = context;
    }

    /** Puts the font on every text view of the window, or of the content view alone. */
    public void setFont(Activity activity, String fontPath, boolean wholeWindow) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
        View root = wholeWindow ? activity.getWindow().getDecorView()
                : activity.findViewById(android.R.id.content);
        setFont(root, typeface);
    }

    private void setFont(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                setFont(group.getChildAt(i), typeface);
        }
    }
}
