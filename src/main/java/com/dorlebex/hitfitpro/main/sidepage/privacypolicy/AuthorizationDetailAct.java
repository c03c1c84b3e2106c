/*
 * Shows the privacy options screen: one row opens the authorization screen, two rows ask for
 * confirmation and then clear or export the signed-in user's stored data, and the back icon closes
 * the screen. Clicks reach onViewClicked through the ButterKnife binding, which passes a type code
 * and a message to showConfirmDialog. The dialog's confirm button dismisses the dialog and then
 * runs the clear or export step. The confirmDialog field is shared between the method that builds
 * the dialog and the click listener built inside that same call.
 */
package com.dorlebex.hitfitpro.main.sidepage.privacypolicy;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import dialog.CommonDialog;

public class AuthorizationDetailAct extends BaseActivity {

    @BindView(R.id.rlay_authorizationDetail)
    RelativeLayout rlayAuthorizationDetail;
    @BindView(R.id.rlay_clearUserData)
    RelativeLayout rlayClearUserData;
    @BindView(R.id.rlay_exportUserData)
    RelativeLayout rlayExportUserData;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * The activity itself, captured at construction; it is the context for the dialog builder and
     * for every toast on this screen.
     */
    private Context context = AuthorizationDetailAct.this;
    /**
     * Kept in a field rather than a local because the confirm listener is created inside the
     * builder chain that produces the dialog, and Java would not let it read a local still being
     * initialized. The listener reads this field only when clicked, after it has been assigned.
     */
    private CommonDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization_detail);
        // Must follow setContentView: binding looks the views up in the inflated layout, fills the
        // four fields and attaches the click handlers.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rlay_authorizationDetail, R.id.rlay_clearUserData, R.id.rlay_exportUserData, R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the four ids in the annotation are routed here, and each has its own case.
        switch (view.getId()) {
            case R.id.rlay_authorizationDetail:
                startActivity(new Intent(this, AuthorizationAct.class));
                break;

            case R.id.rlay_clearUserData:
                showConfirmDialog(0, getResources().getString(R.string.privacy_clearData));
                break;

            case R.id.rlay_exportUserData:
                showConfirmDialog(1, getResources().getString(R.string.privacy_exportData));
                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }

    // type 0 confirms clearing user data, any other value confirms exporting it
    private void showConfirmDialog(int type, String message) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);
        confirmDialog = builder.setStyle(R.style.Dialog)
                .setHeight(R.dimen.common_dialog_height)
                .setWidth(R.dimen.common_dialog_width)
                .setCancelOnTouchOutside(false).setLayout(R.layout.commondialog)
                .setText(R.id.tv_tipMessageMain, message)
                .setText(R.id.tv_confirm, getResources().getString(R.string.commonUI_okUpCase))
                .setViewVisible(R.id.view_line, false)
                .setViewVisible(R.id.rlay_cancel, false)
                .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed first so the dialog is gone before the action's toast appears.
                        confirmDialog.dismiss();
                        if (type == 0)
                            onClearDataConfirmed();
                        else
                            onExportDataConfirmed();
                    }
                }).build();
        confirmDialog.show();
    }

    /**
     * Deletes the signed-in user's data stored on the phone: the profile and the user's rows of
     * each health table (HealthDataManager.deleteUserData).
     */
    private void onClearDataConfirmed() {
        HealthDataManager.getInstance().deleteUserData();
        Toast.makeText(context, R.string.commonUI_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes the signed-in user's rows of each table that clearing empties to user-data.json in
     * the app's folder on the phone's storage (Android/data/PACKAGE/files/Documents), one array of
     * rows (column: stored value) a table; the toast names the file.
     */
    private void onExportDataConfirmed() {
        String[] tables = {"ht_user", "ht_achieve", "ht_alarm", "ht_blood", "ht_daily", "ht_device", "ht_goal",
                "ht_heart_rate", "ht_sleep", "ht_sport"};
        // Opening a FileOutputStream on this path replaces any earlier export, truncating the file
        // before anything is written.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "user-data.json");
        // Try-with-resources closes the writer, and with it the file, whether the export succeeds
        // or throws.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            JSONObject data = new JSONObject();
            for (String table : tables) {
                JSONArray rows = new JSONArray();
                // The user id is bound as a query argument; only the table name, taken from the
                // fixed list above, is concatenated into the SQL.
                Cursor cursor = HitFitApplication.getInstance().getDb().rawQuery("select * from " + table + " where user_id=?",
                        new String[]{HealthDataManager.getInstance().getUserId()});
                while (cursor.moveToNext()) {
                    JSONObject row = new JSONObject();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        // Every value is read as text, so numbers come out as strings while SQL
                        // NULL stays a JSON null. For example, a row with columns a = 1200 and b =
                        // NULL becomes {"a":"1200","b":null}.
                        row.put(cursor.getColumnName(i), cursor.isNull(i) ? JSONObject.NULL : cursor.getString(i));
                    }
                    rows.put(row);
                }
                // Closed for each table before the next query opens its cursor.
                cursor.close();
                data.put(table, rows);
            }
            // The whole document is built in memory and written in one call, indented two spaces
            // per level.
            out.write(data.toString(2));
            Toast.makeText(context, file.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException | JSONException e) {
            // An I/O or JSON failure shows the exception text instead of the path; because the
            // file was truncated on open, it may then be empty or only partly written.
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

}
