// Stand-in for the maker's unpublished helper library (solution.piece.codelibrary), written from
// what this app calls.
package solution.piece.codelibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Asks for a rating: Rate opens the app's store page, Later closes. Either answer is recorded. */
public class RateUsDialog extends Activity {

    String message = "Enjoying the wallpapers? Please rate the app.";
    String choice = "Rate";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(message);
        text.setPadding(32, 32, 32, 32);
        Button open = new Button(this);
        open.setText(choice);
        open.setOnClickListener(v -> {
            answered();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            finish();
        });
        Button later = new Button(this);
        later.setText("Later");
        later.setOnClickListener(v -> {
            answered();
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(text);
        layout.addView(open);
        layout.addView(later);
        setContentView(layout);
    }

    void answered() {
        new FunctionCollection(this).SharePrefSaveValue(FunctionCollection.RATE_ANSWERED, "true");
    }
}
