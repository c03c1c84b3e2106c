/*
 * Binds a list of ApkInfo entries to rows that show an icon, a name and a checkbox. Row views are
 * reused through a ViewHolder stored in each view's tag. The checkbox shown, and the state it
 * toggles from, both come from the package selection kept by ServiceUtils. Each click writes the
 * new choice back there, so the list and that stored selection stay in step.
 */
package app.selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ServiceUtils;

import com.dorlebex.connectgear.R;

import java.util.List;

public class ApkInfoAdapter extends BaseAdapter {

    private List<ApkInfo> apps;

    private Context context;

    public ApkInfoAdapter(List<ApkInfo> apps, Context context) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // This a new view we inflate the new layout
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_app_info, parent, false);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_name);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.item_checkbox);

            // set view holder as tag to convert view
            convertView.setTag(viewHolder);
        } else {
            //View is being recycled, retrieve the viewHolder object from tag
            viewHolder = (ViewHolder) convertView.getTag();
        }


        //get current item to be displayed
        final ApkInfo apkInfo = apps.get(position);

        // The listener is set on every bind, not only when the row is inflated, so a recycled row
        // acts on the item now at this position.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the stored selection rather than the item's own flag: a package
                // already selected becomes unchecked and is removed, and any other package becomes
                // checked and is added.
                if (ServiceUtils.isPackageSelected(context, apkInfo.getPackageName())) {
                    apkInfo.setChecked(false);
                } else {
                    apkInfo.setChecked(true);
                }
                notifyDataSetChanged();

                if (apkInfo.isChecked()) {
                    ServiceUtils.addPackage(context, apkInfo.getPackageName());
                } else {
                    ServiceUtils.removePackage(context, apkInfo.getPackageName());
                }
            }
        });


        // set the viewHolder data
        viewHolder.icon.setImageDrawable(apkInfo.getIcon());
        // Concatenating an empty string shows a null app name as the text null.
        viewHolder.nameView.setText(apkInfo.getAppName() + "");
        // The box reflects ServiceUtils, not apkInfo.isChecked().
        boolean isChecked = ServiceUtils.isPackageSelected(context, apkInfo.getPackageName());
        viewHolder.checkBox.setChecked(isChecked);

        return convertView;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not stay stable when the list changes.
        return position;
    }


    class ViewHolder {

        ImageView icon;
        CheckBox checkBox;
        TextView nameView;
    }
}
