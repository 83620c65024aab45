/*
 * Settings screen with one toggle and a close button that finishes the activity. The toggle stores
 * whether automatic daily wallpaper changing is on, as the string "true" or "false" under the
 * preference key isExtranalNotiTrue.
 */
package taldetro.wallpaper.live.change;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import solution.piece.codelibrary.FunctionCollection;

public class SettingDialog extends Activity {

    ToggleButton toggleButton;
    FunctionCollection functionCollection;
    TextView listTextView, btnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_dialog);
        toggleButton = findViewById(R.id.toggleButton);
        functionCollection = new FunctionCollection(this);
        listTextView = findViewById(R.id.listTextView);
        btnClose = findViewById(R.id.btnClose);

        // parseBoolean returns true only for "true" (ignoring case), so a missing key (default
        // "false") or any other value shows the toggle off.
        Boolean isNotificationOn = Boolean.parseBoolean(functionCollection.SharePrefGetValue("isExtranalNotiTrue", "false"));
        toggleButton.setChecked(isNotificationOn);

        // setChecked runs before this listener is attached, so restoring the saved state neither
        // saves again nor shows a toast.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    functionCollection.SharePrefSaveValue("isExtranalNotiTrue", "true");
                    FunctionCollection.DisplayCustomizeToast(SettingDialog.this,"Auto Daily Wallpaper changing is ON",1,6,true);
                } else {
                    functionCollection.SharePrefSaveValue("isExtranalNotiTrue", "false");
                    FunctionCollection.DisplayCustomizeToast(SettingDialog.this,"Auto Daily Wallpaper changing is OFF",1,6,true);
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
