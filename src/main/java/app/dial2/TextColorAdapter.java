/*
 * Shows a row of text-colour swatches sized by the colors list and reports taps to a
 * TextColorClickListener. Each row has a swatch ImageView and a white backing ImageView; the
 * backing is visible only on selectedPosition, which the caller updates through
 * setSelectedPosition after a tap. Row views keep their position as a tag so onClick can report
 * it.
 */
package app.dial2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import java.util.List;

public class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.TextColorViewHolder> implements View.OnClickListener {
    /**
     * Only its size is read here: it sets the item count, while swatch drawables are chosen by
     * position.
     */
    private List<Integer> colors;
    private int selectedPosition;
    private TextColorClickListener clickListener = null;
    private Context context;

    public TextColorAdapter(List<Integer> colors, Context context){
        this.colors = colors;
        this.context = context;
        selectedPosition = 0;
    }

    @Override
    public void onBindViewHolder(@NonNull TextColorViewHolder holder, int position) {
        holder.itemView.setTag(position);
        // Position 0 gets the white swatch drawable and every later position the black one; an
        // empty colors list gives no rows to bind.
        if(position == 0){
            holder.colorView.setBackground(context.getDrawable(R.drawable.dial_textcolor_bg_mainwhite));
        }else {
            holder.colorView.setBackground(context.getDrawable(R.drawable.dial_textcolor_bg_mainblack));
        }
        // The backing drawable is set again on every bind and then hidden on unselected rows, so a
        // recycled view never keeps a stale highlight.
        holder.backgroundView.setBackground(HitFitApplication.getInstance().getResources().getDrawable(R.drawable.dial_textcolor_bg_white));
        if(position!=selectedPosition){
            holder.backgroundView.setVisibility(View.GONE);
        }else {
            holder.backgroundView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public TextColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diy_textcolor, parent, false);
        TextColorViewHolder holder = new TextColorViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    //Update selected position and notify data change
    public void setSelectedPosition(int pos){
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    //Item click callback
    public interface TextColorClickListener{
        void onItemClick(View view, int pos);
    }

    public void setClickListener(TextColorClickListener listener){
        clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Ignored until a listener is set; the tag cast relies on onBindViewHolder having already
        // tagged this view.
        if (clickListener != null){
            clickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public static class TextColorViewHolder extends RecyclerView.ViewHolder {
        ImageView colorView;
        ImageView backgroundView;
        public TextColorViewHolder(@NonNull View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.iv_textColorBg);
            colorView = itemView.findViewById(R.id.iv_textColor);
        }
    }
}
