/*
 * Shows DialItem images, using the item_dial_one layout, with a confirmation dialog on tap. The
 * message comes from a string resource, and on confirm the tapped DialItem is posted on the
 * default EventBus. Each holder gets its click listener once at creation, and the listener looks
 * up the item by the holder's adapter position at confirm time, so recycled holders stay correct.
 * The constructor builds one dialog builder that every tap reuses, and the dialog field tracks the
 * latest dialog.
 */
package zenlavio;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import org.greenrobot.eventbus.EventBus;

import dialog.CommonDialog;

import java.util.List;

public class DialOneAdapter extends RecyclerView.Adapter<DialOneAdapter.DialOneViewHolder> {
    private Context context;
    private List<DialItem> dials;

    public DialOneAdapter(Context context, List<DialItem> dials) {
        this.context = context;
        this.dials = dials;
        dialogBuilder = new CommonDialog.CommonDialogBuilder(context);
    }

    /**
     * The cancel and confirm callbacks both dismiss through this field, which each tap replaces.
     */
    CommonDialog dialog;
    CommonDialog.CommonDialogBuilder dialogBuilder;

    @Override
    public DialOneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_dial_one, parent, false);
        DialOneViewHolder holder = new DialOneViewHolder(view);
        holder.dialImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("acme0410rv", "onCreateViewHolder onClick\t");
                // An exception from the builder or from show is logged and dropped, so the tap has
                // no further effect.
                try {
                    dialog = dialogBuilder
                            .setStyle(R.style.Dialog)     //style id
                            .setHeight(R.dimen.common_dialog_height)
                            .setWidth(R.dimen.common_dialog_width)
                            .setCancelOnTouchOutside(false)  //按空白處是否取消
                            .setLayout(R.layout.commondialog)    //布局
                            .setText(R.id.tv_confirm, HitFitApplication.getInstance().getString(R.string.commonUI_yes))
                            .setText(R.id.tv_cancel, HitFitApplication.getInstance().getString(R.string.commonUI_no))
                            .setText(R.id.tv_tipMessageMain, HitFitApplication.getInstance().getResources().getString(R.string.dial_whetherPushDial))
                            .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            })
                            .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // The position is taken when confirm is pressed rather than
                                    // when the view was bound.
                                    int dialIndex = dials.get(holder.getAdapterPosition()).getCodewords();
                                    // The extra number mirrors the index within groups of four;
                                    // for index 0 it is (0+1)*4 - 0 - 1 = 3.
                                    Log.d("acme0410rv", "onCreateViewHolder\t"+dialIndex+"\t"+((dialIndex/4+1)*4-dialIndex%4-1));
                                    // Posts the DialItem itself on the default bus.
                                    EventBus.getDefault().post(dials.get(holder.getAdapterPosition()));
                                }
                            })
                            .build();
                    dialog.show();
                }catch (Exception e){
                    Log.d("acme0410rv", "onCreateViewHolder onClick\t"+e.toString());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(DialOneViewHolder holder, int position) {
        DialItem dialItem=dials.get(position);
        // Binding sets only the image; the tap handling was attached when the holder was created.
        holder.dialImage.setImageDrawable(dialItem.getDrawable());
    }

    @Override
    public int getItemCount() {
        return dials.size();
    }

    static class DialOneViewHolder extends RecyclerView.ViewHolder{
        ImageView dialImage;

        public DialOneViewHolder(View itemView) {
            super(itemView);
            dialImage=itemView.findViewById(R.id.iv_item_dial);
        }

    }
}
